/*
 * Handles a successful update-info lookup for HomeActivity. When an update is available, it starts
 * the update flow with the IMMEDIATE type, passing the activity's getBackPressedHandler() as the
 * intent starter. Otherwise it only logs a debug line.
 */
package app.injection;

import android.content.IntentSender;

import br.com.quavofen.newwizme.app.ui.home.HomeActivity;

import com.fullstory.instrumentation.InstrumentInjector;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateOptions;

import io.sentry.android.core.SentryLogcatAdapter;

import com.google.android.gms.tasks.OnSuccessListener;

public final class UpdateFlexibleListener implements OnSuccessListener<AppUpdateInfo> {
  public final Object activity;

  public UpdateFlexibleListener(Object activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(AppUpdateInfo appUpdateInfo) {
    HomeActivity homeActivity = (HomeActivity) activity;
    if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
      try {
        // A SendIntentException is logged as an error and swallowed, so onSuccess returns normally
        // and the caller sees no failure.
        homeActivity.appUpdateManager.startUpdateFlowForResult(appUpdateInfo, homeActivity.getBackPressedHandler(),
            AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).build(), 333);

      } catch (IntentSender.SendIntentException e) {
        SentryLogcatAdapter.e("HomeActivity", "Error starting update flow");
      }
    } else {
      InstrumentInjector.log_d("HomeActivity", "No Update available");
    }
  }
}
