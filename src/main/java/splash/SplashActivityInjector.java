package splash;

import br.com.quavofen.newwizme.app.ui.splash.SplashActivity;

/**
 * SplashActivityInjectListener casts the result of SplashBaseActivity.generatedComponent() to this
 * type.
 */
public interface SplashActivityInjector {
    void inject(SplashActivity activity);
}
