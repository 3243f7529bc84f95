/*
 * Click handler that starts PermissionsFragment's launcher to request the RECORD_AUDIO permission,
 * passing no launch options. The launcher's registered callback handles the result.
 */
package app.inject;

import android.view.View;

import br.com.quavofen.newwizme.app.ui.onboarding.PermissionsFragment;

public final class PermissionsClickListener implements View.OnClickListener  {
  public final PermissionsFragment fragment;

  public PermissionsClickListener(PermissionsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View it) {
    fragment.permissionLauncher.launch("android.permission.RECORD_AUDIO", null);
  }
}
