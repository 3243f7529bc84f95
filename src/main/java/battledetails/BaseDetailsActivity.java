package battledetails;

import app.di.ComponentManagerActivity;

/**
 * Hilt base of LorsaRixActivity: its view models come from the activity component's view model factory.
 * LorsaRixActivity wraps its own base context with ApplangaContextWrapper.
 */
public abstract class BaseDetailsActivity extends ComponentManagerActivity {
    public BaseDetailsActivity() {
        // Injection runs once, as soon as the activity's context becomes available.
        addOnContextAvailableListener(new LorsaRixActivityInjectListener(this));
    }
}
