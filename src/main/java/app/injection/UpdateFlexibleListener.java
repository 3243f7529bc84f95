package app.injection;

import android.content.IntentSender;

import br.com.quavofen.newwizme.app.ui.home.HomeActivity;

import com.fullstory.instrumentation.InstrumentInjector;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateOptions;

import io.sentry.android.core.SentryLogcatAdapter;

import media.TaskCallbacks;

import registry.ListenerHolderRegistry;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Starts the update flow only when the result reports an update available, always with the
 * IMMEDIATE type.
 */
public final class UpdateFlexibleListener implements OnSuccessListener, TaskCallbacks.Listener,
    ListenerHolderRegistry.UpdateListener {
  public final Object activity;

  public UpdateFlexibleListener(Object activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(Object result) {
    HomeActivity homeActivity = (HomeActivity) activity;
    AppUpdateInfo appUpdateInfo = (AppUpdateInfo) result;
    if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
      try {
        // Uses request code 333, the same one UpdateImmediateListener uses.
        homeActivity.appUpdateManager.startUpdateFlowForResult(appUpdateInfo, homeActivity.backPressedHandler,
            AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).build(), 333);

      } catch (Exception e) {
        // The update call may throw SendIntentException without declaring it.
        if (!(e instanceof IntentSender.SendIntentException)) {
          // Only SendIntentException is logged and swallowed. Every other exception reaches the
          // caller unchanged.
          throw e;
        }
        SentryLogcatAdapter.e("HomeActivity", "Error starting update flow");
      }
    } else {
      InstrumentInjector.log_d("HomeActivity", "No Update available");
    }
  }
}
