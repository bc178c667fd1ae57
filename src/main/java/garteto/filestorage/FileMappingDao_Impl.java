/*
 * Implements FileMappingDao on a Room database against the file_mapping table. insert runs the
 * shared insertion adapter inside a transaction. findByLocalIdentifier binds its argument, reads
 * at most the first matching row, and always closes the cursor and releases the statement. Neither
 * method may run inside a suspending transaction.
 */
package garteto.filestorage;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class FileMappingDao_Impl implements FileMappingDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FileMapping> __insertionAdapterOfFileMapping;

  public FileMappingDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The adapter is built once and reused for every insert. Its placeholders are bound in column
    // order, with fileId at 1 and localIdentifier at 2.
    this.__insertionAdapterOfFileMapping = new EntityInsertionAdapter<FileMapping>(__db) {
      @Override
      public String createQuery() {
        // With INSERT OR REPLACE, a row that conflicts on a unique key replaces the existing row
        // instead of raising an error.
        return "INSERT OR REPLACE INTO `file_mapping` (`fileId`,`localIdentifier`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FileMapping value) {
        if (value.fileId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.fileId);
        }
        if (value.localIdentifier == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.localIdentifier);
        }
      }
    };
  }

  @Override
  public void insert(FileMapping fileMapping) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      this.__insertionAdapterOfFileMapping.insert(fileMapping);
      // If this line is not reached, for example when the adapter throws, endTransaction rolls the
      // insert back.
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public FileMapping findByLocalIdentifier(String localIdentifier) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM file_mapping WHERE localIdentifier = ?", 1);
    int _argIndex = 1;
    // A null argument binds NULL, and "localIdentifier = NULL" is never true in SQL, so the lookup
    // then returns null.
    if (localIdentifier == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, localIdentifier);
    }
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileId");
      final int _cursorIndexOfLocalIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "localIdentifier");
      final FileMapping _result;
      // Only the first row is read, so if several rows share the localIdentifier the rest are
      // ignored; no match yields null.
      if(_cursor.moveToFirst()) {
        final String _tmpFileId;
        _tmpFileId = _cursor.getString(_cursorIndexOfFileId);
        final String _tmpLocalIdentifier;
        _tmpLocalIdentifier = _cursor.getString(_cursorIndexOfLocalIdentifier);
        _result = new FileMapping(_tmpFileId,_tmpLocalIdentifier);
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
