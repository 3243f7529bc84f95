/*
 * Performs the one-time injection of SplashActivity when its context first becomes available,
 * through the component cast to SplashActivityInjector.
 */
package splash;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import br.com.quavofen.newwizme.app.ui.splash.SplashActivity;

public class SplashActivityInjectListener implements OnContextAvailableListener {
    /**
     * A SplashBaseActivity that is not a SplashActivity makes the cast in onContextAvailable
     * throw.
     */
    public final SplashBaseActivity activity;

    public SplashActivityInjectListener(SplashBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        // The flag is set before injecting, so repeated context callbacks inject only once.
        if (!activity.injected) {
            activity.injected = true;
            ((SplashActivityInjector) activity.generatedComponent()).inject((SplashActivity) activity);
        }
    }
}
