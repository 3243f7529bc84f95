package galvitec;

import br.com.quavofen.newwizme.app.ui.lorsarix.slider.LorsaRixSliderActivity;

/**
 * LorsaRixSliderActivityInjectListener casts the result of BaseActivity.generatedComponent() to this type.
 */
public interface LorsaRixSliderActivityInjector {
    void inject(LorsaRixSliderActivity activity);
}
