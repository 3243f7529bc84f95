/*
 * Loads a packaged settings archive, unpacks it into a private app directory, reads the settings
 * JSON inside it, and keeps one SQLite database per language under a directory named after the
 * settings "_id". The constructor runs loadSettings, which finds the archive, unpacks it, tracks
 * the settings version in shared preferences, seeds databases through parseAppInfo and may run
 * placeholder conversion over every language database. Lookups go through getDatabase under the
 * lock on the databases map, then lock the database object itself; a CorruptDatabaseException
 * triggers retryAfterError, which wipes the cache and reloads. parseServerResponse streams a
 * server update into the databases inside write transactions and then reconciles the language
 * files on disk with the languages it received. The databases map and the languages set are shared
 * state, and the languages set is rebuilt from the file names in the settings directory.
 */
package app.cache;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseCorruptException;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteStatement;
import android.os.Bundle;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.stream.JsonToken;

import app.io.JsonReader;
import app.meta.ActivityTracker;
import app.meta.AppLog;
import app.meta.CorruptDatabaseException;
import app.meta.ValueDecoder;
import app.text.StringConcat;

public class SettingsCache {

    public Context context = null;
    public boolean initialized = false;
    /**
     * Keyed by language code and filled lazily by getDatabase; getDatabase, retryAfterError, the
     * placeholder pass and the stale-language cleanup change it only while holding this map's
     * lock.
     */
    public final HashMap<String, LanguageDatabase> databases = new HashMap<>();
    /**
     * A format pattern with a single %s for the language, set in loadSettings to settingsDirPath +
     * "/%s.sqlite"; getDatabase formats it and isInDatabaseDirectory uses its parent directory as
     * the allowed base.
     */
    public String databasePathPattern;
    /**
     * Counts cache resets; retryAfterError refuses once it exceeds 2, and no shown code lowers it
     * again, so an instance gets at most three resets in its lifetime.
     */
    public int retryCount = 0;
    /**
     * Language codes taken from file names in the settings directory (the part before the first
     * dot); parseAppInfo and parseServerResponse add to it, and retryAfterError and the
     * stale-language cleanup remove from it.
     */
    public HashSet<String> languages;
    /**
     * Starts at -1 in every loadSettings pass; parseAppInfo sets it from "__v", and
     * parseServerResponse only takes a strictly greater "__v".
     */
    public int version;
    public boolean collectMissingEnabled;
    public boolean draftModeEnabled;
    public String baseLanguage;
    public String apiSecret;
    public File cacheDir;
    /**
     * The "_id" of the settings JSON; it names the preferences key for the stored settings version
     * and the subdirectory that holds the language databases.
     */
    public String settingsId;
    public String settingsDirPath;

    /**
     * With a null context it returns before languages is created, so the instance stays
     * uninitialized. After loading, a cache reset is tried once when no error was recorded, at
     * least one database is cached and any cached database failed to open.
     */
    public SettingsCache(Context context) {
        this.context = context;
        if (context == null) {
            return;
        }
        languages = new HashSet<>();
        loadSettings(true);

        // A recorded unpack error or an empty map means there is nothing a reset could repair, so
        // no retry is attempted.
        if (ActivityTracker.errorType != ActivityTracker.ErrorType.NO_ERROR || databases.isEmpty()) return;

        boolean needToRetry = false;
        for (LanguageDatabase db : databases.values()) {
            if (!db.isOpen()) {
                needToRetry = true;
                break;
            }
        }
        if (needToRetry) retryAfterError();

    }

    /**
     * The flag is true on the first load and false on reloads; it is passed to unpackArchive and
     * decides whether an already recorded placeholder conversion lets this pass skip the
     * conversion step.
     */
    public final void loadSettings(boolean placeholderConversionCheck) {
        // These are reset on every pass so that values from an earlier load don't survive when the
        // settings JSON can't be parsed.
        version = -1;
        collectMissingEnabled = false;
        draftModeEnabled = false;

        cacheDir = context.getDir("Applanga", Context.MODE_PRIVATE);
        if (!cacheDir.exists()) cacheDir.mkdirs();

        int id = 0;
        String settingsfilename = null;

        // The settings file name may come from the manifest meta-data; any failure while reading
        // it is logged and the default name is used instead.
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            final Bundle bundle = ai.metaData;

            if (bundle != null) {
                settingsfilename = bundle.getString("ApplangaSettingsFilename");
                if (settingsfilename != null) {
                    AppLog.info("Applanga Setting found : %s value : %s", "ApplangaSettingsFilename", settingsfilename);
                }
            }
        } catch (Exception ex) {
            AppLog.warn("Error getting SettingsFile name. %s", ex.getMessage());
            settingsfilename = null;
        }

        if (settingsfilename == null) {
            settingsfilename = "applanga_settings";
        }

        // getIdentifier returns 0 when no raw resource has that name, which leads to the asset
        // fallbacks: first "<name>.applanga", then one fixed asset path. If none exists the method
        // returns with initialized still false.
        id = context.getResources().getIdentifier(settingsfilename, "raw", context.getPackageName());
        InputStream inputStream = null;

        if (id == 0) {
            AppLog.warn("Error 107 - Could not find %s file in raw folder!", settingsfilename);
            try {
                inputStream = context.getAssets().open(settingsfilename + ".applanga");
            } catch (IOException ioe) {
                try {
                    inputStream = context.getAssets().open("flutter_assets/assets/applanga_settings.applanga");
                } catch (IOException ioe2) {
                    AppLog.error("Error 108 - Could not find %s file!", settingsfilename);
                    return;
                }
            }
        } else {
            inputStream = context.getResources().openRawResource(id);
        }

        boolean unpacked = false;
        // The archive is extracted straight into cacheDir, next to the language subdirectory of
        // earlier loads.
        String extractPath = cacheDir.getPath();
        ActivityTracker.ErrorType bkpError = ActivityTracker.errorType;
        try {
            int size = inputStream.available();
            if (size > 2147483647L) {
                AppLog.error("Error 102 - File Too Big. Max Allowed: %f", 2.0971519990234375E6);
            } else {
                try {
                    // The unpacked result decides below whether cacheDir is cleared; an exception
                    // here doesn't stop loading, it only sets the error state.
                    unpacked = ActivityTracker.unpackArchive(extractPath, inputStream, size, placeholderConversionCheck);
                } catch (Exception ex) {
                    // An out-of-memory state already recorded by the unpacker wins over the
                    // generic parsing error, so the switch below can tell the two apart.
                    if (ActivityTracker.errorType != ActivityTracker.ErrorType.NO_MEMORY_LEFT) ActivityTracker.errorType = ActivityTracker.ErrorType.PARSING_ERROR;
                    AppLog.error("Error 103 - Archive Error: %s", ex.getLocalizedMessage(), ex);
                }
            }
        } catch (IOException e) {
            ActivityTracker.errorType = ActivityTracker.ErrorType.PARSING_ERROR;
            AppLog.error("Error 101 - File does not exist: %s", e.getLocalizedMessage(), e);
        }

        // After a failed unpack the whole cache directory is cleared. NO_MEMORY_LEFT ends loading
        // here, while PARSING_ERROR and other values fall through to the app.applanga check below.
        if (!unpacked) {
            ActivityTracker.clearDirectory(cacheDir.getPath(), true);
            switch(ActivityTracker.errorType) {
                case NO_MEMORY_LEFT:
                    AppLog.error("Error 103a - Settingsfile could not be successfully unpacked, no memory left.");
                    return;
                case PARSING_ERROR:
                    AppLog.error("Error 103p - Archive Error");
            }
        }

        // The unpacked archive has to contain app.applanga, which holds the settings JSON read
        // below.
        File file = new File(cacheDir.getAbsolutePath() + File.separator + "app.applanga");
        if (!file.exists()) {
            AppLog.error("Error 109 - Applanga settings file missing or outdated! Please download the settings file for your app from the dashboard.");
        } else {
            // Set as soon as the file exists, before it is read or parsed, so a later read or JSON
            // error still leaves the instance marked initialized.
            this.initialized = true;
            String content = "";
            InputStream inputStream1 = null;
            int i = 0;

            try {
                inputStream1 = new FileInputStream(file);
                BufferedReader reader = new BufferedReader(new InputStreamReader((InputStream) inputStream1));
                StringBuffer buffer = new StringBuffer();
                char[] charBuffer = new char[1024];

                try {
                    // The file is read in 1024-character chunks until read stops returning a
                    // positive count, and the chunks are joined in order.
                    while ((i = reader.read(charBuffer)) > 0) {
                        buffer.append(charBuffer, 0, i);
                    }
                } catch (IOException e) {
                    AppLog.error("Error 110 - Error reading Settings File. %s", e.getLocalizedMessage(), e);
                    return;
                }

                content = buffer.toString();
            } catch (FileNotFoundException e) {
                AppLog.error("Error 111 - Error reading Settings File. %s", e.getLocalizedMessage(), e);
                return;
            } finally {
                if (inputStream1 != null) {
                    try {
                        inputStream1.close();
                    } catch (IOException ignored) { /*ignored*/ }
                }
            }

            try {
                JSONObject settingsJSON = new JSONObject(content);
                settingsId = settingsJSON.getString("_id");
                // The key carries the settings id, for example "_id" "abc" gives
                // "settingsFileVersionabc"; the default -1 means no version was ever stored for
                // this id.
                int storedSettingsFileVersion = ApplangaConfig.preferences.getInt(String.format("settingsFileVersion%s", settingsId), -1);
                int newSettingsFileVersion = settingsJSON.getInt("__v");

                AppLog.warn(String.format("storedSettingsFileVersion = %s, newSettingsFileVersion = %s",
                                            storedSettingsFileVersion, newSettingsFileVersion));

                // Three cases: nothing stored saves the version and continues; a newer packaged
                // file saves it, reloads with the check flag false and returns so this pass
                // doesn't finish twice; an equal or older stored version continues. Example:
                // stored 3, file 5 saves 5 and reloads, and in the reload 5 equals 5, so loading
                // goes on.
                if (storedSettingsFileVersion == -1) {
                    saveSettingsVersion(newSettingsFileVersion);
                } else if (storedSettingsFileVersion < newSettingsFileVersion) {
                    saveSettingsVersion(newSettingsFileVersion);
                    loadSettings(false);
                    return;
                }

                apiSecret = settingsJSON.getString("apiSecret");

                // For example cacheDir ".../app_X" and id "abc" give ".../app_X/abc", the
                // directory that holds every language database.
                settingsDirPath = cacheDir.getAbsolutePath() + "/" + settingsId;
                // The boolean result is ignored; a missing field is only logged by parseAppInfo,
                // and the steps below still run.
                parseAppInfo(settingsJSON);

            } catch (JSONException je) {
                AppLog.error("Error 112 - Could not parse Settings File. %s", je.getLocalizedMessage(), je);
            }

            databasePathPattern = settingsDirPath + "/%s.sqlite";
            boolean convert = false;
            // A manifest meta-data boolean turns placeholder conversion on. When it is absent or
            // false the stored "isLocalConverted" flag is removed, so turning it on later forces a
            // full conversion; exceptions are swallowed, and useDraftValues then keeps its
            // previous value.
            try {
                ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                final Bundle bundle = ai.metaData;
                if (bundle != null && bundle.containsKey("ApplangaConvertPlaceholders")) {
                    convert = ai.metaData.getBoolean("ApplangaConvertPlaceholders");
                    AppLog.info("Applanga Setting found: %s value: %s", "ApplangaConvertPlaceholders", convert);
                }
                if (!convert) {
                    cleanUpLocalConversionFlag();
                }
                LocalizationManager.getInstance().useDraftValues = convert;
            } catch (Exception ex) {
                //Error getting ConvertPlaceholders
            }
            // On a first load the pass is skipped once "isLocalConverted" is stored; reloads
            // always convert. Each language database is opened without being created, converted,
            // closed and removed from the map, so a later getDatabase opens it again.
            if (LocalizationManager.getInstance().useDraftValues){
                if (placeholderConversionCheck && isPlaceHolderConversionExecuted()){
                    return;
                }
                boolean allConverted = true;
                for (String str : languages) {
                    LanguageDatabase db = getDatabase(str, false);
                    // A missing database file yields null and doesn't count as a failure, so
                    // allConverted stays true for languages without a file.
                    if (db != null && !db.runPlaceholderConversion()){
                        allConverted = false;
                    }

                    if (db != null) {
                        db.close();
                        synchronized (databases) {
                            databases.remove(str);
                        }
                    }
                }

                // The flag is saved only when every database that existed converted without an
                // exception; otherwise the next first load tries again.
                if (allConverted) {
                    AppLog.warn("Placeholder conversion runs successfully in all databases.");
                    savePlaceholderConversionStatus();
                } else {
                    AppLog.warn("Placeholder conversion runs failed.");
                }
            }
        }
    }

    /**
     * Reports true when conversion is off, because then there is nothing to run, or when the
     * completion flag is stored.
     */
    private boolean isPlaceHolderConversionExecuted(){
        return !placeholderConversionEnabled() || ApplangaConfig.preferences.getBoolean("isLocalConverted", false);
    }

    /**
     * commit writes synchronously, so the flag is gone from disk before loading continues.
     */
    private void cleanUpLocalConversionFlag(){
        SharedPreferences.Editor editor = ApplangaConfig.preferences.edit();
        editor.remove("isLocalConverted");
        editor.commit();
    }

    private boolean placeholderConversionEnabled(){
        return LocalizationManager.getInstance().useDraftValues;
    }

    /**
     * Saved with commit, so the flag is on disk before loadSettings returns.
     */
    private void savePlaceholderConversionStatus(){
        SharedPreferences.Editor editor = ApplangaConfig.preferences.edit();
        editor.putBoolean("isLocalConverted", true);
        editor.commit();
    }

    /**
     * The key depends on settingsId, so this has to run after "_id" has been read; loadSettings
     * keeps that order.
     */
    public final void saveSettingsVersion(int version) {
        SharedPreferences.Editor editor = ApplangaConfig.preferences.edit();
        editor.putInt(String.format("settingsFileVersion%s", settingsId), version);
        editor.commit();
    }



    /**
     * For example "de" gives "deletedLanguages_de"; parseServerResponse stores 1 there for a
     * language missing from the server and 0 for one it received.
     */
    public static String deletedLanguageKey(String lang) {
        return String.format("%s_%s", "deletedLanguages", lang);
    }

    /**
     * The lookup under the map lock makes two threads asking for the same language share
     * one instance. For example, pattern ".../id/%s.sqlite" with "de" gives ".../id/de.sqlite".
     */
    public LanguageDatabase getDatabase(String language, boolean create) {
        LanguageDatabase database;
        // The lookup, the existence check and the insert all run under one lock, so two threads
        // can't open two handles on the same file.
        synchronized (this.databases) {
            database = this.databases.get(language);
            if (database == null) {
                String path = String.format(this.databasePathPattern, language);
                // Names that would lead out of the settings directory, such as "../x" or "a/b",
                // are rejected with null before any file is touched.
                if (!isInDatabaseDirectory(path)) {
                    AppLog.error("Invalid language name for database: %s", language);
                    return null;
                }
                // With create false a missing file gives null, so reads never create empty
                // databases; with create true the constructor creates the file.
                if (!create && !new File(path).exists()) {
                    return null;
                }

                // The new instance is cached even when its open failed; isOpen then reports false,
                // which the constructor's retry check looks for.
                database = new SqliteLanguageDatabase(path);
                this.databases.put(language, database);
            }
        }

        return database;
    }

    /**
     * Canonical paths resolve ".." and symbolic links, and the file's parent must equal the
     * pattern's directory. Example: base "/d/abc"; "de" gives "/d/abc/de.sqlite" and passes,
     * "../de" resolves to "/d/de.sqlite" and fails. Any I/O or runtime error counts as outside.
     */
    private boolean isInDatabaseDirectory(String path) {
        try {
            File base = new File(this.databasePathPattern).getAbsoluteFile().getParentFile().getCanonicalFile();
            File target = new File(path).getCanonicalFile();
            return base.equals(target.getParentFile());
        } catch (IOException | RuntimeException e) {
            return false;
        }
    }

    /**
     * Only the SQLite implementation holds statements and a transaction. Closing the prepared
     * statements and ending the transaction without setTransactionSuccessful rolls back every
     * insert since beginWriteTransaction.
     */
    private void abortWriteTransaction(LanguageDatabase database) {
        if (!(database instanceof SqliteLanguageDatabase)) return;
        SqliteLanguageDatabase db = (SqliteLanguageDatabase) database;
        // The caller in parseServerResponse already holds this monitor; Java monitors are
        // reentrant, so locking it again doesn't block.
        synchronized (database) {
            if (db.insertEntryStatement != null) db.insertEntryStatement.close();
            db.insertEntryStatement = null;
            if (db.insertGroupStatement != null) db.insertGroupStatement.close();
            db.insertGroupStatement = null;
            if (db.database != null && db.database.inTransaction()) db.database.endTransaction();
        }
    }

    public CachedEntry getEntry(String key, String language) {
        if (key == "mealSwap.error.chatText"){
            AppLog.verbose(StringConcat.concat("ApplangaHF, entryWithKey ALDatabase 742 lang: ", language));
        }
        // Reading never creates a database: with no file for the language the result is null.
        LanguageDatabase database = this.getDatabase(language, false);
        CachedEntry entry = null;
        if (database != null) {
            // Holding the database's monitor keeps this read apart from a write transaction that
            // parseServerResponse runs on the same object.
            synchronized (database) {
                try {
                    entry = database.entryForKey(key);
                } catch (CorruptDatabaseException e) {
                    // A corrupt file resets the cache and the lookup runs again on the reloaded
                    // database; the recursion ends because retryAfterError returns false after
                    // three resets.
                    if (this.retryAfterError()) entry = getEntry(key, language);
                }
            }
        }
        if (key == "mealSwap.error.chatText"){
            AppLog.verbose("ApplangaHF, entryWithKey ALDatabase returning: " + entry);
        }
        return entry;
    }

    /**
     * Returns false at retryCount 3 and above. Otherwise every open database is closed and
     * dropped, the language set and the whole cache directory are cleared, and loadSettings runs
     * with the check flag false. Example: counts 0, 1 and 2 each reset and return true.
     */
    public final boolean retryAfterError() {
        if (this.retryCount > 2) return false;

        AppLog.notice("There was an error with the cached database! Clearing cache and trying again...");

        synchronized (this.databases) {
            for (LanguageDatabase db : this.databases.values()) {
                if (db.isOpen()) db.close();
            }
            this.databases.clear();
        }
        // Languages are cleared because they describe files that clearDirectory deletes;
        // loadSettings adds them back from the directory it rebuilds.
        this.languages.clear();
        ActivityTracker.clearDirectory(this.cacheDir.getPath(), true);

        this.loadSettings(false);
        this.retryCount++;
        return true;
    }

    /**
     * One SQLite file per language, with an entries table (key, value, draft, converted,
     * draftconverted) and a groups table (name, version). Writes follow a fixed order:
     * beginWriteTransaction prepares the statements, createOrUpdateGroup and createOrUpdateEntry
     * bind and run them, and commitWriteTransaction or abortWriteTransaction closes them. The
     * statement fields are non-null only between those calls.
     */
    public class SqliteLanguageDatabase implements LanguageDatabase {
        public String dbPath;
        public SQLiteDatabase database;
        public SQLiteStatement insertGroupStatement;
        public SQLiteStatement insertEntryStatement;

        public SqliteLanguageDatabase(String databasePath) {
            if (databasePath == null) {
                AppLog.error("Error 133 - Database path not initalized!");
            } else {
                this.dbPath = databasePath;
                this.database = null;
                if (this.database != null) {
                    AppLog.error("Error 155 - Database already open!");
                } else {
                    try {
                        // CREATE_IF_NECESSARY creates a missing file; on an open failure the
                        // handle stays null, so isOpen reports false and every other method only
                        // logs.
                        this.database = SQLiteDatabase.openDatabase(this.dbPath, null, SQLiteDatabase.CREATE_IF_NECESSARY | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
                    } catch (SQLiteException e) {
                        AppLog.error("Error 156 - Failed to open/create database. Error: %s", e.getLocalizedMessage(), e);
                        this.database = null;
                    }

                    if (this.database == null) AppLog.error("Error 157 - Database not open (open).");
                }

                if (this.database != null) {
                    try {
                        // CREATE TABLE IF NOT EXISTS leaves an existing table as it is, so the
                        // column checks below add converted and draftconverted to files whose
                        // entries table lacks them. Each step has its own try so that one failure
                        // doesn't skip the rest.
                        this.database.execSQL("CREATE TABLE IF NOT EXISTS entries (key TEXT PRIMARY KEY, value TEXT, draft TEXT, converted TEXT, draftconverted TEXT)");
                    } catch (Exception e) {
                        AppLog.error("Error 134 - Failed to create entries table. Error: %s", e.getLocalizedMessage(), e);
                    }

                    try {
                        this.database.execSQL("CREATE TABLE IF NOT EXISTS groups (name TEXT PRIMARY KEY, version INTEGER)");
                    } catch (Exception e) {
                        AppLog.error("Error 135 - Failed to create groups table. Error: %s", e.getLocalizedMessage(), e);
                    }

                    try{
                        // Added columns are appended after the existing ones, which keeps key,
                        // value and draft at positions 0 to 2 for runPlaceholderConversion.
                        if (!hasColumn("entries", "converted")) {
                            AppLog.warn("Column %s not exists in %s table", "converted", "entries");
                            addColumn("entries", "converted");
                        }
                    } catch(Exception e){
                        AppLog.error("Error 135b - Failed to create converted field column. Error: %s", e.getLocalizedMessage(), e);
                    }

                    try{
                        if (!hasColumn("entries", "draftconverted")) {
                            AppLog.warn("Column %s not exists in %s table", "draftconverted", "entries");
                            addColumn("entries", "draftconverted");
                        }
                    } catch(Exception e){
                        AppLog.error("Error 135c - Failed to create draftconverted field column. Error: %s", e.getLocalizedMessage(), e);
                    }
                } else {
                    AppLog.error("Error 136 - Database is nil");
                }
            }
        }

        @Override
        public boolean isOpen() {
            return this.database != null;
        }

        @Override
        public void logIntegrityStatus() {
            AppLog.verbose(StringConcat.concat("Database Path: ", this.dbPath, " isDatabaseIntegrityOk: ", this.database.isDatabaseIntegrityOk() ? "yes" : "no"));
        }

        @Override
        public void beginWriteTransaction() {
            // log has an empty body, so these calls only build their strings.
            log("ALDBSqlite.beginWriteTransaction()");
            if (this.database == null) {
                AppLog.error("Error 137 - Database not open (beginWriteTransaction).");
            } else {
                try {
                    // The transaction stays open until commitWriteTransaction or
                    // abortWriteTransaction ends it; a failure here is logged and statement
                    // preparation still goes on.
                    this.database.beginTransaction();
                } catch (SQLiteException e) {
                    AppLog.error("Error 138 - Could not BEGIN transaction. Error: %s", e.getLocalizedMessage(), e);
                }

                try {
                    // Both parameters are numbered by order, "@NAME" as 1 and "?" as 2, which
                    // matches the bindString and bindLong calls in createOrUpdateGroup. INSERT OR
                    // REPLACE overwrites a row with the same name.
                    this.insertGroupStatement = this.database.compileStatement("INSERT OR REPLACE INTO GROUPS (name, version) VALUES (@NAME, ?)");
                } catch (SQLiteException e) {
                    AppLog.error("Error 139 - Could not prepare insertGroupStatement. Error: %s", e.getLocalizedMessage(), e);
                }

                try {
                    // The five named parameters are numbered 1 to 5 in order; INSERT OR REPLACE
                    // means a key received again replaces its whole row, converted columns
                    // included.
                    this.insertEntryStatement = this.database.compileStatement("INSERT OR REPLACE INTO ENTRIES (key, value, draft,converted,draftconverted) VALUES (@KEY, @VALUE, @DRAFT,@CONVERTED,@DRAFTCONVERTED)");
                } catch (SQLiteException e) {
                    AppLog.error("Error 140 - Could not prepare insertEntryStatement. Error: %s", e.getLocalizedMessage(), e);
                }

            }
        }

        public void log(String message) {

        }

        @Override
        public void createOrUpdateEntry(String key, String value, String draft,String converted, String draftConverted) {
            log("ALDBSqlite.createOrUpdateEntry( '" + key + "', '" + value + "', '" + draft + "', '" + converted + "' )");
            //remove cdata from strings
            if (value != null && value.contains("<![CDATA[")) value = stripCdata(value);
            if (draft != null && draft.contains("<![CDATA[")) draft = stripCdata(draft);
            if (converted != null && converted.contains("<![CDATA[")) converted = stripCdata(converted);
            if (draftConverted != null && draftConverted.contains("<![CDATA[")) draftConverted = stripCdata(draftConverted);
            // CDATA stripping runs first, so a value that consists only of a CDATA wrapper around
            // nothing ends up empty and is stored as NULL.
            if (this.database == null) {
                AppLog.error("Error 136 - Database not open (createOrUpdateEntry).");
            } else if (key == null) {
                AppLog.error("Error 137 - Empty key (createOrUpdateEntry).");
            } else {
                this.insertEntryStatement.bindString(1, key);
                // Example: value "" binds NULL, and entryForKey later reads it back as "".
                if (value != null && value.length() > 0) this.insertEntryStatement.bindString(2, value);
                else this.insertEntryStatement.bindNull(2);

                if (draft != null && draft.length() > 0) this.insertEntryStatement.bindString(3, draft);
                else this.insertEntryStatement.bindNull(3);

                if (converted != null && converted.length() > 0) this.insertEntryStatement.bindString(4, converted);
                else this.insertEntryStatement.bindNull(4);

                if (draftConverted != null && draftConverted.length() > 0) this.insertEntryStatement.bindString(5, draftConverted);
                else this.insertEntryStatement.bindNull(5);

                try {
                    this.insertEntryStatement.execute();
                } catch (SQLiteException e) {
                    AppLog.error("Error 146 - Failed to add entry. Error: %s", e.getLocalizedMessage(), e);
                }

            }
        }

        /**
         * Removes the first "<![CDATA[" (9 characters) and the first "]]>" (3 characters) and
         * keeps the text between them, repeating while a marker remains. Example:
         * "a<![CDATA[b]]>c" has t1 1 and t2 11 and gives "a" + "b" + "c" = "abc". An index error
         * returns that pass's input unchanged.
         */
        public final String stripCdata(String text) {
            int t1 = text.indexOf("<![CDATA[");
            int t2 = text.indexOf("]]>");
            try {
                String t = text.substring(0, t1) + text.substring(t1 + 9, t2);
                text = t + text.substring(t2 + 3, text.length());
            } catch (Exception e) {
                return text;
            }
            if (text.contains("<![CDATA[")) {
                return stripCdata(text);
            }
            return text;
        }

        @Override
        public void commitWriteTransaction() {
            log("ALDBSqlite.commitWriteTransaction()");
            if (this.database == null) {
                AppLog.error("Error 143 - Database not open (commitWriteTransaction).");
            } else {
                try {
                    this.insertEntryStatement.close();
                    this.insertEntryStatement = null;
                    this.insertGroupStatement.close();
                    this.insertGroupStatement = null;
                } catch (Exception e) {
                    AppLog.error("Error 144 - Error closing transactions. Error: %s", e.getLocalizedMessage(), e);
                }

                try {
                    this.database.setTransactionSuccessful();
                    this.database.endTransaction();
                } catch (SQLiteException e) {
                    AppLog.error("Error 145 - Could not COMMIT transaction. Error: %s", e.getLocalizedMessage(), e);
                }

            }
        }

        @Override
        public void createOrUpdateGroup(String name, int version) {
            log("ALDBSqlite.createOrUpdateGroup( '" + name + "', " + version + " )");
            if (this.database == null) {
                AppLog.error("Error 147 - Database not open (createOrUpdateGroup).");
            } else if (name == null) {
                AppLog.error("Error 148 - Empty name (createOrUpdateGroup).");
            } else {
                this.insertGroupStatement.bindString(1, name);
                this.insertGroupStatement.bindLong(2, version);

                try {
                    this.insertGroupStatement.execute();
                } catch (SQLiteException e) {
                    AppLog.error("Error 149 - Failed to add group. Error: %s", e.getLocalizedMessage());
                }

            }
        }

        @Override
        public CachedEntry entryForKey(String key) throws CorruptDatabaseException {
            log("ALDBSqlite.entryForKey( '" + key + "' )");
            if(this.database == null) {
                AppLog.error("Error 150 - Database not open (entryForKey).");
                return null;
            } else {
                Cursor cursor = null;
                CachedEntry returnValue = null;

                try {
                    // The "@KEY" parameter is bound by position from the selection arguments, so
                    // the key is never spliced into the SQL.
                    cursor = this.database.rawQuery("SELECT value,draft,converted,draftconverted FROM entries WHERE key=@KEY", new String[]{key});
                    if (cursor.moveToFirst()) {
                        int v = cursor.getColumnIndex("value");
                        int d = cursor.getColumnIndex("draft");
                        int c = cursor.getColumnIndex("converted");
                        int cd = cursor.getColumnIndex("draftconverted");
                        String value = cursor.isNull(v) ? "" : cursor.getString(v);
                        String draft = cursor.isNull(d) ? "" : cursor.getString(d);
                        String converted = cursor.isNull(c) ? "" : cursor.getString(c);
                        String draftconverted = cursor.isNull(cd) ? "" : cursor.getString(cd);
                        returnValue = new CachedEntry(key, value, draft,converted, draftconverted);
                    }
                } catch (SQLiteDatabaseCorruptException e) {
                    AppLog.error("Error 151c - Failed to get entry. Error: %s", e.getLocalizedMessage(), e);
                    throw new CorruptDatabaseException();
                } catch (Exception e1) {
                    AppLog.error("Error 151 - Failed to get entry. Error: %s", e1.getLocalizedMessage(), e1);
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }

                log("ALDBSqlite.entryForKey( '" + key + "' ) = [ '" + (returnValue != null ? (returnValue.value + "', '" + returnValue.draft) : null) + "' ]");
                return returnValue;
            }
        }

        @Override
        public String entryValueForKey(String key) throws CorruptDatabaseException {
            log("ALDBSqlite.entryValueForKey( '" + key + "' )");
            if(this.database == null) {
                AppLog.error("Error 151 - Database not open (entryValueForKey).");
                return null;
            } else {
                Cursor cursor = null;
                // Kept outside the try so the empty-string rule below can tell a found row from a
                // missing one after the cursor is closed.
                boolean moveToFirst = false;
                String returnValue = null;

                try {
                    cursor = this.database.rawQuery("SELECT value, converted FROM entries WHERE key=@KEY", new String[]{key});
                    moveToFirst = cursor.moveToFirst();
                    if (moveToFirst) {
                        if (LocalizationManager.getInstance().useDraftValues) {
                            int index = cursor.getColumnIndex("converted");
                            returnValue = cursor.getString(index);
                            if(returnValue == null || returnValue.isEmpty()) {
                                index = cursor.getColumnIndex("value");
                                returnValue = cursor.getString(index);
                            }
                        } else {
                            int index = cursor.getColumnIndex("value");
                            returnValue = cursor.getString(index);
                        }
                    }
                } catch (SQLiteDatabaseCorruptException e) {
                    AppLog.error("Error 152c - Failed to get value for key: %s. Error: %s", key, e.getLocalizedMessage(), e);
                    throw new CorruptDatabaseException();
                } catch (IllegalStateException e) {
                    AppLog.error("Error 152d - Failed to get value for key: %s. Error: %s", key, e.getLocalizedMessage(), e);
                    throw new CorruptDatabaseException();
                }
                catch (Exception e1) {
                    AppLog.error("Error 152 - Failed to get value for key: %s. Error: %s", key, e1.getLocalizedMessage(), e1);
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }

                // an existing row without a readable value yields an empty string
                if (moveToFirst && returnValue == null) {
                    returnValue = "";
                }

                log("ALDBSqlite.entryValueForKey( '" + key + "' ) = [ '" + returnValue + "' ]");
                if (key == "mealSwap.error.chatText"){

                    AppLog.verbose(StringConcat.concat("ApplangaHF entryValueForKey final value: ", returnValue));
                }
                return returnValue;
            }
        }

        @Override
        public int getGroupVersion(String name) throws CorruptDatabaseException {
            log("ALDBSqlite.getGroupVersion( '" + name + "' )");
            if (this.database == null) {
                AppLog.error("Error 153 - Database not open (getGroupVersion).");
                return -1;
            } else {
                Cursor cursor = null;
                int returnValue = -1;

                try {
                    cursor = this.database.rawQuery("SELECT version FROM groups WHERE name=@NAME", new String[]{name});
                    if (cursor.moveToFirst()) {
                        int index = cursor.getColumnIndex("version");
                        returnValue = cursor.getInt(index);
                    }
                } catch (SQLiteDatabaseCorruptException e) {
                    AppLog.error("Error 154c - Failed to get group version. Error: %s", e.getLocalizedMessage());
                    throw new CorruptDatabaseException();
                } catch (Exception e1){
                    AppLog.error("Error 154 - Failed to get group version. Error: %s", e1.getLocalizedMessage());
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }

                log("ALDBSqlite.getGroupVersion( '" + name + "' ) = [ '" + returnValue + "' ]");
                return returnValue;
            }
        }

        @Override
        public void close() {
            log("ALDBSqlite.close()");
            if (this.database == null) {
                AppLog.error("Error 141 - Database not open (close).");
            } else {
                try {
                    this.database.close();
                    this.database = null;
                } catch (SQLiteException e) {
                    AppLog.error("Error 142 - Failed to close database. Error: %s", e.getLocalizedMessage(), e);
                }

            }
        }

       /**
        * The column is always TEXT, and table and column are formatted into the SQL as they are,
        * so callers pass fixed names. Errors are logged and not thrown, so the caller's catch
        * never sees them.
        */
       public final void addColumn(String table, String column){
           String sql = String.format("ALTER TABLE %s ADD COLUMN %s TEXT", table, column);
           try {
               database.execSQL(sql);
           } catch (Exception e) {
               AppLog.error("Error 159 - Failed to create converted column. Error: %s", e.getLocalizedMessage(), e);
           }
       }

       public final Boolean hasColumn(String table, String column){
           String sql = "PRAGMA table_info(" + table + ")";
           Cursor c = database.rawQuery(sql, null);
           try {
               c.moveToFirst();
               boolean found = false;
               do {
                   String name = c.getString(1);
                   if(name.equals(column)) found = true;

               } while (c.moveToNext());
               return found;
           } finally {
               c.close();
           }
       }

        @Override
        public boolean runPlaceholderConversion(){
            boolean returnValue = true;
            ValueDecoder converter = new ValueDecoder();
            String whereClause = "value LIKE '%\\%%' ESCAPE '\\' OR draft LIKE '%\\%%' ESCAPE '\\'";
            Cursor cursor = database.rawQuery("SELECT * FROM entries where " + whereClause, null );
            try {
                if (cursor.moveToFirst()){
                    while(!cursor.isAfterLast()){
                        // SELECT * is read by position, which relies on key, value and draft being
                        // the first three columns as the constructor creates them.
                        String key = cursor.getString(0);
                        String value = cursor.getString(1);
                        String draftVal = cursor.getString(2);
                        String converted = converter.decode(value);
                        // Outside draft mode draftconverted is null, so the update below clears
                        // that column for every converted row.
                        String draftconverted = !LocalizationManager.getInstance().draftModeEnabled ? null : converter.decode(draftVal);
                        if (converted != null && converted.length() > 0){
                            ContentValues updatedValues = new ContentValues();
                            updatedValues.put("value", value);
                            updatedValues.put("draft", draftVal);
                            updatedValues.put("converted", converted);
                            updatedValues.put("draftconverted", draftconverted);
                            String clause = "key = ?";
                            String[] args = new String[]{key};
                            database.update("entries", updatedValues, clause, args);
                        }
                        cursor.moveToNext();
                    }
                    cursor.close();
                }
            } catch (Exception e1){
                AppLog.error("Error 158a - runAllDataBasePlaceholderConversion failed for lang: %s. Error: %s", this.dbPath, e1.getMessage());
                returnValue = false;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return returnValue;
        }
    }

    /**
     * Answers from the in-memory set, which only reflects files found during the last scan of the
     * settings directory.
     */
    public boolean hasLanguage(String lang) {
        return this.languages.contains(lang);
    }

    public int getGroupVersion(String groupName, String language) {
        // Reading never creates a database; with no file for the language the result stays -1.
        LanguageDatabase database = this.getDatabase(language, false);
        int version = -1;
        if (database != null)
            synchronized (database) {
                try {
                    version = database.getGroupVersion(groupName);
                } catch (CorruptDatabaseException e) {
                    // Same reset-and-repeat pattern as getEntry, bounded by retryCount.
                    if (this.retryAfterError()) version = this.getGroupVersion(groupName, language);
                }
            }
        return version;
    }

    /**
     * Null when the language has no database file or the key has no row; an existing row with no
     * readable value gives "".
     */
    public String getValueForKey(String key, String language) {
        if (key == "mealSwap.error.chatText"){
            AppLog.verbose(StringConcat.concat("ApplangaHF valueWithKey, key : ", key, ", language : ", language));
        }
        LanguageDatabase database = this.getDatabase(language, false);
        String value = null;
        if (database != null) {
            synchronized (database) {
                try {
                    value = database.entryValueForKey(key);
                } catch (CorruptDatabaseException e) {
                    if (this.retryAfterError()) value = getValueForKey(key, language);
                }
            }
        }
        if (key == "mealSwap.error.chatText"){
            AppLog.verbose(StringConcat.concat("ApplangaHF valueWithKey final value: ", value));
        }
        return value;
    }

    /**
     * Streams an object shaped like {"__v", "baseLanguage" or "masterLanguage",
     * "collectMissingEnabled", "draftModeEnabled", "data": {language: {group: {"version",
     * "entries": {key: {"v", "d"}}}}}}. "__v" has to come before any of the named fields, and
     * "version" before "entries" in a group. Any parse error returns false, and the reader is
     * closed on every path.
     */
    public boolean parseServerResponse(JsonReader reader) throws IOException {
        ValueDecoder decoder = new ValueDecoder();
        boolean parsedBaseLanguage = false;
        AppLog.verbose("parsing Server response...");
        ArrayList<String> receivedLanguages = new ArrayList<>();
        long totalEntries = 0L;

        try {
            reader.expect(JsonToken.BEGIN_OBJECT);
            boolean parsedVersion = false;
            boolean parsedAppData = false;

            while (reader.hasNext()) {
                String name = reader.nextName();
                if (name.equals("__v")) {
                    int v;
                    try {
                        v = reader.nextInt();
                    } catch (IOException e) {
                        AppLog.error("Error 113 - Missing Version Info.", e);
                        return false;
                    }
                    // App fields are applied only when the version grows. Example: current 4 and
                    // "__v" 5 apply them; "__v" 4 skips them, but "data" is still parsed and the
                    // group versions decide what gets written.
                    if (this.version < v) {
                        this.version = v;
                        parsedVersion = true;
                        parsedAppData = true;
                    } else parsedVersion = true;

                } else if (name.equals("baseLanguage")) {
                    if (!parsedVersion) throw new IOException("Trying to parse app data/fields without reading version!");

                    if (parsedAppData) {
                        try {
                            this.baseLanguage = reader.nextString();
                            parsedBaseLanguage = true;
                        } catch (IOException e) {
                            AppLog.error("Error 114 - Missing Baselanguage.", e);
                            return false;
                        }
                    } else reader.skipValue();
                } else if (name.equals("masterLanguage")) {
                    if (!parsedVersion) throw new IOException("Trying to parse app data/fields without reading version!");

                    // "masterLanguage" is only used when "baseLanguage" hasn't already been read
                    // from this response.
                    if (parsedAppData && !parsedBaseLanguage) {
                        try {
                            this.baseLanguage = reader.nextString();
                            parsedBaseLanguage = true;
                        } catch (IOException e) {
                            AppLog.error("Error 115 - Missing Baselanguage.", e);
                            return false;
                        }
                    } else reader.skipValue();
                } else if (name.equals("collectMissingEnabled")) {
                    if (!parsedVersion) throw new IOException("Trying to parse app data/fields without reading version!");

                    if (parsedAppData) {
                        try {
                            this.collectMissingEnabled = reader.nextBoolean();
                        } catch (IOException e) {
                            AppLog.error("Error 116 - Missing collectMissingEnabled.", e);
                            return false;
                        }
                    } else reader.skipValue();
                } else if (name.equals("draftModeEnabled")) {
                    if (!parsedVersion) throw new IOException("Trying to parse app data/fields without reading version!");

                    if (parsedAppData) {
                        try {
                            this.draftModeEnabled = reader.nextBoolean();
                        } catch (IOException e) {
                            AppLog.error("Error 117 - Missing draftModeEnabled.", e);
                            return false;
                        }
                    } else {
                        reader.skipValue();
                    }
                } else if (name.equals("data")) {
                    if (!parsedVersion) throw new IOException("Trying to parse app data/fields without reading version!");

                    AppLog.verbose("Parsing entry data...");

                    try {
                        reader.expect(JsonToken.BEGIN_OBJECT);
                        while (reader.hasNext()) {
                            String language = reader.nextName();
                            AppLog.verbose("Parsing language: '%s'", language);
                            receivedLanguages.add(language);
                            // create is true, so a database file is made for each received
                            // language; a name failing the directory check gives null, and that
                            // language's entries are skipped below.
                            LanguageDatabase database = this.getDatabase(language, true);
                            reader.expect(JsonToken.BEGIN_OBJECT);

                            while (reader.hasNext()) {
                                String group = reader.nextName();
                                AppLog.verbose("Parsing group: '%s'", group);
                                try {
                                    reader.expect(JsonToken.BEGIN_OBJECT);
                                    int storedGroupVersion = -1;
                                    int groupVersion = -1;
                                    boolean parsedGroupVersion = false;

                                    while (reader.hasNext()) {
                                        String field = reader.nextName();
                                        if (field.equals("version")) {
                                            groupVersion = reader.nextInt();
                                            // In draft mode the stored version isn't read and
                                            // stays -1, so every group is rewritten. Example:
                                            // stored 7 and incoming 7 are skipped normally but
                                            // rewritten in draft mode.
                                            if (!LocalizationManager.getInstance().draftMode) {
                                                storedGroupVersion = this.getGroupVersion(group, language);
                                            }
                                            parsedGroupVersion = true;
                                        } else if (field.equals("entries")) {
                                            if (!parsedGroupVersion) throw new IOException("Trying to parse entries without reading groupVersion!");

                                            // entries are only stored when the cached group is older
                                            if (database != null && storedGroupVersion < groupVersion) {
                                                try {
                                                    // The database stays locked for the whole group, so
                                                    // readers of this language wait until the commit and
                                                    // never see part of a group.
                                                    synchronized (database) {
                                                        database.beginWriteTransaction();
                                                        database.createOrUpdateGroup(group, groupVersion);
                                                        reader.expect(JsonToken.BEGIN_OBJECT);
                                                        while (reader.hasNext()) {
                                                            String key = reader.nextName();
                                                            try {
                                                                reader.expect(JsonToken.BEGIN_OBJECT);
                                                                String value = null;
                                                                String draft = null;
                                                                String converted = null;
                                                                String draftconverted = null;
                                                                while (reader.hasNext()) {
                                                                    String entryField = reader.nextName();
                                                                    if (entryField.equals("v")) {
                                                                        value = reader.nextString();
                                                                        // Converted values are computed only when conversion
                                                                        // is on; otherwise they stay null and are stored as
                                                                        // NULL.
                                                                        if (LocalizationManager.getInstance().useDraftValues) {
                                                                            converted = decoder.decode(value);
                                                                        }
                                                                    } else if (entryField.equals("d")) {
                                                                        draft = reader.nextString();
                                                                        if (LocalizationManager.getInstance().useDraftValues) {
                                                                            draftconverted = decoder.decode(draft);
                                                                        }
                                                                    } else {
                                                                        reader.skipValue();
                                                                    }
                                                                }
                                                                reader.expect(JsonToken.END_OBJECT);
                                                                database.createOrUpdateEntry(key, value, draft, converted, draftconverted);
                                                                // Counts only entries that were written, for the
                                                                // progress and total log lines.
                                                                totalEntries++;
                                                            } catch (IOException e) {
                                                                AppLog.error("Error 118 - Error parsing entry content. Error: %s", e, e);
                                                                // A broken entry rolls back only the current group's
                                                                // transaction and ends the parse; groups committed
                                                                // before it stay in place.
                                                                abortWriteTransaction(database);
                                                                return false;
                                                            }
                                                        }
                                                        reader.expect(JsonToken.END_OBJECT);
                                                        database.commitWriteTransaction();
                                                    }
                                                } catch (IOException e) {
                                                    AppLog.error("Error 119 - Error parsing entries. Error: %s", e, e);
                                                    abortWriteTransaction(database);
                                                    return false;
                                                } catch (Exception e) {
                                                    AppLog.error("Error 119a - Error parsing entries. Error: %s", e, e);
                                                    abortWriteTransaction(database);
                                                    return false;
                                                }
                                                AppLog.verbose("Entries parsed so far: %s", totalEntries);
                                            } else {
                                                // Entries of a group whose stored version is equal
                                                // or newer are skipped unread, so an unchanged group
                                                // costs no writes.
                                                reader.skipValue();
                                            }
                                        } else {
                                            reader.skipValue();
                                        }
                                    }
                                    reader.expect(JsonToken.END_OBJECT);
                                } catch (IOException e) {
                                    AppLog.error("Error 120 - Error parsing groups. Error: %s", e, e);
                                    return false;
                                }
                            }
                            reader.expect(JsonToken.END_OBJECT);
                        }
                        reader.expect(JsonToken.END_OBJECT);
                    } catch (IOException e) {
                        AppLog.error("Error 121 - Error parsing languages. Error: %s", e, e);
                        return false;
                    }
                } else {
                    reader.skipValue();
                }
            }

            reader.expect(JsonToken.END_OBJECT);
            // The base language gets a database file and counts as received, so the cleanup below
            // never marks it deleted.
            if (parsedBaseLanguage) {
                this.getDatabase(this.baseLanguage, true);
                receivedLanguages.add(this.baseLanguage);
            }
        } catch (IOException e) {
            AppLog.error("Error 122 - Error parsing repsonse. Error: %s", e, e);
            return false;
        } finally {
            // The finally block runs for the early returns inside the try as well, so the reader
            // is closed even when parsing fails.
            AppLog.verbose("Entries parsed in total: %s", totalEntries);
            reader.close();
        }

        // Runs only after the whole response parsed. Every file in the settings directory is
        // checked against the languages received under "data" and the parsed base language.
        // Missing ones get deletedLanguageKey
        // set to 1, their file is removed and they leave the languages set. Received ones get the
        // key reset to 0.
        for (File file : new File(settingsDirPath).listFiles()) {
            String fileName = file.getName();
            // Everything before the first dot is taken as the language, for example "de.sqlite"
            // gives "de", and any other file such as "de.sqlite-journal" maps the same way.
            String lang = fileName.substring(0, fileName.indexOf('.'));
            if (!receivedLanguages.contains(lang)) {
                AppLog.verbose(StringConcat.concat("Marking language as deleted as it does not exist on the dash: ", lang));
                SharedPreferences.Editor editor = ApplangaConfig.preferences.edit();
                editor.putInt(deletedLanguageKey(lang), 1);
                editor.commit();
                // The handle is removed from the map under the map lock, then closed under its own
                // lock, so a reader already holding that database finishes before it is closed.
                LanguageDatabase stale;
                synchronized (this.databases) {
                    stale = this.databases.remove(lang);
                }
                if (stale != null) {
                    synchronized (stale) {
                        if (stale.isOpen()) stale.close();
                    }
                }
                file.delete();
                this.languages.remove(lang);
            } else {
                SharedPreferences.Editor editor = ApplangaConfig.preferences.edit();
                editor.putInt(deletedLanguageKey(lang), 0);
                editor.commit();
            }
        }

        // The set is rebuilt from the files that survived, so a language created in this parse
        // appears even if it wasn't known before.
        File[] files = new File(settingsDirPath).listFiles();
        for (File file : files) {
            String fileName = file.getName();
            String lang = fileName.substring(0, fileName.indexOf('.'));
            this.languages.add(lang);
        }
        return true;
    }

    /**
     * An empty object means the app data is current and changes nothing. Otherwise "__v", the base
     * language (from "baseLanguage", else "masterLanguage"), "collectMissingEnabled" and
     * "draftModeEnabled" are all required, read in that order; the first one missing returns false
     * and leaves earlier fields set.
     */
    public boolean parseAppInfo(JSONObject appInfo) {
        if (appInfo.length() == 0) {
            AppLog.verbose("App Info up to date.");
            return true;
        } else {

            try {
                this.version = appInfo.getInt("__v");
            } catch (JSONException e) {
                AppLog.error("Error 123 - Missing Version Info.", e);
                return false;
            }

            try {
                this.baseLanguage = appInfo.getString("baseLanguage");
            } catch (JSONException e) {
                try {
                    this.baseLanguage = appInfo.getString("masterLanguage");
                }catch (JSONException ee) {
                    AppLog.error("Error 124 - Missing Baselanguage.", e);
                    return false;
                }
            }

            try {
                this.collectMissingEnabled = appInfo.getBoolean("collectMissingEnabled");
            } catch (JSONException e) {
                AppLog.error("Error 125 - Missing collectMissingEnabled.", e);
                return false;
            }

            try {
                this.draftModeEnabled = appInfo.getBoolean("draftModeEnabled");
            } catch (JSONException e) {
                AppLog.error("Error 126 - Missing draftModeEnabled.", e);
                return false;
            }

            // Every language with a non-empty entries array is written as a single group named
            // "main" at this.version, in one transaction per language. Example: version 12 and two
            // languages give two transactions, each storing group "main" with version 12.
            if (appInfo.has("languages")) {
                try {
                    ValueDecoder decoder = new ValueDecoder();
                    JSONArray langs = appInfo.getJSONArray("languages");
                    for (int i = 0; i < langs.length(); i++) {
                        JSONObject jsonLang = langs.getJSONObject(i);
                        String name = jsonLang.getString("name");
                        JSONArray entries = jsonLang.optJSONArray("entrys");
                        if (entries != null && entries.length() > 0) {
                            // create is true, so the file is made here; a name failing the
                            // directory check gives null and the language is skipped.
                            LanguageDatabase db = getDatabase(name, true);
                            if (db == null) {
                                continue;
                            }
                            synchronized (db) {
                                db.beginWriteTransaction();
                                db.createOrUpdateGroup("main", this.version);
                                for (int j = 0; j < entries.length(); j++) {
                                    JSONObject entry = entries.getJSONObject(j);
                                    String key;
                                    // A missing key gives null, which createOrUpdateEntry logs and
                                    // skips; a missing value or draft is stored as NULL.
                                    try {
                                        key = entry.getString("key");
                                    } catch (JSONException e) {
                                        key = null;
                                    }
                                    String value;
                                    try {
                                        value = entry.getString("value");
                                    } catch (JSONException e) {
                                        value = null;
                                    }
                                    String draft;
                                    try {
                                        draft = entry.getString("draft");
                                    } catch (JSONException e) {
                                        draft = null;
                                    }
                                    String converted;
                                    try {
                                        // The decoded forms are computed only when conversion is
                                        // on, from the same raw strings; a missing field leaves
                                        // them null.
                                        if (LocalizationManager.getInstance().useDraftValues) {
                                            converted = decoder.decode(entry.getString("value"));
                                        }else{
                                            converted = null;
                                        }
                                    } catch (JSONException e) {
                                        converted = null;
                                    }
                                    String draftConverted;
                                    try {
                                        if (LocalizationManager.getInstance().useDraftValues) {
                                            draftConverted = decoder.decode(entry.getString("draft"));
                                        }else{
                                            draftConverted = null;
                                        }
                                    } catch (JSONException e) {
                                        draftConverted = null;
                                    }
                                    db.createOrUpdateEntry(key, value, draft,converted,draftConverted);
                                }
                                db.commitWriteTransaction();
                            }
                        }
                    }
                } catch (JSONException injex) {
                    AppLog.error("Error 127 - Error parsing languages. Error: %s", injex.getLocalizedMessage(), injex);
                    return false;
                }
            }

            // The languages set is then filled from every file in the settings directory,
            // including databases written by earlier loads.
            File dir = new File(settingsDirPath);
            File[] files = dir.listFiles();
            for (int i = 0; i < files.length; i++) {
                File item = files[i];
                String name = item.getName();
                String lang = name.substring(0, name.indexOf("."));
                AppLog.verbose(StringConcat.concat("setting up available languages : ", lang));
                languages.add(lang);
            }
            return true;
        }
    }

    /**
     * Reads that can detect corruption declare CorruptDatabaseException so that SettingsCache can
     * reset the cache and repeat the call; writes report failures only through the log.
     */
    public interface LanguageDatabase {
        boolean isOpen();

        void logIntegrityStatus();

        void commitWriteTransaction();

        void createOrUpdateEntry(String key, String value, String draft, String converted, String draftConverted);

        void close();

        int getGroupVersion(String name) throws CorruptDatabaseException;

        boolean runPlaceholderConversion();

        String entryValueForKey(String key) throws CorruptDatabaseException;

        void beginWriteTransaction();

        CachedEntry entryForKey(String key) throws CorruptDatabaseException;

        void createOrUpdateGroup(String name, int version);
    }

    /**
     * Holds the four stored strings of one key as entryForKey builds them, with every NULL column
     * already turned into "".
     */
    public class CachedEntry {
        public String value;
        public String draft;
        public String converted;
        public String draftConverted;

        public CachedEntry(String key, String value, String draft, String converted, String draftConverted) {
            this.value = value;
            this.draft = draft;
            this.converted = converted;
            this.draftConverted = draftConverted;
        }
    }
}
