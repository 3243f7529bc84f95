package settings;

import br.com.quavofen.newwizme.app.ui.home.ui.settings.SettingsActivity;

/**
 * SettingsActivityInjectListener casts the result of SettingsBaseActivity.generatedComponent() to this
 * type.
 */
public interface SettingsActivityInjector {
    void inject(SettingsActivity activity);
}
