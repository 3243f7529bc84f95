/*
 * Injects SybeLixActivity from its generated component when the activity's context is ready,
 * relying on the activity's injected flag to skip later calls.
 */
package sybelix;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import br.com.quavofen.newwizme.app.ui.findschoools.SybeLixActivity;

public class SybeLixActivityInjectListener implements OnContextAvailableListener {
    /**
     * At runtime this must be a SybeLixActivity, since injection casts it to that type.
     */
    public final SybeLixBaseActivity activity;

    public SybeLixActivityInjectListener(SybeLixBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        // The flag is set before injecting, so repeated context callbacks inject only once.
        if (!activity.injected) {
            activity.injected = true;
            ((SybeLixActivityInjector) activity.generatedComponent()).inject((SybeLixActivity) activity);
        }
    }
}
