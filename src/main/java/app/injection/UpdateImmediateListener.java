package app.injection;

import br.com.quavofen.newwizme.app.ui.home.HomeActivity;

import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateOptions;

import registry.ListenerHolderRegistry;

import com.google.android.gms.tasks.OnSuccessListener;

public final class UpdateImmediateListener implements OnSuccessListener, ListenerHolderRegistry.ResultListener {

  public final Object activity;

  public UpdateImmediateListener(Object activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(Object result) {
    HomeActivity homeActivity = (HomeActivity) activity;
    AppUpdateInfo appUpdateInfo = (AppUpdateInfo) result;
    // Resume an update that was already started.
    if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
      // Unlike UpdateFlexibleListener, no exception from this call is caught here.
      homeActivity.appUpdateManager.startUpdateFlowForResult(appUpdateInfo, homeActivity.backPressedHandler,
          AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).build(), 333);
    }
  }
}
