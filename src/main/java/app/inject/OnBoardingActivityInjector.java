/*
 * Member-injection contract that the activity component is cast to, so OnBoardingActivity receives
 * its dependencies.
 */
package app.inject;

import br.com.quavofen.newwizme.app.ui.onboarding.OnBoardingActivity;

public interface OnBoardingActivityInjector {
  void injectActivity(OnBoardingActivity onBoardingActivity);
}
