package app.injection;

import android.content.IntentSender;

import br.com.quavofen.newwizme.app.ui.home.HomeActivity;

import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateOptions;

import com.google.android.gms.tasks.OnSuccessListener;

public final class UpdateImmediateListener implements OnSuccessListener<AppUpdateInfo> {

  public final Object activity;

  public UpdateImmediateListener(Object activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(AppUpdateInfo appUpdateInfo) {
    HomeActivity homeActivity = (HomeActivity) activity;
    // Resume an update that was already started.
    if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
      // Unlike UpdateFlexibleListener, a failure is not swallowed here: it reaches the caller,
      // the checked SendIntentException wrapped in an IllegalStateException.
      try {
        homeActivity.appUpdateManager.startUpdateFlowForResult(appUpdateInfo, homeActivity.getBackPressedHandler(),
            AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).build(), 333);
      } catch (IntentSender.SendIntentException e) {
        throw new IllegalStateException(e);
      }
    }
  }
}
