/*
 * Implements the Room database for seven tables and four DAO objects. createOpenHelper() passes an
 * anonymous delegate to RoomOpenHelper, and that delegate creates, drops and validates the schema.
 * On each open the delegate stores the connection, starts the invalidation tracker and notifies
 * the registered callbacks. clearAllTables() empties the same tables inside one transaction. Each
 * DAO accessor builds its object on the first call while holding the instance lock and caches it
 * in a volatile field, so every later call returns that same object.
 */
package br.com.quavofen.newwizme.app.data.database;

import android.content.Context;

import app.repository.ExerciseStore;
import app.repository.ItemStore;
import app.repository.LearningResourceDaoImpl;
import app.repository.NotificationDaoImpl;
import app.repository.ProfileDaoImpl;
import app.repository.RecordRepository;
import app.repository.SingleItemStore;
import app.repository.SlideDaoImpl;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import migrations.AddLearningResourceCodeMigration;
import migrations.CreateTablesMigration;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

/**
 * Subclass of WizardDataBase that supplies the open helper, invalidation tracker, auto migrations,
 * converter requirements and DAO accessors that the base class asks for.
 */
public final class WizardDataBase_Impl extends WizardDataBase {

    /**
     * Cache for exerciseDao(). It stays null until the first call and is volatile, so a thread
     * that reads it without the lock sees a fully published object.
     */
    public volatile SingleItemStore learningResourceDao;

    /**
     * Cache for courseDao(). It is written once under the instance lock and then only read.
     */
    public volatile ItemStore slideDao;

    /**
     * Cache for achievementDao(). It holds the LearningResourceDaoImpl built on the first call.
     */
    public volatile RecordRepository answersSyncDao;

    /**
     * Cache for progressDao(). It holds the SlideDaoImpl built on the first call.
     */
    public volatile ExerciseStore slideProgressDao;

    // Empties every table, then checkpoints the WAL and vacuums when no transaction is open.
    @Override
    public void clearAllTables() {
        // The check runs before the writable database is obtained, so a disallowed main-thread
        // call stops before the file is opened.
        assertNotMainThread();
        SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();

        try {
            assertNotMainThread();
            // If any DELETE throws, setTransactionSuccessful() is never reached. endTransaction()
            // in the finally block then rolls all seven deletes back, so the tables keep their old
            // rows.
            this.beginTransaction();
            // No CREATE statement declares a foreign key, so the order of these deletes does not
            // matter. A new table needs its own DELETE here and its name in createInvalidationTracker().
            _db.execSQL("DELETE FROM `profile`");
            _db.execSQL("DELETE FROM `notification`");
            _db.execSQL("DELETE FROM `learning_resource`");
            _db.execSQL("DELETE FROM `learning_resource_progress`");
            _db.execSQL("DELETE FROM `slide`");
            _db.execSQL("DELETE FROM `answers_sync`");
            _db.execSQL("DELETE FROM `slide_progress`");
            this.setTransactionSuccessful();

        } finally {
            this.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();

            // SQLite rejects VACUUM inside a transaction. If the caller already held an outer
            // transaction, endTransaction() above closed only the nested one, so the vacuum is
            // skipped and no space is reclaimed here.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }

    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because no table here has FTS shadow tables and no view reads these
        // tables. Invalidation is therefore tracked by table name alone.
        HashMap<String, String> shadowTablesMap = new HashMap(0);
        HashMap<String, Set<String>> viewTables = new HashMap(0);
        // Lists the same seven tables as createAllTables() and clearAllTables(); keep all three in
        // step when a table is added or removed.
        return new InvalidationTracker(this, shadowTablesMap, viewTables, new String[]{"profile","notification","learning_resource","learning_resource_progress","slide","answers_sync","slide_progress"});
    }

    /**
     * The base class calls this to build its open helper. The delegate declares schema version 3.
     * The first hash string passed after the delegate must equal the value that createAllTables()
     * writes into room_master_table, because RoomOpenHelper compares the stored value with these
     * strings when the file is opened.
     */
    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {

        // The anonymous delegate creates the tables in createAllTables(), drops them in
        // dropAllTables() and validates them in onValidateSchema().
        RoomOpenHelper openDelegate = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
            // This runs when a new file is created, and again after dropAllTables() when the
            // schema is rebuilt instead of migrated. IF NOT EXISTS keeps a repeated run from
            // failing on tables that already exist. Every identifier is backquoted, which lets
            // learning_resource keep a column named order, an SQL keyword.
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("CREATE TABLE IF NOT EXISTS `profile` (`id` TEXT NOT NULL, `selectedCourseID` TEXT NOT NULL, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `notification` (`id` TEXT NOT NULL, `title` TEXT, `content` TEXT, `date` TEXT, `readDate` TEXT, `seenDate` TEXT, `type` TEXT, `achievementBadgeCategory` TEXT, `gameId` TEXT, `matchId` TEXT, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `learning_resource` (`id` TEXT NOT NULL, `parentId` TEXT, `order` INTEGER, `category` TEXT, `learningResourceType` TEXT NOT NULL, `name` TEXT NOT NULL, `code` TEXT, `descendants` TEXT, `description` TEXT, `language` TEXT, `assets` TEXT, `bookType` TEXT, `ancestors` TEXT, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `learning_resource_progress` (`id` TEXT NOT NULL, `learningResourceId` TEXT, `completedChildrenCount` INTEGER, `childrenCount` INTEGER, `unlockedAt` TEXT, `startedAt` TEXT, `finishedAt` TEXT, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `slide` (`id` TEXT NOT NULL, `position` INTEGER, `type` TEXT, `exercise` TEXT, `learningResourceId` TEXT, PRIMARY KEY(`id`))");
                // answers_sync is the only table whose key is an INTEGER generated by
                // AUTOINCREMENT, so SQLite never reuses the id of a deleted row. Its other
                // columns, apart from answers, are NOT NULL and must be set on every insert.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `answers_sync` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `slideId` TEXT NOT NULL, `learningResourceId` TEXT NOT NULL, `slideStatus` TEXT NOT NULL, `answers` TEXT, `timestamp` INTEGER NOT NULL, `syncState` TEXT NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `slide_progress` (`slideId` TEXT NOT NULL, `learningResourceId` TEXT NOT NULL, `slideStatus` TEXT NOT NULL, PRIMARY KEY(`slideId`))");
                // room_master_table holds a single row with a fixed id. INSERT OR REPLACE
                // overwrites that row on a repeated run instead of failing on the duplicate key.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6033a08b96d1fe43e58784ee6f0aa8a8')");
            }

            // This drops the seven app tables but leaves room_master_table in place, and
            // createAllTables() overwrites its row afterwards.
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `profile`");
                _db.execSQL("DROP TABLE IF EXISTS `notification`");
                _db.execSQL("DROP TABLE IF EXISTS `learning_resource`");
                _db.execSQL("DROP TABLE IF EXISTS `learning_resource_progress`");
                _db.execSQL("DROP TABLE IF EXISTS `slide`");
                _db.execSQL("DROP TABLE IF EXISTS `answers_sync`");
                _db.execSQL("DROP TABLE IF EXISTS `slide_progress`");
                List callbacks = WizardDataBase_Impl.this.mCallbacks;
                if (callbacks != null) {
                    int start = 0;
                    int size = callbacks.size();

                    for (int i = start; i < size; ++i) {
                        Objects.requireNonNull(WizardDataBase_Impl.this.mCallbacks.get(i));
                    }
                }

            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                // As in dropAllTables(), each registered callback is only null-checked and none of
                // its methods runs.
                List callbacks = WizardDataBase_Impl.this.mCallbacks;
                if (callbacks != null) {
                    int start = 0;
                    int size = callbacks.size();

                    for (int i = start; i < size; ++i) {
                        Objects.requireNonNull(WizardDataBase_Impl.this.mCallbacks.get(i));
                    }
                }

            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The handle is stored before internalInitInvalidationTracker() and the callbacks
                // run, so anything reading mDatabase from them sees this connection. Callbacks
                // receive onOpen(_db) in list order.
                WizardDataBase_Impl.this.mDatabase = _db;
                WizardDataBase_Impl.this.internalInitInvalidationTracker(_db);
                List callbacks = WizardDataBase_Impl.this.mCallbacks;
                if (callbacks != null) {
                    int start = 0;
                    int size = callbacks.size();

                    for (int i = start; i < size; ++i) {
                        WizardDataBase_Impl.this.mCallbacks.get(i).onOpen(_db);
                    }
                }

            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // This removes any Room FTS content-sync triggers before migration SQL runs. The
                // CREATE statements above add none, so on this schema the call finds nothing to
                // drop.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // Checks the seven tables in creation order against the column maps built here and
            // stops at the first mismatch, returning false with the entity class and the expected
            // and found descriptions. It returns true with a null message only when slide_progress
            // also matches. Each column entry carries name, type, a flag that mirrors NOT NULL in
            // createAllTables(), and a primary key position (1 for the key column, 0 otherwise). A
            // column added to a CREATE statement must also be added here, or this check fails.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Each column map is sized to its table's column count: 2 here, then 10, 13, 7, 5,
                // 7 and 3 below. The booleans must match NOT NULL in the CREATE statements
                // exactly. For example, adding NOT NULL to notification.title without flipping its
                // flag to true makes the second comparison fail.
                HashMap _columnsProfile = new HashMap(2);
                _columnsProfile.put("id", new TableInfo.Column("id", "TEXT", true, 1, (String)null, 1));
                _columnsProfile.put("selectedCourseID", new TableInfo.Column("selectedCourseID", "TEXT", true, 0, (String)null, 1));
                // The empty sets mirror the CREATE statements, which declare no foreign keys and
                // create no indices. An index added to a table must also appear in that table's
                // set.
                HashSet _foreignKeysProfile = new HashSet(0);
                HashSet _indicesProfile = new HashSet(0);
                TableInfo _infoProfile = new TableInfo("profile", _columnsProfile, _foreignKeysProfile, _indicesProfile);
                // TableInfo.read() describes what the file actually contains. equals() compares it
                // with the expected description built above, so a missing, extra or retyped column
                // makes the check fail.
                TableInfo _existingProfile = TableInfo.read(_db, "profile");
                // Validation stops at the first table that differs, so the message names only one
                // entity even when several tables are wrong. The text after the table name in
                // parentheses is the entity class reported in the error.
                if (!_infoProfile.equals(_existingProfile)) {
                    return new RoomOpenHelper.ValidationResult(false, "profile(br.com.quavofen.newwizme.app.data.database.entities.Profile).\n Expected:\n" + _infoProfile + "\n Found:\n" + _existingProfile);
                } else {
                    HashMap _columnsNotification = new HashMap(10);
                    _columnsNotification.put("id", new TableInfo.Column("id", "TEXT", true, 1, (String)null, 1));
                    _columnsNotification.put("title", new TableInfo.Column("title", "TEXT", false, 0, (String)null, 1));
                    _columnsNotification.put("content", new TableInfo.Column("content", "TEXT", false, 0, (String)null, 1));
                    _columnsNotification.put("date", new TableInfo.Column("date", "TEXT", false, 0, (String)null, 1));
                    _columnsNotification.put("readDate", new TableInfo.Column("readDate", "TEXT", false, 0, (String)null, 1));
                    _columnsNotification.put("seenDate", new TableInfo.Column("seenDate", "TEXT", false, 0, (String)null, 1));
                    _columnsNotification.put("type", new TableInfo.Column("type", "TEXT", false, 0, (String)null, 1));
                    _columnsNotification.put("achievementBadgeCategory", new TableInfo.Column("achievementBadgeCategory", "TEXT", false, 0, (String)null, 1));
                    _columnsNotification.put("gameId", new TableInfo.Column("gameId", "TEXT", false, 0, (String)null, 1));
                    _columnsNotification.put("matchId", new TableInfo.Column("matchId", "TEXT", false, 0, (String)null, 1));
                    HashSet _foreignKeysNotification = new HashSet(0);
                    HashSet _indicesNotification = new HashSet(0);
                    TableInfo _infoNotification = new TableInfo("notification", _columnsNotification, _foreignKeysNotification, _indicesNotification);
                    TableInfo _existingNotification = TableInfo.read(_db, "notification");
                    if (!_infoNotification.equals(_existingNotification)) {
                        return new RoomOpenHelper.ValidationResult(false, "notification(br.com.quavofen.newwizme.app.data.database.entities.Notification).\n Expected:\n" + _infoNotification + "\n Found:\n" + _existingNotification);
                    } else {
                        HashMap _columnsLearningResource = new HashMap(13);
                        _columnsLearningResource.put("id", new TableInfo.Column("id", "TEXT", true, 1, (String)null, 1));
                        _columnsLearningResource.put("parentId", new TableInfo.Column("parentId", "TEXT", false, 0, (String)null, 1));
                        _columnsLearningResource.put("order", new TableInfo.Column("order", "INTEGER", false, 0, (String)null, 1));
                        _columnsLearningResource.put("category", new TableInfo.Column("category", "TEXT", false, 0, (String)null, 1));
                        _columnsLearningResource.put("learningResourceType", new TableInfo.Column("learningResourceType", "TEXT", true, 0, (String)null, 1));
                        _columnsLearningResource.put("name", new TableInfo.Column("name", "TEXT", true, 0, (String)null, 1));
                        _columnsLearningResource.put("code", new TableInfo.Column("code", "TEXT", false, 0, (String)null, 1));
                        _columnsLearningResource.put("descendants", new TableInfo.Column("descendants", "TEXT", false, 0, (String)null, 1));
                        _columnsLearningResource.put("description", new TableInfo.Column("description", "TEXT", false, 0, (String)null, 1));
                        _columnsLearningResource.put("language", new TableInfo.Column("language", "TEXT", false, 0, (String)null, 1));
                        _columnsLearningResource.put("assets", new TableInfo.Column("assets", "TEXT", false, 0, (String)null, 1));
                        _columnsLearningResource.put("bookType", new TableInfo.Column("bookType", "TEXT", false, 0, (String)null, 1));
                        _columnsLearningResource.put("ancestors", new TableInfo.Column("ancestors", "TEXT", false, 0, (String)null, 1));
                        HashSet _foreignKeysLearningResource = new HashSet(0);
                        HashSet _indicesLearningResource = new HashSet(0);
                        TableInfo _infoLearningResource = new TableInfo("learning_resource", _columnsLearningResource, _foreignKeysLearningResource, _indicesLearningResource);
                        // Worked case: a file whose learning_resource table lacks the code column
                        // reads back 12 columns against the 13 expected. The profile and
                        // notification checks pass, this comparison fails, and the message names
                        // LearningResource with both descriptions.
                        TableInfo _existingLearningResource = TableInfo.read(_db, "learning_resource");
                        if (!_infoLearningResource.equals(_existingLearningResource)) {
                            return new RoomOpenHelper.ValidationResult(false, "learning_resource(br.com.quavofen.newwizme.app.data.database.entities.LearningResource).\n Expected:\n" + _infoLearningResource + "\n Found:\n" + _existingLearningResource);
                        } else {
                            HashMap _columnsLearningResourceProgress = new HashMap(7);
                            _columnsLearningResourceProgress.put("id", new TableInfo.Column("id", "TEXT", true, 1, (String)null, 1));
                            _columnsLearningResourceProgress.put("learningResourceId", new TableInfo.Column("learningResourceId", "TEXT", false, 0, (String)null, 1));
                            _columnsLearningResourceProgress.put("completedChildrenCount", new TableInfo.Column("completedChildrenCount", "INTEGER", false, 0, (String)null, 1));
                            _columnsLearningResourceProgress.put("childrenCount", new TableInfo.Column("childrenCount", "INTEGER", false, 0, (String)null, 1));
                            _columnsLearningResourceProgress.put("unlockedAt", new TableInfo.Column("unlockedAt", "TEXT", false, 0, (String)null, 1));
                            _columnsLearningResourceProgress.put("startedAt", new TableInfo.Column("startedAt", "TEXT", false, 0, (String)null, 1));
                            _columnsLearningResourceProgress.put("finishedAt", new TableInfo.Column("finishedAt", "TEXT", false, 0, (String)null, 1));
                            HashSet _foreignKeysLearningResourceProgress = new HashSet(0);
                            HashSet _indicesLearningResourceProgress = new HashSet(0);
                            TableInfo _infoLearningResourceProgress = new TableInfo("learning_resource_progress", _columnsLearningResourceProgress, _foreignKeysLearningResourceProgress, _indicesLearningResourceProgress);
                            TableInfo _existingLearningResourceProgress = TableInfo.read(_db, "learning_resource_progress");
                            if (!_infoLearningResourceProgress.equals(_existingLearningResourceProgress)) {
                                return new RoomOpenHelper.ValidationResult(false, "learning_resource_progress(br.com.quavofen.newwizme.app.data.database.entities.LearningResourceProgress).\n Expected:\n" + _infoLearningResourceProgress + "\n Found:\n" + _existingLearningResourceProgress);
                            } else {
                                HashMap _columnsSlide = new HashMap(5);
                                _columnsSlide.put("id", new TableInfo.Column("id", "TEXT", true, 1, (String)null, 1));
                                _columnsSlide.put("position", new TableInfo.Column("position", "INTEGER", false, 0, (String)null, 1));
                                _columnsSlide.put("type", new TableInfo.Column("type", "TEXT", false, 0, (String)null, 1));
                                _columnsSlide.put("exercise", new TableInfo.Column("exercise", "TEXT", false, 0, (String)null, 1));
                                _columnsSlide.put("learningResourceId", new TableInfo.Column("learningResourceId", "TEXT", false, 0, (String)null, 1));
                                HashSet _foreignKeysSlide = new HashSet(0);
                                HashSet _indicesSlide = new HashSet(0);
                                TableInfo _infoSlide = new TableInfo("slide", _columnsSlide, _foreignKeysSlide, _indicesSlide);
                                TableInfo _existingSlide = TableInfo.read(_db, "slide");
                                if (!_infoSlide.equals(_existingSlide)) {
                                    return new RoomOpenHelper.ValidationResult(false, "slide(br.com.quavofen.newwizme.app.data.database.entities.Slide).\n Expected:\n" + _infoSlide + "\n Found:\n" + _existingSlide);
                                } else {
                                    HashMap _columnsAnswersSync = new HashMap(7);
                                    // This key is INTEGER, unlike the TEXT keys of the other
                                    // tables. Declaring id with another type in the CREATE
                                    // statement, or making it nullable, would fail this
                                    // comparison.
                                    _columnsAnswersSync.put("id", new TableInfo.Column("id", "INTEGER", true, 1, (String)null, 1));
                                    _columnsAnswersSync.put("slideId", new TableInfo.Column("slideId", "TEXT", true, 0, (String)null, 1));
                                    _columnsAnswersSync.put("learningResourceId", new TableInfo.Column("learningResourceId", "TEXT", true, 0, (String)null, 1));
                                    _columnsAnswersSync.put("slideStatus", new TableInfo.Column("slideStatus", "TEXT", true, 0, (String)null, 1));
                                    _columnsAnswersSync.put("answers", new TableInfo.Column("answers", "TEXT", false, 0, (String)null, 1));
                                    _columnsAnswersSync.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, (String)null, 1));
                                    _columnsAnswersSync.put("syncState", new TableInfo.Column("syncState", "TEXT", true, 0, (String)null, 1));
                                    HashSet _foreignKeysAnswersSync = new HashSet(0);
                                    HashSet _indicesAnswersSync = new HashSet(0);
                                    TableInfo _infoAnswersSync = new TableInfo("answers_sync", _columnsAnswersSync, _foreignKeysAnswersSync, _indicesAnswersSync);
                                    TableInfo _existingAnswersSync = TableInfo.read(_db, "answers_sync");
                                    if (!_infoAnswersSync.equals(_existingAnswersSync)) {
                                        return new RoomOpenHelper.ValidationResult(false, "answers_sync(br.com.quavofen.newwizme.app.data.database.entities.SlideAnswer).\n Expected:\n" + _infoAnswersSync + "\n Found:\n" + _existingAnswersSync);
                                    } else {
                                        HashMap _columnsSlideProgress = new HashMap(3);
                                        // slide_progress is keyed by slideId rather than id, so
                                        // primary key position 1 belongs to slideId here. A row
                                        // for a slide replaces any earlier row for that slide.
                                        _columnsSlideProgress.put("slideId", new TableInfo.Column("slideId", "TEXT", true, 1, (String)null, 1));
                                        _columnsSlideProgress.put("learningResourceId", new TableInfo.Column("learningResourceId", "TEXT", true, 0, (String)null, 1));
                                        _columnsSlideProgress.put("slideStatus", new TableInfo.Column("slideStatus", "TEXT", true, 0, (String)null, 1));
                                        HashSet _foreignKeysSlideProgress = new HashSet(0);
                                        HashSet _indicesSlideProgress = new HashSet(0);
                                        TableInfo _infoSlideProgress = new TableInfo("slide_progress", _columnsSlideProgress, _foreignKeysSlideProgress, _indicesSlideProgress);
                                        TableInfo _existingSlideProgress = TableInfo.read(_db, "slide_progress");
                                        return !_infoSlideProgress.equals(_existingSlideProgress) ? new RoomOpenHelper.ValidationResult(false, "slide_progress(br.com.quavofen.newwizme.app.data.database.entities.SlideProgress).\n Expected:\n" + _infoSlideProgress + "\n Found:\n" + _existingSlideProgress) : new RoomOpenHelper.ValidationResult(true, (String)null);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }, "6033a08b96d1fe43e58784ee6f0aa8a8", "196b9e592bd5eeca4e9e0cc09b4d472b");
        // The context is null-checked before use. config.name is passed through unchanged, so the
        // configured factory decides both the file and the SQLite implementation behind the
        // returned helper.
        Context context = config.context;
        Intrinsics.checkNotNullParameter(context, "context");
        return config.sqliteOpenHelperFactory.create(new SupportSQLiteOpenHelper.Configuration(context, config.name, openDelegate, false, false));
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // The specs map is not read, because both migrations are built without arguments and
        // getRequiredAutoMigrationSpecs() declares none. Each call returns a new fixed-size list
        // holding fresh migration objects.
        return Arrays.asList(new AddLearningResourceCodeMigration(), new CreateTablesMigration());
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // The set is empty, so the builder does not need to be given any AutoMigrationSpec for the
        // two auto migrations above.
        HashSet _autoMigrationSpecsSet = new HashSet();
        return _autoMigrationSpecsSet;
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {

        // Each of the four DAO types maps to an empty list, so no type converter has to be
        // registered on the builder for them. A DAO type added to the accessors below would need
        // its own entry here.
        HashMap _typeConvertersMap = new HashMap();
        _typeConvertersMap.put(SingleItemStore.class, Collections.emptyList());
        _typeConvertersMap.put(ItemStore.class, Collections.emptyList());
        _typeConvertersMap.put(RecordRepository.class, Collections.emptyList());
        _typeConvertersMap.put(ExerciseStore.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public RecordRepository achievementDao() {
        // This uses double-checked creation. The unlocked read serves every call after the first.
        // The second null check under the lock stops two threads that both saw null from each
        // building a LearningResourceDaoImpl, and the object is kept in answersSyncDao.
        if (this.answersSyncDao != null) {
            return this.answersSyncDao;
        } else {
            synchronized(this){
                if (this.answersSyncDao == null) {
                    this.answersSyncDao = new LearningResourceDaoImpl(this);
                }
                return this.answersSyncDao;
            }
        }
    }

    @Override
    public ItemStore courseDao() {
        // Same pattern as achievementDao(): the first caller to take the lock builds a
        // NotificationDaoImpl, stores it in slideDao, and all callers receive that one object.
        if (this.slideDao != null) {
            return this.slideDao;
        } else {
            synchronized (this) {
                if (this.slideDao == null) {
                    this.slideDao = new NotificationDaoImpl(this);
                }

                return this.slideDao;
            }
        }
    }

    @Override
    public SingleItemStore exerciseDao() {
        // Same pattern: a ProfileDaoImpl is built once, stored in learningResourceDao and returned
        // on every later call without taking the lock.
        if (this.learningResourceDao != null) {
            return this.learningResourceDao;
        } else {
            synchronized (this) {
                if (this.learningResourceDao == null) {
                    this.learningResourceDao = new ProfileDaoImpl(this);
                }

                return this.learningResourceDao;
            }
        }
    }

    @Override
    public ExerciseStore progressDao() {
        // Same pattern: a SlideDaoImpl is built once under the lock and stored in
        // slideProgressDao. The inner null check returns the existing object to a thread that
        // waited on the lock.
        if (this.slideProgressDao != null) {
            return this.slideProgressDao;
        } else {
            synchronized (this) {
                if (this.slideProgressDao == null) {
                    this.slideProgressDao = new SlideDaoImpl(this);
                }

                return this.slideProgressDao;
            }
        }
    }
}
