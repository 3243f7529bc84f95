package app.cache;

import android.content.Context;
import android.content.ContextWrapper;

import app.meta.AppLog;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class ApplangaContextWrapper extends ContextWrapper {
    public ApplangaContextWrapper(Context base) {
        // The base context is wrapped in ViewPumpContextWrapper before this wrapper.
        super(ViewPumpContextWrapper.wrap(base));
        AppLog.info("ALContextWrapper wrapped");
    }
}
