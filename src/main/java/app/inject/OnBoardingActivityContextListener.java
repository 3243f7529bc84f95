/*
 * Context-available callback that performs Hilt member injection on OnBoardingActivity the first
 * time its context is ready. It uses the activity's injected flag to skip later calls.
 */
package app.inject;

import android.content.Context;

import br.com.quavofen.newwizme.app.ui.onboarding.OnBoardingActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public class OnBoardingActivityContextListener implements OnContextAvailableListener {
  public final InjectableActivity activity;

  public OnBoardingActivityContextListener(InjectableActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onContextAvailable(Context context) {
    if (!activity.injected) {
      // The flag is set before injecting, so a failed cast or injection is not attempted again on
      // a later callback.
      activity.injected = true;
      ((OnBoardingActivityInjector) activity.generatedComponent()).injectActivity((OnBoardingActivity) activity);
    }
  }
}
