/*
 * Adapts the Play Core intent-sender starter to HomeActivity's activity result launcher, so the
 * update flow's intent is launched as an IntentSenderRequest.
 */
package app.injection;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;

import androidx.activity.result.IntentSenderRequest;

import br.com.quavofen.newwizme.app.ui.home.HomeActivity;

import com.google.android.play.core.common.IntentSenderForResultStarter;

/**
 * Starts the in-app update flow's intent for AppUpdateManager through the activity's
 * updateLauncher, whose callback reads the result.
 */
public final class ListenerHolder implements IntentSenderForResultStarter {

  /**
   * Held as Object and cast to HomeActivity on each launch, so any other type throws
   * ClassCastException there.
   */
  public final Object injector;

  public ListenerHolder(final Object injector) {
    this.injector = injector;
  }

  /**
   * requestCode, extraFlags and options are dropped. Only the fill-in intent and the flag values
   * and mask reach the request.
   */
  @Override
  public void startIntentSenderForResult(IntentSender intent, int requestCode, Intent fillInIntent,
      int flagsMask, int flagsValues, int extraFlags, Bundle options) {
    ((HomeActivity) injector).getUpdateLauncher().launch(
        new IntentSenderRequest.Builder(intent)
            .setFillInIntent(fillInIntent)
            .setFlags(flagsValues, flagsMask)
            .build());
  }
}
