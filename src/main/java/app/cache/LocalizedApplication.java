/*
 * Boots the localization manager when the Android application starts: it reads optional logging
 * flags from the manifest meta-data, gives the manager the application context, and runs the
 * manager's init runnable either on a background thread or inline. onCreate then blocks until the
 * manager reports local data loaded. If an initial update is configured, it registers itself
 * through Localizer.whenReady as the callback. Configuration changes reload the stored language
 * preference, but only once the manager is ready.
 */
package app.cache;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;

import com.fullstory.instrumentation.InstrumentInjector;

import java.util.ArrayList;

import app.meta.AppLog;
import app.meta.TestMode;

public class LocalizedApplication extends Application implements InitCallback {

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (Localizer.isReady ()) {
            // Skipped before initialization so the preference is not loaded before local data
            // exists.
            LocalizationManager.getInstance().loadLanguagePreference();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LocalizationManager manager = LocalizationManager.getInstance();
        AppLog.verbose("Applanga init");
        if (ApplangaConfig.isRobolectric()) {
            AppLog.debug("Robolectric found -> disable background threads!");
            // Under Robolectric the init runnable runs inline on this thread, not posted.
            manager.runInBackground = false;
        }
        try {
            Bundle metaData = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData;
            if (metaData != null) {
                // Bundle.getBoolean gives false for a missing key, so an absent flag turns an
                // enabled log cache off.
                Boolean logCache = metaData.getBoolean("ApplangaLogCache");
                if (logCache.booleanValue() != AppLog.logCacheEnabled) {
                    AppLog.logCacheEnabled = logCache;
                    AppLog.debug("Applanga Setting found: %s value: %s", "ApplangaLogCache", logCache);
                }
            }
            if (ApplangaConfig.isRobolectric()) {
                TestMode.active = true;
            }
        } catch (Exception e) {
            // settings in the manifest are optional
        }
        try {
            Bundle metaData = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData;
            if (metaData != null) {
                String logLevel = metaData.getString("ApplangaLogLevel");
                if (logLevel != null) {
                    AppLog.debug("Applanga Setting found: %s value: %s", "ApplangaLogLevel", logLevel);
                }
                // Called even when the key is missing and logLevel is null.
                AppLog.setLogLevel(logLevel);
            }
        } catch (Exception e) {
            AppLog.info("Error getting loglevel. %s", e.getMessage());
        }
        AppLog.info("LogLevel: %d", AppLog.logLevel);
        if (AppLog.logCacheEnabled) {
            // The log cache list exists only when enabled.
            AppLog.logCache = new ArrayList<>(100);
        }
        manager.setContext(this);
        if (manager.runInBackground) {
            manager.postBackground(manager.initRunnable);
        } else {
            manager.initRunnable.run();
        }
        // block until the local data has been loaded
        synchronized (manager.initRunnable) {
            try {
                // Loops until localInitComplete is set, so a wakeup before completion just waits
                // again.
                while (!manager.localInitComplete) {
                    manager.initRunnable.wait();
                }
            } catch (InterruptedException e) {
                AppLog.debug("Init interrupted: " + e.getMessage());
                if (!manager.localInitComplete) {
                    // Falls back to initializing synchronously here so startup continues with
                    // local data.
                    manager.init(this);
                }
            } catch (Exception e) {
                AppLog.error("Error 173 - Applanga initialization went wrong: " + e.getClass().getSimpleName() + " msg: "
                        + e.getMessage());
            }
        }
        if (LocalizationManager.initialUpdate) {
            Localizer.whenReady(this);
        }
    }

    @Override
    public void attachBaseContext(Context base) {
        // Instrumentation is set up before the base context is attached.
        InstrumentInjector.init(this, base);
        super.attachBaseContext(base);
    }

    @Override
    public void onInitFinished(boolean isSuccess) {
    }


}
