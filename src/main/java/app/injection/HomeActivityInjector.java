/*
 * Contract the generated component is cast to for injecting HomeActivity.
 */
package app.injection;

import br.com.quavofen.newwizme.app.ui.home.HomeActivity;

public interface HomeActivityInjector {

  void inject(HomeActivity activity);
}
