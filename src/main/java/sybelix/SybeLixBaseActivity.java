package sybelix;

import android.content.Context;

import app.cache.ApplangaContextWrapper;
import app.di.ComponentManagerActivity;

/**
 * Hilt base of SybeLixActivity: its view model comes from the activity component's view model
 * factory.
 */
public abstract class SybeLixBaseActivity extends ComponentManagerActivity {
    public SybeLixBaseActivity() {
        // Injection runs once, as soon as the activity's context becomes available.
        addOnContextAvailableListener(new SybeLixActivityInjectListener(this));
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(new ApplangaContextWrapper(base));
    }
}
