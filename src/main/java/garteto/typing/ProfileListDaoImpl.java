/*
 * Runs two read queries on the Room database for the profiles a user may pick for a new
 * conversation and maps each result row to a ProfileModel. Both build their SQL at call time,
 * because the exclusion list takes one placeholder per id. They bind the arguments in the order
 * their placeholders appear and run the query. Once the query has run, they close the cursor and
 * release the statement in a finally block. queryProfilesFiltered() is queryProfiles() plus a name
 * filter with three more arguments, and the row mapping is the same, so a column change must be
 * made in both.
 */
package garteto.typing;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import garteto.profile.GenderConverter;
import garteto.model.ProfileModel;
import garteto.profile.ProfileStatusConverter;
import garteto.profile.ProfileTypeConverter;

public final class ProfileListDaoImpl implements ProfileListDao {
  /**
   * The database every query runs against; the constructor only stores it.
   */
  private final RoomDatabase __db;

  public ProfileListDaoImpl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public List<ProfileModel> queryProfiles(String follower, List<String> profileIds) {
    // The SQL is assembled piece by piece because the length of the IN list is known only at call
    // time.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("profile_model.*");
    _stringBuilder.append(" FROM profile_model ");
    _stringBuilder.append("\n");
    // LEFT JOIN keeps every profile even when it has no channel_follower row. The followerId
    // condition sits in ON rather than WHERE, so other followers' rows never join, and a missing
    // row leaves NULL columns.
    _stringBuilder.append("LEFT JOIN channel_follower ON profile_model.id=channel_follower.channelId AND channel_follower.followerId= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" ");
    _stringBuilder.append("\n");
    // Groups follow the same pattern: only the follower's group_member row can join, and otherwise
    // the group_member columns are NULL.
    _stringBuilder.append("LEFT JOIN group_member ON profile_model.id=group_member.groupId AND group_member.memberId= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" ");
    _stringBuilder.append("\n");
    _stringBuilder.append("WHERE  profile_model.id NOT IN (");
    // There is one placeholder per id; for example, three ids give NOT IN (?,?,?). An empty list
    // gives NOT IN (), which SQLite accepts and which excludes nothing.
    final int _inputSize = profileIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ");
    _stringBuilder.append("\n");
    _stringBuilder.append("\tAND (");
    _stringBuilder.append("\n");
    // A profile qualifies through any of four branches: it is marked as a contact; it is an
    // existing conversation with a USER or BOT; it is a GROUP whose joined member row has readOnly
    // 0; or it is a CHANNEL whose joined follower row has isAdmin 1. A group or channel with no
    // joined row has NULL in those columns, and NULL == 0 is not true, so it is left out.
    _stringBuilder.append("\t\t\tprofile_model.contact= 1 ");
    _stringBuilder.append("\n");
    _stringBuilder.append("\t\t\tOR (profile_model.isConversation == 1 AND profile_model.type IN ('USER', 'BOT'))");
    _stringBuilder.append("\n");
    _stringBuilder.append("\t\t\tOR (profile_model.type = 'GROUP' AND group_member.readOnly  == 0)");
    _stringBuilder.append("\n");
    _stringBuilder.append("\t\t\tOR (profile_model.type = 'CHANNEL' AND channel_follower.isAdmin== 1)");
    _stringBuilder.append("\n");
    _stringBuilder.append("\t\t)");
    final String _sql = _stringBuilder.toString();
    // Two follower placeholders plus the id list; for example, three ids give 5 arguments.
    final int _argCount = 1 + 1 + _inputSize;
    // acquire() takes a pooled statement sized for the arguments, and release() in the finally
    // block returns it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // The follower is bound twice because each join has its own placeholder. A null follower binds
    // NULL, and a comparison with NULL never holds, so no group or channel row joins and only the
    // contact and USER/BOT branches can match.
    if (follower == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, follower);
    }
    _argIndex = 2;
    if (follower == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, follower);
    }
    // The ids take indices 3 onward in list order, after the two follower placeholders; for
    // example, [a, b] go to 3 and 4.
    _argIndex = 3;
    for (String _item : profileIds) {
      // A null id binds NULL. NOT IN over a list holding NULL is never true, so a single null
      // entry makes the query return no rows.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Room's check, made before this blocking query runs.
    __db.assertNotSuspendingTransaction();
    // false tells DBUtil not to copy the cursor, and null means the query has no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, so the order of profile_model's columns does not matter.
      // Selecting only profile_model.* keeps the joined tables' columns out of the cursor, so none
      // of them can shadow a profile column.
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndex(_cursor, "ownerId");
      final int _cursorIndexOfLink = CursorUtil.getColumnIndex(_cursor, "link");
      final int _cursorIndexOfUsername = CursorUtil.getColumnIndex(_cursor, "username");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndex(_cursor, "displayName");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndex(_cursor, "firstName");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndex(_cursor, "lastName");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndex(_cursor, "description");
      final int _cursorIndexOfMobileNumber = CursorUtil.getColumnIndex(_cursor, "mobileNumber");
      final int _cursorIndexOfLastSeen = CursorUtil.getColumnIndex(_cursor, "lastSeen");
      final int _cursorIndexOfMemberCounts = CursorUtil.getColumnIndex(_cursor, "memberCounts");
      final int _cursorIndexOfIsConversation = CursorUtil.getColumnIndex(_cursor, "isConversation");
      final int _cursorIndexOfContact = CursorUtil.getColumnIndex(_cursor, "contact");
      final int _cursorIndexOfUnreadMessageCount = CursorUtil.getColumnIndex(_cursor, "unreadMessageCount");
      final int _cursorIndexOfServiceOrder = CursorUtil.getColumnIndex(_cursor, "serviceOrder");
      final int _cursorIndexOfStarted = CursorUtil.getColumnIndex(_cursor, "started");
      final int _cursorIndexOfBirthDate = CursorUtil.getColumnIndex(_cursor, "birthDate");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndex(_cursor, "gender");
      final int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursor, "type");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndex(_cursor, "status");
      final int _cursorIndexOfVideosCount = CursorUtil.getColumnIndex(_cursor, "videosCount");
      final int _cursorIndexOfAudiosCount = CursorUtil.getColumnIndex(_cursor, "audiosCount");
      final int _cursorIndexOfPhotosCount = CursorUtil.getColumnIndex(_cursor, "photosCount");
      final int _cursorIndexOfDocsCount = CursorUtil.getColumnIndex(_cursor, "docsCount");
      final int _cursorIndexOfLinksCount = CursorUtil.getColumnIndex(_cursor, "linksCount");
      // The list is sized to the row count up front. An empty result gives an empty list, never
      // null.
      final List<ProfileModel> _result = new ArrayList<ProfileModel>(_cursor.getCount());
      // Each row becomes a new ProfileModel. Fields are written directly, except the five media
      // counts, which go through setters.
      while(_cursor.moveToNext()) {
        final ProfileModel _item_1;
        _item_1 = new ProfileModel();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item_1.id = _tmpId;
        final String _tmpOwnerId;
        _tmpOwnerId = _cursor.getString(_cursorIndexOfOwnerId);
        _item_1.ownerId = _tmpOwnerId;
        final String _tmpLink;
        _tmpLink = _cursor.getString(_cursorIndexOfLink);
        _item_1.link = _tmpLink;
        final String _tmpUsername;
        _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
        _item_1.username = _tmpUsername;
        final String _tmpDisplayName;
        _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
        _item_1.displayName = _tmpDisplayName;
        final String _tmpFirstName;
        _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
        _item_1.firstName = _tmpFirstName;
        final String _tmpLastName;
        _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
        _item_1.lastName = _tmpLastName;
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item_1.description = _tmpDescription;
        final String _tmpMobileNumber;
        _tmpMobileNumber = _cursor.getString(_cursorIndexOfMobileNumber);
        _item_1.mobileNumber = _tmpMobileNumber;
        final long _tmpLastSeen;
        _tmpLastSeen = _cursor.getLong(_cursorIndexOfLastSeen);
        _item_1.lastSeen = _tmpLastSeen;
        final long _tmpMemberCounts;
        _tmpMemberCounts = _cursor.getLong(_cursorIndexOfMemberCounts);
        _item_1.memberCounts = _tmpMemberCounts;
        // Integer flags become booleans by comparing with zero, so 1 gives true, 0 gives false,
        // and any other non-zero value also gives true.
        final boolean _tmpIsConversation;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsConversation);
        _tmpIsConversation = _tmp != 0;
        _item_1.isConversation = _tmpIsConversation;
        final boolean _tmpContact;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfContact);
        _tmpContact = _tmp_1 != 0;
        _item_1.contact = _tmpContact;
        final long _tmpUnreadMessageCount;
        _tmpUnreadMessageCount = _cursor.getLong(_cursorIndexOfUnreadMessageCount);
        _item_1.unreadMessageCount = _tmpUnreadMessageCount;
        final long _tmpServiceOrder;
        _tmpServiceOrder = _cursor.getLong(_cursorIndexOfServiceOrder);
        _item_1.serviceOrder = _tmpServiceOrder;
        final boolean _tmpStarted;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfStarted);
        _tmpStarted = _tmp_2 != 0;
        _item_1.started = _tmpStarted;
        final Long _tmpBirthDate;
        // birthDate is the only column checked for NULL, so a missing birth date stays null
        // instead of becoming a number.
        if (_cursor.isNull(_cursorIndexOfBirthDate)) {
          _tmpBirthDate = null;
        } else {
          _tmpBirthDate = _cursor.getLong(_cursorIndexOfBirthDate);
        }
        _item_1.birthDate = _tmpBirthDate;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfGender);
        // gender, type and status are stored as text and turned into their model types by the
        // three converters.
        _item_1.gender = GenderConverter.fromString(_tmp_3);
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfType);
        _item_1.type = ProfileTypeConverter.fromString(_tmp_4);
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfStatus);
        _item_1.status = ProfileStatusConverter.fromString(_tmp_5);
        long _tmpVideosCount;
        _tmpVideosCount = _cursor.getLong(_cursorIndexOfVideosCount);
        _item_1.setVideosCount(_tmpVideosCount);
        long _tmpAudiosCount;
        _tmpAudiosCount = _cursor.getLong(_cursorIndexOfAudiosCount);
        _item_1.setAudiosCount(_tmpAudiosCount);
        long _tmpPhotosCount;
        _tmpPhotosCount = _cursor.getLong(_cursorIndexOfPhotosCount);
        _item_1.setPhotosCount(_tmpPhotosCount);
        long _tmpDocsCount;
        _tmpDocsCount = _cursor.getLong(_cursorIndexOfDocsCount);
        _item_1.setDocsCount(_tmpDocsCount);
        long _tmpLinksCount;
        _tmpLinksCount = _cursor.getLong(_cursorIndexOfLinksCount);
        _item_1.setLinksCount(_tmpLinksCount);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      // This runs whether the loop returned or threw, so the cursor is closed and the pooled
      // statement released on both paths.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ProfileModel> queryProfilesFiltered(String follower, List<String> profileIds,
      String searchText) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("profile_model.*");
    _stringBuilder.append(" FROM profile_model ");
    _stringBuilder.append("\n");
    _stringBuilder.append("LEFT JOIN channel_follower ON profile_model.id=channel_follower.channelId AND channel_follower.followerId= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" ");
    _stringBuilder.append("\n");
    _stringBuilder.append("LEFT JOIN group_member ON profile_model.id=group_member.groupId AND group_member.memberId= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" ");
    _stringBuilder.append("\n");
    _stringBuilder.append("WHERE  profile_model.id NOT IN (");
    final int _inputSize = profileIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ");
    _stringBuilder.append("\n");
    // The joins and the four eligibility branches are identical to queryProfiles(); a change to
    // the eligibility rule in either query must be mirrored in the other.
    _stringBuilder.append("\tAND (");
    _stringBuilder.append("\n");
    _stringBuilder.append("\t\t\tprofile_model.contact= 1 ");
    _stringBuilder.append("\n");
    _stringBuilder.append("\t\t\tOR (profile_model.isConversation == 1 AND profile_model.type IN ('USER', 'BOT'))");
    _stringBuilder.append("\n");
    _stringBuilder.append("\t\t\tOR (profile_model.type = 'GROUP' AND group_member.readOnly  == 0)");
    _stringBuilder.append("\n");
    _stringBuilder.append("\t\t\tOR (profile_model.type = 'CHANNEL' AND channel_follower.isAdmin== 1)");
    _stringBuilder.append("\n");
    _stringBuilder.append("\t\t)");
    _stringBuilder.append("\n");
    // The search text is matched as a substring, because '%' is joined on both sides. SQLite's
    // LIKE ignores case for ASCII letters, so an matches Anna. Any % or _ inside searchText also
    // acts as a wildcard. displayName is tried only when both firstName and lastName are NULL.
    _stringBuilder.append("\tAND ((profile_model.firstName like '%'||");
    _stringBuilder.append("?");
    _stringBuilder.append("||'%' OR profile_model.lastName like '%'||");
    _stringBuilder.append("?");
    _stringBuilder.append("||'%') OR (profile_model.firstName IS NULL AND profile_model.lastName IS NULL AND profile_model.displayName like '%'||");
    _stringBuilder.append("?");
    _stringBuilder.append("||'%'))");
    final String _sql = _stringBuilder.toString();
    // Two follower arguments, the id list, and three copies of the search text; for example, two
    // ids give 7.
    final int _argCount = 1 + 1 + 1 + 1 + 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (follower == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, follower);
    }
    _argIndex = 2;
    if (follower == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, follower);
    }
    _argIndex = 3;
    for (String _item : profileIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The search arguments follow the id list because their placeholders come after NOT IN in the
    // SQL text; with two ids they take indices 5, 6 and 7.
    _argIndex = 3 + _inputSize;
    // A null searchText binds NULL. '%' joined with NULL is NULL, and LIKE NULL is never true, so
    // no rows are returned. PrivateConversationManager.queryMembers() calls this method only when
    // isEmpty2 is false for the key.
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 4 + _inputSize;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 5 + _inputSize;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // From here on, the row mapping repeats queryProfiles() field for field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndex(_cursor, "ownerId");
      final int _cursorIndexOfLink = CursorUtil.getColumnIndex(_cursor, "link");
      final int _cursorIndexOfUsername = CursorUtil.getColumnIndex(_cursor, "username");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndex(_cursor, "displayName");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndex(_cursor, "firstName");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndex(_cursor, "lastName");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndex(_cursor, "description");
      final int _cursorIndexOfMobileNumber = CursorUtil.getColumnIndex(_cursor, "mobileNumber");
      final int _cursorIndexOfLastSeen = CursorUtil.getColumnIndex(_cursor, "lastSeen");
      final int _cursorIndexOfMemberCounts = CursorUtil.getColumnIndex(_cursor, "memberCounts");
      final int _cursorIndexOfIsConversation = CursorUtil.getColumnIndex(_cursor, "isConversation");
      final int _cursorIndexOfContact = CursorUtil.getColumnIndex(_cursor, "contact");
      final int _cursorIndexOfUnreadMessageCount = CursorUtil.getColumnIndex(_cursor, "unreadMessageCount");
      final int _cursorIndexOfServiceOrder = CursorUtil.getColumnIndex(_cursor, "serviceOrder");
      final int _cursorIndexOfStarted = CursorUtil.getColumnIndex(_cursor, "started");
      final int _cursorIndexOfBirthDate = CursorUtil.getColumnIndex(_cursor, "birthDate");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndex(_cursor, "gender");
      final int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursor, "type");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndex(_cursor, "status");
      final int _cursorIndexOfVideosCount = CursorUtil.getColumnIndex(_cursor, "videosCount");
      final int _cursorIndexOfAudiosCount = CursorUtil.getColumnIndex(_cursor, "audiosCount");
      final int _cursorIndexOfPhotosCount = CursorUtil.getColumnIndex(_cursor, "photosCount");
      final int _cursorIndexOfDocsCount = CursorUtil.getColumnIndex(_cursor, "docsCount");
      final int _cursorIndexOfLinksCount = CursorUtil.getColumnIndex(_cursor, "linksCount");
      // Same pre-sizing as in queryProfiles(); an empty match gives an empty list.
      final List<ProfileModel> _result = new ArrayList<ProfileModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ProfileModel _item_1;
        _item_1 = new ProfileModel();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item_1.id = _tmpId;
        final String _tmpOwnerId;
        _tmpOwnerId = _cursor.getString(_cursorIndexOfOwnerId);
        _item_1.ownerId = _tmpOwnerId;
        final String _tmpLink;
        _tmpLink = _cursor.getString(_cursorIndexOfLink);
        _item_1.link = _tmpLink;
        final String _tmpUsername;
        _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
        _item_1.username = _tmpUsername;
        final String _tmpDisplayName;
        _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
        _item_1.displayName = _tmpDisplayName;
        final String _tmpFirstName;
        _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
        _item_1.firstName = _tmpFirstName;
        final String _tmpLastName;
        _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
        _item_1.lastName = _tmpLastName;
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item_1.description = _tmpDescription;
        final String _tmpMobileNumber;
        _tmpMobileNumber = _cursor.getString(_cursorIndexOfMobileNumber);
        _item_1.mobileNumber = _tmpMobileNumber;
        final long _tmpLastSeen;
        _tmpLastSeen = _cursor.getLong(_cursorIndexOfLastSeen);
        _item_1.lastSeen = _tmpLastSeen;
        final long _tmpMemberCounts;
        _tmpMemberCounts = _cursor.getLong(_cursorIndexOfMemberCounts);
        _item_1.memberCounts = _tmpMemberCounts;
        final boolean _tmpIsConversation;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsConversation);
        _tmpIsConversation = _tmp != 0;
        _item_1.isConversation = _tmpIsConversation;
        final boolean _tmpContact;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfContact);
        _tmpContact = _tmp_1 != 0;
        _item_1.contact = _tmpContact;
        final long _tmpUnreadMessageCount;
        _tmpUnreadMessageCount = _cursor.getLong(_cursorIndexOfUnreadMessageCount);
        _item_1.unreadMessageCount = _tmpUnreadMessageCount;
        final long _tmpServiceOrder;
        _tmpServiceOrder = _cursor.getLong(_cursorIndexOfServiceOrder);
        _item_1.serviceOrder = _tmpServiceOrder;
        final boolean _tmpStarted;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfStarted);
        _tmpStarted = _tmp_2 != 0;
        _item_1.started = _tmpStarted;
        final Long _tmpBirthDate;
        if (_cursor.isNull(_cursorIndexOfBirthDate)) {
          _tmpBirthDate = null;
        } else {
          _tmpBirthDate = _cursor.getLong(_cursorIndexOfBirthDate);
        }
        _item_1.birthDate = _tmpBirthDate;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfGender);
        _item_1.gender = GenderConverter.fromString(_tmp_3);
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfType);
        _item_1.type = ProfileTypeConverter.fromString(_tmp_4);
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfStatus);
        _item_1.status = ProfileStatusConverter.fromString(_tmp_5);
        long _tmpVideosCount;
        _tmpVideosCount = _cursor.getLong(_cursorIndexOfVideosCount);
        _item_1.setVideosCount(_tmpVideosCount);
        long _tmpAudiosCount;
        _tmpAudiosCount = _cursor.getLong(_cursorIndexOfAudiosCount);
        _item_1.setAudiosCount(_tmpAudiosCount);
        long _tmpPhotosCount;
        _tmpPhotosCount = _cursor.getLong(_cursorIndexOfPhotosCount);
        _item_1.setPhotosCount(_tmpPhotosCount);
        long _tmpDocsCount;
        _tmpDocsCount = _cursor.getLong(_cursorIndexOfDocsCount);
        _item_1.setDocsCount(_tmpDocsCount);
        long _tmpLinksCount;
        _tmpLinksCount = _cursor.getLong(_cursorIndexOfLinksCount);
        _item_1.setLinksCount(_tmpLinksCount);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      // Closed and released here whether the mapping finished or threw.
      _cursor.close();
      _statement.release();
    }
  }
}
