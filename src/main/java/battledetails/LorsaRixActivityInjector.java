package battledetails;

import br.com.quavofen.newwizme.app.ui.lorsarix.walkerbattledetails.LorsaRixActivity;

/**
 * LorsaRixActivityInjectListener casts the result of BaseDetailsActivity.generatedComponent() to this type.
 */
public interface LorsaRixActivityInjector {
    void inject(LorsaRixActivity activity);
}
