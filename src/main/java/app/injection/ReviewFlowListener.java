package app.injection;

import android.app.Activity;
import android.content.Intent;

import br.com.quavofen.newwizme.app.ui.home.HomeActivity;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;

import dispatch.ResultDispatcher;

import events.Callbacks;

import media.Outcome;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import review.ReviewResultReceiver;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

/**
 * The same two fields serve two roles: event and outcome for invoke(), review manager and
 * HomeActivity for onComplete().
 */
public final class ReviewFlowListener implements OnCompleteListener, Callbacks.Event {

  public final Object reviewManager;
  public final Object activity;

  public ReviewFlowListener(Object mManager, Object mActivity) {
    this.reviewManager = mManager;
    this.activity = mActivity;
  }

  @Override
  public void invoke(Object listener) {
    // Casts assume the constructor got a ResultDispatcher.Event and an Outcome for this use.
    ResultDispatcher.Event event = (ResultDispatcher.Event) reviewManager;
    Outcome outcome = (Outcome) activity;
    ((ResultDispatcher) listener).onOutcome(event, outcome);
  }

  @Override
  public void onComplete(Task task) {
    ReviewManager manager = (ReviewManager) reviewManager;
    Activity homeActivity = (HomeActivity) activity;
    // A failed task starts no flow. A no-op review info also launches no dialog.
    if (task.isSuccessful()) {
      ReviewInfo reviewInfo = (ReviewInfo) task.getResult();
      if (reviewInfo.isNoOp()) {
        Tasks.forResult(null);
      } else {
        // Launch the review dialog and report its result through a result receiver.
        Intent intent = new Intent(homeActivity, PlayCoreDialogWrapperActivity.class);
        intent.putExtra("confirmation_intent", reviewInfo.getPendingIntent());
        // The dialog is given the current system UI visibility flags.
        intent.putExtra("window_flags", homeActivity.getWindow().getDecorView().getWindowSystemUiVisibility());
        TaskCompletionSource completionSource = new TaskCompletionSource<>();
        intent.putExtra("result_receiver", new ReviewResultReceiver(manager.handler, completionSource));
        homeActivity.startActivity(intent);
      }
    }
  }
}
