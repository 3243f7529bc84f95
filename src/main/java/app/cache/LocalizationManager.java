/*
 * Serves localized strings for an Android app from a downloaded translation cache, falls back to
 * the app's own resources, and collects texts the cache lacks so they can be uploaded. One shared
 * instance gets its context from setContext and is then set up by init, which reads the context
 * field to load manifest meta-data, installs view inflation interceptors, and creates the cache
 * and both countdown timers. Lookups go through getStringInternal, which tries the device's long
 * tag, a zh-Hant variant, the short tag and the base language, then resources, the caller's
 * default and finally the key. updateTranslations builds a signed JSON request of group versions
 * per language plus queued missing entries, sends it on a background thread and passes the reply
 * to the cache. Missing entries live in missingEntries, guarded by locking that map, and
 * MissingTranslationsTimer flushes them after queueSendMissing starts it.
 */
package app.cache;

import app.io.ResponseReader;
import app.meta.ActivityTracker;
import app.meta.AppLog;
import app.meta.BottomNavigationLocalizer;
import app.meta.MenuModel;
import app.meta.NavigationMenuTranslator;
import app.meta.PluralRules;
import app.meta.ProjectMetaParser;
import app.meta.ProjectModule;
import app.meta.TextInputHintTranslator;
import app.meta.ViewHook;
import app.text.StringConcat;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;

import com.applanga.android.R;
import com.fullstory.instrumentation.InstrumentInjector;

import io.github.inflationx.viewpump.Interceptor;
import io.github.inflationx.viewpump.ViewPump;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.zip.GZIPInputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds all lookup, update and upload state as public fields. Most code reaches it through
 * getInstance, and the nested timers call back into their owning instance.
 */
public class LocalizationManager {
    /**
     * Created lazily by getInstance. Because this is a public static field, code can also assign
     * it directly, which bypasses that method.
     */
    public static LocalizationManager instance;
    /**
     * Bound to the main looper at construction, so anything posted here runs on the UI thread
     * whichever thread posts it: error dialogs, their retries and delayed main-thread actions.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    // region fields
    public Context context;
    /**
     * Filled once by setContext from the stored application context. Every resource fallback,
     * identifier lookup and error dialog text reads it, so it must be set before those paths run.
     */
    public Resources resources;
    /**
     * Resource package found during init for the app's package. fillMissingFromLocal builds the
     * reflective R class names from it and gives up when it is still null.
     */
    public String packageName;
    /**
     * Created in init with a 10 second countdown. queueSendMissing calls cancel and start on it,
     * so queueing requires init to have run first.
     */
    public MissingTranslationsTimer missingTimer;
    public UpdateTimer pendingTimer;
    /**
     * Groups requested when a caller passes none. init resets the list to hold only "main" and
     * then appends distinct groups from meta-data.
     */
    public List<String> updateGroups;
    /**
     * Languages requested when a caller passes none. init fills the list from meta-data, and
     * buildLanguageList normalizes and extends it each time a request is built.
     */
    public List<String> updateLanguages;
    /**
     * Host-name suffixes checked by isTrustedHost; init rebuilds the list from scratch on every
     * call.
     */
    public List<String> trustedHosts;
    /**
     * Regular update endpoint. init resets it to this default before applying any meta-data
     * override, so a host configured earlier does not survive a re-init that lacks the key.
     */
    public String hostUrl = "https://sdkapicdn.applanga.com";
    /**
     * Optional first endpoint. When it is non-null, uploadAndUpdate tries it and falls back to
     * hostUrl only on failure.
     */
    public String proxyHost = null;
    /**
     * When true, requests ask for draft content and send group version 0, and lookups read the
     * draft fields of cache entries.
     */
    public boolean draftMode = false;
    public boolean translateWebViews = false;

    /**
     * Maps a language tag to a key-to-text map of strings not yet in the cache. Readers and
     * writers lock the map object itself: the timer snapshot and cleanup, request building,
     * getStringInternal and fillMissingFromLocal.
     */
    public final HashMap<String, HashMap<String, String>> missingEntries = new HashMap<>();
    /**
     * Set by queueSendMissing and cleared when the missing-translations countdown finishes, so
     * repeated queue calls during one countdown do not restart it.
     */
    public boolean sendQueued = false;

    /**
     * Built with a null context so that methods reading it before init find an object rather than
     * null. init replaces it with a cache built from the stored context.
     */
    public SettingsCache database = new SettingsCache(null);
    /**
     * postBackground creates this thread and the handler below together on first use.
     */
    public HandlerThread handlerThread = null;
    public Handler handler = null;

    // settings
    public boolean listenOnLayoutChange = false;
    /**
     * When true, getStringInternal queues missing texts without consulting the allow list. init
     * forces it on for apps whose meta was not found but which have React Native or Flutter
     * present, and otherwise reads it from meta-data.
     */
    public boolean skipAllowStrings = false;
    /**
     * Turns on verbose logging of each lookup result in getStringInternal; the path for the one
     * hard-coded key also switches it on and off.
     */
    public boolean logGetString = false;

    /**
     * Volatile because init sets it on one thread while other threads may check it. setEnabled
     * clears it, and init sets it true as its last step.
     */
    public volatile boolean localInitComplete = false;

    /**
     * Matches the stored enabled preference once init has run. When false, lookups return plain
     * resource text and init skips its configuration block.
     */
    public boolean enabled = true;
    /**
     * When false, updateTranslations does its network work on the calling thread instead of
     * handing it to the background handler.
     */
    public boolean runInBackground = true;

    /**
     * Static, so it applies to the whole process. init overwrites it only when the meta-data
     * explicitly contains the key.
     */
    public static boolean initialUpdate = true;

    /**
     * App-side permission for draft mode. isUploadAllowed combines it with the cache's own flag,
     * and a successful update leaves draft mode when either flag is false.
     */
    public boolean draftModeEnabled = true;

    /**
     * In draft mode, selects the longer precedence draftConverted, draft, converted, value instead
     * of just draft then value.
     */
    public boolean useDraftValues = false;

    /**
     * init appends one instance to providers on each call, built with 1 on an emulator and 2
     * otherwise; its translations map starts empty.
     */
    public class PendingState {

        public PendingState(int empty) {
        }

        public HashMap<String, String> translations = new HashMap<>();
    }

    /**
     * Filled by init with a lowercase label for each plural category. Plural keys are built as
     * name[label], for example name[one], so resource scans that build plural keys need init to
     * have run.
     */
    public HashMap<Localizer.PluralCategory, String> pluralLabels = null;

    /**
     * Static and true until the first updateTranslations attempt finishes. That attempt's finally
     * block clears it, so the "initialized" log appears once per process.
     */
    public static boolean initializing = true;

    /**
     * Static. The first 200 response clears it and runs fillMissingFromLocal, so the local
     * resource scan happens at most once per process.
     */
    public static boolean fillMissingPending = true;
    // endregion fields

    public class UpdateTimer extends CountDownTimer {

        public LocalizationManager owner = null;

        public UpdateTimer(long tickTime, LocalizationManager parent) {
            super(tickTime, tickTime);
            owner = parent;
        }

        public void onTick(long millisUntilFinished) {
        }

        public void onFinish() {
            throw new NullPointerException();
        }
    }

    /**
     * Countdown that uploads whatever is pending in the owner's missingEntries when it ends, and
     * removes the uploaded pairs if the upload succeeds.
     */
    public class MissingTranslationsTimer extends CountDownTimer {

        public LocalizationManager owner = null;

        /**
         * Ticks every second, but only onFinish acts. init passes 10000, so a flush starts 10
         * seconds after queueSendMissing starts the countdown.
         */
        public MissingTranslationsTimer(long updateInterval, LocalizationManager parent) {
            super(updateInterval, 1000);
            owner = parent;
        }

        public void onTick(long millisUntilFinished) {
        }

        /**
         * The size is read under the lock, but the upload runs outside it. Only the entries seen
         * here are cleared, and only when the upload reports success.
         */
        public void onFinish() {
            int size;
            // Deep copy of each language map, so entries that other threads add later are not
            // mistaken for uploaded ones during cleanup.
            final HashMap<String, HashMap<String, String>> sent = new HashMap<>();
            synchronized (owner.missingEntries) {
                size = owner.missingEntries.size();
                for (Map.Entry<String, HashMap<String, String>> entry : owner.missingEntries.entrySet()) {
                    sent.put(entry.getKey(), new HashMap<String, String>(entry.getValue()));
                }
            }
            // When nothing is pending no request is made, but sendQueued is still reset below.
            if (size > 0) {
                AppLog.verbose("Send missing Translations.");
                // Null groups and languages make the request use updateGroups and updateLanguages.
                // The request reads missingEntries again when it runs, so it can send entries
                // added after this snapshot; those stay queued because cleanup only uses the
                // snapshot.
                owner.uploadAndUpdate(null, null, new InitCallback() {
                    public void onInitFinished(boolean success) {
                        if (success) {
                            synchronized (owner.missingEntries) {
                                AppLog.info("Updated missing Translations.");
                                for (Map.Entry<String, HashMap<String, String>> entry : sent.entrySet()) {
                                    HashMap<String, String> pending = owner.missingEntries.get(entry.getKey());
                                    if (pending != null) {
                                        // Removes only pairs whose key and value both match the
                                        // snapshot. If key k was sent as "A" and meanwhile changed
                                        // to "B", k with "B" stays pending for the next flush.
                                        pending.entrySet().removeAll(entry.getValue().entrySet());
                                        if (pending.isEmpty()) {
                                            // Empty language maps are dropped so that the next
                                            // size check does not count languages with nothing
                                            // left.
                                            owner.missingEntries.remove(entry.getKey());
                                        }
                                    }
                                }
                            }
                        }
                    }
                });
            }
            // reset queued flag.
            owner.sendQueued = false;
        }
    }

    /**
     * Synchronized on the class so that two threads calling it for the first time cannot create
     * two instances.
     */
    public static synchronized LocalizationManager getInstance() {
        if (instance == null) {
            instance = new LocalizationManager();
        }
        return instance;
    }

    /**
     * The monthly-activity report is due when no timestamp is stored (the -1 default) or when the
     * stored time falls in a different calendar month or year than now. For example, the same
     * month number one year later still counts as due because the years differ.
     */
    private boolean shouldSendMau() {
        long lastMau = ApplangaConfig.preferences.getLong("ApplangaLastMAU", -1);
        boolean sendMau = true;
        if (lastMau >= 0) {
            Calendar now = Calendar.getInstance();
            now.setTimeInMillis(System.currentTimeMillis());

            Calendar lastMauDate = Calendar.getInstance();
            lastMauDate.setTimeInMillis(lastMau);

            sendMau = now.get(Calendar.MONTH) != lastMauDate.get(Calendar.MONTH) ||
                    now.get(Calendar.YEAR) != lastMauDate.get(Calendar.YEAR);

            AppLog.debug("should send Mau now month: %s last month: %s , result : %s", lastMauDate.get(Calendar.MONTH), now.get(Calendar.MONTH), sendMau);
        }

        return sendMau;
    }

    /**
     * Records the current time as the last report time. apply writes asynchronously, and
     * updateTranslations calls this after any successful POST.
     */
    private void saveLastMau() {
        long currentTime = System.currentTimeMillis();
        SharedPreferences.Editor editor = ApplangaConfig.preferences.edit();
        editor.putLong("ApplangaLastMAU", currentTime);
        editor.apply();
    }

    // region enabled
    public void setEnabled(boolean enable) {
        if (enabled == enable) {
            AppLog.info("Applanga is already " + (enable ? "enabled." : "disabled."));
            return;
        }

        SharedPreferences.Editor editor = ApplangaConfig.preferences.edit();
        editor.putBoolean("ApplangaIsEnabled", enable);
        editor.commit();

        localInitComplete = false;

        enabled = enable;
        if (enabled) {
            AppLog.setLevel(4);
            AppLog.info("Applanga is now enabled.");
            if (!localInitComplete) {
                AppLog.info("Call Applanga.init(Context c) to initialize Applanga.");
            }
        } else {
            AppLog.info("Applanga is now disabled.");
            AppLog.setLevel(7);
        }
    }

    /**
     * Defaults to true when nothing was stored.
     */
    public final boolean loadEnabledSetting() {
        return ApplangaConfig.preferences.getBoolean("ApplangaIsEnabled", true);
    }
    // endregion enabled

    // region draftMode
    public boolean isDraftMode() {
        return draftMode;
    }

    /**
     * Changes only the in-memory flag; saveDraftMode is what persists it. Leaving draft mode also
     * calls removeOverlay.
     */
    public final void setDraftMode(boolean enable) {
        if (draftMode == enable) {
            return;
        }

        draftMode = enable;
        if (!draftMode) {
            removeOverlay();
        }
    }

    /**
     * Reads the value saveDraftMode writes, defaulting to false.
     */
    public final boolean loadDraftMode() {
        return ApplangaConfig.preferences.getBoolean("isInDraftMode", false);
    }

    /**
     * Uploads count as allowed only when both the cache's flag and the app's meta-data flag are
     * true.
     */
    public boolean isUploadAllowed() {
        return database.draftModeEnabled && draftModeEnabled;
    }

    public final void removeOverlay() {
        AppLog.debug("Overlay is not active! Can't remove!");
    }
    // endregion draftMode

    /**
    @brief Send missing translations to applanga backend.
    @return Returns true if sending was queued now, or false if it was already queued.
    */
    public final synchronized boolean queueSendMissing() {
        // Synchronized on the manager so two callers cannot both see sendQueued as false.
        // Cancelling before starting resets the countdown to its full length.
        AppLog.verbose("Queue send missing Translations.");
        // check if update is queued.
        if (sendQueued) {
            AppLog.debug("Already queued...");
            return false;
        }

        sendQueued = true;
        missingTimer.cancel();
        missingTimer.start();

        return true;
    }

    /**
     * Switches the process locale to the stored preference only when it differs from the current
     * default and the cache has that language. The current-language fields are refreshed in every
     * case, including when nothing is stored.
     */
    public void loadLanguagePreference() {
        String storedLanguage = ApplangaConfig.preferences.getString("ApplangaLanguage", null);
        if (storedLanguage != null) {
            storedLanguage = ApplangaConfig.getNormalizedLanguageTag(storedLanguage);
            Locale loc = ApplangaConfig.toLocale(storedLanguage);

            if (!loc.equals(Locale.getDefault()) && database.hasLanguage(storedLanguage)) {
                AppLog.debug("Applanga stored language preference found, setting locale to %s from %s.", loc, Locale.getDefault());
                setDeviceLocale(loc);
            }
        }

        ApplangaConfig.updateCurrentLanguage();
    }

    /**
     * True only when the cache lists the language and the lookup returns non-empty text; a stored
     * empty text counts as absent. The lookup goes through getStringWithLanguage, so draft-mode
     * precedence applies.
     */
    public final boolean hasDbValue(String key, String languageTag) {
        if (database.languages.contains(languageTag)) {
            String dbValue = getStringWithLanguage(key, -1, languageTag, false);
            if (dbValue != null && !dbValue.isEmpty()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Builds a summary of the init and enabled state, asks every language database to log its
     * integrity, and then logs the summary. A null cache adds a note to the summary instead.
     */
    public void dumpState(String method, String line) {
        String state = String.format("Method: %s\nLine: %s\nLocal init complete: %s\nEnabled: %s", method, line,
                localInitComplete ? "Yes" : "No", !enabled ? "No" : "Yes");
        SettingsCache database = this.database;
        if (database != null) {
            for (Map.Entry<String, SettingsCache.LanguageDatabase> entry : database.databases.entrySet()) {
                entry.getValue().logIntegrityStatus();
            }
        } else {
            state = state + "\n this.database is null";
        }
        AppLog.verbose(state);
    }

    /**
     * Replaces each %{name} token with its mapped value, one map entry at a time: "You have
     * %{count} items" with count mapped to "3" gives "You have 3 items". Tokens without a map
     * entry stay as written, and a null value in the map makes replace throw.
     */
    public final String replacePlaceholders(String text, Map<String, String> placeHolders) {
        for (Map.Entry<String, String> entry : placeHolders.entrySet()) {
            text = text.replace("%{" + entry.getKey() + "}", entry.getValue());
        }

        return text;
    }

    /**
     * Runs init with the stored context. The lock and notifyAll are on this runnable object, not
     * the manager, so a thread waiting on the runnable wakes whether init returns or throws.
     * Exceptions are logged, not rethrown.
     */
    public final Runnable initRunnable = new Runnable() {
        public void run() {
            synchronized (this) {
                try {
                    init(context);
                } catch (Exception ex) {
                    AppLog.error("Error 172 - Applanga initialization went wrong: " + ex.getClass().getSimpleName() + " msg: " + ex.getMessage());
                } finally {
                    notifyAll();
                }
            }
        }
    };

    public List<Object> providers = new ArrayList<>();
    public List<Object> observers = new ArrayList<>();

    /**
     * Synchronized on the manager. A second call after completion returns early, except under
     * Robolectric. Order matters: the enabled flag is synced with storage before the cache and
     * settings are read, and localInitComplete is set only at the end.
     */
    public final synchronized void init(Context c) {
        AppLog.verbose("Applanga _init");

        if (localInitComplete && !ApplangaConfig.isRobolectric()) {
            AppLog.warn("Applanga.init called twice.");
            return;
        }
        new ApplangaConfig(c);

        // register our interceptors first, followed by the ones already installed
        List<Interceptor> interceptors = ViewPump.get().interceptors();
        ViewPump.Builder builder = ViewPump.builder();
        builder.addInterceptor(new TextInputHintTranslator());
        builder.addInterceptor(new ViewHook());
        builder.addInterceptor(new BottomNavigationLocalizer());
        builder.addInterceptor(new NavigationMenuTranslator());
        for (int i = 0; i < interceptors.size(); i++) {
            builder.addInterceptor(interceptors.get(i));
        }
        ViewPump.init(builder.build());

        // Calling setEnabled here also persists the value and clears localInitComplete, which the
        // last line of init sets again.
        if (enabled != loadEnabledSetting()) {
            setEnabled(!enabled);
        }

        AppLog.info("Version: %s", "3.0.167");
        // add list of trusted hosts
        trustedHosts = new ArrayList<String>();
        trustedHosts.add("mirror.example");
        trustedHosts.add("partner.example");

        // Missing texts are flushed 10 seconds after queueing. Each init replaces both timers.
        missingTimer = new MissingTranslationsTimer(10000, this);
        pendingTimer = new UpdateTimer(5000, this);

        // load locally used plural categories.
        pluralLabels = new HashMap<Localizer.PluralCategory, String>();
        pluralLabels.put(Localizer.PluralCategory.Zero, "zero");
        pluralLabels.put(Localizer.PluralCategory.One, "one");
        pluralLabels.put(Localizer.PluralCategory.Two, "two");
        pluralLabels.put(Localizer.PluralCategory.Few, "few");
        pluralLabels.put(Localizer.PluralCategory.Many, "many");
        pluralLabels.put(Localizer.PluralCategory.Other, "other");

        // Enable remote debugging to webview element
        if (context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            postOnMainDelayed(new Runnable() {
                public void run() {
                    WebView.setWebContentsDebuggingEnabled(true);
                }
            }, 0);
        }
        // The log level is read before the enabled check, so it applies even when the rest of the
        // configuration is skipped.
        try {
            ApplicationInfo app = null;
            PackageManager pm = context.getPackageManager();
            app = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = app.metaData;
            if (bundle != null) {
                String key = "ApplangaLogLevel";
                String val = bundle.getString(key);
                if (val != null) {
                    AppLog.info("Applanga Setting found: %s value: %s", key, val);
                }

                AppLog.setLogLevel(val);
            }
        } catch (Exception e) {
            AppLog.debug("Error getting loglevel. %s", e.getMessage());
        }
        AppLog.debug("LogLevel: %d", AppLog.getLogLevel());

        // Replaces the placeholder cache created at construction with one tied to the stored
        // context.
        database = new SettingsCache(context);
        // Test if creation of database failed.
        getTranslation("Applanga_DBTest_1337", null);

        // Check if modules are up to date
        if (ApplangaConfig.getLanguageEntries() != null) {
            for (ProjectModule tmpModule : ApplangaConfig.getLanguageEntries()) {
                AppLog.info("Plugin version: %s Module: '%s'", tmpModule.version, tmpModule.name);
            }
        }

        // Check if plugin version equals sdk version.
        if (!ApplangaConfig.hasSingleLanguage() || !ApplangaConfig.isSdkVersionCurrent()) {
            if (ApplangaConfig.getLanguageEntries() != null) {
                AppLog.warn("All Modules should use the same Applanga plugin version!");
            }
            AppLog.warn("Applanga SDK version and Applanga plugin version should be equal!");
        }

        // Everything up to the else runs only when the cache was created and the manager is
        // enabled. A disabled manager with a working cache skips configuration silently; only a
        // failed cache shows the error dialog.
        boolean initialized = database.initialized;
        if (initialized && enabled) {
            setDraftMode(loadDraftMode());

            updateGroups = new ArrayList<String>();
            updateGroups.add("main");
            updateLanguages = new ArrayList<String>();
            // get resource package name
            packageName = ApplangaConfig.findResourcePackage(ApplangaConfig.getPackageName());
            if (packageName == null) {
                packageName = ApplangaConfig.findResourcePackage(c.getApplicationContext().getPackageName());
            }

            // Matches the condition that gates uploads in getStringInternal and
            // fillMissingFromLocal: without draft mode or an attached debugger, nothing missing is
            // queued.
            if (!isDraftMode() && !ApplangaConfig.isDebuggerAttached()) {
                AppLog.info("Strings will NOT be uploaded. Neither the debugger is connected nor the app is in draft mode!");
            }

            AppLog.verbose("App is in debug mode: %s", ApplangaConfig.isDebuggerAttached());
            AppLog.verbose("App is in showIdMode: %s", false);
            AppLog.verbose("App is in draftMode: %s", draftMode);

            // Comma-separated groups are trimmed and appended when not already present, so " main,
            // extra,main" adds only extra after the preset main. An empty piece, as in "a,,b", is
            // added as an empty group name.
            try {
                ApplicationInfo app = null;
                PackageManager pm = context.getPackageManager();
                app = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                Bundle bundle = app.metaData;
                if (bundle != null) {
                    String key = "ApplangaUpdateGroups";
                    String val = bundle.getString(key);
                    if (val != null && val.length() > 0) {
                        String[] tmp = val.split(",");
                        for (int t = 0; t < tmp.length; t++) {
                            String group = tmp[t].trim();
                            if (!updateGroups.contains(group)) {
                                updateGroups.add(group);
                            }
                        }
                        AppLog.info("Applanga Setting found: %s value: %s", key, val);
                    }
                }
            } catch (Exception e) {
                AppLog.debug("Error trying to read ApplangaUpdateGroups. %s", e.getMessage());
            }

            // Parsed the same way as the groups. Tags are stored as written here and normalized
            // later by buildLanguageList.
            try {
                ApplicationInfo app = null;
                PackageManager pm = context.getPackageManager();
                app = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                Bundle bundle = app.metaData;
                if (bundle != null) {
                    String key = "ApplangaUpdateLanguages";
                    String val = bundle.getString(key);
                    if (val != null && val.length() > 0) {
                        String[] tmp = val.split(",");
                        for (int t = 0; t < tmp.length; t++) {
                            String language = tmp[t].trim();
                            if (!updateLanguages.contains(language)) {
                                updateLanguages.add(language);
                            }
                        }
                        AppLog.info("Applanga Setting found: %s value: %s", key, val);
                    }
                }
            } catch (Exception e) {
                AppLog.debug("Error trying to read ApplangaUpdateLanguages. %s", e.getMessage());
            }
            // check if a language has been defined.
            loadLanguagePreference();


            // Reset first so that an earlier override does not persist; any failure while reading
            // restores the default.
            hostUrl = "https://sdkapicdn.applanga.com";
            try {
                ApplicationInfo app = null;
                PackageManager pm = context.getPackageManager();
                app = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                Bundle bundle = app.metaData;
                if (bundle != null) {
                    String key = "ApplangaHost";
                    String value = bundle.getString(key);
                    if (value != null) {
                        AppLog.info("Applanga Setting found: %s value: %s", key, value);
                        hostUrl = value;
                    }
                }
            } catch (Exception ex) {
                hostUrl = "https://sdkapicdn.applanga.com";
            }

            // Unlike hostUrl, proxyHost is not reset before reading, so an absent key keeps its
            // current value; only an exception clears it.
            try {
                ApplicationInfo app = null;
                PackageManager pm = context.getPackageManager();
                app = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                Bundle bundle = app.metaData;
                if (bundle != null) {
                    String key = "ApplangaProxyHost";
                    String value = bundle.getString(key);
                    if (value != null) {
                        AppLog.info("Applanga Setting found: %s value: %s", key, value);
                        proxyHost = value;
                    }
                }
            } catch (Exception ex) {
                proxyHost = null;
            }

            // Bundle.getBoolean returns false for a missing key, so an absent key turns the flag
            // off. The log fires only when the value changes.
            try {
                ApplicationInfo app = null;
                PackageManager pm = context.getPackageManager();
                app = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                Bundle bundle = app.metaData;
                if (bundle != null) {
                    String key = "ApplangaTranslateWebViews";
                    Boolean val = bundle.getBoolean(key);
                    if (val.booleanValue() != translateWebViews) {
                        translateWebViews = val.booleanValue();
                        AppLog.info("Applanga Setting found: %s value: %s", key, translateWebViews);
                    }
                }
            } catch (PackageManager.NameNotFoundException ex) {
                // ignore check in preferences.
            }


            try {
                ApplicationInfo app = null;
                PackageManager pm = context.getPackageManager();
                app = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                Bundle bundle = app.metaData;
                if (bundle != null) {
                    String key = "ApplangaListenOnLayoutChange";
                    Boolean val = bundle.getBoolean(key);
                    if (val.booleanValue() != listenOnLayoutChange) {
                        listenOnLayoutChange = val.booleanValue();
                        AppLog.info("Applanga Setting found: %s value: %s", key, listenOnLayoutChange);
                    }
                }
            } catch (Exception ex) {
            }

            try {
                ApplicationInfo app = null;
                PackageManager pm = context.getPackageManager();
                app = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                Bundle bundle = app.metaData;
                if (bundle != null) {
                    String key = "ApplangaLogGetString";
                    Boolean val = bundle.getBoolean(key);
                    if (val.booleanValue() != logGetString) {
                        logGetString = val.booleanValue();
                        AppLog.info("Applanga Setting found: %s value: %s", key, logGetString);
                    }
                }
            } catch (Exception ex) {
            }

            try {
                ApplicationInfo app = null;
                PackageManager pm = context.getPackageManager();
                app = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                Bundle bundle = app.metaData;
                if (bundle != null) {
                    String key = "ApplangaLogPrintError";
                    Boolean val = bundle.getBoolean(key);
                    if (val.booleanValue() != AppLog.isPrintError()) {
                        AppLog.info("Applanga Setting found: %s value: %s", key, val);
                        AppLog.setPrintError(val);
                    }
                }
            } catch (Exception ex) {
            }

            // containsKey guards this setting and the next one, so an absent key leaves the
            // current value instead of forcing false.
            try {
                ApplicationInfo app = null;
                PackageManager pm = context.getPackageManager();
                app = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                Bundle bundle = app.metaData;
                String key = "ApplangaInitialUpdate";
                if (bundle != null && bundle.containsKey(key)) {
                    Boolean val = app.metaData.getBoolean(key);
                    AppLog.info("Applanga Setting found: %s value: %s", key, val);
                    initialUpdate = val;
                }
            } catch (Exception ex) {
            }

            try {
                ApplicationInfo app = null;
                PackageManager pm = context.getPackageManager();
                app = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                Bundle bundle = app.metaData;
                String key = "ApplangaDraftModeEnabled";
                if (bundle != null && bundle.containsKey(key)) {
                    Boolean val = app.metaData.getBoolean(key);
                    AppLog.info("Applanga Setting found: %s value: %s", key, val);
                    draftModeEnabled = val;
                }
            } catch (Exception ex) {
            }

            // An app whose meta was not found but which has React Native or Flutter present always
            // skips the allow list. Otherwise the meta-data decides, and an absent key means
            // false.
            if (!ApplangaConfig.isMetaFound() && (ApplangaConfig.isReactNativePresent() || ApplangaConfig.isFlutterSdkPresent())) {
                skipAllowStrings = true;
                AppLog.info("Skipping allow strings because vanilla React Native or Flutter app");
            } else {
                try {
                    ApplicationInfo app = null;
                    PackageManager pm = context.getPackageManager();
                    app = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                    Bundle bundle = app.metaData;
                    if (bundle != null) {
                        String key = "ApplangaSkipAllowStrings";
                        Boolean val = bundle.getBoolean(key);
                        if (val.booleanValue() != skipAllowStrings) {
                            skipAllowStrings = val.booleanValue();
                            AppLog.info("Applanga Setting found: %s value: %s", key, val);
                        }
                    }
                } catch (Exception ex) {
                }
            }
            AppLog.verbose("Current Language: %s", ApplangaConfig.currentLanguage);
        } else if (!initialized) {
            // the database could not be created, tell the user
            scheduleErrorDialog(ApplangaConfig.getCurrentActivity());
        }

        if (ApplangaConfig.isEmulator()) {
            providers.add(new PendingState(1));
        } else {
            providers.add(new PendingState(2));
        }
        observers.add(new Object() {
        });

        AppLog.verbose("_init done");
        // Set last so that other threads reading the volatile flag see true only after every field
        // above has been assigned.
        localInitComplete = true;
    }

    /**
     * Posting keeps dialog creation on the main thread even when init runs in the background.
     */
    public final void scheduleErrorDialog(final Context context) {
        Runnable runnable = new Runnable() {
            public void run() {
                showNotInitializedError(context, 1);
            }
        };
        mainHandler.postDelayed(runnable, 0);
    }

    /**
     * Without a context, a retry is posted 2 ms later while count is at most 3, and the count is
     * handed to RetryRunnable. With a context, a low-storage error gives a cancelable dialog with
     * an OK button; any other error gives a non-cancelable dialog with no buttons. Texts come from
     * resources, so setContext must have run.
     */
    void showNotInitializedError(final Context context, final int count) {
        AppLog.debug("showNotInitializedError called, count: " + count);

        if (context == null) {
            AppLog.error("Failed to show error dialog! count: " + count);

            if (count <= 3) {
                Runnable runnable = new RetryRunnable(this, count);
                mainHandler.postDelayed(runnable, 2);
            }
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            if (ActivityTracker.errorType == ActivityTracker.ErrorType.NO_MEMORY_LEFT) {
                builder.setCancelable(true);
                builder.setMessage(resources.getString(R.string.ID_APPLANGA_SETTINGS_FILE_MEMORY_ERROR));
                builder.setTitle(resources.getString(R.string.ID_APPLANGA_TITLE_NOT_ENOUGH_SPACE));
                builder.setPositiveButton("OK", null);
            } else {
                builder.setCancelable(false);
                builder.setMessage(resources.getString(R.string.ID_APPLANGA_SETTINGS_FILE_OUTDATED));
                builder.setTitle(resources.getString(R.string.ID_APPLANGA_TITLE_ERROR));
            }
            builder.show();
        }
    }

    /**
     * Creates the thread on first use. Every action goes to the one looper, so queued updates run
     * one after another in posting order. The callers in this class reach it from inside
     * synchronized updateTranslations.
     */
    public final void postBackground(Runnable action) {
        if (handlerThread == null || handler == null) {
            handlerThread = new HandlerThread("Applanga", android.os.Process.THREAD_PRIORITY_DISPLAY);
            handlerThread.start();
            handler = new Handler(handlerThread.getLooper());
        }
        handler.postDelayed(action, 0);
    }

    public final void postOnMainDelayed(Runnable action, long delay) {
        mainHandler.postDelayed(action, delay);
    }

    /**
     * Starts updating translations, first through the proxy host if one is configured
     * and then through the regular host if that fails.
     */
    public synchronized void uploadAndUpdate(final List<String> groups, final List<String> languages, final InitCallback callback) {
        // Read once into a local so that both the null check and the request use the same value.
        String proxyHost = this.proxyHost;
        if (proxyHost != null) {
            final LocalizationManager manager = this;
            updateTranslations(groups, languages, proxyHost, new InitCallback() {
                public void onInitFinished(boolean success) {
                    // On proxy failure, the regular host's result goes straight to the caller's
                    // callback. On success, the caller is told true without contacting the regular
                    // host.
                    if(!success) {
                        manager.updateTranslations(groups, languages, manager.hostUrl, callback);
                    }
                    else if (callback != null) {
                        callback.onInitFinished(true);
                    }
                }
            });
        } else {
            updateTranslations(groups, languages, hostUrl, callback);
        }
    }

    private boolean isTrustedHost(String urlText) {
        String host;
        try {
            URL url = new URL(urlText);

            host = url.getHost();
        } catch (MalformedURLException ex) {
            AppLog.error("Error 163 - Could not build url from host: %s",  urlText, ex);
            host = "";
        }

        for (String host2 : trustedHosts) {
            if (host.endsWith(host2)) {
                return true;
            }
        }
        return false;
    }

    /**
     * When the cache is not initialized, the callback gets false synchronously on the caller's
     * thread. Otherwise request building, sending and parsing all happen inside the runnable,
     * which runs on the background thread or inline depending on runInBackground. Its finally
     * block invokes the callback.
     */
    public final synchronized void updateTranslations(final List<String> groups, final List<String> languages, final String urlString, final InitCallback callback) {
        if (!database.initialized) {
            if (callback != null) {
                callback.onInitFinished(false);
            }

            return;
        }
        AppLog.verbose("update called with parameters groups: %s and languages: %s", groups, languages);


        Runnable runnable = new Runnable() {
            public void run() {
                List<String> lGroups;
                // Caller groups are copied, but when none are given the shared updateGroups list
                // itself is used.
                if (groups != null && groups.size() > 0) {
                    lGroups = new ArrayList<String>();
                    lGroups.addAll(groups);
                } else {
                    lGroups = updateGroups;
                }

                List<String> lLanguages;
                // buildLanguageList always returns a new list, so adding missing-entry languages
                // below changes neither updateLanguages nor the caller's list.
                if (languages != null && languages.size() > 0) {
                    lLanguages = buildLanguageList(languages);
                } else {
                    lLanguages = buildLanguageList(updateLanguages);
                }

                AppLog.debug("update will execute with groups: %s and languages: %s", lGroups, lLanguages);
                boolean sdkMsg = false;
                HashMap<String, Object> postData = new HashMap<String, Object>();

                // Missing entries are serialized while holding the map's lock, and null texts
                // become empty strings. Every language with missing entries is also added to the
                // requested languages so its data comes back in the reply. A JSON failure is
                // logged and whatever was built is still sent.
                synchronized (missingEntries) {
                    if (missingEntries.size() > 0) {
                        JSONObject missingEntriesJSON = new JSONObject();
                        try {
                            for (Map.Entry<String, HashMap<String, String>> entry : missingEntries.entrySet()) { // missing strings per language
                                HashMap<String, String> missingStrings = entry.getValue();

                                JSONObject missingLanguage = new JSONObject();

                                // for each language add missing strings to the JSON object, key id and value text
                                for (Map.Entry<String, String> val : missingStrings.entrySet()) { // missing for current language
                                    String key = val.getKey();
                                    String value = val.getValue();

                                    missingLanguage.put(key, value != null ? value : "");
                                }

                                missingEntriesJSON.put(entry.getKey(), missingLanguage);

                                if (!lLanguages.contains(entry.getKey())) {
                                    lLanguages.add(entry.getKey());
                                    AppLog.debug("Add missing string lang which was not requested = " + entry.getKey());
                                }
                            }
                        } catch (JSONException ex) {
                            AppLog.error("Error 164 - Error preparing Missing Strings. %s", ex.getLocalizedMessage(), ex);
                        }

                        postData.put("missingEntries", missingEntriesJSON);
                        AppLog.debug("missing json %s", missingEntriesJSON);
                        sdkMsg = true;
                    }
                }

                HashMap<String, HashMap<String, Integer>> languagesRequestedData = new HashMap<String, HashMap<String, Integer>>();

                // For each language and group the cached version is sent; in draft mode 0 is sent
                // for every pair. For example, languages de and en with group main give
                // {"de":{"main":v1},"en":{"main":v2}}, where v1 and v2 are the cached versions.
                for (String lang : lLanguages) {
                    HashMap<String, Integer> groupDic = new HashMap<String, Integer>();

                    for (String group : lGroups) {
                        int version = 0;
                        // get latest version from DB.
                        if (!isDraftMode()) {
                            version = database.getGroupVersion(group, lang);
                        }
                        groupDic.put(group, Integer.valueOf(version));
                    }

                    languagesRequestedData.put(lang, groupDic);
                }

                postData.put("requestedData", languagesRequestedData);

                // sdkMsg makes the request a POST with device details. It is set when missing
                // entries are sent, in draft mode, or when a monthly report is due and the host is
                // not trusted; otherwise the request is a GET.
                if (shouldSendMau() && !isTrustedHost(urlString)) {
                    sdkMsg = true;
                }

                if (isDraftMode()) {
                    sdkMsg = true;
                    postData.put("returnDraft", true);
                }

                if (sdkMsg) {
                    postData.put("deviceModel", ApplangaConfig.deviceModel);
                    postData.put("genuine", ApplangaConfig.rootStatus);
                    postData.put("platform", ApplangaConfig.platform);
                    postData.put("operatingSystem", ApplangaConfig.osVersion);
                    // identifier
                    postData.put("bundleIdentifier", ApplangaConfig.bundleIdentifier);
                    postData.put("bundleVersion", ApplangaConfig.bundleVersion);
                    postData.put("did", ApplangaConfig.deviceId);
                    // device language
                    postData.put("deviceLanguage", ApplangaConfig.currentShortLanguage);
                    postData.put("deviceLanguageLong", ApplangaConfig.currentLanguage);
                    postData.put("deviceLocale", ApplangaConfig.currentLocale);
                    // sdkVersion
                    postData.put("sdkVersion", "3.0.167");
                }

                // The same string is signed below and sent in the timestamp header.
                String timestamp = "213374411";

                // The endpoint path includes the cache's settings id.
                String url = urlString + "/v4/mobile-apps/sdk/" + database.settingsId;

                JSONObject jrequest = new JSONObject();
                String content = null;
                // Converts postData to JSON. Lists become arrays holding only their String
                // elements. Nested maps of language to group to Integer become nested objects,
                // with other element types dropped. Anything else, including the missing-entries
                // object, is put as is. A failure on one key is logged and the remaining keys are
                // still added.
                for (String key : postData.keySet()) {
                    try {
                        Object value = postData.get(key);
                        if (value instanceof List) {
                            JSONArray tmp = new JSONArray();
                            for (Object o : (List) value) {
                                if (o instanceof String) {
                                    tmp.put(o);
                                }
                            }
                            value = tmp;
                        } else if (value instanceof HashMap) {

                            JSONObject data = new JSONObject();
                            for (Object lang : ((HashMap) value).keySet()) {
                                if (lang instanceof String && ((HashMap) value).get(lang) instanceof HashMap) {
                                    JSONObject gg = new JSONObject();
                                    HashMap<String, Integer> groupsData = (HashMap<String, Integer>) ((HashMap) value).get(lang);
                                    for (Object g : groupsData.keySet()) {
                                        if (g instanceof String && groupsData.get(g) instanceof Integer) {
                                            gg.put((String) g, (Integer) groupsData.get(g));
                                        }
                                    }
                                    data.put((String) lang, gg);
                                }
                            }

                            jrequest.put(key, data);
                            continue;
                        }

                        jrequest.put(key, value);
                    } catch (JSONException ex) {
                        AppLog.error("Error 165 - Error creating JSONObject", ex.getLocalizedMessage(), ex);
                    }
                }
                // sort requested langs to get proper hmac
                try {
                    JSONObject langsJson = jrequest.getJSONObject("requestedData");
                    ArrayList<String> tmpLangs = new ArrayList<String>();
                    Iterator<?> keys = langsJson.keys();

                    while (keys.hasNext()) {
                        tmpLangs.add(keys.next().toString());
                    }
                    Collections.sort(tmpLangs);
                    JSONObject hasha256Order= new JSONObject();
                    for(String l: tmpLangs) {
                        hasha256Order.put(l, langsJson.get(l));
                    }
                    jrequest.put("requestedData", hasha256Order);
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }

                content = jrequest.toString();


                // The signed message is the timestamp, then the JSON body, then the timestamp
                // again. It is signed with HMAC-SHA256 using the cache's API secret and sent
                // hex-encoded in the hmac header.
                String signMessage = StringConcat.concat(timestamp, content, timestamp);

                String hmac = ApplangaConfig.hmacSha256Hex(signMessage, database.apiSecret);

                int responseCode = -1;
                boolean success = false;
                HttpURLConnection conn = null;

                try {
                    URL ApplangaURL = null;
                    // A POST carries the JSON as its body. A GET carries it URL-encoded in a
                    // params query parameter, which is why large payloads go by POST.
                    if (sdkMsg) { // post the content to handle big string lists
                        ApplangaURL = new URL(url);
                    } else {
                        url += "?params=" + URLEncoder.encode(content, "UTF-8");
                        ApplangaURL = new URL(url);
                    }
                    AppLog.debug("applanga host url '%s'", url);
                    conn = (HttpURLConnection) InstrumentInjector.urlconnection_wrapInstance(ApplangaURL.openConnection());

                    conn.setRequestMethod(sdkMsg ? "POST" : "GET");

                    conn.setRequestProperty("Accept-Encoding", "gzip");
                    conn.setRequestProperty("Content-Type", "application/json");
                    conn.setRequestProperty("timestamp", timestamp);
                    conn.setRequestProperty("hmac", hmac);

                    // The cache's overall version is sent as a header on every request.
                    int dbVersion = database.version;
                    String lastVersion = Integer.toString(dbVersion);

                    conn.setRequestProperty("lastversion", lastVersion);

                    if (sdkMsg) {
                        conn.setDoOutput(true);
                        // Both the fixed length and the written bytes come from content.getBytes()
                        // with the platform default charset, so they match.
                        conn.setFixedLengthStreamingMode(content.getBytes().length);
                        OutputStream os = conn.getOutputStream();
                        os.write(content.getBytes());
                        os.flush();
                    } else {
                        // A GET has no body, so the device details that a POST carries in its JSON
                        // are sent as headers instead.
                        conn.setRequestProperty("deviceModel", ApplangaConfig.deviceModel);
                        conn.setRequestProperty("genuine", ApplangaConfig.rootStatus);
                        conn.setRequestProperty("platform", ApplangaConfig.platform);
                        conn.setRequestProperty("operatingSystem", ApplangaConfig.osVersion);
                        // identifier
                        conn.setRequestProperty("bundleIdentifier", ApplangaConfig.bundleIdentifier);
                        conn.setRequestProperty("bundleVersion", ApplangaConfig.bundleVersion);
                        conn.setRequestProperty("did", ApplangaConfig.deviceId);
                        // device language
                        conn.setRequestProperty("deviceLanguage", ApplangaConfig.currentShortLanguage);
                        conn.setRequestProperty("deviceLanguageLong", ApplangaConfig.currentLanguage);
                        conn.setRequestProperty("deviceLocale", ApplangaConfig.currentLocale);
                        // sdkVersion
                        conn.setRequestProperty("sdkVersion", "3.0.167");
                    }

                    // Only status 200 counts as a usable response. The body is unzipped when the
                    // server reports gzip encoding, and in both cases it is read as UTF-8.
                    responseCode = conn.getResponseCode();
                    if (responseCode == 200) {
                        ResponseReader reader = null;
                        if (conn.getContentEncoding() != null && conn.getContentEncoding().equals("gzip")) {
                            GZIPInputStream inputS = new GZIPInputStream(conn.getInputStream());
                            reader = new ResponseReader(new InputStreamReader(inputS, "UTF-8"));
                        } else {
                            reader = new ResponseReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
                        }

                        // success is whatever the cache's parser returns. After a successful
                        // parse, draft mode is switched off and persisted if uploads are not
                        // allowed, and the last report time is saved after any POST.
                        success = database.parseServerResponse(reader);
                        if (success) {
                            AppLog.verbose("Response content length (in Bytes): %d", reader.getBytesRead());
                            if (isDraftMode() && !isUploadAllowed()) {
                                applyDraftMode(false);
                                saveDraftMode();
                            }

                            if (sdkMsg) {
                                saveLastMau();
                            }
                        }
                        // Runs on the first 200 response whether or not parsing succeeded. It runs
                        // only once per process because the static flag is cleared first.
                        if (isFillMissingPending()) {
                            setFillMissingPending(false);
                            fillMissingFromLocal();
                        }
                    } else {
                        // for error responses parse server message
                        StringBuilder sResponse = new StringBuilder();
                        // A non-200 reply's error body is read in full and parsed as JSON to log
                        // its message field. If there is no error stream, the failure ends in the
                        // generic exception handler below.
                        BufferedReader in = new BufferedReader(new InputStreamReader(conn.getErrorStream()));
                        String inputLine;

                        while ((inputLine = in.readLine()) != null)
                            sResponse.append(inputLine);

                        String jsonString = sResponse.toString();
                        conn.disconnect();
                        JSONObject jsRes = null;
                        try {
                            jsRes = new JSONObject(jsonString);
                        } catch (Exception e) {
                            AppLog.error("Error 166 - Exception while parsing response. (%s, StatusCode = %d)", e.getLocalizedMessage(), responseCode, e);
                        }

                        if (jsRes == null) {
                            AppLog.error("Error 167 - Failed to parse json response. (%s, StatusCode = %d)", jsonString, responseCode);
                        } else {
                            String message = null;
                            try {
                                message = jsRes.getString("message");
                            } catch (JSONException e) {
                                AppLog.debug("Error doesn't contain a message. (%s, StatusCode = %d)", jsonString, responseCode);
                            }

                            AppLog.error("Error 168 - Response ErrorMessage: %s - StatusCode: %d", message != null ? message : "No message found", responseCode);
                        }
                        // Any non-200 status counts as failure, even when the body parses.
                        success = false;
                    }
                    conn.disconnect();
                } catch (MalformedURLException ex) {
                    AppLog.error("Error 169 - MalformedURLException %s - StatusCode %d", ex, responseCode, ex);
                } catch (IOException e) {
                    AppLog.error("Error 170 - IOException %s - StatusCode %d", e, responseCode, e);
                    e.printStackTrace();
                } catch (Exception ex) {
                    AppLog.error("Error 171 - Exception %s - StatusCode %d", ex, responseCode, ex);
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                    if (isInitializing()) {
                        setInitializing(false);
                        AppLog.info("%sinitialized!", success ? "successfully " : "");
                    }
                    if (callback != null) {
                        callback.onInitFinished(success);
                    }
                }
            }
        };
        // With runInBackground false, the whole request runs on the calling thread inside this
        // synchronized method, holding the manager's lock during the network work.
        if (runInBackground) {
            postBackground(runnable);
        } else {
            runnable.run();
        }
    }

    /**
     * Static accessors for the once-per-process flags that updateTranslations checks and clears.
     */
    private static boolean isFillMissingPending() {
        return fillMissingPending;
    }

    private static void setFillMissingPending(boolean val) {
        fillMissingPending = val;
    }

    private static boolean isInitializing() {
        return initializing;
    }

    private static void setInitializing(boolean val) {
        initializing = val;
    }

    /**
     * Builds the languages to request: the normalized inputs, then the base language, current long
     * tag and current short tag if absent, then the short prefix of every tag that has one.
     * Assuming normalization keeps tags as written, input de-AT with base en, current fr-CA and
     * short fr gives de-AT, en, fr-CA, fr, then de. Outside draft mode only languages the cache
     * has are kept, so the result can be empty.
     */
    private List<String> buildLanguageList(List<String> languages) {
        List<String> tmpLanguages = new ArrayList<String>();
        if (languages != null && languages.size() > 0) {
            for (String language : languages) {
                language = ApplangaConfig.getNormalizedLanguageTag(language);
                tmpLanguages.add(language);
            }
        }

        if (!tmpLanguages.contains(database.baseLanguage)) {
            tmpLanguages.add(database.baseLanguage);
        }

        if (!tmpLanguages.contains(ApplangaConfig.currentLanguage)) {
            tmpLanguages.add(ApplangaConfig.currentLanguage);
        }

        if (!tmpLanguages.contains(ApplangaConfig.currentShortLanguage)) {
            tmpLanguages.add(ApplangaConfig.currentShortLanguage);
        }

        List<String> shortLangs = new ArrayList<String>();

        for (String value : tmpLanguages) {
            // zh-Hant-HK also requests zh-Hant, or the tag the language map gives for it. Its zh
            // prefix is added by the general rule below.
            if (value.equals("zh-Hant-HK")) {
                String tmp = "zh-Hant";
                if (ApplangaConfig.languageMap.containsKey(tmp)) {
                    tmp = ApplangaConfig.languageMap.get(tmp);
                }
                if (!shortLangs.contains(tmp)) {
                    shortLangs.add(tmp);
                }
            }

            int index = value.indexOf("-");

            // index > 0 skips tags without a dash and tags that start with one. A prefix already
            // requested or already collected is not added again.
            if (index > 0) {
                String shortTag = value.substring(0, index);
                if (!tmpLanguages.contains(shortTag) && !shortLangs.contains(shortTag)) {
                    shortLangs.add(shortTag);
                }
            }
        }

        tmpLanguages.addAll(shortLangs);

        if (!draftMode) {
            List<String> localizedLanguages = new ArrayList<String>();
            for (String language : tmpLanguages) {
                if (database.hasLanguage(language)) {
                    localizedLanguages.add(language);
                }
            }
            tmpLanguages = localizedLanguages;
        }

        return tmpLanguages;
    }

    /**
     * Resolves by key through getStringInternal with no default and no resource id, so a key that
     * resolves nowhere comes back as the key itself.
     */
    public String getTranslation(String id, String language) {
        return getStringInternal(id, null, -1);
    }

    /**
     * A zero id returns null with a warning. With an active cache, the resource's entry name
     * becomes the lookup key and the default applies only when nothing else resolves; otherwise
     * the plain resource text is returned.
     */
    public String getStringDefault(int resId, String defaultValue) {
        if (resId == 0) {
            AppLog.warn("A null key was used: " + defaultValue);
            return null;
        }

        if (database.initialized && enabled) {
            String key = resources.getResourceEntryName(resId);
            String translatedString = getStringInternal(key, defaultValue, resId);
            return translatedString;
        }

        return resources.getString(resId);
    }

    /**
     * Uses the cache only when it is initialized and enabled; otherwise the platform formats the
     * resource with the arguments.
     */
    public String getFormattedString(int resId, String defaultValue, Object... objects) {
        if (resId == 0) {
            AppLog.warn("A null key was used: " + null);
            return null;
        }

        if (database.initialized && enabled) {
            String key = resources.getResourceEntryName(resId);
            if (key == null) {
                AppLog.warn("A null key was used: " + null);
                return null;
            }

            if (!database.initialized || !enabled) {
                return getStringLocal(key, resId);
            }

            String translatedString = getStringInternal(key, null, resId);

            // A single non-empty Map argument is treated as named placeholders: "%{n} left" with n
            // mapped to "5" gives "5 left" and skips String.format. Otherwise the arguments are
            // formatted with the resources' primary locale, so "%1$s items" with 3 gives "3
            // items". An empty map or an exception during replacement falls through to
            // String.format, and a format error is logged and leaves the text unformatted.
            boolean localized = false;
            try {
                if (objects.length == 1 && objects[0] != null && objects[0] instanceof Map<?, ?>) {
                    Map<String, String> placeHolders = (Map<String, String>) objects[0];
                    if (placeHolders.size() > 0) {
                        translatedString = replacePlaceholders(translatedString, placeHolders);
                        localized = true;
                    }
                }
            } catch (Exception ex) {
                localized = false;
            }

            try {
                if (!localized && objects.length > 0) {
                    translatedString = String.format(ApplangaConfig.getPrimaryLocale(resources), translatedString, objects);
                }
            } catch (Exception ex) {
                AppLog.error("Error 160 - Error formatting string: %s", ex.getLocalizedMessage(), ex);
            }
            return translatedString;
        } else {
            return resources.getString(resId, objects);
        }
    }

    /**
     * Walks every menu item, and recurses into submenus with the same menu resource and no start
     * log. Each item id becomes its resource entry name and is matched against parsed menu
     * metadata: a model with both the menu's layout name and the item id is preferred, otherwise
     * the first model with the item id. Title keys that are found are looked up with an empty
     * default; items with an id of 0 or below only log a warning.
     */
    public void localizeMenu(int menuResId, Menu menu, boolean logStart) {
        if (logStart) {
            AppLog.info("localize Menu!");
        }
        String menuName = resources.getResourceEntryName(menuResId);
        boolean initialized = database.initialized;
        int size = menu.size();
        for (int i = 0; i < size; i++) {
            MenuItem item = menu.getItem(i);
            if (item.getItemId() > 0) {
                String itemName = null;
                try {
                    itemName = resources.getResourceEntryName(item.getItemId());
                } catch (Resources.NotFoundException e) {
                    itemName = null;
                }
                if (itemName == null) {
                    AppLog.error("Could not find menuId!");
                }
                ProjectMetaParser meta = ApplangaConfig.settings;
                MenuModel model = null;
                // prefer metadata matching menu and item, else take the first one matching the item
                if (menuName != null && itemName != null) {
                    for (MenuModel candidate : meta.menuModels) {
                        if (menuName.equals(candidate.layoutName) && itemName.equals(candidate.id)) {
                            model = candidate;
                            break;
                        }
                    }
                }
                if (model == null && itemName != null) {
                    for (MenuModel candidate : meta.menuModels) {
                        if (itemName.equals(candidate.id)) {
                            model = candidate;
                            break;
                        }
                    }
                }
                if (model == null) {
                    AppLog.error("Could not find menu metadata for: " + menuName + " with id: " + itemName);
                } else {
                    String titleKey = model.title;
                    String titleCondensedKey = model.titleCondensed;
                    if (titleKey != null) {
                        item.setTitle(getStringInternal(titleKey, "", -1));
                    }
                    if (titleCondensedKey != null) {
                        item.setTitleCondensed(getStringInternal(titleCondensedKey, "", -1));
                    }
                }
                if (item.hasSubMenu()) {
                    localizeMenu(menuResId, item.getSubMenu(), false);
                }
            } else {
                AppLog.warn("Menu item with title : '%s' has no id! Applanga can translate menus only if each item has a different id - rebuild your project and review your gradle logs or Applanga documentation.",
                        item.getTitle());
            }
        }
    }

    /**
     * Sets the JVM default locale first, then derives configured contexts for the application and,
     * when there is a current activity, for that activity. The final log compares the default,
     * activity and application locales.
     */
    public final void setDeviceLocale(Locale locale) {
        Locale.setDefault(locale);
        context.getApplicationContext().getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        setContext(ApplangaConfig.createConfiguredContext(context, configuration));
        Activity activity = ApplangaConfig.getCurrentActivity();
        Resources activityResources;
        if (activity != null) {
            activityResources = activity.getBaseContext().getResources();
            Configuration activityConfiguration = activityResources.getConfiguration();
            setContext(activity.createConfigurationContext(activityConfiguration));
            activityConfiguration.setLocale(locale);
        } else {
            activityResources = null;
        }
        AppLog.debug("setDeviceLocale :  defLocale " + Locale.getDefault() + " activity locale "
                + (activityResources != null ? (Object) ApplangaConfig.getPrimaryLocale(activityResources) : " failed to access ")
                + " appCxt locale " + ApplangaConfig.getPrimaryLocale(resources));
    }

    /**
     * Null is ignored. The first non-null context is kept and never replaced, and anything other
     * than an Application is swapped for its application context so the stored context is
     * process-wide. Resources are taken once from that stored context.
     */
    public final void setContext(Context context) {
        if (context == null) {
            AppLog.debug("The given context was null.");
            return;
        }
        if (this.context == null) {
            this.context = !(context instanceof Application) ? context.getApplicationContext() : context;
            AppLog.debug("Context set.");
        }
        if (resources == null) {
            resources = this.context.getResources();
            AppLog.debug("Resources set.");
        }
    }

    /**
     * Same as setDraftMode but private; used after a successful update when uploads are not
     * allowed.
     */
    private void applyDraftMode(boolean enabled) {
        if (draftMode == enabled) {
            return;
        }
        draftMode = enabled;

        if (!draftMode) {
            removeOverlay();
        }
    }

    /**
     * Commits the current draft flag synchronously; loadDraftMode reads it back on the next init.
     */
    private void saveDraftMode() {
        SharedPreferences.Editor editor = ApplangaConfig.preferences.edit();
        editor.putBoolean("isInDraftMode", draftMode);
        editor.commit();
    }

    /**
     * Without an initialized cache, falls back to local resources. In draft mode the first
     * non-empty field wins: with useDraftValues the order is draftConverted, draft, converted,
     * then value, and without it draft, then value. So an entry with an empty draft and value "Hi"
     * yields "Hi". Outside draft mode the cache's normal value is returned, and a missing entry
     * gives null.
     */
    public final String getStringWithLanguage(String key, int resId, String languageTag, boolean fallbackToBase) {
        // For this one hard-coded key, cache state is dumped before the lookup and the result is
        // logged after it.
        if (key.equals("mealSwap.error.chatText")) {
            dumpState("getStringWithLanguage", "1079");
        }
        if (!database.initialized) {
            return getStringLocal(key, resId);
        }
        String dbString = null;
        if (draftMode) {
            SettingsCache.CachedEntry entry = database.getEntry(key, languageTag);
            if (entry != null) {
                if (useDraftValues) {
                    if (entry.draftConverted != null && entry.draftConverted.length() > 0) {
                        dbString = entry.draftConverted;
                    } else if (entry.draft != null && entry.draft.length() > 0) {
                        dbString = entry.draft;
                    } else if (entry.converted != null && entry.converted.length() > 0) {
                        dbString = entry.converted;
                    } else {
                        dbString = entry.value;
                    }

                } else if (entry.draft != null && entry.draft.length() > 0) {
                    dbString = entry.draft;
                } else {
                    dbString = entry.value;
                }
            }
        } else {
            dbString = database.getValueForKey(key, languageTag);
        }

        if (key.equals("mealSwap.error.chatText")) {
            AppLog.verbose("ApplangaHF getStringWithLanguage returning: " + dbString );
        }
        return dbString;
    }

    public final String getStringInternal(String key, String defaultValue, int resId) {
        // For this one hard-coded key, lookup logging is forced on and state is dumped; the end of
        // the method switches logging off again.
        if (key != null && key.equals("mealSwap.error.chatText")) {
            logGetString = true;
            dumpState("getString", "1277");
        }
        if (key == null) {
            AppLog.warn("A null key was used: " + defaultValue);
            return null;
        }

        // Platform line separators are stripped from the key before lookup, so "a\nb" is looked up
        // as "ab" and a warning is logged.
        String lineSep = System.getProperty("line.separator");
        if (lineSep != null && key.contains(lineSep)) {
            key = key.replace(lineSep, "");
            AppLog.warn("storeMissingEntry key %s contains a new line, this is not fully supported, please use single line keys", key);
        }

        // An empty key, including one that held only a line separator, returns an empty string
        // without any lookup.
        if (key.isEmpty()) {
            return "";
        }

        // When disabled or uninitialized, only the app's own resource or the key itself can be
        // returned.
        if (!database.initialized || !enabled) {
            return getStringLocal(key, resId);
        } else {
            if (defaultValue == null) {
                defaultValue = "";
            }
            String tmpTranslation = "";
            String deviceLanguage = ApplangaConfig.currentShortLanguage;
            String deviceLanguageLong = ApplangaConfig.currentLanguage;
            String baseLanguage = database.baseLanguage;

            // Each fallback runs only when the previous result is null or empty. For zh-Hant-HK
            // with short tag zh and base en, the order is zh-Hant-HK, zh-Hant (or its mapped tag),
            // zh, en.
            tmpTranslation = getStringWithLanguage(key, resId, deviceLanguageLong, true);

            if ((tmpTranslation == null || tmpTranslation.isEmpty()) && deviceLanguageLong.equals("zh-Hant-HK")) {
                if (key.equals("mealSwap.error.chatText")) {
                    AppLog.verbose("ApplangaHF value null, trying zh-Hant-HK");
                }
                String tmp = "zh-Hant";
                if (ApplangaConfig.languageMap.containsKey(tmp)) {
                    tmp = ApplangaConfig.languageMap.get(tmp);
                }
                tmpTranslation = getStringWithLanguage(key, resId,  tmp, true);
            }

            // Skipped when the short and long tags are equal, as for a plain "de", so the same
            // lookup is not repeated.
            if (!deviceLanguage.contentEquals(deviceLanguageLong) && (tmpTranslation == null || tmpTranslation.isEmpty())) {
                if (key.equals("mealSwap.error.chatText")) {
                    AppLog.verbose("ApplangaHF value null, trying deviceLanguage");
                }
                tmpTranslation = getStringWithLanguage(key, resId, deviceLanguage, true);
            }

            if (tmpTranslation == null || tmpTranslation.isEmpty()) {
                if (key.equals("mealSwap.error.chatText")) {
                    AppLog.verbose("ApplangaHF value null, trying baseLanguage");
                }
                tmpTranslation = getStringWithLanguage(key, resId, baseLanguage, true);
            }

            // Tracks whether the cache or a resource supplied the text; a value that comes only
            // from the default leaves it false.
            boolean stringFound = true;
            // only a key that has no entry at all in the database is reported as missing
            boolean missingInDb = tmpTranslation == null;

            if (tmpTranslation == null || tmpTranslation.isEmpty()) {
                stringFound = false;
                try {
                    // Without an id, the resource is found by the key's name in the app package.
                    // Any failure leaves the value unset and stringFound false.
                    if (resId <= 0) {
                        resId = resources.getIdentifier(key, "string", context.getPackageName());
                    }
                    if (resId > 0) {
                        tmpTranslation = resources.getString(resId);
                        stringFound = true;
                    }
                } catch (Exception e) {
                    stringFound = false;
                }

                if (tmpTranslation == null || tmpTranslation.isEmpty()) {
                    tmpTranslation = defaultValue;
                }

                // queue the default value for upload when it is the only value known for this key
                upload:
                if (missingInDb && !defaultValue.isEmpty() && defaultValue.equals(tmpTranslation)) {
                    if (!draftMode && !ApplangaConfig.isDebuggerAttached()) {
                        break upload;
                    }

                    if (skipAllowStrings || ApplangaConfig.isAllowedString(key)) {
                        if (database.collectMissingEnabled && database.languages.contains(baseLanguage)) {
                            try {
                                // Keys over 997 UTF-8 bytes are rejected. A key that equals its
                                // text and is longer than 20 bytes only draws a warning.
                                int keyBytes = key.getBytes("UTF-8").length;
                                if (keyBytes > 997) {
                                    AppLog.error("You are using an ID that is to large to be uploaded to Applanga since the maximum ID length is %d Bytes while yours is %d. Please shorten the ID: %s", 997, keyBytes, key);
                                    break upload;
                                } else if (key.equals(defaultValue) && keyBytes > 20) {
                                    AppLog.warn("Key %s is the same as the source text and contains whitespace or is a longer string than recommended. This can lead to localisation errors. Please consider using a shorter key for this text", key);
                                }
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }

                            String newLine = System.getProperty("line.separator");
                            String storedKey;
                            if (key.contains(newLine)) {
                                storedKey = key.replace(newLine, "");
                                if (storedKey.isEmpty()) {
                                    AppLog.warn("storeMissingEntry key %s only consists of a new line, this is not supported", storedKey);
                                    break upload;
                                }
                                AppLog.warn("storeMissingEntry key %s contains a new line, this is not supported, please use single line keys", storedKey);
                            } else {
                                storedKey = key;
                            }

                            // Stored under the base language. A key that is already pending is not
                            // stored again and does not requeue, so the first default seen for it
                            // wins.
                            synchronized (missingEntries) {
                                HashMap<String, String> map = missingEntries.get(baseLanguage);
                                if (map == null) {
                                    map = new HashMap<String, String>();
                                    missingEntries.put(baseLanguage, map);
                                }
                                if (map.containsKey(storedKey)) {
                                    break upload;
                                }
                                AppLog.verbose("storeMissingEntry storing now : language %s, key %s, value %s, collect : %s", baseLanguage, storedKey, defaultValue, database.collectMissingEnabled);
                                map.put(storedKey, defaultValue);
                            }
                            // Called after the map lock is released; if a countdown is already
                            // running, this only logs.
                            queueSendMissing();
                        }
                    }
                }
            }

            // When neither the cache nor a resource had text and the default was empty, the key
            // itself is returned, so "greeting" with no data anywhere yields "greeting".
            if (tmpTranslation.isEmpty() && !stringFound) {
                if (logGetString) {
                    AppLog.verbose("ApplangaHF getString line 1371, translatedString was not found in DB and it was not found in resources: " + key);
                }
                tmpTranslation = key;
            }

            if (logGetString) {
                AppLog.verbose("getString called - key: '%s' value: '%s'", key, tmpTranslation);
            }

            // A value like "@string/title" is resolved once; the prefix is 8 characters long. A
            // reference to its own key reads the local resource. Any other target is looked up
            // through the full chain, and if that lookup only echoes the target name, meaning
            // nothing resolved, the reference text is kept.
            if (tmpTranslation.startsWith("@string/")) {//support applanga xml references
                String tmp = tmpTranslation.substring(8);
                if (logGetString) {
                    AppLog.verbose("String with reference found: key : %s, value : %s", key, tmpTranslation);
                }
                if (tmp.equals(key)) {
                    tmpTranslation = getStringLocal(key, resId);
                } else {
                    String referenced = getTranslation(tmp, null);
                    if (!tmp.equals(referenced)) {
                        tmpTranslation = referenced;
                    }
                }
            }

            // Logging that was forced on at the start for this key is switched off here.
            if (key.equals("mealSwap.error.chatText")) {
                AppLog.verbose("ApplangaHF, getString AlInternal 1391 returning final value: " + tmpTranslation);
                logGetString = false;
            }

            return tmpTranslation;
        }
    }

    /**
     * Uses the given id, or finds a string resource by the key's name when the id is 0 or below.
     * If no id is found or reading throws, the key itself is returned, so an unknown "title"
     * yields "title".
     */
    public final String getStringLocal(String key, int resId) {
        if (key.equals("mealSwap.error.chatText")) {
            dumpState("getStringLocal", "1243");
        }
        int id = resId;
        String tmp = key;
        try {
            if (id <= 0) {
                id = resources.getIdentifier(key, "string", context.getPackageName());
            }
            if (id > 0) {
                tmp = resources.getString(id);
            }
        } catch (Exception e) {
            tmp = key;
        }
        if (key.equals("mealSwap.error.chatText")) {
            AppLog.verbose("getStringLocal returning: " + tmp);
        }
        return tmp;
    }

    /**
     * Scans the app's compiled string, plural and array resources in every locale the asset
     * manager reports and the cache supports, puts texts the cache lacks into missingEntries, and
     * then queues an upload. Returns false without scanning when there is no package name,
     * collection is off, neither draft mode nor a debugger is active, or no resource class is
     * found.
     */
    private boolean fillMissingFromLocal() {
        AppLog.debug("fillMissingStringsFromLocalStrings");
        AppLog.debug("base language %s", database.baseLanguage);

        if (packageName == null || !database.collectMissingEnabled || (!draftMode && !ApplangaConfig.isDebuggerAttached())) {
            AppLog.debug("fillMissingStringsFromLocalStrings aborting - debugger connected %s ", ApplangaConfig.isDebuggerAttached());
            return false;
        }

        // The whole scan holds the missingEntries lock, so lookups that queue texts and the flush
        // timer wait until it finishes.
        synchronized (missingEntries) {
            Class<?> stringClass = null;
            boolean found = false;
            // The resource classes are found by reflection from the package name. Finding any one
            // of the three is enough to continue; the ones not found are skipped below.
            String className = packageName + ".R$string";
            try {
                stringClass = Class.forName(className);
                found = true;
            } catch (ClassNotFoundException e1) {
            }

            Class<?> pluralsClass = null;
            className = packageName + ".R$plurals";
            try {
                pluralsClass = Class.forName(className);
                found = true;
            } catch (ClassNotFoundException e1) {
            }

            Class<?> stringArrayClass = null;
            className = packageName + ".R$array";
            try {
                stringArrayClass = Class.forName(className);
                found = true;
            } catch (ClassNotFoundException e1) {
            }

            if (!found) {
                AppLog.warn("Could not find any translatable Resources! You might need to check proguard settings in the Applanga documentation.");
                return false;
            }

            // Two reference maps are built: texts in the base language's locale, and texts with an
            // empty locale, which selects unqualified resources. Texts equal to either are treated
            // as untranslated.
            Resources res = resources;
            AssetManager assetManager = res.getAssets();
            res.getDisplayMetrics();
            Configuration conf = new Configuration(res.getConfiguration());
            conf.setLocale(ApplangaConfig.toLocale(database.baseLanguage));
            Context contextTh = ApplangaConfig.createConfiguredContext(context, conf);
            HashMap<String, String> baseEntries = collectLocalStrings(contextTh.getResources(), stringClass, pluralsClass, stringArrayClass);
            conf.setLocale(new Locale(""));
            Resources defaultRes = ApplangaConfig.createConfiguredContext(context, conf).getResources();
            HashMap<String, String> defaultEntries = collectLocalStrings(defaultRes, stringClass, pluralsClass, stringArrayClass);
            String[] locales = assetManager.getLocales();
            HashMap<String, HashMap<String, String>> localeEntries = new HashMap<String, HashMap<String, String>>();
            // splitLanguageTag gives a primary tag, a language and a tags part. Entries without
            // tags configure the full locale and start a fresh record in localeEntries for their
            // primary; entries with tags configure only the language and compare against that
            // record. The record is made only when an untagged locale is visited, so a tagged
            // locale that comes earlier in the list finds nothing recorded.
            for (String locale : locales) {

                String[] parts = ApplangaConfig.splitLanguageTag(locale);

                String primary = parts[0];
                String lang = parts[1];
                String tags = parts[2];

                // Locales whose language the cache does not know are skipped entirely.
                if (database.hasLanguage(lang)) {
                    Configuration config = new Configuration(res.getConfiguration());
                    if (tags == null) {
                        config.setLocale(new Locale(locale));
                        localeEntries.put(primary, new HashMap<String, String>());
                    } else {
                        config.setLocale(ApplangaConfig.toLocale(lang));
                    }
                    Context cont = ApplangaConfig.createConfiguredContext(context, config);
                    Resources resWithLocale = cont.getResources();
                    AppLog.debug ("going over local strings for locale : " + locale  + " lang long: " + lang);
                    HashMap<String, String> entries = new HashMap<String, String>();
                    // collect strings from res classes
                    if (stringClass != null) {
                        for (Field field : stringClass.getFields()) {
                            String name = field.getName();
                            // lookup id, an override resource takes precedence
                            int id = 0;
                            try {
                                // A resource named with the override prefix plus the field name
                                // wins. Otherwise the field's id is used only when its entry name
                                // matches the field name. Access errors fall back to lookup by
                                // name, and any other error skips the field.
                                id = resWithLocale.getIdentifier("ID_APPLANGA_OVERRIDE_" + name, "string", context.getPackageName());
                                if (id == 0) {
                                    id = field.getInt(stringClass);
                                    if (!name.equals(resWithLocale.getResourceEntryName(id))) {
                                        id = 0;
                                    }
                                }
                            } catch (IllegalAccessException ex) {
                                // try to get id by name
                                id = resWithLocale.getIdentifier(name, "string", context.getPackageName());
                            } catch (Exception ex) {
                                id = 0;
                            }

                            if (id != 0) {
                                // Tagged locales skip keys the cache already has. Untagged locales
                                // still record those keys below so that tagged variants can
                                // compare against them.
                                boolean inDb = hasDbValue(name, lang);
                                if (inDb && tags != null) {
                                    continue;
                                }
                                // get string with selected local
                                String tmp = null;
                                try {
                                    tmp = resWithLocale.getString(id);
                                } catch (Resources.NotFoundException ex) {
                                    AppLog.debug(ex.toString());
                                    AppLog.debug("Exception trying to get String with key(4) : %s and id : %s for locale : %s - %s",  name, id, lang, ex.getMessage());
                                    tmp = "";
                                }

                                // A non-null result from lookupTranslation replaces the resource
                                // text before the comparison.
                                String cached = ApplangaConfig.lookupTranslation(lang, name, database.baseLanguage);
                                if (cached != null) {
                                    tmp = cached;
                                }

                                // get value for base & default text
                                String def = defaultEntries.get(name);
                                String base = baseEntries.get(name);
                                String alreadyTranslated = localeEntries.get(primary) != null ? localeEntries.get(primary).get(name) : null;
                                alreadyTranslated = alreadyTranslated == null ? "" : alreadyTranslated;
                                def = def == null ? "" : def;
                                base = base == null ? "" : base;

                                // In the base language nothing is excluded by comparison: both
                                // reference values become empty, so any non-empty text passes.
                                if (lang.contentEquals(database.baseLanguage)) {
                                    def = "";
                                    base = "";
                                }

                                // exclude base & default language from comparison
                                if (!tmp.contentEquals(def) && !tmp.contentEquals(base)) {
                                    if (tags == null) {
                                        if (ApplangaConfig.isAllowedString(name)) {
                                            localeEntries.get(primary).put(name, tmp);
                                        }
                                        else {
                                            continue;
                                        }

                                        if (inDb) {
                                            continue;
                                        }
                                        entries.put(name, tmp);
                                    } else {
                                        if(tmp.contentEquals(alreadyTranslated) || !ApplangaConfig.isAllowedString(name)) {
                                            continue;
                                        }
                                        entries.put(name, tmp);
                                    }
                                }
                            }
                        }
                    }

                    // collect strings from plurals res classes
                    if (pluralsClass != null) {
                        for (Field field : pluralsClass.getFields()) {
                            String name = field.getName();
                            // lookup id
                            int id = 0;
                            try {
                                id = field.getInt(pluralsClass);
                                if (!name.equals(resWithLocale.getResourceEntryName(id))) {
                                    id = 0;
                                }
                            } catch (IllegalAccessException ex) {
                                // try to get id by name
                                id = resWithLocale.getIdentifier(name, "plurals", context.getPackageName());
                            } catch (Exception ex) {
                                id = 0;
                            }

                            if (id != 0) {
                                // Quantities are sampled so that each plural category reachable
                                // for this language is visited once, using the first quantity that
                                // maps to it; each category gives a key such as name[few]. If 0
                                // maps to Other and 1 to One, the keys produced are name[other]
                                // from 0 and name[one] from 1.
                                int[] allQuantities = new int[]{0, 1, 2, 3, 4, 5, 10, 11, 12, 13, 14, 15, 50, 100, 101, 1000, 1001, 9999, -1};
                                Set<Localizer.PluralCategory> allCategories = new HashSet<Localizer.PluralCategory>();
                                for (int quantity : allQuantities) {
                                    Localizer.PluralCategory category = PluralRules.getPluralCategory(quantity, lang, primary);
                                    if (!allCategories.contains(category)) {
                                        allCategories.add(category);
                                        String categoryName = pluralLabels.get(category);
                                        String plural = name + "[" + categoryName + "]";
                                        boolean inDb = hasDbValue(plural, lang);
                                        if (inDb && tags != null) {
                                            continue;
                                        }

                                        // get string with selected local
                                        String tmp = null;
                                        try {
                                            tmp = resWithLocale.getQuantityString(id, quantity);
                                        } catch (Resources.NotFoundException ex) {
                                            AppLog.debug(ex.toString());
                                            AppLog.debug("Exception trying to get String with key(5) : %s and id : %s for locale : %s - %s",  name, id, lang, ex.getMessage());
                                            tmp = "";
                                        }

                                        String cached = ApplangaConfig.lookupTranslation(lang, plural, database.baseLanguage);
                                        if (cached != null) {
                                            tmp = cached;
                                        }

                                        // get value for base & default text
                                        String def = defaultEntries.get(plural);
                                        String base = baseEntries.get(plural);

                                        String alreadyTranslated = localeEntries.get(primary) != null ? localeEntries.get(primary).get(plural) : null;
                                        alreadyTranslated = alreadyTranslated == null ? "" : alreadyTranslated;
                                        def = def == null ? "" : def;
                                        base = base == null ? "" : base;

                                        if (lang.contentEquals(database.baseLanguage)) {
                                            def = "";
                                            base = "";
                                        }

                                        // exclude base & default language from comparison
                                        if (!tmp.contentEquals(def) && !tmp.contentEquals(base)) {
                                            if (tags == null) {
                                                if (ApplangaConfig.isAllowedString(name)) {
                                                    if (localeEntries.get(primary) != null) {
                                                        localeEntries.get(primary).put(plural, tmp);
                                                    }
                                                } else {
                                                    continue;
                                                }
                                                if (inDb) {
                                                    continue;
                                                }
                                                entries.put(plural, tmp);
                                            } else {
                                                if(tmp.contentEquals(alreadyTranslated) || !ApplangaConfig.isAllowedString(name)) {
                                                    continue;
                                                }
                                                entries.put(plural, tmp);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // collect string arrays
                    if (stringArrayClass != null) {
                        for (Field field : stringArrayClass.getFields()) {
                            String name = field.getName();
                            // lookup id
                            int id = 0;
                            // Array names outside the allow list are skipped before any lookup.
                            if (!ApplangaConfig.isAllowedString(name)) {
                                continue;
                            }
                            try {
                                id = field.getInt(stringArrayClass);
                                if (!name.equals(resWithLocale.getResourceEntryName(id))) {
                                    id = 0;
                                }
                            } catch (IllegalAccessException ex) {
                                // try to get id by name
                                id = resWithLocale.getIdentifier(name, "array", context.getPackageName());
                            } catch (Exception ex) {
                                id = 0;
                            }
                            String[] strings = null;
                            if (id != 0) {
                                try {
                                    strings = resWithLocale.getStringArray(id);
                                } catch (Resources.NotFoundException ex) {
                                    AppLog.debug(ex.toString());
                                    AppLog.debug("Exception trying to get StringArray with key(6) : %s and id : %s for locale : %s - %s",  name, id, ApplangaConfig.getPrimaryLocale(resWithLocale).getLanguage(), ex.getMessage());
                                }
                                if (strings != null) {
                                    for (int i = 0; i < strings.length; i++) {
                                        // Each element is keyed by its index, so the third element
                                        // of "days" is "days[2]". The same comparison rules as for
                                        // strings apply to each element, and null elements are
                                        // skipped.
                                        String oId = name + "[" + i + "]";
                                        boolean inDb = hasDbValue(oId, lang);
                                        if (inDb && tags != null) {
                                            continue;
                                        }
                                        String def = defaultEntries.get(oId);
                                        String base = baseEntries.get(oId);

                                        String alreadyTranslated = localeEntries.get(primary) != null ? localeEntries.get(primary).get(oId) : null;
                                        alreadyTranslated = alreadyTranslated == null ? "" : alreadyTranslated;
                                        def = def == null ? "" : def;
                                        base = base == null ? "" : base;

                                        if (lang.contentEquals(database.baseLanguage)) {
                                            def = "";
                                            base = "";
                                        }
                                        String tmp = strings[i];
                                        String cached = ApplangaConfig.lookupTranslation(lang, oId, database.baseLanguage);
                                        if (cached != null) {
                                            tmp = cached;
                                        }

                                        if (tmp != null && !tmp.contentEquals(def) && !tmp.contentEquals(base)) {

                                            if (tags == null) {
                                                if (ApplangaConfig.isAllowedString(name)) {
                                                    if (localeEntries.get(primary) != null) {
                                                        localeEntries.get(primary).put(oId, tmp);
                                                    }
                                                } else {
                                                    continue;
                                                }

                                                if (inDb) {
                                                    continue;
                                                }
                                                entries.put(oId, tmp);
                                            } else {
                                                if(tmp.contentEquals(alreadyTranslated) || !ApplangaConfig.isAllowedString(name)) {
                                                    continue;
                                                }
                                                entries.put(oId, tmp);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Non-empty results replace any entries already pending for that language
                    // instead of merging with them.
                    if (!entries.isEmpty()) {
                        missingEntries.put(lang, entries);
                    }
                }
            }
        }
        // Queued after the lock is released; this also requeues entries left over from earlier
        // lookups.
        if (missingEntries.size() > 0) {
            queueSendMissing();
        }
        return true;
    }

    /**
     * Builds a flat key-to-text map from one Resources object using the scan's key scheme: name
     * for strings, name[category] for plurals and name[index] for array elements. Plural
     * categories come from the current device language, and names outside the allow list are left
     * out. The scan uses this to get its base and default reference texts.
     */
    public final HashMap<String, String> collectLocalStrings(Resources resources, Class<?> stringClass, Class<?> pluralsClass, Class<?> stringArrayClass) {
        HashMap<String, String> entries = new HashMap<String, String>();
        // collect strings from res classes
        if (stringClass != null) {
            for (Field field : stringClass.getFields()) {
                String name = field.getName();
                // lookup id, an override resource takes precedence
                int id = 0;
                try {
                    // Same id resolution as in the scan: an override resource first, then the
                    // field id only when its entry name matches.
                    id = resources.getIdentifier("ID_APPLANGA_OVERRIDE_" + name, "string", context.getPackageName());
                    if (id == 0) {
                        id = field.getInt(stringClass);
                        if (!name.equals(resources.getResourceEntryName(id))) {
                            id = 0;
                        }
                    }
                } catch (IllegalAccessException ex) {
                    // try to get id by name
                    id = resources.getIdentifier(name, "string", context.getPackageName());
                } catch (Exception ex) {
                    id = 0;
                }

                if (id != 0) {
                    // get string with selected local
                    String tmp = "";
                    try {
                        tmp = resources.getString(id);
                    } catch (Resources.NotFoundException ex) {
                        AppLog.debug(ex.toString());
                        AppLog.debug("Exception trying to get String with key(1) : %s and id : %s for locale : %s - %s",  name, id, ApplangaConfig.getPrimaryLocale(resources).getLanguage(), ex.getMessage());
                        tmp = "";
                    }
                    // A string that fails to load is stored as empty when allowed, so it still
                    // serves as a reference value.
                    if (ApplangaConfig.isAllowedString(name)) {
                        entries.put(name, tmp);
                    }
                }
            }
        }

        // collect strings from plurals res classes
        if (pluralsClass != null) {
            for (Field field : pluralsClass.getFields()) {
                String name = field.getName();
                // lookup id
                int id = 0;
                try {
                    int fieldId = field.getInt(pluralsClass);
                    // The field id is adopted only when its entry name matches; a missing resource
                    // leaves id at 0.
                    if (name.equals(resources.getResourceEntryName(fieldId))) {
                        id = fieldId;
                    }
                } catch (Resources.NotFoundException ex) {
                    id = 0;
                } catch (IllegalAccessException ex) {
                    // try to get id by name
                    id = resources.getIdentifier(name, "plurals", context.getPackageName());
                } catch (Exception ex) {
                    id = 0;
                }

                if (id != 0) {
                    int[] allQuantities = new int[]{0, 1, 2, 3, 4, 5, 10, 11, 12, 13, 14, 15, 50, 100, 101, 1000, 1001, 9999, -1};
                    Set<Localizer.PluralCategory> allCategories = new HashSet<Localizer.PluralCategory>();
                    for (int quantity : allQuantities) {
                        Localizer.PluralCategory category = PluralRules.getPluralCategory(quantity, ApplangaConfig.currentLanguage, ApplangaConfig.currentShortLanguage);
                        if (!allCategories.contains(category)) {
                            allCategories.add(category);
                            String categoryName = pluralLabels.get(category);
                            String plural = name + "[" + categoryName + "]";

                            // get string with selected local
                            String tmp = "";
                            try {
                                tmp = resources.getQuantityString(id, quantity);
                            } catch (Resources.NotFoundException ex) {
                                AppLog.debug(ex.toString());
                                AppLog.debug("Exception trying to get String with key(2) : %s and id : %s for locale : %s - %s",  name, id, ApplangaConfig.getPrimaryLocale(resources).getLanguage(), ex.getMessage());
                                tmp = "";
                            }


                            if (ApplangaConfig.isAllowedString(name)) {
                                entries.put(plural, tmp);
                            }
                        }
                    }
                }
            }
        }
        // collect string arrays
        if (stringArrayClass != null) {
            for (Field field : stringArrayClass.getFields()) {
                String name = field.getName();
                // lookup id
                int id = 0;
                if (!ApplangaConfig.isAllowedString(name)) {
                    continue;
                }
                try {
                    id = field.getInt(stringArrayClass);
                    if (!name.equals(resources.getResourceEntryName(id))) {
                        id = 0;
                    }
                } catch (IllegalAccessException ex) {
                    // try to get id by name
                    id = resources.getIdentifier(name, "array", context.getPackageName());
                } catch (Exception ex) {
                    id = 0;
                }
                String[] strings = null;
                if (id != 0) {
                    try {
                        strings = resources.getStringArray(id);
                    } catch (Resources.NotFoundException ex) {
                        AppLog.debug(ex.toString());
                        AppLog.debug("Exception trying to get StringArray with key(3) : %s and id : %s for locale : %s - %s",  name, id, ApplangaConfig.getPrimaryLocale(resources).getLanguage(), ex.getMessage());
                    }
                    if (strings != null) {
                        for (int i = 0; i < strings.length; i++) {
                            String oId = name + "[" + i + "]";
                            String tmp = strings[i];

                            // Null elements are skipped. Array names were already filtered by the
                            // allow list above, so no check is repeated here.
                            if (tmp != null) {
                                entries.put(oId, tmp);
                            }
                        }
                    }
                }
            }
        }
        return entries;
    }

}
