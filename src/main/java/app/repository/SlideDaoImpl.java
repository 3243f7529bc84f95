/*
 * Stores slides, slide progress records and queued answers in a Room-managed SQLite database and
 * reads them back as model objects. Each public method runs its work through
 * CoroutinesRoom.execute, so the caller suspends while the database work runs away from its own
 * thread. The constructor builds the insert, delete and upsert adapters once. Write methods call
 * these adapters, or a delete statement, inside a transaction that commits only when no exception
 * escapes. Read methods map cursor rows into Slide2, SlideAnswer2 or SlideProgress objects.
 * Exercise and answers values are stored as JSON text through one shared Gson instance, and sync
 * state is stored as the enum's name.
 */
package app.repository;

import android.database.Cursor;
import android.os.CancellationSignal;

import app.content.model.ChoiceAnswer2;
import app.content.model.Exercise2;
import app.content.model.JsonMapper;
import app.content.model.Slide2;
import app.content.model.SlideAnswer2;
import app.content.model.SlideProgress;
import app.content.model.SyncState;
import app.meta.StringBuilderFactory;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.StringUtil;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Every field is final and set in the constructor, so an instance serves only the database it was
 * built with. Every operation opens a tracing span only when a parent span is active, and guards
 * each later use with a null check.
 */
public final class SlideDaoImpl implements ExerciseStore {
    /**
     * The same database handle compiles every adapter statement and is used to begin and end every
     * transaction in this class.
     */
    public final RoomDatabase __db;

    /**
     * Writes slide rows with INSERT OR REPLACE, so a slide whose key already exists replaces the
     * stored row instead of failing.
     */
    public final EntityInsertionAdapter __insertionAdapterOfSlide;

    /**
     * Deletes answers_sync rows by id alone; every other field of the passed object is ignored.
     */
    public final EntityDeletionOrUpdateAdapter __deletionAdapterOfAnswerSync;

    /**
     * Room's upsertion adapter runs the INSERT first and, if that fails on a unique constraint,
     * runs the UPDATE, which matches on slideId.
     */
    public final EntityUpsertionAdapter<SlideProgress> __upsertionAdapterOfSlideProgress;

    /**
     * Same insert-then-update pairing as the progress upsert, but for answers_sync rows matched on
     * their numeric id.
     */
    public final EntityUpsertionAdapter<SlideAnswer2> __upsertionAdapterOfAnswerSync;

    /**
     * Reusable delete statement that is acquired and bound for each call and then released in
     * deleteExercise; Room hands back the cached compiled statement when it is not already in use.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteSlideProgress;

    /**
     * Its gson field turns exercise and answers values into JSON text when writing, and parses
     * that text back when reading, so both directions use one configuration.
     */
    public final JsonMapper __converters = new JsonMapper();

    public SlideDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfSlide = new EntityInsertionAdapter(__db) {
            @Override
            public String createQuery() {
                // The placeholder order id, position, type, exercise, learningResourceId must
                // match the bind indexes 1 to 5 used below.
                return "INSERT OR REPLACE INTO `slide` (`id`,`position`,`type`,`exercise`,`learningResourceId`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object object) {
                final Slide2 entity = (Slide2) object;
                // Nullable fields are bound as SQL NULL explicitly, because the statement's
                // bindString and bindLong cannot carry a Java null.
                if (entity.id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.id);
                }
                if (entity.position == null) {
                    statement.bindNull(2);
                } else {
                    // position is a boxed Integer, widened to long for binding; a null position
                    // takes the branch above instead.
                    statement.bindLong(2, entity.position);
                }
                if (entity.type == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.type);
                }
                // The exercise object goes into column 4 as a JSON string, which loadSteps parses
                // back into Exercise2 with the same Gson instance.
                final String _tmp = __converters.gson.toJson(entity.exercise);
                if (_tmp == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, _tmp);
                }
                if (entity.learningResourceId == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.learningResourceId);
                }
            }
        };
        this.__deletionAdapterOfAnswerSync = new EntityDeletionOrUpdateAdapter(__db) {
            @Override
            public String createQuery() {
                // Only the key is bound, so deleting an object whose id has no stored row changes
                // nothing and raises no error.
                return "DELETE FROM `answers_sync` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object object) {
                // id is a primitive long, so it needs no null branch.
                statement.bindLong(1, ((SlideAnswer2) object).id);
            }
        };
        // The INSERT has no conflict clause, so a second row with an existing key raises the
        // constraint error that makes the upsert fall back to the UPDATE below.
        this.__upsertionAdapterOfSlideProgress = new EntityUpsertionAdapter<SlideProgress>(new EntityInsertionAdapter(__db) {
          @Override
          public String createQuery() {
            return "INSERT INTO `slide_progress` (`slideId`,`learningResourceId`,`slideStatus`) VALUES (?,?,?)";
          }

          @Override
          public void bind(SupportSQLiteStatement statement, Object object) {
            final SlideProgress entity = (SlideProgress) object;
            if (entity.slideId == null) {
              statement.bindNull(1);
            } else {
              statement.bindString(1, entity.slideId);
            }
            if (entity.learningResourceId == null) {
              statement.bindNull(2);
            } else {
              statement.bindString(2, entity.learningResourceId);
            }
            if (entity.slideStatus == null) {
              statement.bindNull(3);
            } else {
              statement.bindString(3, entity.slideStatus);
            }
          }
        }, new EntityDeletionOrUpdateAdapter(__db) {
          @Override
          public String createQuery() {
            // The fourth placeholder repeats slideId for the WHERE clause, so an update rewrites
            // learningResourceId and slideStatus but leaves the row's key as it was.
            return "UPDATE `slide_progress` SET `slideId` = ?,`learningResourceId` = ?,`slideStatus` = ? WHERE `slideId` = ?";
          }

          @Override
          public void bind(SupportSQLiteStatement statement, Object object) {
            final SlideProgress entity = (SlideProgress) object;
            if (entity.slideId == null) {
              statement.bindNull(1);
            } else {
              statement.bindString(1, entity.slideId);
            }
            if (entity.learningResourceId == null) {
              statement.bindNull(2);
            } else {
              statement.bindString(2, entity.learningResourceId);
            }
            if (entity.slideStatus == null) {
              statement.bindNull(3);
            } else {
              statement.bindString(3, entity.slideStatus);
            }
            // Binding 4 is the WHERE key. It is bound from the same slideId as binding 1, so the
            // update always targets the row it was built from.
            if (entity.slideId == null) {
              statement.bindNull(4);
            } else {
              statement.bindString(4, entity.slideId);
            }
          }
        });
        this.__upsertionAdapterOfAnswerSync = new EntityUpsertionAdapter<SlideAnswer2>(new EntityInsertionAdapter(__db) {
          @Override
          public String createQuery() {
            // nullif(?, 0) turns an id of 0 into NULL, so an answer that has not yet been stored
            // is inserted without an explicit key and the database supplies one. An id of 42 is
            // inserted as 42, or falls through to the UPDATE if 42 already exists.
            return "INSERT INTO `answers_sync` (`id`,`slideId`,`learningResourceId`,`slideStatus`,`answers`,`timestamp`,`syncState`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
          }

          @Override
          public void bind(SupportSQLiteStatement statement, Object object) {
            final SlideAnswer2 entity = (SlideAnswer2) object;
            statement.bindLong(1, entity.id);
            if (entity.slideId == null) {
              statement.bindNull(2);
            } else {
              statement.bindString(2, entity.slideId);
            }
            if (entity.learningResourceId == null) {
              statement.bindNull(3);
            } else {
              statement.bindString(3, entity.learningResourceId);
            }
            if (entity.slideStatus == null) {
              statement.bindNull(4);
            } else {
              statement.bindString(4, entity.slideStatus);
            }
            // The answer list is stored as one JSON string in column 5, which loadExercises later
            // parses as a ChoiceAnswer2 array.
            final String _tmp = __converters.gson.toJson(entity.answers);
            if (_tmp == null) {
              statement.bindNull(5);
            } else {
              statement.bindString(5, _tmp);
            }
            // timestamp is a primitive long and is always bound. loadExercises sorts on this
            // column, so it decides the order in which answers come back.
            statement.bindLong(6, entity.timestamp);
            // The sync state is stored by name; an enum constant other than NOT_SYNCED or RETRY
            // throws IllegalArgumentException here, before the statement runs.
            final String _tmp_1 = __SyncState_enumToString(entity.syncState);
            if (_tmp_1 == null) {
              statement.bindNull(7);
            } else {
              statement.bindString(7, _tmp_1);
            }
          }
        }, new EntityDeletionOrUpdateAdapter(__db) {
          @Override
          public String createQuery() {
            // Every column, including id, is set from the object, and binding 8 repeats the id for
            // the WHERE clause, so an update overwrites the whole row with that key.
            return "UPDATE `answers_sync` SET `id` = ?,`slideId` = ?,`learningResourceId` = ?,`slideStatus` = ?,`answers` = ?,`timestamp` = ?,`syncState` = ? WHERE `id` = ?";
          }

          @Override
          public void bind(SupportSQLiteStatement statement, Object object) {
            final SlideAnswer2 entity = (SlideAnswer2) object;
            statement.bindLong(1, entity.id);
            if (entity.slideId == null) {
              statement.bindNull(2);
            } else {
              statement.bindString(2, entity.slideId);
            }
            if (entity.learningResourceId == null) {
              statement.bindNull(3);
            } else {
              statement.bindString(3, entity.learningResourceId);
            }
            if (entity.slideStatus == null) {
              statement.bindNull(4);
            } else {
              statement.bindString(4, entity.slideStatus);
            }
            final String _tmp = __converters.gson.toJson(entity.answers);
            if (_tmp == null) {
              statement.bindNull(5);
            } else {
              statement.bindString(5, _tmp);
            }
            statement.bindLong(6, entity.timestamp);
            final String _tmp_1 = __SyncState_enumToString(entity.syncState);
            if (_tmp_1 == null) {
              statement.bindNull(7);
            } else {
              statement.bindString(7, _tmp_1);
            }
            statement.bindLong(8, entity.id);
          }
        });
        this.__preparedStmtOfDeleteSlideProgress = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes every progress row for one learning resource; the slide table is not
                // touched by this statement.
                final String _query = "DELETE FROM slide_progress WHERE learningResourceId = ?";
                return _query;
            }
        };
    }

    /**
     * Inserts the whole list in a single transaction, so if any one slide fails, none of them stay
     * stored. An empty list inserts nothing and still commits.
     */
    @Override
    public Object saveSteps(final List<Slide2> slideMobile,
                                  final Continuation<? super kotlin.Unit> $completion) {
        // Passing true makes Room run the callable on its transaction executor, which keeps this
        // write from overlapping other transactional work on the same database.
        return CoroutinesRoom.execute(__db, true, new Callable<kotlin.Unit>() {
            @Override
            public kotlin.Unit call() throws Exception {
                // A child span is created only when a parent span is active; otherwise
                // _sentryTracer stays null and every tracing call below is skipped.
                final ISpan _parentSentrySpan = Sentry.getSpan();
                ISpan _sentryTracer = null;
                if (_parentSentrySpan != null) {
                    _sentryTracer = _parentSentrySpan.startChild("db",
                            "br.com.quavofen.newwizme.app.data.database.daos.SlideDao");
                }
                // Room throws here if the call reaches the main thread, unless main-thread queries
                // are allowed for the database.
                __db.assertNotMainThread();
                __db.beginTransaction();
                try {
                    __insertionAdapterOfSlide.insert(slideMobile);
                    // Marking the transaction successful must happen before endTransaction in the
                    // finally block; without this mark the inserts are rolled back.
                    __db.setTransactionSuccessful();
                    if (_sentryTracer != null) {
                        _sentryTracer.setStatus(SpanStatus.OK);
                    }
                    return kotlin.Unit.INSTANCE;
                } catch (Exception $ex$) {
                    if (_sentryTracer != null) {
                        _sentryTracer.setStatus(SpanStatus.INTERNAL_ERROR);
                        _sentryTracer.setThrowable($ex$);
                    }
                    throw $ex$;
                } finally {
                    // endTransaction commits when the transaction was marked successful and rolls
                    // back otherwise; the span is finished only after that.
                    __db.endTransaction();
                    if (_sentryTracer != null) {
                        _sentryTracer.finish();
                    }
                }
            }
        }, $completion);
    }

    /**
     * Deletes the slide_progress rows that belong to the given learning resource. A null id is
     * bound as NULL, and because "= NULL" matches no row in SQL, a null id deletes nothing.
     */
    @Override
    public Object deleteExercise(final String learningResourceId,
                                       final Continuation<? super kotlin.Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<kotlin.Unit>() {
            @Override
            public kotlin.Unit call() throws Exception {
                final ISpan _parentSentrySpan = Sentry.getSpan();
                ISpan _sentryTracer = null;
                if (_parentSentrySpan != null) {
                    _sentryTracer = _parentSentrySpan.startChild("db",
                            "br.com.quavofen.newwizme.app.data.database.daos.SlideDao");
                }
                // The shared statement is acquired and bound before the transaction begins, and it
                // is released in the finally block so the next call can reuse it.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSlideProgress.acquire();
                int _argIndex = 1;
                if (learningResourceId == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, learningResourceId);
                }
                __db.assertNotMainThread();
                __db.beginTransaction();
                try {
                    // The number of deleted rows is returned by executeUpdateDelete but not used;
                    // zero matches is not an error.
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    if (_sentryTracer != null) {
                        _sentryTracer.setStatus(SpanStatus.OK);
                    }
                    return kotlin.Unit.INSTANCE;
                } catch (Exception $ex$) {
                    if (_sentryTracer != null) {
                        _sentryTracer.setStatus(SpanStatus.INTERNAL_ERROR);
                        _sentryTracer.setThrowable($ex$);
                    }
                    throw $ex$;
                } finally {
                    __db.endTransaction();
                    if (_sentryTracer != null) {
                        _sentryTracer.finish();
                    }
                    // Release comes last, after the transaction has ended, so the statement is
                    // never handed back while it is still part of an open transaction.
                    __preparedStmtOfDeleteSlideProgress.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Removes the answers_sync row whose id equals syncModel.id, through the deletion adapter,
     * inside a transaction; the other fields of syncModel play no part.
     */
    @Override
    public Object insertExercise(final SlideAnswer2 syncModel,
                                       final Continuation<? super kotlin.Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<kotlin.Unit>() {
            @Override
            public kotlin.Unit call() throws Exception {
                final ISpan _parentSentrySpan = Sentry.getSpan();
                ISpan _sentryTracer = null;
                if (_parentSentrySpan != null) {
                    _sentryTracer = _parentSentrySpan.startChild("db",
                            "br.com.quavofen.newwizme.app.data.database.daos.SlideDao");
                }
                __db.assertNotMainThread();
                __db.beginTransaction();
                try {
                    // handle releases the adapter's statement even when the delete throws and the
                    // outer catch rethrows.
                    __deletionAdapterOfAnswerSync.handle(syncModel);
                    __db.setTransactionSuccessful();
                    if (_sentryTracer != null) {
                        _sentryTracer.setStatus(SpanStatus.OK);
                    }
                    return kotlin.Unit.INSTANCE;
                } catch (Exception $ex$) {
                    if (_sentryTracer != null) {
                        _sentryTracer.setStatus(SpanStatus.INTERNAL_ERROR);
                        _sentryTracer.setThrowable($ex$);
                    }
                    throw $ex$;
                } finally {
                    __db.endTransaction();
                    if (_sentryTracer != null) {
                        _sentryTracer.finish();
                    }
                }
            }
        }, $completion);
    }

    /**
     * Stores the answer with the upsert adapter. For example, id 0 adds a new row with a key
     * supplied by the database, while an id that is already stored overwrites that row's columns.
     */
    @Override
    public Object updateExercise(final SlideAnswer2 slideAnswer2,
                                       final Continuation<? super kotlin.Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<kotlin.Unit>() {
            @Override
            public kotlin.Unit call() throws Exception {
                final ISpan _parentSentrySpan = Sentry.getSpan();
                ISpan _sentryTracer = null;
                if (_parentSentrySpan != null) {
                    _sentryTracer = _parentSentrySpan.startChild("db",
                            "br.com.quavofen.newwizme.app.data.database.daos.SlideDao");
                }
                __db.assertNotMainThread();
                __db.beginTransaction();
                try {
                    __upsertionAdapterOfAnswerSync.upsert(slideAnswer2);
                    __db.setTransactionSuccessful();
                    if (_sentryTracer != null) {
                        _sentryTracer.setStatus(SpanStatus.OK);
                    }
                    return kotlin.Unit.INSTANCE;
                } catch (Exception $ex$) {
                    if (_sentryTracer != null) {
                        _sentryTracer.setStatus(SpanStatus.INTERNAL_ERROR);
                        _sentryTracer.setThrowable($ex$);
                    }
                    throw $ex$;
                } finally {
                    __db.endTransaction();
                    if (_sentryTracer != null) {
                        _sentryTracer.finish();
                    }
                }
            }
        }, $completion);
    }

    /**
     * The query is built and bound on the calling thread, before execution is handed off, and the
     * callable releases it on both the success and failure paths.
     */
    @Override
    public Object loadSteps(final String learningResourceId,
                                  final Continuation<? super List<Slide2>> $completion) {
        final String _sql = "SELECT * FROM slide WHERE learningResourceId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (learningResourceId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, learningResourceId);
        }
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // Passing false means the read is not wrapped in a transaction; the cancellation signal
        // lets Room react when the caller's coroutine is cancelled.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Slide2>>() {
            @Override
            public List<Slide2> call() throws Exception {
                final ISpan _parentSentrySpan = Sentry.getSpan();
                ISpan _sentryTracer = null;
                if (_parentSentrySpan != null) {
                    _sentryTracer = _parentSentrySpan.startChild("db",
                            "br.com.quavofen.newwizme.app.data.database.daos.SlideDao");
                }
                // Passing false for copying means the live cursor is returned; it must be closed
                // on every path, and both the failure and success paths below do so.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                final List<Slide2> _result;
                try {
                    try {
                        // Column indexes are looked up once by name, so the column order of SELECT
                        // * does not matter; if a column is missing, the lookup throws before any
                        // row is read.
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
                        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                        final int _cursorIndexOfExercise = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise");
                        final int _cursorIndexOfLearningResourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "learningResourceId");
                        // The list is sized from the row count up front; a query with no matching
                        // rows yields an empty list, not null.
                        _result = new ArrayList<Slide2>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final Slide2 _item;
                            final String _tmpId;
                            if (_cursor.isNull(_cursorIndexOfId)) {
                                _tmpId = null;
                            } else {
                                _tmpId = _cursor.getString(_cursorIndexOfId);
                            }
                            final Integer _tmpPosition;
                            if (_cursor.isNull(_cursorIndexOfPosition)) {
                                _tmpPosition = null;
                            } else {
                                // position is read as an int and boxed, so a NULL column stays
                                // null instead of becoming 0.
                                _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
                            }
                            final String _tmpType;
                            if (_cursor.isNull(_cursorIndexOfType)) {
                                _tmpType = null;
                            } else {
                                _tmpType = _cursor.getString(_cursorIndexOfType);
                            }
                            final Exercise2 _tmpExercise;
                            final String _tmp;
                            if (_cursor.isNull(_cursorIndexOfExercise)) {
                                _tmp = null;
                            } else {
                                _tmp = _cursor.getString(_cursorIndexOfExercise);
                            }
                            // Gson parses the stored JSON text back into Exercise2; a NULL column
                            // passes null to fromJson, which returns null.
                            _tmpExercise = __converters.gson.fromJson(_tmp, Exercise2.class);
                            final String _tmpLearningResourceId;
                            if (_cursor.isNull(_cursorIndexOfLearningResourceId)) {
                                _tmpLearningResourceId = null;
                            } else {
                                _tmpLearningResourceId = _cursor.getString(_cursorIndexOfLearningResourceId);
                            }
                            _item = new Slide2(_tmpId,_tmpPosition,_tmpType,_tmpExercise,_tmpLearningResourceId);
                            _result.add(_item);
                        }
                    } catch (Exception $ex$) {
                        if (_sentryTracer != null) {
                            _sentryTracer.setStatus(SpanStatus.INTERNAL_ERROR);
                            _sentryTracer.setThrowable($ex$);
                        }
                        throw $ex$;
                    }
                } catch (Throwable $th$) {
                    // Failure cleanup mirrors the success path: close the cursor, finish the span,
                    // release the statement, then rethrow so the caller sees the original error.
                    _cursor.close();
                    if (_sentryTracer != null) {
                        _sentryTracer.finish();
                    }
                    _statement.release();
                    throw $th$;
                }
                // On success the cursor is closed and the statement released before the list is
                // returned, so the returned list does not depend on either of them.
                _cursor.close();
                if (_sentryTracer != null) {
                    _sentryTracer.finish(SpanStatus.OK);
                }
                _statement.release();
                return _result;
            }
        }, $completion);
    }

    /**
     * Returns every stored answer, oldest timestamp first, so the first element is the answer that
     * was queued earliest.
     */
    @Override
    public Object loadExercises(final Continuation<? super List<SlideAnswer2>> $completion) {
        final String _sql = "SELECT * FROM answers_sync ORDER BY timestamp ASC";
        // Zero arguments are declared because the SQL has no placeholders.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SlideAnswer2>>() {
            @Override
            public List<SlideAnswer2> call() throws Exception {
                final ISpan _parentSentrySpan = Sentry.getSpan();
                ISpan _sentryTracer = null;
                if (_parentSentrySpan != null) {
                    _sentryTracer = _parentSentrySpan.startChild("db",
                            "br.com.quavofen.newwizme.app.data.database.daos.SlideDao");
                }
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                final List<SlideAnswer2> _result;
                try {
                    try {
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        final int _cursorIndexOfSlideId = CursorUtil.getColumnIndexOrThrow(_cursor, "slideId");
                        final int _cursorIndexOfLearningResourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "learningResourceId");
                        final int _cursorIndexOfSlideStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "slideStatus");
                        final int _cursorIndexOfAnswers = CursorUtil.getColumnIndexOrThrow(_cursor, "answers");
                        final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
                        final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
                        _result = new ArrayList<SlideAnswer2>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final SlideAnswer2 _item;
                            final long _tmpId;
                            // id and timestamp are primitive longs in the model, so they are read
                            // directly without a NULL branch.
                            _tmpId = _cursor.getLong(_cursorIndexOfId);
                            final String _tmpSlideId;
                            if (_cursor.isNull(_cursorIndexOfSlideId)) {
                                _tmpSlideId = null;
                            } else {
                                _tmpSlideId = _cursor.getString(_cursorIndexOfSlideId);
                            }
                            final String _tmpLearningResourceId;
                            if (_cursor.isNull(_cursorIndexOfLearningResourceId)) {
                                _tmpLearningResourceId = null;
                            } else {
                                _tmpLearningResourceId = _cursor.getString(_cursorIndexOfLearningResourceId);
                            }
                            final String _tmpSlideStatus;
                            if (_cursor.isNull(_cursorIndexOfSlideStatus)) {
                                _tmpSlideStatus = null;
                            } else {
                                _tmpSlideStatus = _cursor.getString(_cursorIndexOfSlideStatus);
                            }
                            final List<ChoiceAnswer2> _tmpAnswers;
                            final String _tmp;
                            if (_cursor.isNull(_cursorIndexOfAnswers)) {
                                _tmp = null;
                            } else {
                                _tmp = _cursor.getString(_cursorIndexOfAnswers);
                            }
                            // The answers JSON is parsed as a ChoiceAnswer2 array and turned into
                            // a List; for example, a stored array of two objects becomes a
                            // two-element list.
                            _tmpAnswers = kotlin.collections.ArraysKt.toList(__converters.gson.fromJson(_tmp, ChoiceAnswer2[].class));
                            final long _tmpTimestamp;
                            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                            final SyncState _tmpSyncState;
                            final String _tmp_1;
                            // The sync state name is mapped back to the enum; any text other than
                            // NOT_SYNCED or RETRY throws, and this sends the whole read down the
                            // error path.
                            _tmp_1 = _cursor.getString(_cursorIndexOfSyncState);
                            _tmpSyncState = __SyncState_stringToEnum(_tmp_1);
                            // The argument order must follow the SlideAnswer2 constructor: id,
                            // slideId, learningResourceId, slideStatus, answers, timestamp,
                            // syncState.
                            _item = new SlideAnswer2(_tmpId,_tmpSlideId,_tmpLearningResourceId,_tmpSlideStatus,_tmpAnswers,_tmpTimestamp,_tmpSyncState);
                            _result.add(_item);
                        }
                    } catch (Exception $ex$) {
                        if (_sentryTracer != null) {
                            _sentryTracer.setStatus(SpanStatus.INTERNAL_ERROR);
                            _sentryTracer.setThrowable($ex$);
                        }
                        throw $ex$;
                    }
                } catch (Throwable $th$) {
                    _cursor.close();
                    if (_sentryTracer != null) {
                        _sentryTracer.finish();
                    }
                    _statement.release();
                    throw $th$;
                }
                _cursor.close();
                if (_sentryTracer != null) {
                    _sentryTracer.finish(SpanStatus.OK);
                }
                _statement.release();
                return _result;
            }
        }, $completion);
    }

    /**
     * Deletes the slide rows whose learningResourceId is in lrIds, in one transaction. The
     * statement text depends on the size of the list, so it is built and compiled on each call
     * rather than shared.
     */
    @Override
    public Object deleteExerciseIds(final List<String> lrIds,
                                          final Continuation<? super kotlin.Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<kotlin.Unit>() {
            @Override
            public kotlin.Unit call() throws Exception {
                final ISpan _parentSentrySpan = Sentry.getSpan();
                ISpan _sentryTracer = null;
                if (_parentSentrySpan != null) {
                    _sentryTracer = _parentSentrySpan.startChild("db",
                            "br.com.quavofen.newwizme.app.data.database.daos.SlideDao");
                }
                StringBuilder _stringBuilder = StringBuilderFactory.create("DELETE FROM slide WHERE learningResourceId IN (");
                final int _inputSize = lrIds.size();
                // One placeholder is added for each id: for ["a","b","c"] the text ends in "IN
                // (?,?,?)". An empty list leaves "IN ()", which SQLite treats as matching nothing.
                StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
                _stringBuilder.append(")");
                final String _sql = _stringBuilder.toString();
                // The statement is compiled before the transaction begins, and all bindings are
                // made outside it.
                final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
                int _argIndex = 1;
                // Bind indexes start at 1 and follow the list order, so the i-th id fills the i-th
                // placeholder; a null entry is bound as NULL.
                for (String _item : lrIds) {
                    if (_item == null) {
                        _stmt.bindNull(_argIndex);
                    } else {
                        _stmt.bindString(_argIndex, _item);
                    }
                    _argIndex++;
                }
                __db.assertNotMainThread();
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    if (_sentryTracer != null) {
                        _sentryTracer.setStatus(SpanStatus.OK);
                    }
                    return kotlin.Unit.INSTANCE;
                } catch (Exception $ex$) {
                    if (_sentryTracer != null) {
                        _sentryTracer.setStatus(SpanStatus.INTERNAL_ERROR);
                        _sentryTracer.setThrowable($ex$);
                    }
                    throw $ex$;
                } finally {
                    __db.endTransaction();
                    if (_sentryTracer != null) {
                        _sentryTracer.finish();
                    }
                }
            }
        }, $completion);
    }

    /**
     * Stores one progress record through the upsert adapter: it inserts a new slideId, or on a key
     * conflict updates that slide's learningResourceId and slideStatus.
     */
    @Override
    public Object saveTag(final SlideProgress slideProgress,
                                final Continuation<? super kotlin.Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<kotlin.Unit>() {
            @Override
            public kotlin.Unit call() throws Exception {
                final ISpan _parentSentrySpan = Sentry.getSpan();
                ISpan _sentryTracer = null;
                if (_parentSentrySpan != null) {
                    _sentryTracer = _parentSentrySpan.startChild("db",
                            "br.com.quavofen.newwizme.app.data.database.daos.SlideDao");
                }
                __db.assertNotMainThread();
                __db.beginTransaction();
                try {
                    __upsertionAdapterOfSlideProgress.upsert(slideProgress);
                    __db.setTransactionSuccessful();
                    if (_sentryTracer != null) {
                        _sentryTracer.setStatus(SpanStatus.OK);
                    }
                    return kotlin.Unit.INSTANCE;
                } catch (Exception $ex$) {
                    if (_sentryTracer != null) {
                        _sentryTracer.setStatus(SpanStatus.INTERNAL_ERROR);
                        _sentryTracer.setThrowable($ex$);
                    }
                    throw $ex$;
                } finally {
                    __db.endTransaction();
                    if (_sentryTracer != null) {
                        _sentryTracer.finish();
                    }
                }
            }
        }, $completion);
    }

    /**
     * Returns every progress row for the given resource id, in no declared order. A null id is
     * bound as NULL and, because "= NULL" never matches, returns an empty list.
     */
    @Override
    public Object loadTags(final String learningResourceId,
                                 final Continuation<? super List<SlideProgress>> $completion) {
        final String _sql = "SELECT * FROM slide_progress WHERE learningResourceId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (learningResourceId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, learningResourceId);
        }
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SlideProgress>>() {
            @Override
            public List<SlideProgress> call() throws Exception {
                final ISpan _parentSentrySpan = Sentry.getSpan();
                ISpan _sentryTracer = null;
                if (_parentSentrySpan != null) {
                    _sentryTracer = _parentSentrySpan.startChild("db",
                            "br.com.quavofen.newwizme.app.data.database.daos.SlideDao");
                }
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                final List<SlideProgress> _result;
                try {
                    try {
                        // All three columns are nullable strings, and each is read with an isNull
                        // check so a NULL column stays null in the model.
                        final int _cursorIndexOfSlideId = CursorUtil.getColumnIndexOrThrow(_cursor, "slideId");
                        final int _cursorIndexOfLearningResourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "learningResourceId");
                        final int _cursorIndexOfSlideStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "slideStatus");
                        _result = new ArrayList<SlideProgress>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final SlideProgress _item;
                            final String _tmpSlideId;
                            if (_cursor.isNull(_cursorIndexOfSlideId)) {
                                _tmpSlideId = null;
                            } else {
                                _tmpSlideId = _cursor.getString(_cursorIndexOfSlideId);
                            }
                            final String _tmpLearningResourceId;
                            if (_cursor.isNull(_cursorIndexOfLearningResourceId)) {
                                _tmpLearningResourceId = null;
                            } else {
                                _tmpLearningResourceId = _cursor.getString(_cursorIndexOfLearningResourceId);
                            }
                            final String _tmpSlideStatus;
                            if (_cursor.isNull(_cursorIndexOfSlideStatus)) {
                                _tmpSlideStatus = null;
                            } else {
                                _tmpSlideStatus = _cursor.getString(_cursorIndexOfSlideStatus);
                            }
                            // The argument order must follow the SlideProgress constructor:
                            // slideId, learningResourceId, slideStatus.
                            _item = new SlideProgress(_tmpSlideId,_tmpLearningResourceId,_tmpSlideStatus);
                            _result.add(_item);
                        }
                    } catch (Exception $ex$) {
                        if (_sentryTracer != null) {
                            _sentryTracer.setStatus(SpanStatus.INTERNAL_ERROR);
                            _sentryTracer.setThrowable($ex$);
                        }
                        throw $ex$;
                    }
                } catch (Throwable $th$) {
                    _cursor.close();
                    if (_sentryTracer != null) {
                        _sentryTracer.finish();
                    }
                    _statement.release();
                    throw $th$;
                }
                _cursor.close();
                if (_sentryTracer != null) {
                    _sentryTracer.finish(SpanStatus.OK);
                }
                _statement.release();
                return _result;
            }
        }, $completion);
    }

    /**
     * Turns the sync state into the text stored in the syncState column: RETRY becomes "RETRY",
     * and null stays null so the adapters bind SQL NULL. Any other constant throws
     * IllegalArgumentException, so a constant added to SyncState needs a case both here and in the
     * reverse mapping.
     */
    private String __SyncState_enumToString(final SyncState _value) {
        if (_value == null) {
            return null;
        }
        switch (_value) {
            case NOT_SYNCED: return "NOT_SYNCED";
            case RETRY: return "RETRY";
            default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
        }
    }

    /**
     * Reverse of the enum-to-text mapping, used when reading answers. The match is exact and
     * case-sensitive, so "retry" throws IllegalArgumentException, while null returns null.
     */
    private SyncState __SyncState_stringToEnum(final String _value) {
        if (_value == null) {
            return null;
        }
        switch (_value) {
            case "NOT_SYNCED": return SyncState.NOT_SYNCED;
            case "RETRY": return SyncState.RETRY;
            default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
        }
    }
}
