/*
 * Stores and reads the profile table, which is read as a single row: both reads use LIMIT 1 and
 * return null when the table is empty. Writes run inside a transaction through
 * CoroutinesRoom.execute, with the same Sentry span handling as the other data access classes: a
 * child span opens under the current span, if any, and is finished on every path. load is a
 * one-shot suspend read that releases its query object inside the callable. get returns a Flow
 * that re-reads the row whenever the profile table changes.
 */
package app.repository;

import android.database.Cursor;
import android.os.CancellationSignal;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import androidx.room.EntityInsertionAdapter;

import java.util.concurrent.Callable;

import kotlin.Unit;

import app.content.model.Profile2;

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
public final class ProfileDaoImpl implements SingleItemStore {
  public final RoomDatabase __db;

  /**
   * Writes Profile2 with INSERT OR REPLACE, so saving a profile whose key already exists replaces
   * that row instead of adding a second one.
   */
  public final EntityInsertionAdapter __insertionAdapterOfProfile;

  public final SharedSQLiteStatement __preparedStmtOfUpdateSelectedCourse;

  public ProfileDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProfile = new EntityInsertionAdapter(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `profile` (`id`,`selectedCourseID`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Object entity) {
        // The id and selectedCourseID fields fill positions 1 and 2, and a null field is written
        // as NULL.
        final Profile2 value = (Profile2) entity;
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.selectedCourseID == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.selectedCourseID);
        }
      }
    };
    this.__preparedStmtOfUpdateSelectedCourse = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so the bound value is written into selectedCourseID on every
        // profile row.
        final String _query = "UPDATE profile SET selectedCourseID=?";
        return _query;
      }
    };
  }

  @Override
  public Object save(final Profile2 profile, Continuation<? super Unit> p2) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final ISpan _parentSpan = Sentry.getSpan();
        final ISpan _mcTransaction = _parentSpan != null ? _parentSpan.startChild("db", "br.com.quavofen.newwizme.app.data.database.daos.ProfileDao") : null;
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
          __insertionAdapterOfProfile.insert(profile);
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
  public Object load(Continuation<? super Profile2> p1) {
    final String _sql = "SELECT * FROM profile LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Profile2>() {
      @Override
      public Profile2 call() throws Exception {
        final ISpan _parentSpan = Sentry.getSpan();
        final ISpan _mcTransaction = _parentSpan != null ? _parentSpan.startChild("db", "br.com.quavofen.newwizme.app.data.database.daos.ProfileDao") : null;
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        final Profile2 _result;
        try {
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfSelectedCourseID = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedCourseID");
            // moveToFirst returns false on an empty result, which is the only way _result ends up
            // null.
            if(_cursor.moveToFirst()) {
              final String _tmpId;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfId);
              }
              final String _tmpSelectedCourseID;
              if (_cursor.isNull(_cursorIndexOfSelectedCourseID)) {
                _tmpSelectedCourseID = null;
              } else {
                _tmpSelectedCourseID = _cursor.getString(_cursorIndexOfSelectedCourseID);
              }
              _result = new Profile2(_tmpId,_tmpSelectedCourseID);
            } else {
              _result = null;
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
          // The query object is released on both paths inside the callable, because this one-shot
          // read has no finalize hook to release it later.
          _statement.release();
          throw _t;
        }
        _cursor.close();
        if (_mcTransaction != null) _mcTransaction.finish(SpanStatus.OK);
        _statement.release();
        return _result;
      }
    }, p1);
  }

  @Override
  public Object delete(final String id, Continuation<? super Unit> p2) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final ISpan _parentSpan = Sentry.getSpan();
        final ISpan _mcTransaction = _parentSpan != null ? _parentSpan.startChild("db", "br.com.quavofen.newwizme.app.data.database.daos.ProfileDao") : null;
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSelectedCourse.acquire();
        int _argIndex = 1;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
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
          __preparedStmtOfUpdateSelectedCourse.release(_stmt);
        }
      }
    }, p2);
  }

  @Override
  public Flow<Profile2> get() {
    final String _sql = "SELECT * FROM profile LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"profile"}, new Callable<Profile2>() {
      @Override
      public Profile2 call() throws Exception {
        final ISpan _parentSpan = Sentry.getSpan();
        final ISpan _mcTransaction = _parentSpan != null ? _parentSpan.startChild("db", "br.com.quavofen.newwizme.app.data.database.daos.ProfileDao") : null;
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        final Profile2 _result;
        try {
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfSelectedCourseID = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedCourseID");
            if(_cursor.moveToFirst()) {
              final String _tmpId;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfId);
              }
              final String _tmpSelectedCourseID;
              if (_cursor.isNull(_cursorIndexOfSelectedCourseID)) {
                _tmpSelectedCourseID = null;
              } else {
                _tmpSelectedCourseID = _cursor.getString(_cursorIndexOfSelectedCourseID);
              }
              _result = new Profile2(_tmpId,_tmpSelectedCourseID);
            } else {
              _result = null;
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
