/*
 * Runs Hilt field injection for a HomeActivity once, when its context becomes available, by
 * casting the activity's generated component to HomeActivityInjector.
 */
package app.injection;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import br.com.quavofen.newwizme.app.ui.home.HomeActivity;

public class ActivityInjectListener implements OnContextAvailableListener {

  public final InjectableActivity activity;

  public ActivityInjectListener(InjectableActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onContextAvailable(Context context) {
    // The flag stops repeat context callbacks from injecting twice, and the cast throws for any
    // other activity type.
    if (!activity.injected) {
      activity.injected = true;
      ((HomeActivityInjector) activity.generatedComponent())
              .inject((HomeActivity) activity);
    }
  }
}
