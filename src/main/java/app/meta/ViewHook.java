package app.meta;

import io.github.inflationx.viewpump.InflateResult;
import io.github.inflationx.viewpump.Interceptor;

/**
 * Installed with the other interceptors of the localization code. Texts, hints and menus are
 * localized by TextInputHintTranslator, BottomNavigationLocalizer and NavigationMenuTranslator, so
 * this one returns the created view as it is.
 */
public class ViewHook implements Interceptor {
    @Override
    public InflateResult intercept(Interceptor.Chain request) {
        return request.proceed(request.request());
    }
}
