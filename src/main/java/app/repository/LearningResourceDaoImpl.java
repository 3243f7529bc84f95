/*
 * Stores learning resources in a SQLite database through Room and reads them back, optionally
 * paired with their progress rows. Writes go through insertAdapter, which binds each
 * LearningResource2 into an insert-or-replace statement and turns its three list fields into text
 * with the converter. Reads rebuild LearningResource2 objects from cursor columns and turn those
 * same text columns back into lists. The reads that return LearningResourceWithProgress make one
 * pass over the cursor to collect resource ids, hand that id map to loadProgress to fill in
 * progress rows, then rewind and build the results, all inside one transaction. Each overriding
 * method opens a child Sentry span under the current span, if one exists, marks it OK on success,
 * and records a caught exception on failure.
 */
package app.repository;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.meta.StringBuilderFactory;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;

import kotlinx.coroutines.flow.Flow;

import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.sentry.ISpan;
import io.sentry.SpanStatus;
import io.sentry.Sentry;

import app.content.model.Asset;
import app.content.model.ContentJsonParser;
import app.content.model.LearningResource2;
import app.content.model.LearningResourceProgress2;
import app.content.model.LearningResourceWithProgress;

import kotlin.Unit;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.StringUtil;

import androidx.collection.ArrayMap;

/**
 * The unchecked warnings come from the casts in loadProgress, where each chunk's ArrayMap is
 * passed to putAll as a plain java.util.Map. Every method shares the one database, insert adapter
 * and converter held in the fields below.
 */
@SuppressWarnings("unchecked")
public final class LearningResourceDaoImpl implements RecordRepository {
    /**
     * Every query, statement compile, transaction and insert in this class goes through this
     * database, so callers must pass the same database that owns the learning_resource and
     * learning_resource_progress tables.
     */
    public final RoomDatabase database;

    /**
     * Writes LearningResource2 rows for saveAll. Room keeps a compiled statement for it, so each
     * saveAll call reuses that statement for all of its rows rather than compiling one per row.
     */
    public final EntityInsertionAdapter insertAdapter;

    /**
     * Serialises the descendants, assets and ancestors lists for storage and parses them back on
     * read. Because both directions use this one instance, the text written by its gson field must
     * stay readable by toListOfStrings and toListOfAssets.
     */
    public final ContentJsonParser converter = new ContentJsonParser();

    /**
     * Builds the insert adapter from the given database. No query runs here; every read and write
     * happens later, inside the methods below.
     */
    public LearningResourceDaoImpl(final RoomDatabase database) {
        this.database = database;
        // bind fills the thirteen placeholders in the same order as the column list in
        // createQuery. Adding, removing or reordering a column means changing both places
        // together, or values will land in the wrong columns.
        this.insertAdapter = new EntityInsertionAdapter(database) {
            @Override
            public void bind(SupportSQLiteStatement statement,
                    Object value) {
                // The adapter accepts plain Objects, so this cast assumes only LearningResource2
                // items reach it. saveAll only hands it List<LearningResource2>, so that holds for
                // every insert made through this class.
                final LearningResource2 entity = (LearningResource2) value;
                // Each nullable field is bound with bindNull when absent. Calling bindString or
                // bindLong with a null value would fail, so every column is checked one by one
                // before it is bound.
                if (entity.id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.id);
                }
                if (entity.parentId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.parentId);
                }
                if (entity.order == null) {
                    statement.bindNull(3);
                } else {
                    // order is an Integer, so it is stored as an integer column through bindLong.
                    // Reads bring it back with getInt, so a value outside the int range would not
                    // survive the round trip.
                    statement.bindLong(3, entity.order);
                }
                if (entity.category == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.category);
                }
                if (entity.learningResourceType == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.learningResourceType);
                }
                if (entity.name == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.name);
                }
                if (entity.code == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.code);
                }
                // The descendants list is stored as text in column 8. The null check covers the
                // case where the serialiser itself returns null; the stored text is later read
                // back by converter.toListOfStrings.
                final String _tmp = converter.gson.toJson(entity.descendants);
                if (_tmp == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, _tmp);
                }
                if (entity.description == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.description);
                }
                if (entity.language == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.language);
                }
                // Assets are stored the same way in column 11 and rebuilt with
                // converter.toListOfAssets, so the Asset text format written here has to match
                // what that reader expects.
                final String _tmp_1 = converter.gson.toJson(entity.assets);
                if (_tmp_1 == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, _tmp_1);
                }
                if (entity.bookType == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.bookType);
                }
                // Ancestors fill the last placeholder, column 13, and are read back with
                // toListOfStrings, just like descendants.
                final String _tmp_2 = converter.gson.toJson(entity.ancestors);
                if (_tmp_2 == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, _tmp_2);
                }
            }

            @Override
            public String createQuery() {
                // INSERT OR REPLACE means a row that clashes with an existing row on a unique or
                // primary-key column replaces that row instead of failing. Calling saveAll again
                // with the same resources therefore overwrites them rather than throwing a
                // constraint error.
                return "INSERT OR REPLACE INTO `learning_resource` (`id`,`parentId`,`order`,`category`,`learningResourceType`,`name`,`code`,`descendants`,`description`,`language`,`assets`,`bookType`,`ancestors`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        new EntityInsertionAdapter(database) {
            @Override
            public void bind(SupportSQLiteStatement statement,
                    Object value) {
                final LearningResourceProgress2 entity = (LearningResourceProgress2) value;
                if (entity.id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.id);
                }
                if (entity.learningResourceId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.learningResourceId);
                }
                if (entity.completedChildrenCount == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, entity.completedChildrenCount);
                }
                if (entity.childrenCount == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, entity.childrenCount);
                }
                if (entity.unlockedAt == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.unlockedAt);
                }
                if (entity.startedAt == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.startedAt);
                }
                if (entity.finishedAt == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.finishedAt);
                }
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `learning_resource_progress` (`id`,`learningResourceId`,`completedChildrenCount`,`childrenCount`,`unlockedAt`,`startedAt`,`finishedAt`) VALUES (?,?,?,?,?,?,?)";
            }
        };
    }

    /**
     * Inserts or replaces every item in one transaction. Either all rows are written or, if any
     * insert throws, none of them are kept. An empty list still opens and commits an empty
     * transaction.
     */
    @Override
    public Object saveAll(final List<LearningResource2> items,
                                                             final Continuation<? super Unit> continuation) {
        // The true flag asks Room to run the block in a transaction context. The block also opens
        // its own transaction, which nests inside that context.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // _parentSpan stays null when no Sentry span is active, and every later span call
                // is guarded by a null check. With no active span the database work runs exactly
                // the same, just without tracing.
                ISpan _parentSpan = null;
                ISpan _span = Sentry.getSpan();
                if (_span != null) {
                    _parentSpan = ((ISpan) _span).startChild("db", "br.com.quavofen.newwizme.app.data.database.daos.LearningResourceDao");
                }
                // This throws if it is called on the Android main thread. CoroutinesRoom runs the
                // callable off the main thread, so it only fires if this block is reused somewhere
                // else.
                database.assertNotMainThread();
                // Every row written by the insert below becomes visible together when
                // endTransaction commits.
                database.beginTransaction();
                try {
                    // The adapter binds and executes its statement once for each item, in list
                    // order. If two items share the same key, the later one wins because of the
                    // REPLACE clause.
                    insertAdapter.insert(items);
                    // Must come before endTransaction in the finally block. Without it,
                    // endTransaction rolls back every insert even when nothing threw. It is the
                    // last database call in the try block, so the rollback path is the only one
                    // taken after an insert fails.
                    database.setTransactionSuccessful();
                    if (_parentSpan != null) {
                        _parentSpan.setStatus(SpanStatus.OK);
                    }
                    return Unit.INSTANCE;
                } catch (Exception e) {
                    if (_parentSpan != null) {
                        _parentSpan.setStatus(SpanStatus.INTERNAL_ERROR);
                        _parentSpan.setThrowable(e);
                    }
                    // The exception is rethrown after it has been recorded on the span. The
                    // finally block then rolls the transaction back, because
                    // setTransactionSuccessful was never reached.
                    throw e;
                } finally {
                    // Runs on both success and failure, so the transaction is always closed and
                    // the span always finished. On failure, the span keeps the INTERNAL_ERROR
                    // status set in the catch block.
                    database.endTransaction();
                    if (_parentSpan != null) {
                        _parentSpan.finish();
                    }
                }
            }
        }

        , continuation);
    }

    /**
     * Looks up one resource by id together with its progress row. It resolves to null when no row
     * matches, and to a LearningResourceWithProgress whose progress is null when the resource
     * exists but has no progress row.
     */
    @Override
    public Object findRecord(final String id,
                                                      final Continuation<? super LearningResourceWithProgress> continuation) {
        // With a null id the query binds NULL, and in SQL "id = NULL" is never true. So
        // findRecord(null) matches no rows and resolves to null instead of throwing.
        final String _sql = "SELECT * FROM learning_resource WHERE id = ?";
        // acquire takes a pooled statement sized for one argument. It is handed back with release
        // in the inner finally block once the cursor is closed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        // This signal is given to CoroutinesRoom so that cancelling the calling coroutine can
        // cancel the query. The DBUtil.query call inside passes null for its own signal argument.
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(database, true, _cancellationSignal, new Callable<LearningResourceWithProgress>() {
            @Override
            public LearningResourceWithProgress call() {
                ISpan _parentSpan = null;
                ISpan _span = Sentry.getSpan();
                if (_span != null) {
                    _parentSpan = ((ISpan) _span).startChild("db", "br.com.quavofen.newwizme.app.data.database.daos.LearningResourceDao");
                }
                database.assertNotMainThread();
                // The resource row and its progress rows are read in one transaction, so a write
                // that lands between the two reads cannot pair a resource with stale or missing
                // progress.
                database.beginTransaction();
                try {
                    LearningResourceWithProgress _result = null;
                    final Cursor _cursor = DBUtil.query(database, _statement, true, null);
                    try {
                        // getColumnIndexOrThrow throws an IllegalArgumentException if a column is
                        // missing from the result. The catch block then records that exception on
                        // the span, and the transaction rolls back.
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
                        final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
                        final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
                        final int _cursorIndexOfLearningResourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "learningResourceType");
                        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                        final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
                        final int _cursorIndexOfDescendants = CursorUtil.getColumnIndexOrThrow(_cursor, "descendants");
                        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                        final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
                        final int _cursorIndexOfAssets = CursorUtil.getColumnIndexOrThrow(_cursor, "assets");
                        final int _cursorIndexOfBookType = CursorUtil.getColumnIndexOrThrow(_cursor, "bookType");
                        final int _cursorIndexOfAncestors = CursorUtil.getColumnIndexOrThrow(_cursor, "ancestors");
                        // The map's keys are the resource ids, and every value starts as null.
                        // After loadProgress runs, any id still mapped to null has no progress
                        // row.
                        final ArrayMap<String, LearningResourceProgress2> _collectionRelation = new ArrayMap<String, LearningResourceProgress2>();
                        // A first pass over every result row, made only to collect ids. For this
                        // single-id query that is at most the rows whose id equals the argument.
                        while (_cursor.moveToNext()) {
                            _collectionRelation.put(_cursor.getString(_cursorIndexOfId), null);
                        }
                        // Puts the cursor back before its first row. moveToFirst below does not
                        // need this, but the list-building variants rely on it so that their
                        // second moveToNext loop starts again at row one.
                        _cursor.moveToPosition(-1);
                        // Must run after the ids are collected and before any
                        // LearningResourceWithProgress is built, because the lookups further down
                        // read progress out of this filled map.
                        loadProgress(_collectionRelation);
                        // Only the first matching row is used. If several rows shared an id, the
                        // rest would be ignored.
                        if (_cursor.moveToFirst()) {
                            final String _tmpId;
                            if (_cursor.isNull(_cursorIndexOfId)) {
                                _tmpId = null;
                            } else {
                                _tmpId = _cursor.getString(_cursorIndexOfId);
                            }
                            final String _tmpParentId;
                            if (_cursor.isNull(_cursorIndexOfParentId)) {
                                _tmpParentId = null;
                            } else {
                                _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
                            }
                            final Integer _tmpOrder;
                            if (_cursor.isNull(_cursorIndexOfOrder)) {
                                _tmpOrder = null;
                            } else {
                                _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
                            }
                            final String _tmpCategory;
                            if (_cursor.isNull(_cursorIndexOfCategory)) {
                                _tmpCategory = null;
                            } else {
                                _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
                            }
                            final String _tmpLearningResourceType;
                            if (_cursor.isNull(_cursorIndexOfLearningResourceType)) {
                                _tmpLearningResourceType = null;
                            } else {
                                _tmpLearningResourceType = _cursor.getString(_cursorIndexOfLearningResourceType);
                            }
                            final String _tmpName;
                            if (_cursor.isNull(_cursorIndexOfName)) {
                                _tmpName = null;
                            } else {
                                _tmpName = _cursor.getString(_cursorIndexOfName);
                            }
                            final String _tmpCode;
                            if (_cursor.isNull(_cursorIndexOfCode)) {
                                _tmpCode = null;
                            } else {
                                _tmpCode = _cursor.getString(_cursorIndexOfCode);
                            }
                            final String _tmpDescendants;
                            if (_cursor.isNull(_cursorIndexOfDescendants)) {
                                _tmpDescendants = null;
                            } else {
                                _tmpDescendants = _cursor.getString(_cursorIndexOfDescendants);
                            }
                            // A null column reaches the converter as null, so how it treats that
                            // case decides whether descendants comes back empty or null.
                            final List<String> _tmpDescendantsConverted = converter.toListOfStrings(_tmpDescendants);
                            final String _tmpDescription;
                            if (_cursor.isNull(_cursorIndexOfDescription)) {
                                _tmpDescription = null;
                            } else {
                                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                            }
                            final String _tmpLanguage;
                            if (_cursor.isNull(_cursorIndexOfLanguage)) {
                                _tmpLanguage = null;
                            } else {
                                _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
                            }
                            final String _tmpAssets;
                            if (_cursor.isNull(_cursorIndexOfAssets)) {
                                _tmpAssets = null;
                            } else {
                                _tmpAssets = _cursor.getString(_cursorIndexOfAssets);
                            }
                            final List<Asset> _tmpAssetsConverted = converter.toListOfAssets(_tmpAssets);
                            final String _tmpBookType;
                            if (_cursor.isNull(_cursorIndexOfBookType)) {
                                _tmpBookType = null;
                            } else {
                                _tmpBookType = _cursor.getString(_cursorIndexOfBookType);
                            }
                            final String _tmpAncestors;
                            if (_cursor.isNull(_cursorIndexOfAncestors)) {
                                _tmpAncestors = null;
                            } else {
                                _tmpAncestors = _cursor.getString(_cursorIndexOfAncestors);
                            }
                            final List<String> _tmpAncestorsConverted = converter.toListOfStrings(_tmpAncestors);
                            // The arguments follow the column order of the table, id through
                            // ancestors. Swapping two String arguments would still compile but
                            // would mix up the fields, so the order must match the
                            // LearningResource2 constructor.
                            final LearningResource2 _tmpLearningResource = new LearningResource2(_tmpId,_tmpParentId,_tmpOrder,_tmpCategory,_tmpLearningResourceType,_tmpName,_tmpCode,_tmpDescendantsConverted,_tmpDescription,_tmpLanguage,_tmpAssetsConverted,_tmpBookType,_tmpAncestorsConverted);
                            LearningResourceProgress2 _tmpProgress;
                            // The id is read again here rather than reused from _tmpId, but both
                            // values come from the same column. A null id gives a null key, and
                            // the lookup then finds the null value that was seeded for it.
                            final String _tmpKey = _cursor.getString(_cursorIndexOfId);
                            // Yields null when loadProgress found no progress row for this
                            // resource, since the seeded null value was never replaced.
                            _tmpProgress = _collectionRelation.get(_tmpKey);
                            _result = new LearningResourceWithProgress(_tmpLearningResource,_tmpProgress);
                        } else {
                            // No matching row, so the lookup resolves to null. The transaction is
                            // still marked successful, because a read that finds nothing is not an
                            // error.
                            _result = null;
                        }
                        // This read-only transaction is committed rather than rolled back, so the
                        // span status and the transaction outcome agree on the success path.
                        database.setTransactionSuccessful();
                        if (_parentSpan != null) {
                            _parentSpan.setStatus(SpanStatus.OK);
                        }
                        return _result;
                    } finally {
                        // The cursor is closed and the statement handed back to the pool on both
                        // success and failure. The outer finally block then ends the transaction.
                        _cursor.close();
                        _statement.release();
                    }
                } catch (Exception e) {
                    if (_parentSpan != null) {
                        _parentSpan.setStatus(SpanStatus.INTERNAL_ERROR);
                        _parentSpan.setThrowable(e);
                    }
                    throw e;
                } finally {
                    database.endTransaction();
                    if (_parentSpan != null) {
                        _parentSpan.finish();
                    }
                }
            }
        }

        , continuation);
    }

    /**
     * Returns a Flow that emits the ordered list of 'unit' and 'intro' children of parentId, each
     * paired with its progress. It emits again whenever Room sees a change to either table, and it
     * emits an empty list when nothing matches.
     */
    @Override
    public Flow<List<LearningResourceWithProgress>> observeRecords(final String parentId) {
        // The result is limited to types 'unit' and 'intro' and sorted by order, ascending. order
        // is quoted with backticks because it is an SQL keyword. A null parentId binds NULL, which
        // matches no rows.
        final String _sql = "SELECT * FROM learning_resource WHERE learningResourceType in ('unit', 'intro') AND parentId = ? ORDER BY `order` ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (parentId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, parentId);
        }
        // Both table names are listed so that a change to progress rows alone also makes the flow
        // emit again. Each emission runs the callable below from the start against the same bound
        // statement.
        return CoroutinesRoom.createFlow(database, true, new String[] {
                "learning_resource_progress","learning_resource"}, new Callable<List<LearningResourceWithProgress>>() {
            @Override
            public List<LearningResourceWithProgress> call() {
                ISpan _parentSpan = null;
                ISpan _span = Sentry.getSpan();
                if (_span != null) {
                    _parentSpan = ((ISpan) _span).startChild("db", "br.com.quavofen.newwizme.app.data.database.daos.LearningResourceDao");
                }
                database.assertNotMainThread();
                database.beginTransaction();
                try {
                    List<LearningResourceWithProgress> _result = null;
                    final Cursor _cursor = DBUtil.query(database, _statement, true, null);
                    try {
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
                        final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
                        final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
                        final int _cursorIndexOfLearningResourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "learningResourceType");
                        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                        final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
                        final int _cursorIndexOfDescendants = CursorUtil.getColumnIndexOrThrow(_cursor, "descendants");
                        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                        final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
                        final int _cursorIndexOfAssets = CursorUtil.getColumnIndexOrThrow(_cursor, "assets");
                        final int _cursorIndexOfBookType = CursorUtil.getColumnIndexOrThrow(_cursor, "bookType");
                        final int _cursorIndexOfAncestors = CursorUtil.getColumnIndexOrThrow(_cursor, "ancestors");
                        final ArrayMap<String, LearningResourceProgress2> _collectionRelation = new ArrayMap<String, LearningResourceProgress2>();
                        while (_cursor.moveToNext()) {
                            _collectionRelation.put(_cursor.getString(_cursorIndexOfId), null);
                        }
                        _cursor.moveToPosition(-1);
                        loadProgress(_collectionRelation);
                        // The list is sized to the row count up front. The cursor was rewound
                        // after the id pass, so this loop starts at the first row again.
                        final List<LearningResourceWithProgress> _result_1 = new ArrayList<LearningResourceWithProgress>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final LearningResourceWithProgress _item;
                            final String _tmpId;
                            if (_cursor.isNull(_cursorIndexOfId)) {
                                _tmpId = null;
                            } else {
                                _tmpId = _cursor.getString(_cursorIndexOfId);
                            }
                            final String _tmpParentId;
                            if (_cursor.isNull(_cursorIndexOfParentId)) {
                                _tmpParentId = null;
                            } else {
                                _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
                            }
                            final Integer _tmpOrder;
                            if (_cursor.isNull(_cursorIndexOfOrder)) {
                                _tmpOrder = null;
                            } else {
                                _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
                            }
                            final String _tmpCategory;
                            if (_cursor.isNull(_cursorIndexOfCategory)) {
                                _tmpCategory = null;
                            } else {
                                _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
                            }
                            final String _tmpLearningResourceType;
                            if (_cursor.isNull(_cursorIndexOfLearningResourceType)) {
                                _tmpLearningResourceType = null;
                            } else {
                                _tmpLearningResourceType = _cursor.getString(_cursorIndexOfLearningResourceType);
                            }
                            final String _tmpName;
                            if (_cursor.isNull(_cursorIndexOfName)) {
                                _tmpName = null;
                            } else {
                                _tmpName = _cursor.getString(_cursorIndexOfName);
                            }
                            final String _tmpCode;
                            if (_cursor.isNull(_cursorIndexOfCode)) {
                                _tmpCode = null;
                            } else {
                                _tmpCode = _cursor.getString(_cursorIndexOfCode);
                            }
                            final String _tmpDescendants;
                            if (_cursor.isNull(_cursorIndexOfDescendants)) {
                                _tmpDescendants = null;
                            } else {
                                _tmpDescendants = _cursor.getString(_cursorIndexOfDescendants);
                            }
                            final List<String> _tmpDescendantsConverted = converter.toListOfStrings(_tmpDescendants);
                            final String _tmpDescription;
                            if (_cursor.isNull(_cursorIndexOfDescription)) {
                                _tmpDescription = null;
                            } else {
                                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                            }
                            final String _tmpLanguage;
                            if (_cursor.isNull(_cursorIndexOfLanguage)) {
                                _tmpLanguage = null;
                            } else {
                                _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
                            }
                            final String _tmpAssets;
                            if (_cursor.isNull(_cursorIndexOfAssets)) {
                                _tmpAssets = null;
                            } else {
                                _tmpAssets = _cursor.getString(_cursorIndexOfAssets);
                            }
                            final List<Asset> _tmpAssetsConverted = converter.toListOfAssets(_tmpAssets);
                            final String _tmpBookType;
                            if (_cursor.isNull(_cursorIndexOfBookType)) {
                                _tmpBookType = null;
                            } else {
                                _tmpBookType = _cursor.getString(_cursorIndexOfBookType);
                            }
                            final String _tmpAncestors;
                            if (_cursor.isNull(_cursorIndexOfAncestors)) {
                                _tmpAncestors = null;
                            } else {
                                _tmpAncestors = _cursor.getString(_cursorIndexOfAncestors);
                            }
                            final List<String> _tmpAncestorsConverted = converter.toListOfStrings(_tmpAncestors);
                            final LearningResource2 _tmpLearningResource = new LearningResource2(_tmpId,_tmpParentId,_tmpOrder,_tmpCategory,_tmpLearningResourceType,_tmpName,_tmpCode,_tmpDescendantsConverted,_tmpDescription,_tmpLanguage,_tmpAssetsConverted,_tmpBookType,_tmpAncestorsConverted);
                            LearningResourceProgress2 _tmpProgress;
                            // As in findRecord, the progress for each resource comes from the map
                            // that loadProgress filled earlier in this same transaction. Resources
                            // without a progress row get null.
                            final String _tmpKey = _cursor.getString(_cursorIndexOfId);
                            _tmpProgress = _collectionRelation.get(_tmpKey);
                            _item = new LearningResourceWithProgress(_tmpLearningResource,_tmpProgress);
                            _result_1.add(_item);
                        }
                        _result = _result_1;
                        database.setTransactionSuccessful();
                        if (_parentSpan != null) {
                            _parentSpan.setStatus(SpanStatus.OK);
                        }
                        return _result;
                    } finally {
                        // Only the cursor is closed here. The statement stays alive because the
                        // flow re-runs this callable on every table change and binds nothing new
                        // between runs.
                        _cursor.close();
                    }
                } catch (Exception e) {
                    if (_parentSpan != null) {
                        _parentSpan.setStatus(SpanStatus.INTERNAL_ERROR);
                        _parentSpan.setThrowable(e);
                    }
                    throw e;
                } finally {
                    database.endTransaction();
                    if (_parentSpan != null) {
                        _parentSpan.finish();
                    }
                }
            }

            // The pooled statement is handed back only when this callable is finalized, that is,
            // once the flow and its callable are no longer referenced. Until then it stays held
            // for re-queries.
            @Override
            public void finalize() {
                _statement.release();
            }
        }

        );
    }

    /**
     * Returns every resource whose type is 'course', in the order the database returns them,
     * without progress. It opens no transaction because it reads only the learning_resource table.
     */
    @Override
    public Object loadAll(final Continuation<? super List<LearningResource2>> continuation) {
        final String _sql = "SELECT * FROM learning_resource WHERE learningResourceType = 'course'";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // The false flag means no transaction is needed. The cancellation signal still lets the
        // calling coroutine cancel the wait.
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<LearningResource2>>() {
            @Override
            public List<LearningResource2> call() {
                ISpan _parentSpan = null;
                ISpan _span = Sentry.getSpan();
                if (_span != null) {
                    _parentSpan = ((ISpan) _span).startChild("db", "br.com.quavofen.newwizme.app.data.database.daos.LearningResourceDao");
                }
                // The query runs before the try block, so only failures that happen while reading
                // the rows reach the span's error handling below.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                final List<LearningResource2> _result;
                try {
                    try {
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
                        final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
                        final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
                        final int _cursorIndexOfLearningResourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "learningResourceType");
                        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                        final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
                        final int _cursorIndexOfDescendants = CursorUtil.getColumnIndexOrThrow(_cursor, "descendants");
                        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                        final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
                        final int _cursorIndexOfAssets = CursorUtil.getColumnIndexOrThrow(_cursor, "assets");
                        final int _cursorIndexOfBookType = CursorUtil.getColumnIndexOrThrow(_cursor, "bookType");
                        final int _cursorIndexOfAncestors = CursorUtil.getColumnIndexOrThrow(_cursor, "ancestors");
                        // The list is sized to the row count and filled in cursor order. There is
                        // no ORDER BY, so callers should not rely on any particular order.
                        _result = new ArrayList<LearningResource2>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final LearningResource2 _item;
                            final String _tmpId;
                            if (_cursor.isNull(_cursorIndexOfId)) {
                                _tmpId = null;
                            } else {
                                _tmpId = _cursor.getString(_cursorIndexOfId);
                            }
                            final String _tmpParentId;
                            if (_cursor.isNull(_cursorIndexOfParentId)) {
                                _tmpParentId = null;
                            } else {
                                _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
                            }
                            final Integer _tmpOrder;
                            if (_cursor.isNull(_cursorIndexOfOrder)) {
                                _tmpOrder = null;
                            } else {
                                _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
                            }
                            final String _tmpCategory;
                            if (_cursor.isNull(_cursorIndexOfCategory)) {
                                _tmpCategory = null;
                            } else {
                                _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
                            }
                            final String _tmpLearningResourceType;
                            if (_cursor.isNull(_cursorIndexOfLearningResourceType)) {
                                _tmpLearningResourceType = null;
                            } else {
                                _tmpLearningResourceType = _cursor.getString(_cursorIndexOfLearningResourceType);
                            }
                            final String _tmpName;
                            if (_cursor.isNull(_cursorIndexOfName)) {
                                _tmpName = null;
                            } else {
                                _tmpName = _cursor.getString(_cursorIndexOfName);
                            }
                            final String _tmpCode;
                            if (_cursor.isNull(_cursorIndexOfCode)) {
                                _tmpCode = null;
                            } else {
                                _tmpCode = _cursor.getString(_cursorIndexOfCode);
                            }
                            final String _tmpDescendants;
                            if (_cursor.isNull(_cursorIndexOfDescendants)) {
                                _tmpDescendants = null;
                            } else {
                                _tmpDescendants = _cursor.getString(_cursorIndexOfDescendants);
                            }
                            final List<String> _tmpDescendantsConverted = converter.toListOfStrings(_tmpDescendants);
                            final String _tmpDescription;
                            if (_cursor.isNull(_cursorIndexOfDescription)) {
                                _tmpDescription = null;
                            } else {
                                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                            }
                            final String _tmpLanguage;
                            if (_cursor.isNull(_cursorIndexOfLanguage)) {
                                _tmpLanguage = null;
                            } else {
                                _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
                            }
                            final String _tmpAssets;
                            if (_cursor.isNull(_cursorIndexOfAssets)) {
                                _tmpAssets = null;
                            } else {
                                _tmpAssets = _cursor.getString(_cursorIndexOfAssets);
                            }
                            final List<Asset> _tmpAssetsConverted = converter.toListOfAssets(_tmpAssets);
                            final String _tmpBookType;
                            if (_cursor.isNull(_cursorIndexOfBookType)) {
                                _tmpBookType = null;
                            } else {
                                _tmpBookType = _cursor.getString(_cursorIndexOfBookType);
                            }
                            final String _tmpAncestors;
                            if (_cursor.isNull(_cursorIndexOfAncestors)) {
                                _tmpAncestors = null;
                            } else {
                                _tmpAncestors = _cursor.getString(_cursorIndexOfAncestors);
                            }
                            final List<String> _tmpAncestorsConverted = converter.toListOfStrings(_tmpAncestors);
                            _item = new LearningResource2(_tmpId,_tmpParentId,_tmpOrder,_tmpCategory,_tmpLearningResourceType,_tmpName,_tmpCode,_tmpDescendantsConverted,_tmpDescription,_tmpLanguage,_tmpAssetsConverted,_tmpBookType,_tmpAncestorsConverted);
                            _result.add(_item);
                        }
                    } catch (Exception e) {
                        if (_parentSpan != null) {
                            _parentSpan.setStatus(SpanStatus.INTERNAL_ERROR);
                            _parentSpan.setThrowable(e);
                        }
                        throw e;
                    }
                } catch (Throwable t) {
                    // On any failure the cursor is closed, the span finished and the statement
                    // released, and then the error is rethrown. The Exception catch just inside
                    // has already attached the error to the span, where the span exists.
                    _cursor.close();
                    if (_parentSpan != null) {
                        _parentSpan.finish();
                    }
                    _statement.release();
                    throw t;
                }
                // Only a successful read finishes the span with an OK status.
                _cursor.close();
                // Only here does the span get finished with an OK status. The failure path above
                // finishes it without one, so it keeps whatever status the inner catch set.
                if (_parentSpan != null) {
                    _parentSpan.finish(SpanStatus.OK);
                }
                _statement.release();
                return _result;
            }
        }

        , continuation);
    }

    /**
     * Counts the resources of type 'unit' or 'intro' across all parents, with the same type filter
     * as observeRecords but without the parentId condition.
     */
    @Override
    public Object countRecords(final Continuation<? super Integer> continuation) {
        final String _sql = "SELECT COUNT(*) FROM learning_resource WHERE learningResourceType in ('unit', 'intro')";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Integer>() {
            @Override
            public Integer call() {
                ISpan _parentSpan = null;
                ISpan _span = Sentry.getSpan();
                if (_span != null) {
                    _parentSpan = ((ISpan) _span).startChild("db", "br.com.quavofen.newwizme.app.data.database.daos.LearningResourceDao");
                }
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                final Integer _result;
                try {
                    try {
                        // COUNT(*) returns exactly one row, and that row holds 0 when nothing
                        // matches. In practice this branch is the one taken, and an empty table
                        // gives 0, not null.
                        if (_cursor.moveToFirst()) {
                            final Integer _tmp;
                            // COUNT(*) does not produce NULL, so this check only matters if the
                            // query changes. The else branch below would then hand back null
                            // through the continuation.
                            if (_cursor.isNull(0)) {
                                _tmp = null;
                            } else {
                                _tmp = _cursor.getInt(0);
                            }
                            _result = _tmp;
                        } else {
                            _result = null;
                        }
                    } catch (Exception e) {
                        if (_parentSpan != null) {
                            _parentSpan.setStatus(SpanStatus.INTERNAL_ERROR);
                            _parentSpan.setThrowable(e);
                        }
                        throw e;
                    }
                } catch (Throwable t) {
                    _cursor.close();
                    if (_parentSpan != null) {
                        _parentSpan.finish();
                    }
                    _statement.release();
                    throw t;
                }
                // Only a successful read finishes the span with an OK status.
                _cursor.close();
                if (_parentSpan != null) {
                    _parentSpan.finish(SpanStatus.OK);
                }
                _statement.release();
                return _result;
            }
        }

        , continuation);
    }

    /**
     * A one-shot form of observeRecords without the type filter. It returns every child of
     * parentId, of any type, sorted by order and paired with its progress, all read in one
     * transaction.
     */
    @Override
    public Object searchRecords(final String parentId,
                                                        final Continuation<? super List<LearningResourceWithProgress>> continuation) {
        // Unlike observeRecords, rows of every learningResourceType are included. A null parentId
        // still matches nothing, because "parentId = NULL" is never true.
        final String _sql = "SELECT * FROM learning_resource WHERE parentId = ? ORDER BY `order` ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (parentId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, parentId);
        }
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(database, true, _cancellationSignal, new Callable<List<LearningResourceWithProgress>>() {
            @Override
            public List<LearningResourceWithProgress> call() {
                ISpan _parentSpan = null;
                ISpan _span = Sentry.getSpan();
                if (_span != null) {
                    _parentSpan = ((ISpan) _span).startChild("db", "br.com.quavofen.newwizme.app.data.database.daos.LearningResourceDao");
                }
                database.assertNotMainThread();
                database.beginTransaction();
                try {
                    List<LearningResourceWithProgress> _result = null;
                    final Cursor _cursor = DBUtil.query(database, _statement, true, null);
                    try {
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
                        final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
                        final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
                        final int _cursorIndexOfLearningResourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "learningResourceType");
                        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                        final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
                        final int _cursorIndexOfDescendants = CursorUtil.getColumnIndexOrThrow(_cursor, "descendants");
                        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                        final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
                        final int _cursorIndexOfAssets = CursorUtil.getColumnIndexOrThrow(_cursor, "assets");
                        final int _cursorIndexOfBookType = CursorUtil.getColumnIndexOrThrow(_cursor, "bookType");
                        final int _cursorIndexOfAncestors = CursorUtil.getColumnIndexOrThrow(_cursor, "ancestors");
                        final ArrayMap<String, LearningResourceProgress2> _collectionRelation = new ArrayMap<String, LearningResourceProgress2>();
                        while (_cursor.moveToNext()) {
                            _collectionRelation.put(_cursor.getString(_cursorIndexOfId), null);
                        }
                        _cursor.moveToPosition(-1);
                        // The progress rows are loaded for every child id in one batched query, or
                        // in chunks of 999 for larger sets, instead of one query per child.
                        loadProgress(_collectionRelation);
                        final List<LearningResourceWithProgress> _result_1 = new ArrayList<LearningResourceWithProgress>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final LearningResourceWithProgress _item;
                            final String _tmpId;
                            if (_cursor.isNull(_cursorIndexOfId)) {
                                _tmpId = null;
                            } else {
                                _tmpId = _cursor.getString(_cursorIndexOfId);
                            }
                            final String _tmpParentId;
                            if (_cursor.isNull(_cursorIndexOfParentId)) {
                                _tmpParentId = null;
                            } else {
                                _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
                            }
                            final Integer _tmpOrder;
                            if (_cursor.isNull(_cursorIndexOfOrder)) {
                                _tmpOrder = null;
                            } else {
                                _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
                            }
                            final String _tmpCategory;
                            if (_cursor.isNull(_cursorIndexOfCategory)) {
                                _tmpCategory = null;
                            } else {
                                _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
                            }
                            final String _tmpLearningResourceType;
                            if (_cursor.isNull(_cursorIndexOfLearningResourceType)) {
                                _tmpLearningResourceType = null;
                            } else {
                                _tmpLearningResourceType = _cursor.getString(_cursorIndexOfLearningResourceType);
                            }
                            final String _tmpName;
                            if (_cursor.isNull(_cursorIndexOfName)) {
                                _tmpName = null;
                            } else {
                                _tmpName = _cursor.getString(_cursorIndexOfName);
                            }
                            final String _tmpCode;
                            if (_cursor.isNull(_cursorIndexOfCode)) {
                                _tmpCode = null;
                            } else {
                                _tmpCode = _cursor.getString(_cursorIndexOfCode);
                            }
                            final String _tmpDescendants;
                            if (_cursor.isNull(_cursorIndexOfDescendants)) {
                                _tmpDescendants = null;
                            } else {
                                _tmpDescendants = _cursor.getString(_cursorIndexOfDescendants);
                            }
                            final List<String> _tmpDescendantsConverted = converter.toListOfStrings(_tmpDescendants);
                            final String _tmpDescription;
                            if (_cursor.isNull(_cursorIndexOfDescription)) {
                                _tmpDescription = null;
                            } else {
                                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                            }
                            final String _tmpLanguage;
                            if (_cursor.isNull(_cursorIndexOfLanguage)) {
                                _tmpLanguage = null;
                            } else {
                                _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
                            }
                            final String _tmpAssets;
                            if (_cursor.isNull(_cursorIndexOfAssets)) {
                                _tmpAssets = null;
                            } else {
                                _tmpAssets = _cursor.getString(_cursorIndexOfAssets);
                            }
                            final List<Asset> _tmpAssetsConverted = converter.toListOfAssets(_tmpAssets);
                            final String _tmpBookType;
                            if (_cursor.isNull(_cursorIndexOfBookType)) {
                                _tmpBookType = null;
                            } else {
                                _tmpBookType = _cursor.getString(_cursorIndexOfBookType);
                            }
                            final String _tmpAncestors;
                            if (_cursor.isNull(_cursorIndexOfAncestors)) {
                                _tmpAncestors = null;
                            } else {
                                _tmpAncestors = _cursor.getString(_cursorIndexOfAncestors);
                            }
                            final List<String> _tmpAncestorsConverted = converter.toListOfStrings(_tmpAncestors);
                            final LearningResource2 _tmpLearningResource = new LearningResource2(_tmpId,_tmpParentId,_tmpOrder,_tmpCategory,_tmpLearningResourceType,_tmpName,_tmpCode,_tmpDescendantsConverted,_tmpDescription,_tmpLanguage,_tmpAssetsConverted,_tmpBookType,_tmpAncestorsConverted);
                            LearningResourceProgress2 _tmpProgress;
                            final String _tmpKey = _cursor.getString(_cursorIndexOfId);
                            _tmpProgress = _collectionRelation.get(_tmpKey);
                            _item = new LearningResourceWithProgress(_tmpLearningResource,_tmpProgress);
                            _result_1.add(_item);
                        }
                        _result = _result_1;
                        database.setTransactionSuccessful();
                        if (_parentSpan != null) {
                            _parentSpan.setStatus(SpanStatus.OK);
                        }
                        return _result;
                    } finally {
                        _cursor.close();
                        _statement.release();
                    }
                } catch (Exception e) {
                    if (_parentSpan != null) {
                        _parentSpan.setStatus(SpanStatus.INTERNAL_ERROR);
                        _parentSpan.setThrowable(e);
                    }
                    throw e;
                } finally {
                    database.endTransaction();
                    if (_parentSpan != null) {
                        _parentSpan.finish();
                    }
                }
            }
        }

        , continuation);
    }

    /**
     * Deletes every resource whose id is in ids, all in one transaction. Progress rows are not
     * touched here, and ids with no matching row are simply ignored.
     */
    @Override
    public Object deleteByIds(final List<String> ids,
                                                      final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                ISpan _parentSpan = null;
                ISpan _span = Sentry.getSpan();
                if (_span != null) {
                    _parentSpan = ((ISpan) _span).startChild("db", "br.com.quavofen.newwizme.app.data.database.daos.LearningResourceDao");
                }
                // The statement text is built per call, because the number of placeholders depends
                // on how many ids are given.
                final StringBuilder _stringBuilder = StringBuilderFactory.create("DELETE FROM learning_resource WHERE id IN (");
                // appendPlaceholders writes one comma-separated "?" per id. For ids ["a", "b",
                // "c"] the SQL becomes "DELETE FROM learning_resource WHERE id IN (?,?,?)".
                StringUtil.appendPlaceholders(_stringBuilder, ids.size());
                _stringBuilder.append(")");
                final String _sql = _stringBuilder.toString();
                final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
                int _argIndex = 1;
                // Ids are bound in list order to placeholders 1..n, so the number of bindings
                // always matches the placeholders appended above. A null entry binds NULL, which
                // matches no row.
                for (String _item : ids) {
                    if (_item == null) {
                        _stmt.bindNull(_argIndex);
                    } else {
                        _stmt.bindString(_argIndex, _item);
                    }
                    _argIndex++;
                }
                // The statement is compiled and bound before the transaction begins, but it only
                // runs inside the transaction.
                database.assertNotMainThread();
                database.beginTransaction();
                try {
                    // The return value, the number of deleted rows, is dropped. Callers cannot
                    // tell how many ids actually matched.
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    if (_parentSpan != null) {
                        _parentSpan.setStatus(SpanStatus.OK);
                    }
                    return Unit.INSTANCE;
                } catch (Exception e) {
                    if (_parentSpan != null) {
                        _parentSpan.setStatus(SpanStatus.INTERNAL_ERROR);
                        _parentSpan.setThrowable(e);
                    }
                    throw e;
                } finally {
                    database.endTransaction();
                    if (_parentSpan != null) {
                        _parentSpan.finish();
                    }
                }
            }
        }

        , continuation);
    }

    /**
     * Fills _map, whose keys are resource ids and whose values start as null, with the matching
     * learning_resource_progress rows. It runs inside the caller's transaction. Keys with no
     * progress row keep their null value, so callers can treat null as "no progress".
     */
    public final void loadProgress(final ArrayMap<String, LearningResourceProgress2> _map
    ) {
        // An empty map would produce "IN ()" and a pointless query, so the method returns at once
        // and leaves the map unchanged.
        if (_map.isEmpty()) {
            return;
        }
        // Large key sets are loaded in chunks of 999 keys.
        if (_map.size() > 999) {
            // Chunked path. The keys are copied in index order into inner maps of at most 999
            // entries. Each full chunk goes through the recursive call below, which takes the
            // single-query path because its size never exceeds 999. For 2500 ids the chunks hold
            // 999, 999 and 502 keys.
            ArrayMap<String, LearningResourceProgress2> _tmpInnerMap = new ArrayMap<String, LearningResourceProgress2>(999);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            // _tmpIndex walks every key of the outer map, while _mapIndex counts how many keys sit
            // in the current chunk and drops back to 0 after each flush.
            while (_tmpIndex < _limit) {
                _tmpInnerMap.put(_map.keyAt(_tmpIndex), null);
                _tmpIndex++;
                _mapIndex++;
                // When the chunk reaches 999 keys, its progress is loaded and merged back. With
                // 2500 keys this happens after keys 999 and 1998, and the remaining 502 are
                // handled after the loop.
                if (_mapIndex == 999) {
                    loadProgress(_tmpInnerMap);
                    // putAll copies every key in the chunk back into _map, including the ones
                    // still null. That leaves them null, which is the same value they started
                    // with, so resources without progress stay null.
                    _map.putAll((java.util.Map<String, LearningResourceProgress2>) _tmpInnerMap);
                    _tmpInnerMap = new ArrayMap<String, LearningResourceProgress2>(999);
                    _mapIndex = 0;
                }
            }
            // Handles the last partial chunk. It is skipped when the key count is an exact
            // multiple of 999, because the last full chunk was already flushed inside the loop.
            if (_mapIndex > 0) {
                loadProgress(_tmpInnerMap);
                _map.putAll((java.util.Map<String, LearningResourceProgress2>) _tmpInnerMap);
            }
            return;
        }
        final StringBuilder _stringBuilder = new StringBuilder();
        // The seven columns are selected in a fixed order, and the fixed cursor indexes 0..6 below
        // depend on that order.
        _stringBuilder.append("SELECT `id`,`learningResourceId`,`completedChildrenCount`,`childrenCount`,`unlockedAt`,`startedAt`,`finishedAt` FROM `learning_resource_progress` WHERE `learningResourceId` IN (");
        final int _inputSize = _map.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // One argument per key, so the acquired statement has exactly as many slots as the
        // placeholders appended above, at most 999 here.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Keys are bound in keySet iteration order. That order does not matter for an IN list, as
        // long as the count matches the placeholders.
        for (String _item : _map.keySet()) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // No transaction is opened here, so the consistency of this read depends on the caller's
        // transaction. The three with-progress reads all call this from inside their own
        // transaction.
        final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
        try {
            // The key column is looked up by name. If it were somehow missing, the method would
            // return without filling anything, and every value would stay null.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "learningResourceId");
            if (_itemKeyIndex == -1) {
                return;
            }
            // These indexes match the SELECT column order above, so they are fixed instead of
            // being looked up.
            final int _cursorIndexOfId = 0;
            final int _cursorIndexOfLearningResourceId = 1;
            final int _cursorIndexOfCompletedChildrenCount = 2;
            final int _cursorIndexOfChildrenCount = 3;
            final int _cursorIndexOfUnlockedAt = 4;
            final int _cursorIndexOfStartedAt = 5;
            final int _cursorIndexOfFinishedAt = 6;
            while (_cursor.moveToNext()) {
                final String _tmpKey = _cursor.getString(_itemKeyIndex);
                // Rows whose learningResourceId is not a key in this map are skipped. Only
                // requested ids receive a progress object.
                if (_map.containsKey(_tmpKey)) {
                    final LearningResourceProgress2 _item_1;
                    final String _tmpId;
                    if (_cursor.isNull(_cursorIndexOfId)) {
                        _tmpId = null;
                    } else {
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                    }
                    final String _tmpLearningResourceId;
                    if (_cursor.isNull(_cursorIndexOfLearningResourceId)) {
                        _tmpLearningResourceId = null;
                    } else {
                        _tmpLearningResourceId = _cursor.getString(_cursorIndexOfLearningResourceId);
                    }
                    final Integer _tmpCompletedChildrenCount;
                    if (_cursor.isNull(_cursorIndexOfCompletedChildrenCount)) {
                        _tmpCompletedChildrenCount = null;
                    } else {
                        _tmpCompletedChildrenCount = _cursor.getInt(_cursorIndexOfCompletedChildrenCount);
                    }
                    final Integer _tmpChildrenCount;
                    if (_cursor.isNull(_cursorIndexOfChildrenCount)) {
                        _tmpChildrenCount = null;
                    } else {
                        _tmpChildrenCount = _cursor.getInt(_cursorIndexOfChildrenCount);
                    }
                    final String _tmpUnlockedAt;
                    if (_cursor.isNull(_cursorIndexOfUnlockedAt)) {
                        _tmpUnlockedAt = null;
                    } else {
                        _tmpUnlockedAt = _cursor.getString(_cursorIndexOfUnlockedAt);
                    }
                    final String _tmpStartedAt;
                    if (_cursor.isNull(_cursorIndexOfStartedAt)) {
                        _tmpStartedAt = null;
                    } else {
                        _tmpStartedAt = _cursor.getString(_cursorIndexOfStartedAt);
                    }
                    final String _tmpFinishedAt;
                    if (_cursor.isNull(_cursorIndexOfFinishedAt)) {
                        _tmpFinishedAt = null;
                    } else {
                        _tmpFinishedAt = _cursor.getString(_cursorIndexOfFinishedAt);
                    }
                    _item_1 = new LearningResourceProgress2(_tmpId,_tmpLearningResourceId,_tmpCompletedChildrenCount,_tmpChildrenCount,_tmpUnlockedAt,_tmpStartedAt,_tmpFinishedAt);
                    // If one resource has several progress rows, each put replaces the previous
                    // one, so the last row the cursor returns is the one kept.
                    _map.put(_tmpKey, _item_1);
                }
            }
        } finally {
            // Closes the cursor on both the normal path and the early return when the key column
            // is missing.
            _cursor.close();
        }
    }
}
