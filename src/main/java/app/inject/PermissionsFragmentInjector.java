/*
 * Member-injection contract that InjectableFragment casts its component to, so a
 * PermissionsFragment gets injected.
 */
package app.inject;

import br.com.quavofen.newwizme.app.ui.onboarding.PermissionsFragment;

public interface PermissionsFragmentInjector {
  void injectFragment(PermissionsFragment fragment);
}
