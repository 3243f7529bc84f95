package app.meta;

import android.util.AttributeSet;
import android.view.Menu;
import android.view.View;
import android.widget.FrameLayout;

import app.cache.ApplangaConfig;
import app.cache.LocalizationManager;
import app.cache.Localizer;

import il.c_2;
import il.d_2;
import jl.b_2;

import java.lang.reflect.Method;
import java.util.Objects;

public class BottomNavigationLocalizer implements d_2 {
    @Override
    public c_2 a(d_2.a_2 request) {
        // The chain creates the view first. This method only localizes it and returns the same
        // result.
        b_2 registryRequest = (b_2) request;

        c_2 createdView = registryRequest.a(registryRequest.c);
        View view = createdView.a_5;
        AttributeSet attrs = createdView.d;

        if (view != null && view instanceof FrameLayout && ApplangaConfig.hasSuperclassNamed(view.getClass(), "BottomNavigationView")) {
            if (attrs != null) {
                for (int i = 0; i < attrs.getAttributeCount(); ++i) {
                    String value = attrs.getAttributeValue(i);
                    String attrName = attrs.getAttributeName(i);
                    // The hash only preselects the case, and equals confirms it, since different
                    // names can share a hash.
                    switch (attrName.hashCode()) {
                        default:
                            break;
                        case 3347807:
                            if (attrName.equals("menu")) {
                                try {
                                    // getMenu is looked up reflectively on the runtime class. Any
                                    // failure is printed and the view is still returned.
                                    Method getMenu = view.getClass().getMethod("getMenu");
                                    Menu menuObj = (Menu) getMenu.invoke(view);
                                    int menuRes = attrs.getAttributeResourceValue(i, 0);
                                    // If the localizer is not ready, the menu keeps its inflated
                                    // titles.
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
