package auth;

import android.content.Context;

import app.cache.ApplangaContextWrapper;
import app.di.ComponentManagerActivity;

/**
 * Hilt base of LoginActivity: the auth screens' view models (hiltViewModel()) come from the
 * activity component's view model factory. LoginActivity has no injected members, so nothing is
 * injected when the context becomes available.
 */
public abstract class LoginBaseActivity extends ComponentManagerActivity {
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(new ApplangaContextWrapper(base));
    }
}
