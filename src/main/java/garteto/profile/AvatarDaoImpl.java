/*
 * Implements AvatarDao against the SQLite table avatar_model through Room's support APIs. The
 * constructor builds three reusable statements once: an insert-or-replace, a delete by avatarId
 * and a delete by profileId. Each write method runs its statement inside beginTransaction,
 * setTransactionSuccessful and endTransaction, so a thrown exception ends the transaction without
 * the success mark and the write is rolled back. Each read method acquires a pooled
 * RoomSQLiteQuery, binds the one id argument, walks the Cursor and releases both in finally. All
 * calls block the calling thread until SQLite answers.
 */
package garteto.profile;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import im.bato.common.model.AvatarModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no per-call state beyond the prepared adapters, so one instance can serve every caller of
 * the same RoomDatabase.
 */
public final class AvatarDaoImpl implements AvatarDao {
    private final RoomDatabase __db;

    /**
     * Writes all six columns of one AvatarModel, in the column order of the INSERT text.
     */
    private final androidx.room.EntityInsertionAdapter<AvatarModel> __insertionAdapterOfAvatarModel;

    /**
     * Deletes a row matched only by avatarId; the other fields of the passed model are ignored.
     */
    private final androidx.room.EntityDeletionOrUpdateAdapter<AvatarModel> __deletionAdapterOfAvatarModel;

    /**
     * Shared statement that is acquired and released around each deleteByProfile call rather than
     * compiled each time.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteByProfile;

    public AvatarDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfAvatarModel = new androidx.room.EntityInsertionAdapter<AvatarModel>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE makes a row that clashes on a unique or primary key overwrite the
                // stored one instead of throwing, so inserting the same avatar twice leaves one
                // row holding the newer values.
                return "INSERT OR REPLACE INTO `avatar_model` (`profileId`,`avatarId`,`thumbnailId`,`date`,`width`,`height`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, AvatarModel value) {
                // Placeholders are 1-based and follow the column list above; a null string is
                // bound as SQL NULL because bindString does not take null.
                if (value.profileId == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.profileId);
                }
                if (value.avatarId == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.avatarId);
                }
                if (value.thumbnailId == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.thumbnailId);
                }
                // date is bound as a long, and width and height are widened to long, since SQLite
                // integers are 64-bit.
                stmt.bindLong(4, value.date);
                stmt.bindLong(5, value.width);
                stmt.bindLong(6, value.height);
            }
        };
        this.__deletionAdapterOfAvatarModel = new androidx.room.EntityDeletionOrUpdateAdapter<AvatarModel>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `avatar_model` WHERE `avatarId` = ?";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, AvatarModel value) {
                // A null avatarId binds NULL, and `avatarId = NULL` is never true in SQL, so such
                // a call deletes nothing.
                if (value.avatarId == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.avatarId);
                }
            }
        };
        this.__preparedStmtOfDeleteByProfile = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Matches every row of the profile; with profile "p" holding three avatars, the
                // call removes all three and returns 3.
                return "DELETE FROM avatar_model WHERE profileId = ?";
            }
        };
    }

    @Override
    public void insert(final AvatarModel avatarModel) {
        // Room check that throws if the call is made inside a coroutine-suspending transaction,
        // where this blocking call is not allowed.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfAvatarModel.insert(avatarModel);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final AvatarModel avatarModel) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle binds the avatarId and runs the DELETE; a missing row is not an error.
            __deletionAdapterOfAvatarModel.handle(avatarModel);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int deleteByProfile(final String profileId) {
        __db.assertNotSuspendingTransaction();
        // The statement is bound before the transaction starts and is released in finally after
        // endTransaction, so a failed delete still returns the statement for reuse.
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByProfile.acquire();
        int _argIndex = 1;
        if (profileId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, profileId);
        }
        __db.beginTransaction();
        try {
            // The count of removed rows is the return value; 0 means the profile had no avatars or
            // profileId was null.
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteByProfile.release(_stmt);
        }
    }

    @Override
    public String getLatestThumbnailId(final String profileId) {
        // Newest by date wins: with rows dated 100 and 200 for one profile, the row dated 200
        // supplies the result. SQL leaves the choice between rows with equal dates unspecified.
        final String _sql = "SELECT thumbnailId FROM avatar_model where profileId = ? ORDER BY date DESC LIMIT 1";
        // The 1 is the number of bind arguments; the pooled query must go back to the pool through
        // release in finally.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (profileId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, profileId);
        }
        __db.assertNotSuspendingTransaction();
        // false asks for no copy of the cursor and null passes no cancellation signal, so the open
        // cursor is read directly.
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
            final String _result;
            // Returns null both when the profile has no rows and when the newest row's thumbnailId
            // column is NULL; callers cannot tell the two apart.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getString(0);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public String getLatestAvatarId(final String profileId) {
        // Same query shape as getLatestThumbnailId but reads avatarId, so both methods pick the
        // same newest row for a given table state.
        final String _sql = "SELECT avatarId FROM avatar_model where profileId = ? ORDER BY date DESC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (profileId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, profileId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
            final String _result;
            if (_cursor.moveToFirst()) {
                _result = _cursor.getString(0);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<String> getAvatarIds(final String profileId) {
        // Has no ORDER BY, so the order of the ids is whatever SQLite returns; an unknown profile
        // gives an empty list, not null.
        final String _sql = "SELECT avatarId FROM avatar_model where profileId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (profileId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, profileId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
            // getCount presizes the list to the row count so adding the rows needs no growth.
            final List<String> _result = new ArrayList<String>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _item;
                _item = _cursor.getString(0);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<AvatarModel> getAvatars(final String profileId) {
        // Unlike getAvatarIds, rows come newest first: dates 100 and 200 give the 200 row at index
        // 0.
        final String _sql = "SELECT * FROM avatar_model where profileId = ? ORDER BY date DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (profileId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, profileId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up by name once before the loop; a missing column throws
            // IllegalArgumentException instead of reading the wrong slot.
            final int _cursorIndexOfProfileId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
            final int _cursorIndexOfAvatarId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "avatarId");
            final int _cursorIndexOfThumbnailId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailId");
            final int _cursorIndexOfDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfWidth = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "width");
            final int _cursorIndexOfHeight = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "height");
            final List<AvatarModel> _result = new ArrayList<AvatarModel>(_cursor.getCount());
            // Builds a fresh AvatarModel for each row and copies every column into its public
            // fields.
            while (_cursor.moveToNext()) {
                final AvatarModel _item;
                final String _tmpProfileId;
                _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
                final String _tmpAvatarId;
                _tmpAvatarId = _cursor.getString(_cursorIndexOfAvatarId);
                final String _tmpThumbnailId;
                _tmpThumbnailId = _cursor.getString(_cursorIndexOfThumbnailId);
                final long _tmpDate;
                _tmpDate = _cursor.getLong(_cursorIndexOfDate);
                final int _tmpWidth;
                _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
                final int _tmpHeight;
                _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
                _item = new AvatarModel();
                _item.profileId = _tmpProfileId;
                _item.avatarId = _tmpAvatarId;
                _item.thumbnailId = _tmpThumbnailId;
                _item.date = _tmpDate;
                _item.width = _tmpWidth;
                _item.height = _tmpHeight;
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public AvatarModel getAvatar(final String avatarId) {
        // If several rows share the avatarId, the first row the cursor returns is used; no row
        // gives null.
        final String _sql = "SELECT * FROM avatar_model where avatarId = ? ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (avatarId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, avatarId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfProfileId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
            final int _cursorIndexOfAvatarId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "avatarId");
            final int _cursorIndexOfThumbnailId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailId");
            final int _cursorIndexOfDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfWidth = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "width");
            final int _cursorIndexOfHeight = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "height");
            final AvatarModel _result;
            if (_cursor.moveToFirst()) {
                final String _tmpProfileId;
                _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
                final String _tmpAvatarId;
                _tmpAvatarId = _cursor.getString(_cursorIndexOfAvatarId);
                final String _tmpThumbnailId;
                _tmpThumbnailId = _cursor.getString(_cursorIndexOfThumbnailId);
                final long _tmpDate;
                _tmpDate = _cursor.getLong(_cursorIndexOfDate);
                final int _tmpWidth;
                _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
                final int _tmpHeight;
                _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
                _result = new AvatarModel();
                _result.profileId = _tmpProfileId;
                _result.avatarId = _tmpAvatarId;
                _result.thumbnailId = _tmpThumbnailId;
                _result.date = _tmpDate;
                _result.width = _tmpWidth;
                _result.height = _tmpHeight;
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
