/*
 * Persists and reads rows of the notification table through a Room database, with coroutine-style
 * writes and an observable query. Each write runs one prepared statement, or the insertion
 * adapter, inside a database transaction through CoroutinesRoom.execute. Every operation opens a
 * Sentry child span under the current span when one exists, marks it OK or INTERNAL_ERROR, and
 * finishes it whatever the outcome. The shared statements are built once in the constructor and
 * are acquired, bound, executed and released within a single callable. getAll emits a fresh list,
 * newest date first, each time the notification table changes.
 */
package app.repository;

import android.database.Cursor;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import androidx.room.EntityInsertionAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import app.content.model.Notification;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

@SuppressWarnings("unchecked")
public final class NotificationDaoImpl implements ItemStore {
  /**
   * Database that every statement, adapter and query in this class runs against; the statement
   * objects below are tied to this same instance.
   */
  public final RoomDatabase __db;

  /**
   * Writes Notification entities with INSERT OR REPLACE, so a row that clashes with an existing
   * key replaces it rather than failing the insert.
   */
  public final EntityInsertionAdapter __insertionAdapterOfNotification;

  public final SharedSQLiteStatement __preparedStmtOfUpdateReadDate;

  public final SharedSQLiteStatement __preparedStmtOfMarkAllRead;

  public final SharedSQLiteStatement __preparedStmtOfUpdateSeenDate;

  /**
   * Only builds the statement wrappers here; the SQL from each createQuery is compiled later, when
   * a statement is first acquired.
   */
  public NotificationDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNotification = new EntityInsertionAdapter(__db) {
      @Override
      public String createQuery() {
        // Ten placeholders, filled as positions 1 to 10 by bind in this exact column order; adding
        // or reordering a column means changing both places together.
        return "INSERT OR REPLACE INTO `notification` (`id`,`title`,`content`,`date`,`readDate`,`seenDate`,`type`,`achievementBadgeCategory`,`gameId`,`matchId`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Object entity) {
        // A non-Notification entity fails this cast with ClassCastException. Each field below
        // becomes bindNull when null and bindString otherwise, so every column is stored as text
        // or NULL.
        final Notification value = (Notification) entity;
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.title == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.title);
        }
        if (value.content == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.content);
        }
        if (value.date == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.date);
        }
        if (value.readDate == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.readDate);
        }
        if (value.seenDate == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.seenDate);
        }
        if (value.type == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.type);
        }
        if (value.achievementBadgeCategory == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.achievementBadgeCategory);
        }
        if (value.gameId == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.gameId);
        }
        if (value.matchId == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.matchId);
        }
      }
    };
    this.__preparedStmtOfUpdateReadDate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The first placeholder takes the new readDate and the second takes the id, matching the
        // bind order in updateItem.
        final String _query = "UPDATE notification set readDate =? WHERE id=?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkAllRead = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so executing it writes the bound value into readDate on every row
        // of the table.
        final String _query = "UPDATE notification set readDate =?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSeenDate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so executing it writes the bound value into seenDate on every row
        // of the table.
        final String _query = "UPDATE notification set seenDate =?";
        return _query;
      }
    };
  }

  @Override
  public Object updateItem(final String date, final String id, Continuation<? super Unit> p2) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The span is created only when a Sentry span is already active; otherwise _mcTransaction
        // stays null and every span call below is skipped by its null check.
        final ISpan _parentSpan = Sentry.getSpan();
        final ISpan _mcTransaction = _parentSpan != null ? _parentSpan.startChild("db", "br.com.quavofen.newwizme.app.data.database.daos.NotificationDao") : null;
        // The statement is acquired before binding and released in the finally block, so the next
        // caller can reuse it once this call ends.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateReadDate.acquire();
        int _argIndex = 1;
        if (date == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, date);
        }
        _argIndex = 2;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
        }
        // Throws when called on the main thread, unless the database allows main-thread queries;
        // CoroutinesRoom normally runs the callable on a background executor.
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          // Only a call marked successful is committed by endTransaction; when executeUpdateDelete
          // throws, this line is skipped and the update is rolled back.
          __db.setTransactionSuccessful();
          if (_mcTransaction != null) _mcTransaction.setStatus(SpanStatus.OK);
          return Unit.INSTANCE;
        } catch (Exception _ex) {
          if (_mcTransaction != null) {
            _mcTransaction.setStatus(SpanStatus.INTERNAL_ERROR);
            _mcTransaction.setThrowable(_ex);
          }
          // Rethrown after the error is recorded on the span, so the suspended caller still
          // receives the failure.
          throw _ex;
        } finally {
          // The transaction is ended first, then the span is finished, then the statement is
          // released, on both the success and the failure path.
          __db.endTransaction();
          if (_mcTransaction != null) _mcTransaction.finish();
          __preparedStmtOfUpdateReadDate.release(_stmt);
        }
      }
    }, p2);
  }

  @Override
  public Object insertAll(final List<Notification> list, Continuation<? super Unit> p2) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final ISpan _parentSpan = Sentry.getSpan();
        final ISpan _mcTransaction = _parentSpan != null ? _parentSpan.startChild("db", "br.com.quavofen.newwizme.app.data.database.daos.NotificationDao") : null;
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
          __insertionAdapterOfNotification.insert(list);
          __db.setTransactionSuccessful();
          if (_mcTransaction != null) _mcTransaction.setStatus(SpanStatus.OK);
          return Unit.INSTANCE;
        } catch (Exception _ex) {
          if (_mcTransaction != null) {
            _mcTransaction.setStatus(SpanStatus.INTERNAL_ERROR);
            _mcTransaction.setThrowable(_ex);
          }
          throw _ex;
        } finally {
          __db.endTransaction();
          if (_mcTransaction != null) _mcTransaction.finish();
        }
      }
    }, p2);
  }

  @Override
  public Object deleteItem(final String date, Continuation<? super Unit> p2) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final ISpan _parentSpan = Sentry.getSpan();
        final ISpan _mcTransaction = _parentSpan != null ? _parentSpan.startChild("db", "br.com.quavofen.newwizme.app.data.database.daos.NotificationDao") : null;
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSeenDate.acquire();
        int _argIndex = 1;
        if (date == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, date);
        }
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          if (_mcTransaction != null) _mcTransaction.setStatus(SpanStatus.OK);
          return Unit.INSTANCE;
        } catch (Exception _ex) {
          if (_mcTransaction != null) {
            _mcTransaction.setStatus(SpanStatus.INTERNAL_ERROR);
            _mcTransaction.setThrowable(_ex);
          }
          throw _ex;
        } finally {
          __db.endTransaction();
          if (_mcTransaction != null) _mcTransaction.finish();
          __preparedStmtOfUpdateSeenDate.release(_stmt);
        }
      }
    }, p2);
  }

  @Override
  public Object removeItem(final String date, Continuation<? super Unit> p2) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final ISpan _parentSpan = Sentry.getSpan();
        final ISpan _mcTransaction = _parentSpan != null ? _parentSpan.startChild("db", "br.com.quavofen.newwizme.app.data.database.daos.NotificationDao") : null;
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkAllRead.acquire();
        int _argIndex = 1;
        if (date == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, date);
        }
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          if (_mcTransaction != null) _mcTransaction.setStatus(SpanStatus.OK);
          return Unit.INSTANCE;
        } catch (Exception _ex) {
          if (_mcTransaction != null) {
            _mcTransaction.setStatus(SpanStatus.INTERNAL_ERROR);
            _mcTransaction.setThrowable(_ex);
          }
          throw _ex;
        } finally {
          __db.endTransaction();
          if (_mcTransaction != null) _mcTransaction.finish();
          __preparedStmtOfMarkAllRead.release(_stmt);
        }
      }
    }, p2);
  }

  @Override
  public Flow<List<Notification>> getAll() {
    final String _sql = "SELECT * FROM notification ORDER BY date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"notification"}, new Callable<List<Notification>>() {
      @Override
      public List<Notification> call() throws Exception {
        final ISpan _parentSpan = Sentry.getSpan();
        final ISpan _mcTransaction = _parentSpan != null ? _parentSpan.startChild("db", "br.com.quavofen.newwizme.app.data.database.daos.NotificationDao") : null;
        // The false argument reads the live cursor instead of a copied one, and null means the
        // query has no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        final List<Notification> _result;
        try {
          try {
            // Column positions are looked up by name once per run; a missing column throws here,
            // before any row is read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfReadDate = CursorUtil.getColumnIndexOrThrow(_cursor, "readDate");
            final int _cursorIndexOfSeenDate = CursorUtil.getColumnIndexOrThrow(_cursor, "seenDate");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfAchievementBadgeCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "achievementBadgeCategory");
            final int _cursorIndexOfGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "gameId");
            final int _cursorIndexOfMatchId = CursorUtil.getColumnIndexOrThrow(_cursor, "matchId");
            // Sized to the row count, so an empty table yields an empty list rather than null.
            _result = new ArrayList<Notification>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final Notification _item;
              final String _tmpId;
              // A NULL column maps to a null field, and this holds for every column, id included.
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfId);
              }
              final String _tmpTitle;
              if (_cursor.isNull(_cursorIndexOfTitle)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              }
              final String _tmpContent;
              if (_cursor.isNull(_cursorIndexOfContent)) {
                _tmpContent = null;
              } else {
                _tmpContent = _cursor.getString(_cursorIndexOfContent);
              }
              final String _tmpDate;
              if (_cursor.isNull(_cursorIndexOfDate)) {
                _tmpDate = null;
              } else {
                _tmpDate = _cursor.getString(_cursorIndexOfDate);
              }
              final String _tmpReadDate;
              if (_cursor.isNull(_cursorIndexOfReadDate)) {
                _tmpReadDate = null;
              } else {
                _tmpReadDate = _cursor.getString(_cursorIndexOfReadDate);
              }
              final String _tmpSeenDate;
              if (_cursor.isNull(_cursorIndexOfSeenDate)) {
                _tmpSeenDate = null;
              } else {
                _tmpSeenDate = _cursor.getString(_cursorIndexOfSeenDate);
              }
              final String _tmpType;
              if (_cursor.isNull(_cursorIndexOfType)) {
                _tmpType = null;
              } else {
                _tmpType = _cursor.getString(_cursorIndexOfType);
              }
              final String _tmpAchievementBadgeCategory;
              if (_cursor.isNull(_cursorIndexOfAchievementBadgeCategory)) {
                _tmpAchievementBadgeCategory = null;
              } else {
                _tmpAchievementBadgeCategory = _cursor.getString(_cursorIndexOfAchievementBadgeCategory);
              }
              final String _tmpGameId;
              if (_cursor.isNull(_cursorIndexOfGameId)) {
                _tmpGameId = null;
              } else {
                _tmpGameId = _cursor.getString(_cursorIndexOfGameId);
              }
              final String _tmpMatchId;
              if (_cursor.isNull(_cursorIndexOfMatchId)) {
                _tmpMatchId = null;
              } else {
                _tmpMatchId = _cursor.getString(_cursorIndexOfMatchId);
              }
              // Arguments follow the Notification constructor's parameter order, which matches the
              // column order of the insert query.
              _item = new Notification(_tmpId,_tmpTitle,_tmpContent,_tmpDate,_tmpReadDate,_tmpSeenDate,_tmpType,_tmpAchievementBadgeCategory,_tmpGameId,_tmpMatchId);
              _result.add(_item);
            }
          } catch (Exception _ex) {
            if (_mcTransaction != null) {
              _mcTransaction.setStatus(SpanStatus.INTERNAL_ERROR);
              _mcTransaction.setThrowable(_ex);
            }
            throw _ex;
          }
        } catch (Throwable _t) {
          _cursor.close();
          if (_mcTransaction != null) _mcTransaction.finish();
          throw _t;
        }
        // On success the cursor is closed before the span is finished with OK, and the list is
        // returned to the flow.
        _cursor.close();
        if (_mcTransaction != null) _mcTransaction.finish(SpanStatus.OK);
        return _result;
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }
}
