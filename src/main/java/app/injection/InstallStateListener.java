/*
 * Passes in-app update install states to HomeActivity. While the update downloads, it shows the
 * dialog and publishes the percent done through getResultCode(). Once the download finishes, it
 * only keeps the dialog shown.
 */
package app.injection;

import br.com.quavofen.newwizme.app.ui.home.HomeActivity;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.model.InstallStatus;

import com.google.android.play.core.install.InstallStateUpdatedListener;

public final class InstallStateListener implements InstallStateUpdatedListener {
  public final HomeActivity activity;

  public InstallStateListener(HomeActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onStateUpdate(InstallState state) {
    // Update the UI based on the state of the install
    if (state.installStatus() == InstallStatus.DOWNLOADING) {
      activity.isDialogVisible().setValue(true);
      long bytesDownloaded = state.bytesDownloaded();
      long totalBytesToDownload = state.totalBytesToDownload();
      // Calculate the percentage of the download completed
      int progress = totalBytesToDownload > 0
          ? (int) (bytesDownloaded * 100 / totalBytesToDownload) : 0;
      activity.getResultCode().setIntValue(progress);
    }

    if (state.installStatus() == InstallStatus.DOWNLOADED) {
      activity.isDialogVisible().setValue(true);
    }
  }
}
