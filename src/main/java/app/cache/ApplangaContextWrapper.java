package app.cache;

import android.content.Context;
import android.content.ContextWrapper;

import app.meta.AppLog;

public class ApplangaContextWrapper extends ContextWrapper {
    public ApplangaContextWrapper(Context base) {
        // The base context is wrapped in il.f_2 before this wrapper.
        super(new il.f_2(base, null));
        AppLog.info("ALContextWrapper wrapped");
    }
}
