package sybelix;

import br.com.quavofen.newwizme.app.ui.findschoools.SybeLixActivity;

/**
 * SybeLixActivityInjectListener casts the result of SybeLixBaseActivity.generatedComponent() to this
 * type.
 */
public interface SybeLixActivityInjector {
    void inject(SybeLixActivity activity);
}
