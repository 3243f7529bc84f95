package splash;

import android.content.Context;

import app.cache.ApplangaContextWrapper;
import app.di.ComponentManagerActivity;

/**
 * Hilt base of SplashActivity: its view model comes from the activity component's view model
 * factory.
 */
public abstract class SplashBaseActivity extends ComponentManagerActivity {
    public SplashBaseActivity() {
        // Injection runs once, as soon as the activity's context becomes available.
        addOnContextAvailableListener(new SplashActivityInjectListener(this));
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(new ApplangaContextWrapper(base));
    }
}
