/*
 * Implements RelationDao on a Room database over the relation_model table, whose rows hold
 * sourceId, targetId and the relation type stored by name through RelationTypeConverter. Inserts
 * and deletes each run in their own transaction. Counts and profile lookups run pooled queries,
 * and finally blocks close the cursor and release the query. The two profile queries join
 * profile_model to relation_model on targetId and map every profile column into a new ProfileModel
 * per row. A null id or type is bound as SQL NULL, and since NULL equals nothing, such a call
 * matches no rows.
 */
package garteto.relation;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import im.bato.common.model.request.user.UserUpdateRequest.Gender;
import garteto.profile.GenderConverter;
import garteto.model.ProfileModel;
import garteto.model.ProfileFilter;
import garteto.profile.ProfileStatusConverter;
import garteto.model.ChatType;
import garteto.profile.ProfileTypeConverter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class RelationDaoImpl implements RelationDao
{
  /**
   * Database that every statement and query here runs against; it is also used to open and close
   * the transactions.
   */
  private final RoomDatabase __db;

  /**
   * Binds one RelationModel into the INSERT statement and is reused for both single and batch
   * inserts.
   */
  private final EntityInsertionAdapter<RelationModel> __insertionAdapterOfRelationModel;

  /**
   * Shared statement: each delete call acquires it, binds fresh arguments and releases it when
   * done.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteRelation;

  private final SharedSQLiteStatement __preparedStmtOfDeleteBySource;

  public RelationDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRelationModel = new EntityInsertionAdapter<RelationModel>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR FAIL: a row that breaks a table constraint makes the insert throw rather than
        // replace or skip. The caller's transaction then ends without being marked successful and
        // is rolled back.
        return "INSERT OR FAIL INTO `relation_model` (`sourceId`,`targetId`,`type`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RelationModel value) {
        // Parameters are 1-based and follow the column list: 1 is sourceId, 2 is targetId and 3 is
        // type. Null values are bound as SQL NULL.
        if (value.sourceId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.sourceId);
        }
        if (value.targetId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.targetId);
        }
        final String _tmp;
        // The enum is stored by name, so a LIKE relation is written as the text "LIKE". Renaming a
        // constant would stop existing rows from matching queries for the new name.
        _tmp = RelationTypeConverter.toName(value.type);
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
      }
    };
    this.__preparedStmtOfDeleteRelation = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row matching the (source, target, type) triple.
        final String _query = "DELETE FROM relation_model WHERE sourceId = ? AND targetId = ? AND relation_model.type = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteBySource = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every relation of one type from one source, whatever the target.
        final String _query = "DELETE FROM relation_model WHERE sourceId = ? AND relation_model.type = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(RelationModel event) {
    // Room rejects this blocking call when it is made inside a suspending transaction. The
    // explicit transaction below makes the insert atomic.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRelationModel.insert(event);
      // This line is reached only if the insert did not throw, so endTransaction in finally either
      // commits or rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(List<RelationModel> events) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes in one transaction: if any row fails, none of the list is kept. An
      // empty list commits nothing.
      __insertionAdapterOfRelationModel.insert(events);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteRelation(String sourceId, String targetId, RelationType type) {
    __db.assertNotSuspendingTransaction();
    // Arguments are bound before the transaction starts. The statement is released in finally, so
    // the shared slot is freed even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRelation.acquire();
    int _argIndex = 1;
    if (sourceId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, sourceId);
    }
    _argIndex = 2;
    if (targetId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, targetId);
    }
    _argIndex = 3;
    final String _tmp;
    _tmp = RelationTypeConverter.toName(type);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed; 0 means no relation matched, for
      // example when sourceId was null.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteRelation.release(_stmt);
    }
  }

  @Override
  public int deleteBySource(String sourceId, RelationType type) {
    __db.assertNotSuspendingTransaction();
    // Follows the same acquire, bind, run and release sequence as deleteRelation, with two
    // arguments: the source, then the type.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBySource.acquire();
    int _argIndex = 1;
    if (sourceId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, sourceId);
    }
    _argIndex = 2;
    final String _tmp;
    _tmp = RelationTypeConverter.toName(type);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    __db.beginTransaction();
    try {
      // Returns how many relations of this type the source had: a source with three USER_BLOCK
      // rows yields 3.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteBySource.release(_stmt);
    }
  }

  @Override
  public int countRelations(String sourceId, String targetId, RelationType type) {
    // COUNT(*) always yields one row, so the fallback to 0 below only guards against an empty
    // cursor.
    final String _sql = "SELECT COUNT(*) FROM relation_model WHERE sourceId = ? AND targetId = ? AND relation_model.type = ?";
    // Takes a pooled query sized for 3 arguments. release() in finally returns it to the pool
    // after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (sourceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sourceId);
    }
    _argIndex = 2;
    if (targetId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, targetId);
    }
    _argIndex = 3;
    final String _tmp;
    _tmp = RelationTypeConverter.toName(type);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    __db.assertNotSuspendingTransaction();
    // The cursor is read directly, without copying and with no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ProfileModel> getRelatedProfiles(String sourceId, RelationType type) {
    // The relation conditions sit in the JOIN's ON clause, so only profiles that are targets of
    // this source's relations of this type are returned. A relation whose target has no profile
    // row is left out, and with no ORDER BY the row order is not fixed.
    final String _sql = "SELECT profile_model.* FROM profile_model JOIN relation_model ON relation_model.targetId = profile_model.id AND relation_model.sourceId = ? AND relation_model.type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (sourceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sourceId);
    }
    _argIndex = 2;
    final String _tmp;
    _tmp = RelationTypeConverter.toName(type);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. A missing column throws
      // instead of reading the wrong one.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerId");
      final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
      final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfMobileNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "mobileNumber");
      final int _cursorIndexOfLastSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSeen");
      final int _cursorIndexOfMemberCounts = CursorUtil.getColumnIndexOrThrow(_cursor, "memberCounts");
      final int _cursorIndexOfIsConversation = CursorUtil.getColumnIndexOrThrow(_cursor, "isConversation");
      final int _cursorIndexOfContact = CursorUtil.getColumnIndexOrThrow(_cursor, "contact");
      final int _cursorIndexOfUnreadMessageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadMessageCount");
      final int _cursorIndexOfServiceOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceOrder");
      final int _cursorIndexOfStarted = CursorUtil.getColumnIndexOrThrow(_cursor, "started");
      final int _cursorIndexOfBirthDate = CursorUtil.getColumnIndexOrThrow(_cursor, "birthDate");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");

      final int _cursorIndexOfVideosCount = CursorUtil.getColumnIndexOrThrow(_cursor, "videosCount");
      final int _cursorIndexOfAudiosCount = CursorUtil.getColumnIndexOrThrow(_cursor, "audiosCount");
      final int _cursorIndexOfPhotosCount = CursorUtil.getColumnIndexOrThrow(_cursor, "photosCount");
      final int _cursorIndexOfDocsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "docsCount");
      final int _cursorIndexOfLinksCount = CursorUtil.getColumnIndexOrThrow(_cursor, "linksCount");

      // The list is sized to the row count so it does not grow while it is filled.
      final List<ProfileModel> _result = new ArrayList<ProfileModel>(_cursor.getCount());
      // Each row becomes a new ProfileModel with every listed column copied into it.
      while(_cursor.moveToNext()) {
        final ProfileModel _item;
        _item = new ProfileModel();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.id = _tmpId;
        final String _tmpOwnerId;
        _tmpOwnerId = _cursor.getString(_cursorIndexOfOwnerId);
        _item.ownerId = _tmpOwnerId;
        final String _tmpLink;
        _tmpLink = _cursor.getString(_cursorIndexOfLink);
        _item.link = _tmpLink;
        final String _tmpUsername;
        _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
        _item.username = _tmpUsername;
        final String _tmpDisplayName;
        _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
        _item.displayName = _tmpDisplayName;
        final String _tmpFirstName;
        _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
        _item.firstName = _tmpFirstName;
        final String _tmpLastName;
        _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
        _item.lastName = _tmpLastName;
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.description = _tmpDescription;
        final String _tmpMobileNumber;
        _tmpMobileNumber = _cursor.getString(_cursorIndexOfMobileNumber);
        _item.mobileNumber = _tmpMobileNumber;
        final long _tmpLastSeen;
        _tmpLastSeen = _cursor.getLong(_cursorIndexOfLastSeen);
        _item.lastSeen = _tmpLastSeen;
        final long _tmpMemberCounts;
        _tmpMemberCounts = _cursor.getLong(_cursorIndexOfMemberCounts);
        _item.memberCounts = _tmpMemberCounts;
        final boolean _tmpIsConversation;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsConversation);
        // Booleans are stored as integers, and any non-zero value reads as true.
        _tmpIsConversation = _tmp_1 != 0;
        _item.isConversation = _tmpIsConversation;
        final boolean _tmpContact;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfContact);
        _tmpContact = _tmp_2 != 0;
        _item.contact = _tmpContact;
        final long _tmpUnreadMessageCount;
        _tmpUnreadMessageCount = _cursor.getLong(_cursorIndexOfUnreadMessageCount);
        _item.unreadMessageCount = _tmpUnreadMessageCount;
        final long _tmpServiceOrder;
        _tmpServiceOrder = _cursor.getLong(_cursorIndexOfServiceOrder);
        _item.serviceOrder = _tmpServiceOrder;
        final boolean _tmpStarted;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfStarted);
        _tmpStarted = _tmp_3 != 0;
        _item.started = _tmpStarted;
        final Long _tmpBirthDate;
        // birthDate is the only number checked for NULL, so a missing date stays null in the
        // model.
        if (_cursor.isNull(_cursorIndexOfBirthDate)) {
          _tmpBirthDate = null;
        } else {
          _tmpBirthDate = _cursor.getLong(_cursorIndexOfBirthDate);
        }
        _item.birthDate = _tmpBirthDate;
        final Gender _tmpGender;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfGender);
        // Gender, type and status are stored as names and turned back into values by their
        // converters.
        _tmpGender = GenderConverter.fromName(_tmp_4);
        _item.gender = _tmpGender;
        final ChatType _tmpType;
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfType);
        _tmpType = ProfileTypeConverter.fromName(_tmp_5);
        _item.type = _tmpType;
        final ProfileFilter _tmpStatus;
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfStatus);
        _tmpStatus = ProfileStatusConverter.fromName(_tmp_6);
        _item.status = _tmpStatus;

        long variable;
        variable = _cursor.getLong(_cursorIndexOfVideosCount);
        _item.setVideosCount(variable);
        variable = _cursor.getLong(_cursorIndexOfAudiosCount);
        _item.setAudiosCount(variable);
        variable = _cursor.getLong(_cursorIndexOfPhotosCount);
        _item.setPhotosCount(variable);
        variable = _cursor.getLong(_cursorIndexOfDocsCount);
        _item.setDocsCount(variable);
        variable = _cursor.getLong(_cursorIndexOfLinksCount);
        _item.setLinksCount(variable);

        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ProfileModel> searchRelatedProfiles(String sourceId, String query,
                                                  RelationType type) {
    // Works like getRelatedProfiles, plus a name filter that wraps the query as '%'||?||'%': "an"
    // matches firstName "Daniel" or lastName "Hansen". SQLite's LIKE ignores ASCII case by
    // default, and an empty query matches every non-null name. A null query makes the pattern
    // NULL, so no profile matches.
    final String _sql = "SELECT profile_model.* FROM profile_model JOIN relation_model ON relation_model.targetId = profile_model.id AND relation_model.sourceId = ? AND relation_model.type = ? AND (profile_model.firstName like '%'||?||'%' OR profile_model.lastName like '%'||?||'%')";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (sourceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sourceId);
    }
    _argIndex = 2;
    final String _tmp;
    _tmp = RelationTypeConverter.toName(type);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // The query is bound twice: once for firstName (3) and once for lastName (4).
    _argIndex = 3;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 4;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column lookup and row mapping are the same as in getRelatedProfiles, so a change to
      // ProfileModel's columns must be made in both places.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerId");
      final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
      final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfMobileNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "mobileNumber");
      final int _cursorIndexOfLastSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSeen");
      final int _cursorIndexOfMemberCounts = CursorUtil.getColumnIndexOrThrow(_cursor, "memberCounts");
      final int _cursorIndexOfIsConversation = CursorUtil.getColumnIndexOrThrow(_cursor, "isConversation");
      final int _cursorIndexOfContact = CursorUtil.getColumnIndexOrThrow(_cursor, "contact");
      final int _cursorIndexOfUnreadMessageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadMessageCount");
      final int _cursorIndexOfServiceOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceOrder");
      final int _cursorIndexOfStarted = CursorUtil.getColumnIndexOrThrow(_cursor, "started");
      final int _cursorIndexOfBirthDate = CursorUtil.getColumnIndexOrThrow(_cursor, "birthDate");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfVideosCount = CursorUtil.getColumnIndexOrThrow(_cursor, "videosCount");
      final int _cursorIndexOfAudiosCount = CursorUtil.getColumnIndexOrThrow(_cursor, "audiosCount");
      final int _cursorIndexOfPhotosCount = CursorUtil.getColumnIndexOrThrow(_cursor, "photosCount");
      final int _cursorIndexOfDocsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "docsCount");
      final int _cursorIndexOfLinksCount = CursorUtil.getColumnIndexOrThrow(_cursor, "linksCount");
      final List<ProfileModel> _result = new ArrayList<ProfileModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ProfileModel _item;
        _item = new ProfileModel();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.id = _tmpId;
        final String _tmpOwnerId;
        _tmpOwnerId = _cursor.getString(_cursorIndexOfOwnerId);
        _item.ownerId = _tmpOwnerId;
        final String _tmpLink;
        _tmpLink = _cursor.getString(_cursorIndexOfLink);
        _item.link = _tmpLink;
        final String _tmpUsername;
        _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
        _item.username = _tmpUsername;
        final String _tmpDisplayName;
        _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
        _item.displayName = _tmpDisplayName;
        final String _tmpFirstName;
        _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
        _item.firstName = _tmpFirstName;
        final String _tmpLastName;
        _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
        _item.lastName = _tmpLastName;
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.description = _tmpDescription;
        final String _tmpMobileNumber;
        _tmpMobileNumber = _cursor.getString(_cursorIndexOfMobileNumber);
        _item.mobileNumber = _tmpMobileNumber;
        final long _tmpLastSeen;
        _tmpLastSeen = _cursor.getLong(_cursorIndexOfLastSeen);
        _item.lastSeen = _tmpLastSeen;
        final long _tmpMemberCounts;
        _tmpMemberCounts = _cursor.getLong(_cursorIndexOfMemberCounts);
        _item.memberCounts = _tmpMemberCounts;
        final boolean _tmpIsConversation;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsConversation);
        _tmpIsConversation = _tmp_1 != 0;
        _item.isConversation = _tmpIsConversation;
        final boolean _tmpContact;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfContact);
        _tmpContact = _tmp_2 != 0;
        _item.contact = _tmpContact;
        final long _tmpUnreadMessageCount;
        _tmpUnreadMessageCount = _cursor.getLong(_cursorIndexOfUnreadMessageCount);
        _item.unreadMessageCount = _tmpUnreadMessageCount;
        final long _tmpServiceOrder;
        _tmpServiceOrder = _cursor.getLong(_cursorIndexOfServiceOrder);
        _item.serviceOrder = _tmpServiceOrder;
        final boolean _tmpStarted;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfStarted);
        _tmpStarted = _tmp_3 != 0;
        _item.started = _tmpStarted;
        final Long _tmpBirthDate;
        if (_cursor.isNull(_cursorIndexOfBirthDate)) {
          _tmpBirthDate = null;
        } else {
          _tmpBirthDate = _cursor.getLong(_cursorIndexOfBirthDate);
        }
        _item.birthDate = _tmpBirthDate;
        final Gender _tmpGender;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfGender);
        _tmpGender = GenderConverter.fromName(_tmp_4);
        _item.gender = _tmpGender;
        final ChatType _tmpType;
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfType);
        _tmpType = ProfileTypeConverter.fromName(_tmp_5);
        _item.type = _tmpType;
        final ProfileFilter _tmpStatus;
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfStatus);
        _tmpStatus = ProfileStatusConverter.fromName(_tmp_6);
        _item.status = _tmpStatus;

        long variable;
        variable = _cursor.getLong(_cursorIndexOfVideosCount);
        _item.setVideosCount(variable);
        variable = _cursor.getLong(_cursorIndexOfAudiosCount);
        _item.setAudiosCount(variable);
        variable = _cursor.getLong(_cursorIndexOfPhotosCount);
        _item.setPhotosCount(variable);
        variable = _cursor.getLong(_cursorIndexOfDocsCount);
        _item.setDocsCount(variable);
        variable = _cursor.getLong(_cursorIndexOfLinksCount);
        _item.setLinksCount(variable);

        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int countBySource(String sourceId, RelationType type) {
    // COUNT(sourceId) counts non-null sourceIds. The WHERE clause already requires sourceId = ?,
    // so this equals the row count.
    final String _sql = "SELECT COUNT(sourceId) FROM relation_model WHERE sourceId = ? AND type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (sourceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sourceId);
    }
    _argIndex = 2;
    final String _tmp;
    _tmp = RelationTypeConverter.toName(type);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // The aggregate returns one row; 0 is the fallback if the cursor is empty.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
