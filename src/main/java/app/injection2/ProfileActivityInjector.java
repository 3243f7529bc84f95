package app.injection2;

import br.com.quavofen.newwizme.app.ui.onboardingprofile.OnBoardingProfileActivity;

/**
 * The listener casts the result of InjectedActivity.generatedComponent() to this type.
 */
public interface ProfileActivityInjector {
    void inject(OnBoardingProfileActivity activity);
}
