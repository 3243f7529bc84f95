package app.meta;

import android.view.Menu;
import android.view.View;

import app.cache.LocalizationManager;

import il.c_2;
import il.d_2;
import jl.b_2;

public class NavigationMenuTranslator implements d_2 {

    @Override
    public c_2 a(d_2.a_2 request) {
        b_2 req = (b_2) request;
        c_2 createdView = req.a(req.c);
        View view = createdView.a_5;

        if (view == null) {
            return createdView;
        }

        if (view instanceof ti.a_2){
            int i = 0;
            try {
                // One exception ends the loop for all remaining attributes. It is logged and the
                // view is still returned.
                while((i < createdView.d.getAttributeCount())){
                    String attrName = createdView.d.getAttributeName(i);

                    if (attrName.equals("menu")){
                        int menu = createdView.d.getAttributeResourceValue(i, 0);
                        // 0 means the attribute is not a resource reference, so that menu is
                        // skipped.
                        if (menu != 0){
                            Menu menuObj = ((ti.a_2) view).getMenu();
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
