/*
 * A ViewPump interceptor that localizes the menu of a bottom navigation view right after it is
 * inflated. It lets inflation finish first. It then checks whether the view is a FrameLayout with
 * a superclass named BottomNavigationView. If so, it looks for the view's menu attribute, gets the
 * Menu object by reflection and passes it with the menu resource id to
 * LocalizationManager.localizeMenu. The inflate result is returned unchanged in every case, and
 * any failure during localization is only printed.
 */
package app.meta;

import android.util.AttributeSet;
import android.view.Menu;
import android.view.View;
import android.widget.FrameLayout;

import app.cache.ApplangaConfig;
import app.cache.LocalizationManager;
import app.cache.Localizer;

import io.github.inflationx.viewpump.InflateResult;
import io.github.inflationx.viewpump.Interceptor;

import java.lang.reflect.Method;
import java.util.Objects;

public class BottomNavigationLocalizer implements Interceptor {
    @Override
    public InflateResult intercept(Interceptor.Chain request) {
        // The chain is run first so there is a created view and its attribute set to inspect.
        InflateResult createdView = request.proceed(request.request());
        View view = createdView.view();
        AttributeSet attrs = createdView.attrs();

        if (view != null && view instanceof FrameLayout && ApplangaConfig.hasSuperclassNamed(view.getClass(), "BottomNavigationView")) {
            if (attrs != null) {
                for (int i = 0; i < attrs.getAttributeCount(); ++i) {
                    String value = attrs.getAttributeValue(i);
                    String attrName = attrs.getAttributeName(i);
                    // The case label is a string hash code, and the equals check below confirms
                    // the name, because different names can share a hash.
                    switch (attrName.hashCode()) {
                        default:
                            break;
                        case 3347807:
                            if (attrName.equals("menu")) {
                                try {
                                    // The view type is matched only by class name, so getMenu is
                                    // looked up at runtime. A missing method throws and is caught
                                    // below, which leaves the menu as inflated.
                                    Method getMenu = view.getClass().getMethod("getMenu");
                                    Menu menuObj = (Menu) getMenu.invoke(view);
                                    // This returns 0 when the attribute is not a resource
                                    // reference, and the 0 is passed on to localizeMenu without a
                                    // check.
                                    int menuRes = attrs.getAttributeResourceValue(i, 0);
                                    // When the localizer is not ready the menu is skipped, and
                                    // nothing here retries it later.
                                    if (Localizer.isReady()) {
                                        LocalizationManager localizationManager = LocalizationManager.getInstance();
                                        Objects.requireNonNull(localizationManager);
                                        AppLog.info("localize BottomNavigationMenu!");
                                        localizationManager.localizeMenu(menuRes, menuObj, false);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            break;
                    }
                }
            }
        }

        return createdView;
    }
}
