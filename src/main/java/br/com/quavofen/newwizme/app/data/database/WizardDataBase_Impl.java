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

import h4.b0_2;
import h4.i_2;
import h4.q_2;

import j0.m0_2;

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

import zl.l_2;

/**
 * Database subclass that creates, drops and validates seven tables, and hands out one lazily built
 * DAO instance per getter.
 */
public final class WizardDataBase_Impl extends WizardDataBase {

    /**
     * Volatile so a DAO assigned by one thread inside the lock is seen fully constructed by
     * threads that read the field without locking.
     */
    public volatile SingleItemStore learningResourceDao;

    public volatile ItemStore slideDao;

    public volatile RecordRepository answersSyncDao;

    public volatile ExerciseStore slideProgressDao;

    // Empties every table, then checkpoints the WAL and vacuums when no transaction is open.
    @Override
    public void c() {
        a();
        m4.c_2 _db = h().getWritableDatabase();

        try {
            a();
            this.m();
            // No CREATE statement declares a foreign key, so the order of these deletes does not
            // matter. A new table needs its own DELETE here and its name in e().
            _db.q("DELETE FROM `profile`");
            _db.q("DELETE FROM `notification`");
            _db.q("DELETE FROM `learning_resource`");
            _db.q("DELETE FROM `learning_resource_progress`");
            _db.q("DELETE FROM `slide`");
            _db.q("DELETE FROM `answers_sync`");
            _db.q("DELETE FROM `slide_progress`");
            this.s();

        } finally {
            this.n();
            _db.f0("PRAGMA wal_checkpoint(FULL)").close();

            if (!_db.K0()) {
                _db.q("VACUUM");
            }
        }

    }

    @Override
    public q_2 e() {
        // Both maps stay empty because the schema creates only plain tables.
        HashMap<String, String> shadowTablesMap = new HashMap(0);
        HashMap<String, Set<String>> viewTables = new HashMap(0);
        // Lists the same seven tables as a() and c(); keep all three in step when a table is added
        // or removed.
        return new q_2(this, shadowTablesMap, viewTables, new String[]{"profile","notification","learning_resource","learning_resource_progress","slide","answers_sync","slide_progress"});
    }

    @Override
    public m4.d_2 f(i_2 config) {

        // The anonymous delegate creates the tables in a(), drops them in b() and validates them
        // in g().
        b0_2 openDelegate = new b0_2(config, new b0_2.a_2(3) {
            @Override
            public void a(m4.c_2 _db) {
                _db.q("CREATE TABLE IF NOT EXISTS `profile` (`id` TEXT NOT NULL, `selectedCourseID` TEXT NOT NULL, PRIMARY KEY(`id`))");
                _db.q("CREATE TABLE IF NOT EXISTS `notification` (`id` TEXT NOT NULL, `title` TEXT, `content` TEXT, `date` TEXT, `readDate` TEXT, `seenDate` TEXT, `type` TEXT, `achievementBadgeCategory` TEXT, `gameId` TEXT, `matchId` TEXT, PRIMARY KEY(`id`))");
                _db.q("CREATE TABLE IF NOT EXISTS `learning_resource` (`id` TEXT NOT NULL, `parentId` TEXT, `order` INTEGER, `category` TEXT, `learningResourceType` TEXT NOT NULL, `name` TEXT NOT NULL, `code` TEXT, `descendants` TEXT, `description` TEXT, `language` TEXT, `assets` TEXT, `bookType` TEXT, `ancestors` TEXT, PRIMARY KEY(`id`))");
                _db.q("CREATE TABLE IF NOT EXISTS `learning_resource_progress` (`id` TEXT NOT NULL, `learningResourceId` TEXT, `completedChildrenCount` INTEGER, `childrenCount` INTEGER, `unlockedAt` TEXT, `startedAt` TEXT, `finishedAt` TEXT, PRIMARY KEY(`id`))");
                _db.q("CREATE TABLE IF NOT EXISTS `slide` (`id` TEXT NOT NULL, `position` INTEGER, `type` TEXT, `exercise` TEXT, `learningResourceId` TEXT, PRIMARY KEY(`id`))");
                _db.q("CREATE TABLE IF NOT EXISTS `answers_sync` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `slideId` TEXT NOT NULL, `learningResourceId` TEXT NOT NULL, `slideStatus` TEXT NOT NULL, `answers` TEXT, `timestamp` INTEGER NOT NULL, `syncState` TEXT NOT NULL)");
                _db.q("CREATE TABLE IF NOT EXISTS `slide_progress` (`slideId` TEXT NOT NULL, `learningResourceId` TEXT NOT NULL, `slideStatus` TEXT NOT NULL, PRIMARY KEY(`slideId`))");
                _db.q("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The same hash literal is passed as the first string argument after the delegate
                // below; edit both together whenever a CREATE statement changes. INSERT OR REPLACE
                // overwrites the single fixed-id row, so rerunning this method never adds a second
                // row.
                _db.q("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6033a08b96d1fe43e58784ee6f0aa8a8')");
            }

            @Override
            public void b(m4.c_2 _db) {
                // IF EXISTS lets this run on a database where some tables were never created.
                _db.q("DROP TABLE IF EXISTS `profile`");
                _db.q("DROP TABLE IF EXISTS `notification`");
                _db.q("DROP TABLE IF EXISTS `learning_resource`");
                _db.q("DROP TABLE IF EXISTS `learning_resource_progress`");
                _db.q("DROP TABLE IF EXISTS `slide`");
                _db.q("DROP TABLE IF EXISTS `answers_sync`");
                _db.q("DROP TABLE IF EXISTS `slide_progress`");
                // Callbacks are only checked for null here; none of their methods is invoked.
                List callbacks = WizardDataBase_Impl.this.g;
                if (callbacks != null) {
                    int start = 0;
                    int size = callbacks.size();

                    for (int i = start; i < size; ++i) {
                        Objects.requireNonNull(WizardDataBase_Impl.this.g.get(i));
                    }
                }

            }

            @Override
            public void c(m4.c_2 _db) {
                // As in b(), each registered callback is only null-checked and none of its methods
                // runs.
                List callbacks = WizardDataBase_Impl.this.g;
                if (callbacks != null) {
                    int start = 0;
                    int size = callbacks.size();

                    for (int i = start; i < size; ++i) {
                        Objects.requireNonNull(WizardDataBase_Impl.this.g.get(i));
                    }
                }

            }

            @Override
            public void d(m4.c_2 _db) {
                // The handle is stored before o() and the callbacks run, so anything reading a_5
                // from them sees this connection. Callbacks receive a(_db) in list order.
                WizardDataBase_Impl.this.a_5 = _db;
                WizardDataBase_Impl.this.o(_db);
                List callbacks = WizardDataBase_Impl.this.g;
                if (callbacks != null) {
                    int start = 0;
                    int size = callbacks.size();

                    for (int i = start; i < size; ++i) {
                        WizardDataBase_Impl.this.g.get(i).a(_db);
                    }
                }

            }

            @Override
            public void e(m4.c_2 _db) {
            }

            @Override
            public void f(m4.c_2 _db) {
                d0.b0_2.d(_db);
            }

            // Checks the seven tables in creation order against the column maps built here and
            // stops at the first mismatch, returning false with the entity class and the expected
            // and found descriptions. It returns true with a null message only when slide_progress
            // also matches. Each column entry carries name, type, a flag that mirrors NOT NULL in
            // a(), and a primary key position (1 for the key column, 0 otherwise). A column added
            // to a CREATE statement must also be added here, or this check fails.
            @Override
            public b0_2.b_2 g(m4.c_2 _db) {
                HashMap _columnsProfile = new HashMap(2);
                _columnsProfile.put("id", new j4.b_2.a_2("id", "TEXT", true, 1, (String)null, 1));
                _columnsProfile.put("selectedCourseID", new j4.b_2.a_2("selectedCourseID", "TEXT", true, 0, (String)null, 1));
                HashSet _foreignKeysProfile = new HashSet(0);
                HashSet _indicesProfile = new HashSet(0);
                j4.b_2 _infoProfile = new j4.b_2("profile", _columnsProfile, _foreignKeysProfile, _indicesProfile);
                j4.b_2 _existingProfile = j4.b_2.a(_db, "profile");
                if (!_infoProfile.equals(_existingProfile)) {
                    return new b0_2.b_2(false, "profile(br.com.quavofen.newwizme.app.data.database.entities.Profile).\n Expected:\n" + _infoProfile + "\n Found:\n" + _existingProfile);
                } else {
                    HashMap _columnsNotification = new HashMap(10);
                    _columnsNotification.put("id", new j4.b_2.a_2("id", "TEXT", true, 1, (String)null, 1));
                    _columnsNotification.put("title", new j4.b_2.a_2("title", "TEXT", false, 0, (String)null, 1));
                    _columnsNotification.put("content", new j4.b_2.a_2("content", "TEXT", false, 0, (String)null, 1));
                    _columnsNotification.put("date", new j4.b_2.a_2("date", "TEXT", false, 0, (String)null, 1));
                    _columnsNotification.put("readDate", new j4.b_2.a_2("readDate", "TEXT", false, 0, (String)null, 1));
                    _columnsNotification.put("seenDate", new j4.b_2.a_2("seenDate", "TEXT", false, 0, (String)null, 1));
                    _columnsNotification.put("type", new j4.b_2.a_2("type", "TEXT", false, 0, (String)null, 1));
                    _columnsNotification.put("achievementBadgeCategory", new j4.b_2.a_2("achievementBadgeCategory", "TEXT", false, 0, (String)null, 1));
                    _columnsNotification.put("gameId", new j4.b_2.a_2("gameId", "TEXT", false, 0, (String)null, 1));
                    _columnsNotification.put("matchId", new j4.b_2.a_2("matchId", "TEXT", false, 0, (String)null, 1));
                    HashSet _foreignKeysNotification = new HashSet(0);
                    HashSet _indicesNotification = new HashSet(0);
                    j4.b_2 _infoNotification = new j4.b_2("notification", _columnsNotification, _foreignKeysNotification, _indicesNotification);
                    j4.b_2 _existingNotification = j4.b_2.a(_db, "notification");
                    if (!_infoNotification.equals(_existingNotification)) {
                        return new b0_2.b_2(false, "notification(br.com.quavofen.newwizme.app.data.database.entities.Notification).\n Expected:\n" + _infoNotification + "\n Found:\n" + _existingNotification);
                    } else {
                        HashMap _columnsLearningResource = new HashMap(13);
                        _columnsLearningResource.put("id", new j4.b_2.a_2("id", "TEXT", true, 1, (String)null, 1));
                        _columnsLearningResource.put("parentId", new j4.b_2.a_2("parentId", "TEXT", false, 0, (String)null, 1));
                        _columnsLearningResource.put("order", new j4.b_2.a_2("order", "INTEGER", false, 0, (String)null, 1));
                        _columnsLearningResource.put("category", new j4.b_2.a_2("category", "TEXT", false, 0, (String)null, 1));
                        _columnsLearningResource.put("learningResourceType", new j4.b_2.a_2("learningResourceType", "TEXT", true, 0, (String)null, 1));
                        _columnsLearningResource.put("name", new j4.b_2.a_2("name", "TEXT", true, 0, (String)null, 1));
                        _columnsLearningResource.put("code", new j4.b_2.a_2("code", "TEXT", false, 0, (String)null, 1));
                        _columnsLearningResource.put("descendants", new j4.b_2.a_2("descendants", "TEXT", false, 0, (String)null, 1));
                        _columnsLearningResource.put("description", new j4.b_2.a_2("description", "TEXT", false, 0, (String)null, 1));
                        _columnsLearningResource.put("language", new j4.b_2.a_2("language", "TEXT", false, 0, (String)null, 1));
                        _columnsLearningResource.put("assets", new j4.b_2.a_2("assets", "TEXT", false, 0, (String)null, 1));
                        _columnsLearningResource.put("bookType", new j4.b_2.a_2("bookType", "TEXT", false, 0, (String)null, 1));
                        _columnsLearningResource.put("ancestors", new j4.b_2.a_2("ancestors", "TEXT", false, 0, (String)null, 1));
                        HashSet _foreignKeysLearningResource = new HashSet(0);
                        HashSet _indicesLearningResource = new HashSet(0);
                        j4.b_2 _infoLearningResource = new j4.b_2("learning_resource", _columnsLearningResource, _foreignKeysLearningResource, _indicesLearningResource);
                        j4.b_2 _existingLearningResource = j4.b_2.a(_db, "learning_resource");
                        if (!_infoLearningResource.equals(_existingLearningResource)) {
                            return new b0_2.b_2(false, "learning_resource(br.com.quavofen.newwizme.app.data.database.entities.LearningResource).\n Expected:\n" + _infoLearningResource + "\n Found:\n" + _existingLearningResource);
                        } else {
                            HashMap _columnsLearningResourceProgress = new HashMap(7);
                            _columnsLearningResourceProgress.put("id", new j4.b_2.a_2("id", "TEXT", true, 1, (String)null, 1));
                            _columnsLearningResourceProgress.put("learningResourceId", new j4.b_2.a_2("learningResourceId", "TEXT", false, 0, (String)null, 1));
                            _columnsLearningResourceProgress.put("completedChildrenCount", new j4.b_2.a_2("completedChildrenCount", "INTEGER", false, 0, (String)null, 1));
                            _columnsLearningResourceProgress.put("childrenCount", new j4.b_2.a_2("childrenCount", "INTEGER", false, 0, (String)null, 1));
                            _columnsLearningResourceProgress.put("unlockedAt", new j4.b_2.a_2("unlockedAt", "TEXT", false, 0, (String)null, 1));
                            _columnsLearningResourceProgress.put("startedAt", new j4.b_2.a_2("startedAt", "TEXT", false, 0, (String)null, 1));
                            _columnsLearningResourceProgress.put("finishedAt", new j4.b_2.a_2("finishedAt", "TEXT", false, 0, (String)null, 1));
                            HashSet _foreignKeysLearningResourceProgress = new HashSet(0);
                            HashSet _indicesLearningResourceProgress = new HashSet(0);
                            j4.b_2 _infoLearningResourceProgress = new j4.b_2("learning_resource_progress", _columnsLearningResourceProgress, _foreignKeysLearningResourceProgress, _indicesLearningResourceProgress);
                            j4.b_2 _existingLearningResourceProgress = j4.b_2.a(_db, "learning_resource_progress");
                            if (!_infoLearningResourceProgress.equals(_existingLearningResourceProgress)) {
                                return new b0_2.b_2(false, "learning_resource_progress(br.com.quavofen.newwizme.app.data.database.entities.LearningResourceProgress).\n Expected:\n" + _infoLearningResourceProgress + "\n Found:\n" + _existingLearningResourceProgress);
                            } else {
                                HashMap _columnsSlide = new HashMap(5);
                                _columnsSlide.put("id", new j4.b_2.a_2("id", "TEXT", true, 1, (String)null, 1));
                                _columnsSlide.put("position", new j4.b_2.a_2("position", "INTEGER", false, 0, (String)null, 1));
                                _columnsSlide.put("type", new j4.b_2.a_2("type", "TEXT", false, 0, (String)null, 1));
                                _columnsSlide.put("exercise", new j4.b_2.a_2("exercise", "TEXT", false, 0, (String)null, 1));
                                _columnsSlide.put("learningResourceId", new j4.b_2.a_2("learningResourceId", "TEXT", false, 0, (String)null, 1));
                                HashSet _foreignKeysSlide = new HashSet(0);
                                HashSet _indicesSlide = new HashSet(0);
                                j4.b_2 _infoSlide = new j4.b_2("slide", _columnsSlide, _foreignKeysSlide, _indicesSlide);
                                j4.b_2 _existingSlide = j4.b_2.a(_db, "slide");
                                if (!_infoSlide.equals(_existingSlide)) {
                                    return new b0_2.b_2(false, "slide(br.com.quavofen.newwizme.app.data.database.entities.Slide).\n Expected:\n" + _infoSlide + "\n Found:\n" + _existingSlide);
                                } else {
                                    HashMap _columnsAnswersSync = new HashMap(7);
                                    _columnsAnswersSync.put("id", new j4.b_2.a_2("id", "INTEGER", true, 1, (String)null, 1));
                                    _columnsAnswersSync.put("slideId", new j4.b_2.a_2("slideId", "TEXT", true, 0, (String)null, 1));
                                    _columnsAnswersSync.put("learningResourceId", new j4.b_2.a_2("learningResourceId", "TEXT", true, 0, (String)null, 1));
                                    _columnsAnswersSync.put("slideStatus", new j4.b_2.a_2("slideStatus", "TEXT", true, 0, (String)null, 1));
                                    _columnsAnswersSync.put("answers", new j4.b_2.a_2("answers", "TEXT", false, 0, (String)null, 1));
                                    _columnsAnswersSync.put("timestamp", new j4.b_2.a_2("timestamp", "INTEGER", true, 0, (String)null, 1));
                                    _columnsAnswersSync.put("syncState", new j4.b_2.a_2("syncState", "TEXT", true, 0, (String)null, 1));
                                    HashSet _foreignKeysAnswersSync = new HashSet(0);
                                    HashSet _indicesAnswersSync = new HashSet(0);
                                    j4.b_2 _infoAnswersSync = new j4.b_2("answers_sync", _columnsAnswersSync, _foreignKeysAnswersSync, _indicesAnswersSync);
                                    j4.b_2 _existingAnswersSync = j4.b_2.a(_db, "answers_sync");
                                    if (!_infoAnswersSync.equals(_existingAnswersSync)) {
                                        return new b0_2.b_2(false, "answers_sync(br.com.quavofen.newwizme.app.data.database.entities.SlideAnswer).\n Expected:\n" + _infoAnswersSync + "\n Found:\n" + _existingAnswersSync);
                                    } else {
                                        HashMap _columnsSlideProgress = new HashMap(3);
                                        _columnsSlideProgress.put("slideId", new j4.b_2.a_2("slideId", "TEXT", true, 1, (String)null, 1));
                                        _columnsSlideProgress.put("learningResourceId", new j4.b_2.a_2("learningResourceId", "TEXT", true, 0, (String)null, 1));
                                        _columnsSlideProgress.put("slideStatus", new j4.b_2.a_2("slideStatus", "TEXT", true, 0, (String)null, 1));
                                        HashSet _foreignKeysSlideProgress = new HashSet(0);
                                        HashSet _indicesSlideProgress = new HashSet(0);
                                        j4.b_2 _infoSlideProgress = new j4.b_2("slide_progress", _columnsSlideProgress, _foreignKeysSlideProgress, _indicesSlideProgress);
                                        j4.b_2 _existingSlideProgress = j4.b_2.a(_db, "slide_progress");
                                        return !_infoSlideProgress.equals(_existingSlideProgress) ? new b0_2.b_2(false, "slide_progress(br.com.quavofen.newwizme.app.data.database.entities.SlideProgress).\n Expected:\n" + _infoSlideProgress + "\n Found:\n" + _existingSlideProgress) : new b0_2.b_2(true, (String)null);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }, "6033a08b96d1fe43e58784ee6f0aa8a8", "196b9e592bd5eeca4e9e0cc09b4d472b");
        Context context = config.a;
        l_2.f(context, "context");
        return config.c.a(new m4.d_2.b_2(context, config.b, openDelegate, false, false));
    }

    @Override
    public List<i4.a_2> g(Map<Class<? extends m0_2>, m0_2> autoMigrationSpecs) {
        // The spec map is ignored; every call returns a new list holding the two migrations in
        // this fixed order.
        return Arrays.asList(new AddLearningResourceCodeMigration(), new CreateTablesMigration());
    }

    @Override
    public Set<Class<? extends m0_2>> j() {
        // Always empty, consistent with the spec map being ignored above.
        HashSet _autoMigrationSpecsSet = new HashSet();
        return _autoMigrationSpecsSet;
    }

    @Override
    public Map<Class<?>, List<Class<?>>> k() {

        // Each DAO type maps to an empty list.
        HashMap _typeConvertersMap = new HashMap();
        _typeConvertersMap.put(SingleItemStore.class, Collections.emptyList());
        _typeConvertersMap.put(ItemStore.class, Collections.emptyList());
        _typeConvertersMap.put(RecordRepository.class, Collections.emptyList());
        _typeConvertersMap.put(ExerciseStore.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public RecordRepository achievementDao() {
        // Double-checked locking: the unlocked read serves callers once the DAO exists, and the
        // second check under the lock ensures only one LearningResourceDaoImpl is ever assigned to
        // answersSyncDao.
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
        // Same double-checked pattern; slideDao holds a single NotificationDaoImpl.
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
        // Same double-checked pattern; learningResourceDao holds a single ProfileDaoImpl.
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
        // Same double-checked pattern; slideProgressDao holds a single SlideDaoImpl.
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
