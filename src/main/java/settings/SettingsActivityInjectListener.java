/*
 * Injects SettingsActivity through its generated component once the activity's context exists,
 * guarded by the activity's injected flag.
 */
package settings;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import br.com.quavofen.newwizme.app.ui.home.ui.settings.SettingsActivity;

public class SettingsActivityInjectListener implements OnContextAvailableListener {
    /**
     * This is held as the base type but cast to SettingsActivity when injecting, so only that
     * subclass can register this listener without failing.
     */
    public final SettingsBaseActivity activity;

    public SettingsActivityInjectListener(SettingsBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        // The flag is set before injecting, so repeated context callbacks inject only once.
        if (!activity.injected) {
            activity.injected = true;
            ((SettingsActivityInjector) activity.generatedComponent()).inject((SettingsActivity) activity);
        }
    }
}
