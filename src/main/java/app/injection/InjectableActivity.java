/*
 * Base activity that wires Hilt injection. Its constructor registers an ActivityInjectListener,
 * whose callback calls generatedComponent(), and that call creates the ActivityComponentManager on
 * first use. The class also wraps the base context in ApplangaContextWrapper and routes default
 * ViewModel creation through Hilt's activity factory.
 */
package app.injection;

import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import app.cache.ApplangaContextWrapper;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class InjectableActivity extends ComponentActivity implements GeneratedComponentManagerHolder {

  public volatile ActivityComponentManager componentManager;
  public final Object componentLock = new Object();
  /**
   * ActivityInjectListener sets this to true before it injects, so each instance is injected at
   * most once.
   */
  public boolean injected = false;

  public InjectableActivity() {
    addOnContextAvailableListener(new ActivityInjectListener(InjectableActivity.this));
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: once the manager exists, the volatile read lets callers skip the
    // lock. The second null check inside the lock stops two threads from each creating a manager.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  /** Hilt's fragments reach the activity component through this holder. */
  @Override
  public final ActivityComponentManager componentManager() {
    generatedComponent();
    return componentManager;
  }

  @Override
  public void attachBaseContext(@NonNull Context base) {
    super.attachBaseContext(new ApplangaContextWrapper(base));
  }

  @NonNull
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
