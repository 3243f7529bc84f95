/*
 * Adapts a Kotlin no-argument function to MediaPlayer's completion callback, so the end of
 * playback runs the stored function; the player passed in is ignored.
 */
package br.com.quavofen.newwizme.app.ui.common;

import android.media.MediaPlayer;

import kotlin.jvm.functions.Function0;

public final class MediaCompletionListener implements MediaPlayer.OnCompletionListener {
   
   public final Function0 finished;

   @Override
   public void onCompletion(MediaPlayer player) {
      Function0 callback = this.finished;
      callback.invoke();
   }

   public MediaCompletionListener(Function0 finished) {
      this.finished = finished;
   }

}
