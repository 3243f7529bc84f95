package settings;

import android.content.Context;

import app.cache.ApplangaContextWrapper;
import app.di.ComponentManagerActivity;

/**
 * Hilt base of SettingsActivity: its view model comes from the activity component's view model
 * factory.
 */
public abstract class SettingsBaseActivity extends ComponentManagerActivity {
    public SettingsBaseActivity() {
        // Injection runs once, as soon as the activity's context becomes available.
        addOnContextAvailableListener(new SettingsActivityInjectListener(this));
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(new ApplangaContextWrapper(base));
    }
}
