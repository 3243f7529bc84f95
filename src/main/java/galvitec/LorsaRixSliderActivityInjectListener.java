/*
 * Runs dependency injection for LorsaRixSliderActivity the first time its context becomes
 * available, by casting the activity's generated component to LorsaRixSliderActivityInjector.
 */
package galvitec;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import br.com.quavofen.newwizme.app.ui.lorsarix.slider.LorsaRixSliderActivity;

public class LorsaRixSliderActivityInjectListener implements OnContextAvailableListener {
    /**
     * This must also be a LorsaRixSliderActivity, or the cast in onContextAvailable throws
     * ClassCastException.
     */
    public final BaseActivity activity;

    public LorsaRixSliderActivityInjectListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        // The flag is set before injecting, so repeated context callbacks inject only once.
        if (!activity.injected) {
            activity.injected = true;
            ((LorsaRixSliderActivityInjector) activity.generatedComponent()).inject((LorsaRixSliderActivity) activity);
        }
    }
}
