/*
 * Base activity that wires Hilt injection into an AppCompat activity. The constructor registers a
 * listener that performs injection once a context exists. That listener reads and sets the
 * injected flag and asks generatedComponent() for the component, which is built lazily on first
 * use. The base context is wrapped before it is attached, and view models come from Hilt's
 * activity factory, which wraps the default one.
 */
package app.inject;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import app.cache.ApplangaContextWrapper;

public abstract class InjectableActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
 public volatile ActivityComponentManager componentManager;
 public final Object componentLock = new Object();
 /**
  * Set by OnBoardingActivityContextListener, so injection runs at most once even if the context
  * becomes available again.
  */
 public boolean injected = false;

  public InjectableActivity() {
    addOnContextAvailableListener(new OnBoardingActivityContextListener(this));
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: the volatile field lets the unlocked read see a fully built manager.
    // The second check inside the lock stops two threads from each creating one.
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
    // Called only for its side effect of creating componentManager, so the returned field is
    // non-null.
    generatedComponent();
    return componentManager;
  }

  @Override
  public void attachBaseContext(Context newBase) {
    super.attachBaseContext(new ApplangaContextWrapper(newBase));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }
}
