package battledetails;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Hilt base of LorsaRixActivity: its view models come from the activity component's view model factory.
 * LorsaRixActivity wraps its own base context with ApplangaContextWrapper.
 */
public abstract class BaseDetailsActivity extends ComponentActivity implements GeneratedComponentManager<Object> {
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public BaseDetailsActivity() {
        // Injection runs once, as soon as the activity's context becomes available.
        addOnContextAvailableListener(new LorsaRixActivityInjectListener(this));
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
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
