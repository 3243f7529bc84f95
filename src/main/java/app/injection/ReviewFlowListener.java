package app.injection;

import android.app.Activity;

import br.com.quavofen.newwizme.app.ui.home.HomeActivity;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Launches the in-app review once the review manager has a review info for HomeActivity.
 */
public final class ReviewFlowListener implements OnCompleteListener<ReviewInfo> {

  public final Object reviewManager;
  public final Object activity;

  public ReviewFlowListener(Object mManager, Object mActivity) {
    this.reviewManager = mManager;
    this.activity = mActivity;
  }

  @Override
  public void onComplete(Task<ReviewInfo> task) {
    ReviewManager manager = (ReviewManager) reviewManager;
    Activity homeActivity = (HomeActivity) activity;
    // A failed task starts no flow. A no-op review info also launches no dialog.
    if (task.isSuccessful()) {
      ReviewInfo reviewInfo = task.getResult();
      // The review dialog is shown over this activity.
      manager.launchReviewFlow(homeActivity, reviewInfo);
    }
  }
}
