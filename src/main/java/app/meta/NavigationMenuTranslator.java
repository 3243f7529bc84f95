/*
 * A ViewPump interceptor that, after inflation, finds views whose superclass is named
 * NavigationView. For each menu attribute that holds a resource id, it fetches the Menu by
 * reflection and localizes it through LocalizationManager. The inflate result is always returned
 * as created.
 */
package app.meta;

import android.view.Menu;
import android.view.View;

import app.cache.ApplangaConfig;
import app.cache.LocalizationManager;

import io.github.inflationx.viewpump.InflateResult;
import io.github.inflationx.viewpump.Interceptor;

public class NavigationMenuTranslator implements Interceptor {

    @Override
    public InflateResult intercept(Interceptor.Chain request) {
        InflateResult createdView = request.proceed(request.request());
        View view = createdView.view();

        if (view == null) {
            return createdView;
        }

        // Matched by class name, like BottomNavigationLocalizer: Material is not on the build path.
        if (ApplangaConfig.hasSuperclassNamed(view.getClass(), "NavigationView")){
            int i = 0;
            try {
                // Everything runs inside one try, so the first exception ends the scan of the
                // remaining attributes and is only logged. This includes a null attribute set or a
                // missing getMenu method.
                while((i < createdView.attrs().getAttributeCount())){
                    String attrName = createdView.attrs().getAttributeName(i);

                    if (attrName.equals("menu")){
                        int menu = createdView.attrs().getAttributeResourceValue(i, 0);
                        // A value of 0 means the attribute is not a resource reference, so there
                        // is no menu to localize.
                        if (menu != 0){
                            Menu menuObj = (Menu) view.getClass().getMethod("getMenu").invoke(view);
                            LocalizationManager.getInstance().localizeMenu(menu, menuObj, true);
                        }
                    }

                    ++i;
                }
            }
            catch (Exception e){
                AppLog.error(StringBuilderFactory.create("Error automatically translating navigation view menu: ").append(e.getMessage()).toString());
            }

        }
        return createdView;
    }
}
