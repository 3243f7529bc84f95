package galvitec;

import app.di.ComponentManagerActivity;

/**
 * Hilt base of LorsaRixSliderActivity: its view models come from the activity component's view model factory.
 * LorsaRixSliderActivity wraps its own base context with ApplangaContextWrapper.
 */
public abstract class BaseActivity extends ComponentManagerActivity {
    public BaseActivity() {
        // Injection runs once, as soon as the activity's context becomes available.
        addOnContextAvailableListener(new LorsaRixSliderActivityInjectListener(this));
    }
}
