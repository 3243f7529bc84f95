package settings;

import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import app.cache.ApplangaContextWrapper;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Hilt base of SettingsActivity: its view model comes from the activity component's view model
 * factory.
 */
public abstract class SettingsBaseActivity extends ComponentActivity implements GeneratedComponentManager<Object> {
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public SettingsBaseActivity() {
        // Injection runs once, as soon as the activity's context becomes available.
        addOnContextAvailableListener(new SettingsActivityInjectListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked creation: only one manager is ever built.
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
        super.attachBaseContext(new ApplangaContextWrapper(base));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
