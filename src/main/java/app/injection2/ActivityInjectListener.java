/*
 * Injects an InjectedActivity's members the first time a context becomes available. The injected
 * flag keeps injection from repeating, and the activity's generated component is cast to
 * ProfileActivityInjector to inject it as an OnBoardingProfileActivity.
 */
package app.injection2;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import br.com.quavofen.newwizme.app.ui.onboardingprofile.OnBoardingProfileActivity;

public class ActivityInjectListener implements OnContextAvailableListener {
    public final InjectedActivity activity;

    public ActivityInjectListener(InjectedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        if (!activity.injected) {
            activity.injected = true;
            ((ProfileActivityInjector)activity.generatedComponent()).inject((OnBoardingProfileActivity) activity);
        }
    }
}
