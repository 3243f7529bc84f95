/*
 * Injects a LorsaRixActivity's members the first time its context becomes available.
 * BaseDetailsActivity registers this listener in its constructor, and the listener casts the
 * activity's generated component to LorsaRixActivityInjector.
 */
package battledetails;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import br.com.quavofen.newwizme.app.ui.lorsarix.walkerbattledetails.LorsaRixActivity;

public class LorsaRixActivityInjectListener implements OnContextAvailableListener {
    public final BaseDetailsActivity activity;

    public LorsaRixActivityInjectListener(BaseDetailsActivity activity) {
        this.activity = activity;
    }

    /**
     * The activity must be a LorsaRixActivity, since the inject call casts it to that subclass.
     */
    @Override
    public void onContextAvailable(Context context) {
        // The flag is set before injecting, so repeated context callbacks inject only once.
        if (!activity.injected) {
            activity.injected = true;
            ((LorsaRixActivityInjector) activity.generatedComponent()).inject((LorsaRixActivity) activity);
        }
    }
}
