/*
 * Base activity that sets up Hilt injection and wraps its base context. The constructor registers
 * a listener that injects once a context is available, generatedComponent lazily builds a single
 * ActivityComponentManager, and view models come from the Hilt default factory.
 */
package app.injection2;

import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import app.cache.ApplangaContextWrapper;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class InjectedActivity extends ComponentActivity implements GeneratedComponentManager<Object> {
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public InjectedActivity() {
        addOnContextAvailableListener(new ActivityInjectListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on the volatile field means only one manager is created, even
        // when threads race on the first call.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public void attachBaseContext(Context base) {
        // The base context is wrapped before the activity attaches it, so resource and view
        // lookups go through the wrapper.
        super.attachBaseContext(new ApplangaContextWrapper(base));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
