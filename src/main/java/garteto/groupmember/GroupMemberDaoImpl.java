/*
 * Stores and queries group memberships in a Room database through hand-written SQL over the
 * group_member, profile_model and relation_model tables. Writes use one insertion adapter and two
 * shared DELETE statements, all built once in the constructor and reused. Every write runs in its
 * own transaction. replaceMembers nests a group-wide delete and a bulk insert inside an outer
 * transaction, so both commit or neither does. Reads bind positional arguments to a pooled
 * RoomSQLiteQuery, run it through DBUtil.query, map each cursor row field by field into a
 * read-side GroupMember or a ProfileModel, then close the cursor and release the query in a
 * finally block. The two contact searches that take an id list build their SQL on each call,
 * because the number of placeholders depends on the list size.
 */
package garteto.groupmember;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import garteto.groupmodel.GroupMember;
import garteto.profile.GenderConverter;
import garteto.model.ProfileModel;
import garteto.profile.ProfileStatusConverter;
import garteto.profile.ProfileTypeConverter;
import garteto.relation.RelationType;
import garteto.relation.RelationTypeConverter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class GroupMemberDaoImpl implements MemberDataSource {
    /**
     * Database that every statement and query below runs against. Its beginTransaction,
     * setTransactionSuccessful and endTransaction calls frame each write.
     */
    private final RoomDatabase __db;
    /**
     * Reusable compiled DELETE for a single (groupId, memberId) pair. It is acquired and released
     * only inside countMembersOf, so two callers never bind into the same borrowed instance at
     * once.
     */
    private final SharedSQLiteStatement __deleteMemberStatement;
    /**
     * Reusable compiled DELETE that removes every row of one group. countAdmins uses it directly,
     * and replaceMembers reaches it through countAdmins.
     */
    private final SharedSQLiteStatement __deleteByGroupStatement;
    /**
     * Insert helper typed on the write-side entity garteto.member.GroupMember. That type is
     * distinct from the imported garteto.groupmodel.GroupMember, which the read methods build and
     * return.
     */
    private final EntityInsertionAdapter<garteto.member.GroupMember> __insertionAdapterOfGroupMemberEntity;

    /**
     * Only stores the database and creates the statement wrappers; nothing is executed here. Each
     * wrapper hands its SQL to Room through createQuery when it is first acquired, so the SQL
     * strings below are the single source of what each write does.
     */
    public GroupMemberDaoImpl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        // Binds by position into the column list of the INSERT below, not by field name: groupId,
        // memberId, admin, readOnly. Reordering either side changes which column receives which
        // field.
        this.__insertionAdapterOfGroupMemberEntity = new EntityInsertionAdapter<garteto.member.GroupMember>(roomDatabase) {
            @Override
            public String createQuery() {
                // OR FAIL makes a constraint violation throw instead of silently replacing or
                // ignoring the existing row. Every caller in this class runs the insert inside a
                // transaction, which then ends without success and rolls back.
                return "INSERT OR FAIL INTO `group_member` (`groupId`,`memberId`,`admin`,`readOnly`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement sQLiteStatement, garteto.member.GroupMember groupMemberEntity) {
                // A null id is bound as SQL NULL, because bindString does not accept a null value.
                // The same null-to-bindNull pattern is repeated for every nullable string argument
                // in this class.
                if (groupMemberEntity.groupId == null) {
                    sQLiteStatement.bindNull(1);
                } else {
                    sQLiteStatement.bindString(1, groupMemberEntity.groupId);
                }
                if (groupMemberEntity.memberId == null) {
                    sQLiteStatement.bindNull(2);
                } else {
                    sQLiteStatement.bindString(2, groupMemberEntity.memberId);
                }
                // Booleans are stored as integers, true binding 1 and false binding 0. The read
                // mappers turn them back with a != 0 test, so the round trip keeps the value.
                sQLiteStatement.bindLong(3, (long) (groupMemberEntity.admin ? 1 : 0));
                sQLiteStatement.bindLong(4, (long) (groupMemberEntity.readOnly ? 1 : 0));
            }
        };
        this.__deleteMemberStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // Matches on both ids at once, so a member's rows in other groups are left
                // untouched.
                return "DELETE FROM group_member WHERE groupId = ? AND memberId = ?";
            }
        };
        this.__deleteByGroupStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // Matches on the group id alone, so admin and read-only rows are removed along
                // with everyone else.
                return "DELETE FROM group_member WHERE groupId = ?";
            }
        };
    }

    /**
     * Inserts one membership row in its own transaction. If the insert throws,
     * setTransactionSuccessful is skipped and endTransaction in the finally block rolls back,
     * leaving the table unchanged.
     */
    @Override
    public void saveMember(garteto.member.GroupMember groupMemberEntity) {
        // Room check made before any blocking database work, so this call is not run from inside a
        // suspending transaction.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfGroupMemberEntity.insert(groupMemberEntity);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Inserts a whole list through the single compiled INSERT OR FAIL. Because every insert shares
     * one transaction, a failure on the third of five rows also undoes the first two. An empty
     * list commits an empty transaction.
     */
    @Override
    public void saveMembers(List<garteto.member.GroupMember> list) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The adapter binds and executes each element in turn. The list's order is the
            // insertion order.
            this.__insertionAdapterOfGroupMemberEntity.insert(list);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Replaces a group's memberships atomically. countAdmins and saveMembers each open a nested
     * transaction on the same connection, and on Android a nested transaction only commits when
     * every level marked success. So the delete and the inserts land together or not at all.
     */
    @Override
    public void replaceMembers(String groupId, List<garteto.member.GroupMember> list) {
        this.__db.beginTransaction();
        try {
            // Runs the group-wide DELETE first and discards its row count. The old rows are gone
            // before INSERT OR FAIL adds the new list. List entries are inserted with whatever
            // groupId they carry; it is not compared with groupId.
            countAdmins(groupId);
            // Example: group G holds rows A and B and the list is [B, C]. After commit G holds
            // exactly B and C. If inserting C throws, the exception skips setTransactionSuccessful
            // below and A and B are restored.
            saveMembers(list);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Deletes the membership row for group str and member str2 in its own transaction and returns
     * how many rows the DELETE removed.
     */
    @Override
    public int countMembersOf(String str, String str2) {
        this.__db.assertNotSuspendingTransaction();
        // Borrows the shared single-row DELETE. It must go back through release in the finally
        // block so the next call can reuse the compiled statement.
        SupportSQLiteStatement acquire = this.__deleteMemberStatement.acquire();
        // Placeholder 1 is the group id and placeholder 2 the member id. A null for either binds
        // NULL, and "= NULL" matches no row, so the call then deletes nothing and returns 0.
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        if (str2 == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, str2);
        }
        this.__db.beginTransaction();
        try {
            // The result is the number of rows this DELETE removed: for example 1 when the pair
            // was stored, 0 when it was not.
            int executeUpdateDelete = acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return executeUpdateDelete;
        } finally {
            this.__db.endTransaction();
            // Released after endTransaction on both the normal and the exception path, so a
            // failing delete does not keep the statement checked out.
            this.__deleteMemberStatement.release(acquire);
        }
    }

    /**
     * Deletes every membership row of group str in its own transaction and returns the number of
     * rows removed. replaceMembers calls it as its first step.
     */
    @Override
    public int countAdmins(String str) {
        this.__db.assertNotSuspendingTransaction();
        // Borrows the group-wide DELETE. Its single placeholder is the group id.
        SupportSQLiteStatement acquire = this.__deleteByGroupStatement.acquire();
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        this.__db.beginTransaction();
        try {
            // For example, a group with four membership rows returns 4, and an unknown or null
            // group id returns 0.
            int executeUpdateDelete = acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return executeUpdateDelete;
        } finally {
            this.__db.endTransaction();
            this.__deleteByGroupStatement.release(acquire);
        }
    }

    /**
     * Reads the admin flag of one membership, with the group id first and the member id second.
     * The result is tri-state: null when nothing is known, otherwise TRUE or FALSE.
     */
    @Override
    public Boolean checkPermission(String str, String str2) {
        // Selects only the admin column, so the two bound ids are the whole lookup key.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT admin FROM group_member where groupId = ? AND memberId = ?", 2);
        boolean z = false;
        if (str == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, str);
        }
        if (str2 == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, str2);
        }
        this.__db.assertNotSuspendingTransaction();
        // Three outcomes. null when no row matches or admin is NULL. TRUE when admin is non-zero.
        // FALSE when it is 0. For example, a stored 1 gives TRUE, and an unknown pair gives null,
        // so unboxing the result without a null check would throw.
        Boolean bool = null;
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            // Only the first matching row is read. Any further rows for the same pair are ignored.
            if (cursor.moveToFirst()) {
                // isNull is checked before getInt because getInt on a NULL column returns 0.
                // Without the check, a NULL flag would read as FALSE instead of null.
                Integer valueOf = cursor.isNull(0) ? null : Integer.valueOf(cursor.getInt(0));
                if (valueOf != null) {
                    if (valueOf.intValue() != 0) {
                        z = true;
                    }
                    bool = Boolean.valueOf(z);
                }
            }
            return bool;
        } finally {
            // The cursor is closed before the query goes back to Room's pool, on every path
            // including exceptions.
            cursor.close();
            query.release();
        }
    }

    /**
     * Returns every member of group str joined with its profile, as read models that carry both
     * the membership flags and the profile fields.
     */
    @Override
    public List<GroupMember> loadMembers(String str) {
        // The inner join drops membership rows that have no matching profile_model row. Rows are
        // ordered with admin DESC first, putting 1 before 0, then by ascending lastSeen, so within
        // each admin value the smallest lastSeen comes first.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM group_member JOIN profile_model ON group_member.memberId = profile_model.id where groupId = ? ORDER BY admin DESC, lastSeen ASC", 1);
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        this.__db.assertNotSuspendingTransaction();
        // Runs on the calling thread. The finally block closes the cursor even if mapping a row
        // throws.
        Cursor cursor = DBUtil.query(this.__db, acquire, false, null);
        try {
            // Column positions are looked up once by name before the loop, so the per-row work
            // uses only index-based getters.
            int columnIndex = CursorUtil.getColumnIndex(cursor, "admin");
            int columnIndex2 = CursorUtil.getColumnIndex(cursor, "readOnly");
            int columnIndex3 = CursorUtil.getColumnIndex(cursor, "id");
            int columnIndex4 = CursorUtil.getColumnIndex(cursor, "ownerId");
            int columnIndex5 = CursorUtil.getColumnIndex(cursor, "link");
            int columnIndex6 = CursorUtil.getColumnIndex(cursor, "username");
            int columnIndex7 = CursorUtil.getColumnIndex(cursor, "displayName");
            int columnIndex8 = CursorUtil.getColumnIndex(cursor, "firstName");
            int columnIndex9 = CursorUtil.getColumnIndex(cursor, "lastName");
            int columnIndex10 = CursorUtil.getColumnIndex(cursor, "description");
            int columnIndex11 = CursorUtil.getColumnIndex(cursor, "mobileNumber");
            int columnIndex12 = CursorUtil.getColumnIndex(cursor, "lastSeen");
            int columnIndex13 = CursorUtil.getColumnIndex(cursor, "memberCounts");
            int columnIndex14 = CursorUtil.getColumnIndex(cursor, "isConversation");
            int columnIndex15 = CursorUtil.getColumnIndex(cursor, "contact");
            int columnIndex16 = CursorUtil.getColumnIndex(cursor, "unreadMessageCount");
            int columnIndex17 = CursorUtil.getColumnIndex(cursor, "serviceOrder");
            int columnIndex18 = CursorUtil.getColumnIndex(cursor, "started");
            int columnIndex19 = CursorUtil.getColumnIndex(cursor, "birthDate");
            int columnIndex20 = CursorUtil.getColumnIndex(cursor, "gender");
            int columnIndex21 = CursorUtil.getColumnIndex(cursor, "type");
            int columnIndex22 = CursorUtil.getColumnIndex(cursor, "status");
            int columnIndex23 = CursorUtil.getColumnIndex(cursor, "videosCount");
            int columnIndex24 = CursorUtil.getColumnIndex(cursor, "audiosCount");
            int columnIndex25 = CursorUtil.getColumnIndex(cursor, "photosCount");
            int columnIndex26 = CursorUtil.getColumnIndex(cursor, "docsCount");
            int columnIndex27 = CursorUtil.getColumnIndex(cursor, "linksCount");
            // Pre-sized to the cursor's row count, so filling it never grows the backing array.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // One new read model per row, combining admin and readOnly from group_member with
                // the member's profile columns.
                GroupMember groupMember = new GroupMember();
                boolean z = false;
                // Integer flags become booleans through != 0, so any non-zero stored value reads
                // as true. The readOnly column is stored through setLimited.
                groupMember.setAdmin(cursor.getInt(columnIndex) != 0);
                groupMember.setLimited(cursor.getInt(columnIndex2) != 0);
                groupMember.id = cursor.getString(columnIndex3);
                groupMember.ownerId = cursor.getString(columnIndex4);
                groupMember.link = cursor.getString(columnIndex5);
                groupMember.username = cursor.getString(columnIndex6);
                groupMember.displayName = cursor.getString(columnIndex7);
                groupMember.firstName = cursor.getString(columnIndex8);
                groupMember.lastName = cursor.getString(columnIndex9);
                groupMember.description = cursor.getString(columnIndex10);
                groupMember.mobileNumber = cursor.getString(columnIndex11);
                // Numeric columns are read with getLong, where a NULL would come back as 0 rather
                // than raising an error.
                groupMember.lastSeen = cursor.getLong(columnIndex12);
                groupMember.memberCounts = cursor.getLong(columnIndex13);
                groupMember.isConversation = cursor.getInt(columnIndex14) != 0;
                // contact follows the same != 0 rule as the other flags, here through the local z
                // that starts as false for each row.
                if (cursor.getInt(columnIndex15) != 0) {
                    z = true;
                }
                groupMember.contact = z;
                groupMember.unreadMessageCount = cursor.getLong(columnIndex16);
                groupMember.serviceOrder = cursor.getLong(columnIndex17);
                groupMember.started = cursor.getInt(columnIndex18) != 0;
                // birthDate is the nullable number in the mapping. The isNull check keeps a
                // missing date as null instead of turning it into 0.
                if (cursor.isNull(columnIndex19)) {
                    groupMember.birthDate = null;
                } else {
                    groupMember.birthDate = Long.valueOf(cursor.getLong(columnIndex19));
                }
                // The text columns gender, type and status are mapped back to their enum types by
                // the profile converters, one call per column.
                groupMember.gender = GenderConverter.fromString(cursor.getString(columnIndex20));
                groupMember.type = ProfileTypeConverter.fromString(cursor.getString(columnIndex21));
                groupMember.status = ProfileStatusConverter.fromString(cursor.getString(columnIndex22));
                // The media counters are set through setters rather than public fields, in the
                // same order as their column lookups.
                groupMember.setVideosCount(cursor.getLong(columnIndex23));
                groupMember.setAudiosCount(cursor.getLong(columnIndex24));
                groupMember.setPhotosCount(cursor.getLong(columnIndex25));
                groupMember.setDocsCount(cursor.getLong(columnIndex26));
                groupMember.setLinksCount(cursor.getLong(columnIndex27));
                arrayList.add(groupMember);
            }
            // An unknown or null group id gives an empty list, never null.
            return arrayList;
        } finally {
            cursor.close();
            acquire.release();
        }
    }

    /**
     * Like loadMembers, but only rows whose names match the search term str2 are kept. It uses the
     * same admins-first, then ascending lastSeen order.
     */
    @Override
    public List<GroupMember> loadAdminsByPage(String str, String str2) {
        // A row passes if firstName or lastName contains the term, or, only when both names are
        // NULL, if displayName contains it. With term "an": firstName "Dana" passes; both names
        // NULL and displayName "Ivan" passes; firstName NULL with lastName "Lee" fails, since the
        // displayName branch then does not apply.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM group_member JOIN profile_model ON group_member.memberId = profile_model.id WHERE groupId = ? AND ((firstName like '%'||?||'%' OR lastName like '%'||?||'%') OR (firstName IS NULL AND lastName IS NULL AND displayName like '%'||?||'%')) ORDER BY admin DESC, lastSeen ASC", 4);
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        // The term is bound three times because each ? is its own positional parameter. Positions
        // 2 and 3 feed the firstName and lastName tests, and position 4 feeds the displayName
        // test.
        if (str2 == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, str2);
        }
        // A null term makes '%'||NULL||'%' NULL, so every LIKE is NULL and the list comes back
        // empty. An empty term gives '%%', which matches any non-NULL name.
        if (str2 == null) {
            acquire.bindNull(3);
        } else {
            acquire.bindString(3, str2);
        }
        if (str2 == null) {
            acquire.bindNull(4);
        } else {
            acquire.bindString(4, str2);
        }
        this.__db.assertNotSuspendingTransaction();
        // SQLite does the filtering and the sort. The loop below only maps the rows in the order
        // they arrive.
        Cursor cursor = DBUtil.query(this.__db, acquire, false, null);
        try {
            int columnIndex = CursorUtil.getColumnIndex(cursor, "admin");
            int columnIndex2 = CursorUtil.getColumnIndex(cursor, "readOnly");
            int columnIndex3 = CursorUtil.getColumnIndex(cursor, "id");
            int columnIndex4 = CursorUtil.getColumnIndex(cursor, "ownerId");
            int columnIndex5 = CursorUtil.getColumnIndex(cursor, "link");
            int columnIndex6 = CursorUtil.getColumnIndex(cursor, "username");
            int columnIndex7 = CursorUtil.getColumnIndex(cursor, "displayName");
            int columnIndex8 = CursorUtil.getColumnIndex(cursor, "firstName");
            int columnIndex9 = CursorUtil.getColumnIndex(cursor, "lastName");
            int columnIndex10 = CursorUtil.getColumnIndex(cursor, "description");
            int columnIndex11 = CursorUtil.getColumnIndex(cursor, "mobileNumber");
            int columnIndex12 = CursorUtil.getColumnIndex(cursor, "lastSeen");
            int columnIndex13 = CursorUtil.getColumnIndex(cursor, "memberCounts");
            int columnIndex14 = CursorUtil.getColumnIndex(cursor, "isConversation");
            int columnIndex15 = CursorUtil.getColumnIndex(cursor, "contact");
            int columnIndex16 = CursorUtil.getColumnIndex(cursor, "unreadMessageCount");
            int columnIndex17 = CursorUtil.getColumnIndex(cursor, "serviceOrder");
            int columnIndex18 = CursorUtil.getColumnIndex(cursor, "started");
            int columnIndex19 = CursorUtil.getColumnIndex(cursor, "birthDate");
            int columnIndex20 = CursorUtil.getColumnIndex(cursor, "gender");
            int columnIndex21 = CursorUtil.getColumnIndex(cursor, "type");
            int columnIndex22 = CursorUtil.getColumnIndex(cursor, "status");
            int columnIndex23 = CursorUtil.getColumnIndex(cursor, "videosCount");
            int columnIndex24 = CursorUtil.getColumnIndex(cursor, "audiosCount");
            int columnIndex25 = CursorUtil.getColumnIndex(cursor, "photosCount");
            int columnIndex26 = CursorUtil.getColumnIndex(cursor, "docsCount");
            int columnIndex27 = CursorUtil.getColumnIndex(cursor, "linksCount");
            // The result keeps the cursor's order, so callers see admins first exactly as the
            // ORDER BY produced them.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                GroupMember groupMember = new GroupMember();
                boolean z = false;
                // Same column-to-field mapping as loadMembers: the readOnly column goes to
                // setLimited, and the flags use != 0.
                groupMember.setAdmin(cursor.getInt(columnIndex) != 0);
                groupMember.setLimited(cursor.getInt(columnIndex2) != 0);
                groupMember.id = cursor.getString(columnIndex3);
                groupMember.ownerId = cursor.getString(columnIndex4);
                groupMember.link = cursor.getString(columnIndex5);
                groupMember.username = cursor.getString(columnIndex6);
                groupMember.displayName = cursor.getString(columnIndex7);
                groupMember.firstName = cursor.getString(columnIndex8);
                groupMember.lastName = cursor.getString(columnIndex9);
                groupMember.description = cursor.getString(columnIndex10);
                groupMember.mobileNumber = cursor.getString(columnIndex11);
                groupMember.lastSeen = cursor.getLong(columnIndex12);
                groupMember.memberCounts = cursor.getLong(columnIndex13);
                groupMember.isConversation = cursor.getInt(columnIndex14) != 0;
                if (cursor.getInt(columnIndex15) != 0) {
                    z = true;
                }
                groupMember.contact = z;
                groupMember.unreadMessageCount = cursor.getLong(columnIndex16);
                groupMember.serviceOrder = cursor.getLong(columnIndex17);
                groupMember.started = cursor.getInt(columnIndex18) != 0;
                // A missing birthDate stays null here as well, so callers must not assume every
                // row carries one.
                if (cursor.isNull(columnIndex19)) {
                    groupMember.birthDate = null;
                } else {
                    groupMember.birthDate = Long.valueOf(cursor.getLong(columnIndex19));
                }
                groupMember.gender = GenderConverter.fromString(cursor.getString(columnIndex20));
                groupMember.type = ProfileTypeConverter.fromString(cursor.getString(columnIndex21));
                groupMember.status = ProfileStatusConverter.fromString(cursor.getString(columnIndex22));
                groupMember.setVideosCount(cursor.getLong(columnIndex23));
                groupMember.setAudiosCount(cursor.getLong(columnIndex24));
                groupMember.setPhotosCount(cursor.getLong(columnIndex25));
                groupMember.setDocsCount(cursor.getLong(columnIndex26));
                groupMember.setLinksCount(cursor.getLong(columnIndex27));
                arrayList.add(groupMember);
            }
            return arrayList;
        } finally {
            cursor.close();
            acquire.release();
        }
    }

    /**
     * Returns the rows of group str whose admin flag is 0, joined with their profiles.
     */
    @Override
    public List<GroupMember> loadAdmins(String str) {
        // Since every returned row shares admin = 0, only ascending lastSeen orders them. Members
        // without a profile_model row are dropped by the inner join.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM group_member JOIN profile_model ON group_member.memberId = profile_model.id where groupId = ? AND group_member.admin = 0 ORDER BY lastSeen ASC", 1);
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, acquire, false, null);
        try {
            int columnIndex = CursorUtil.getColumnIndex(cursor, "admin");
            int columnIndex2 = CursorUtil.getColumnIndex(cursor, "readOnly");
            int columnIndex3 = CursorUtil.getColumnIndex(cursor, "id");
            int columnIndex4 = CursorUtil.getColumnIndex(cursor, "ownerId");
            int columnIndex5 = CursorUtil.getColumnIndex(cursor, "link");
            int columnIndex6 = CursorUtil.getColumnIndex(cursor, "username");
            int columnIndex7 = CursorUtil.getColumnIndex(cursor, "displayName");
            int columnIndex8 = CursorUtil.getColumnIndex(cursor, "firstName");
            int columnIndex9 = CursorUtil.getColumnIndex(cursor, "lastName");
            int columnIndex10 = CursorUtil.getColumnIndex(cursor, "description");
            int columnIndex11 = CursorUtil.getColumnIndex(cursor, "mobileNumber");
            int columnIndex12 = CursorUtil.getColumnIndex(cursor, "lastSeen");
            int columnIndex13 = CursorUtil.getColumnIndex(cursor, "memberCounts");
            int columnIndex14 = CursorUtil.getColumnIndex(cursor, "isConversation");
            int columnIndex15 = CursorUtil.getColumnIndex(cursor, "contact");
            int columnIndex16 = CursorUtil.getColumnIndex(cursor, "unreadMessageCount");
            int columnIndex17 = CursorUtil.getColumnIndex(cursor, "serviceOrder");
            int columnIndex18 = CursorUtil.getColumnIndex(cursor, "started");
            int columnIndex19 = CursorUtil.getColumnIndex(cursor, "birthDate");
            int columnIndex20 = CursorUtil.getColumnIndex(cursor, "gender");
            int columnIndex21 = CursorUtil.getColumnIndex(cursor, "type");
            int columnIndex22 = CursorUtil.getColumnIndex(cursor, "status");
            int columnIndex23 = CursorUtil.getColumnIndex(cursor, "videosCount");
            int columnIndex24 = CursorUtil.getColumnIndex(cursor, "audiosCount");
            int columnIndex25 = CursorUtil.getColumnIndex(cursor, "photosCount");
            int columnIndex26 = CursorUtil.getColumnIndex(cursor, "docsCount");
            int columnIndex27 = CursorUtil.getColumnIndex(cursor, "linksCount");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                GroupMember groupMember = new GroupMember();
                boolean z = false;
                // setAdmin always receives false on these rows, because the WHERE clause keeps
                // only admin = 0.
                groupMember.setAdmin(cursor.getInt(columnIndex) != 0);
                groupMember.setLimited(cursor.getInt(columnIndex2) != 0);
                groupMember.id = cursor.getString(columnIndex3);
                groupMember.ownerId = cursor.getString(columnIndex4);
                groupMember.link = cursor.getString(columnIndex5);
                groupMember.username = cursor.getString(columnIndex6);
                groupMember.displayName = cursor.getString(columnIndex7);
                groupMember.firstName = cursor.getString(columnIndex8);
                groupMember.lastName = cursor.getString(columnIndex9);
                groupMember.description = cursor.getString(columnIndex10);
                groupMember.mobileNumber = cursor.getString(columnIndex11);
                groupMember.lastSeen = cursor.getLong(columnIndex12);
                groupMember.memberCounts = cursor.getLong(columnIndex13);
                groupMember.isConversation = cursor.getInt(columnIndex14) != 0;
                if (cursor.getInt(columnIndex15) != 0) {
                    z = true;
                }
                groupMember.contact = z;
                groupMember.unreadMessageCount = cursor.getLong(columnIndex16);
                groupMember.serviceOrder = cursor.getLong(columnIndex17);
                groupMember.started = cursor.getInt(columnIndex18) != 0;
                if (cursor.isNull(columnIndex19)) {
                    groupMember.birthDate = null;
                } else {
                    groupMember.birthDate = Long.valueOf(cursor.getLong(columnIndex19));
                }
                groupMember.gender = GenderConverter.fromString(cursor.getString(columnIndex20));
                groupMember.type = ProfileTypeConverter.fromString(cursor.getString(columnIndex21));
                groupMember.status = ProfileStatusConverter.fromString(cursor.getString(columnIndex22));
                groupMember.setVideosCount(cursor.getLong(columnIndex23));
                groupMember.setAudiosCount(cursor.getLong(columnIndex24));
                groupMember.setPhotosCount(cursor.getLong(columnIndex25));
                groupMember.setDocsCount(cursor.getLong(columnIndex26));
                groupMember.setLinksCount(cursor.getLong(columnIndex27));
                arrayList.add(groupMember);
            }
            // No matching rows gives an empty list.
            return arrayList;
        } finally {
            cursor.close();
            acquire.release();
        }
    }

    /**
     * Combines the admin = 0 filter of loadAdmins with the three-way name filter, ordered by
     * ascending lastSeen. The group id is the first argument and the search term the second.
     */
    @Override
    public List<GroupMember> loadBlockedMembersByPage(String str, String str2) {
        // The term tests are the same as in loadAdminsByPage: firstName or lastName contains it,
        // or displayName contains it when both names are NULL. SQLite's LIKE ignores ASCII case,
        // so "AN" also matches "Dana".
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM group_member JOIN profile_model ON group_member.memberId = profile_model.id WHERE groupId = ? AND group_member.admin = 0 AND ((firstName like '%'||?||'%' OR lastName like '%'||?||'%') OR (firstName IS NULL AND lastName IS NULL AND displayName like '%'||?||'%')) ORDER BY lastSeen ASC", 4);
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        // The term fills placeholders 2, 3 and 4. A null term leaves every LIKE NULL and the
        // result empty.
        if (str2 == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, str2);
        }
        if (str2 == null) {
            acquire.bindNull(3);
        } else {
            acquire.bindString(3, str2);
        }
        if (str2 == null) {
            acquire.bindNull(4);
        } else {
            acquire.bindString(4, str2);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, acquire, false, null);
        try {
            int columnIndex = CursorUtil.getColumnIndex(cursor, "admin");
            int columnIndex2 = CursorUtil.getColumnIndex(cursor, "readOnly");
            int columnIndex3 = CursorUtil.getColumnIndex(cursor, "id");
            int columnIndex4 = CursorUtil.getColumnIndex(cursor, "ownerId");
            int columnIndex5 = CursorUtil.getColumnIndex(cursor, "link");
            int columnIndex6 = CursorUtil.getColumnIndex(cursor, "username");
            int columnIndex7 = CursorUtil.getColumnIndex(cursor, "displayName");
            int columnIndex8 = CursorUtil.getColumnIndex(cursor, "firstName");
            int columnIndex9 = CursorUtil.getColumnIndex(cursor, "lastName");
            int columnIndex10 = CursorUtil.getColumnIndex(cursor, "description");
            int columnIndex11 = CursorUtil.getColumnIndex(cursor, "mobileNumber");
            int columnIndex12 = CursorUtil.getColumnIndex(cursor, "lastSeen");
            int columnIndex13 = CursorUtil.getColumnIndex(cursor, "memberCounts");
            int columnIndex14 = CursorUtil.getColumnIndex(cursor, "isConversation");
            int columnIndex15 = CursorUtil.getColumnIndex(cursor, "contact");
            int columnIndex16 = CursorUtil.getColumnIndex(cursor, "unreadMessageCount");
            int columnIndex17 = CursorUtil.getColumnIndex(cursor, "serviceOrder");
            int columnIndex18 = CursorUtil.getColumnIndex(cursor, "started");
            int columnIndex19 = CursorUtil.getColumnIndex(cursor, "birthDate");
            int columnIndex20 = CursorUtil.getColumnIndex(cursor, "gender");
            int columnIndex21 = CursorUtil.getColumnIndex(cursor, "type");
            int columnIndex22 = CursorUtil.getColumnIndex(cursor, "status");
            int columnIndex23 = CursorUtil.getColumnIndex(cursor, "videosCount");
            int columnIndex24 = CursorUtil.getColumnIndex(cursor, "audiosCount");
            int columnIndex25 = CursorUtil.getColumnIndex(cursor, "photosCount");
            int columnIndex26 = CursorUtil.getColumnIndex(cursor, "docsCount");
            int columnIndex27 = CursorUtil.getColumnIndex(cursor, "linksCount");
            // Sized from the filtered row count.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                GroupMember groupMember = new GroupMember();
                boolean z = false;
                // Always false here, given admin = 0 in the WHERE clause.
                groupMember.setAdmin(cursor.getInt(columnIndex) != 0);
                groupMember.setLimited(cursor.getInt(columnIndex2) != 0);
                groupMember.id = cursor.getString(columnIndex3);
                groupMember.ownerId = cursor.getString(columnIndex4);
                groupMember.link = cursor.getString(columnIndex5);
                groupMember.username = cursor.getString(columnIndex6);
                groupMember.displayName = cursor.getString(columnIndex7);
                groupMember.firstName = cursor.getString(columnIndex8);
                groupMember.lastName = cursor.getString(columnIndex9);
                groupMember.description = cursor.getString(columnIndex10);
                groupMember.mobileNumber = cursor.getString(columnIndex11);
                groupMember.lastSeen = cursor.getLong(columnIndex12);
                groupMember.memberCounts = cursor.getLong(columnIndex13);
                groupMember.isConversation = cursor.getInt(columnIndex14) != 0;
                if (cursor.getInt(columnIndex15) != 0) {
                    z = true;
                }
                groupMember.contact = z;
                groupMember.unreadMessageCount = cursor.getLong(columnIndex16);
                groupMember.serviceOrder = cursor.getLong(columnIndex17);
                groupMember.started = cursor.getInt(columnIndex18) != 0;
                if (cursor.isNull(columnIndex19)) {
                    groupMember.birthDate = null;
                } else {
                    groupMember.birthDate = Long.valueOf(cursor.getLong(columnIndex19));
                }
                groupMember.gender = GenderConverter.fromString(cursor.getString(columnIndex20));
                groupMember.type = ProfileTypeConverter.fromString(cursor.getString(columnIndex21));
                groupMember.status = ProfileStatusConverter.fromString(cursor.getString(columnIndex22));
                groupMember.setVideosCount(cursor.getLong(columnIndex23));
                groupMember.setAudiosCount(cursor.getLong(columnIndex24));
                groupMember.setPhotosCount(cursor.getLong(columnIndex25));
                groupMember.setDocsCount(cursor.getLong(columnIndex26));
                groupMember.setLinksCount(cursor.getLong(columnIndex27));
                arrayList.add(groupMember);
            }
            return arrayList;
        } finally {
            cursor.close();
            acquire.release();
        }
    }

    /**
     * Returns the rows of group str whose admin flag is set, joined with their profiles, ordered
     * by ascending lastSeen.
     */
    @Override
    public List<GroupMember> loadBlockedMembers(String str) {
        // A bare group_member.admin in WHERE is true for any non-zero, non-NULL value. It
        // therefore selects the complement of loadAdmins within the group, apart from rows where
        // admin is NULL, which neither query returns.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM group_member JOIN profile_model ON group_member.memberId = profile_model.id where groupId = ? AND group_member.admin ORDER BY lastSeen ASC", 1);
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, acquire, false, null);
        try {
            int columnIndex = CursorUtil.getColumnIndex(cursor, "admin");
            int columnIndex2 = CursorUtil.getColumnIndex(cursor, "readOnly");
            int columnIndex3 = CursorUtil.getColumnIndex(cursor, "id");
            int columnIndex4 = CursorUtil.getColumnIndex(cursor, "ownerId");
            int columnIndex5 = CursorUtil.getColumnIndex(cursor, "link");
            int columnIndex6 = CursorUtil.getColumnIndex(cursor, "username");
            int columnIndex7 = CursorUtil.getColumnIndex(cursor, "displayName");
            int columnIndex8 = CursorUtil.getColumnIndex(cursor, "firstName");
            int columnIndex9 = CursorUtil.getColumnIndex(cursor, "lastName");
            int columnIndex10 = CursorUtil.getColumnIndex(cursor, "description");
            int columnIndex11 = CursorUtil.getColumnIndex(cursor, "mobileNumber");
            int columnIndex12 = CursorUtil.getColumnIndex(cursor, "lastSeen");
            int columnIndex13 = CursorUtil.getColumnIndex(cursor, "memberCounts");
            int columnIndex14 = CursorUtil.getColumnIndex(cursor, "isConversation");
            int columnIndex15 = CursorUtil.getColumnIndex(cursor, "contact");
            int columnIndex16 = CursorUtil.getColumnIndex(cursor, "unreadMessageCount");
            int columnIndex17 = CursorUtil.getColumnIndex(cursor, "serviceOrder");
            int columnIndex18 = CursorUtil.getColumnIndex(cursor, "started");
            int columnIndex19 = CursorUtil.getColumnIndex(cursor, "birthDate");
            int columnIndex20 = CursorUtil.getColumnIndex(cursor, "gender");
            int columnIndex21 = CursorUtil.getColumnIndex(cursor, "type");
            int columnIndex22 = CursorUtil.getColumnIndex(cursor, "status");
            int columnIndex23 = CursorUtil.getColumnIndex(cursor, "videosCount");
            int columnIndex24 = CursorUtil.getColumnIndex(cursor, "audiosCount");
            int columnIndex25 = CursorUtil.getColumnIndex(cursor, "photosCount");
            int columnIndex26 = CursorUtil.getColumnIndex(cursor, "docsCount");
            int columnIndex27 = CursorUtil.getColumnIndex(cursor, "linksCount");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                GroupMember groupMember = new GroupMember();
                boolean z = false;
                // setAdmin receives true for each row, since only non-zero admin values pass the
                // WHERE clause.
                groupMember.setAdmin(cursor.getInt(columnIndex) != 0);
                groupMember.setLimited(cursor.getInt(columnIndex2) != 0);
                groupMember.id = cursor.getString(columnIndex3);
                groupMember.ownerId = cursor.getString(columnIndex4);
                groupMember.link = cursor.getString(columnIndex5);
                groupMember.username = cursor.getString(columnIndex6);
                groupMember.displayName = cursor.getString(columnIndex7);
                groupMember.firstName = cursor.getString(columnIndex8);
                groupMember.lastName = cursor.getString(columnIndex9);
                groupMember.description = cursor.getString(columnIndex10);
                groupMember.mobileNumber = cursor.getString(columnIndex11);
                groupMember.lastSeen = cursor.getLong(columnIndex12);
                groupMember.memberCounts = cursor.getLong(columnIndex13);
                groupMember.isConversation = cursor.getInt(columnIndex14) != 0;
                if (cursor.getInt(columnIndex15) != 0) {
                    z = true;
                }
                groupMember.contact = z;
                groupMember.unreadMessageCount = cursor.getLong(columnIndex16);
                groupMember.serviceOrder = cursor.getLong(columnIndex17);
                groupMember.started = cursor.getInt(columnIndex18) != 0;
                if (cursor.isNull(columnIndex19)) {
                    groupMember.birthDate = null;
                } else {
                    groupMember.birthDate = Long.valueOf(cursor.getLong(columnIndex19));
                }
                groupMember.gender = GenderConverter.fromString(cursor.getString(columnIndex20));
                groupMember.type = ProfileTypeConverter.fromString(cursor.getString(columnIndex21));
                groupMember.status = ProfileStatusConverter.fromString(cursor.getString(columnIndex22));
                groupMember.setVideosCount(cursor.getLong(columnIndex23));
                groupMember.setAudiosCount(cursor.getLong(columnIndex24));
                groupMember.setPhotosCount(cursor.getLong(columnIndex25));
                groupMember.setDocsCount(cursor.getLong(columnIndex26));
                groupMember.setLinksCount(cursor.getLong(columnIndex27));
                arrayList.add(groupMember);
            }
            // A group with no flagged members, or a null group id, gives an empty list.
            return arrayList;
        } finally {
            cursor.close();
            acquire.release();
        }
    }

    /**
     * Returns the members of group str whose profile has a NULL ownerId, leaving out the profile
     * whose id equals str2. The readOnly column plays no part in the filter.
     */
    @Override
    public List<GroupMember> loadReadOnlyMembers(String str, String str2) {
        // Ordered admins first, then by ascending lastSeen. Example: with str2 = "u1", member u1
        // is left out even though it belongs to the group. A null str2 makes id <> NULL unknown
        // for every row, so nothing is returned.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM group_member JOIN profile_model ON group_member.memberId = profile_model.id where groupId = ? AND profile_model.ownerId IS NULL AND profile_model.id <> ? ORDER BY admin DESC, lastSeen ASC", 2);
        // Placeholder 1 is the group id and placeholder 2 the profile id to leave out.
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        if (str2 == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, str2);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, acquire, false, null);
        try {
            int columnIndex = CursorUtil.getColumnIndex(cursor, "admin");
            int columnIndex2 = CursorUtil.getColumnIndex(cursor, "readOnly");
            int columnIndex3 = CursorUtil.getColumnIndex(cursor, "id");
            int columnIndex4 = CursorUtil.getColumnIndex(cursor, "ownerId");
            int columnIndex5 = CursorUtil.getColumnIndex(cursor, "link");
            int columnIndex6 = CursorUtil.getColumnIndex(cursor, "username");
            int columnIndex7 = CursorUtil.getColumnIndex(cursor, "displayName");
            int columnIndex8 = CursorUtil.getColumnIndex(cursor, "firstName");
            int columnIndex9 = CursorUtil.getColumnIndex(cursor, "lastName");
            int columnIndex10 = CursorUtil.getColumnIndex(cursor, "description");
            int columnIndex11 = CursorUtil.getColumnIndex(cursor, "mobileNumber");
            int columnIndex12 = CursorUtil.getColumnIndex(cursor, "lastSeen");
            int columnIndex13 = CursorUtil.getColumnIndex(cursor, "memberCounts");
            int columnIndex14 = CursorUtil.getColumnIndex(cursor, "isConversation");
            int columnIndex15 = CursorUtil.getColumnIndex(cursor, "contact");
            int columnIndex16 = CursorUtil.getColumnIndex(cursor, "unreadMessageCount");
            int columnIndex17 = CursorUtil.getColumnIndex(cursor, "serviceOrder");
            int columnIndex18 = CursorUtil.getColumnIndex(cursor, "started");
            int columnIndex19 = CursorUtil.getColumnIndex(cursor, "birthDate");
            int columnIndex20 = CursorUtil.getColumnIndex(cursor, "gender");
            int columnIndex21 = CursorUtil.getColumnIndex(cursor, "type");
            int columnIndex22 = CursorUtil.getColumnIndex(cursor, "status");
            int columnIndex23 = CursorUtil.getColumnIndex(cursor, "videosCount");
            int columnIndex24 = CursorUtil.getColumnIndex(cursor, "audiosCount");
            int columnIndex25 = CursorUtil.getColumnIndex(cursor, "photosCount");
            int columnIndex26 = CursorUtil.getColumnIndex(cursor, "docsCount");
            int columnIndex27 = CursorUtil.getColumnIndex(cursor, "linksCount");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                GroupMember groupMember = new GroupMember();
                boolean z = false;
                groupMember.setAdmin(cursor.getInt(columnIndex) != 0);
                // readOnly still maps to setLimited, so returned rows can carry either value of
                // that flag.
                groupMember.setLimited(cursor.getInt(columnIndex2) != 0);
                groupMember.id = cursor.getString(columnIndex3);
                groupMember.ownerId = cursor.getString(columnIndex4);
                groupMember.link = cursor.getString(columnIndex5);
                groupMember.username = cursor.getString(columnIndex6);
                groupMember.displayName = cursor.getString(columnIndex7);
                groupMember.firstName = cursor.getString(columnIndex8);
                groupMember.lastName = cursor.getString(columnIndex9);
                groupMember.description = cursor.getString(columnIndex10);
                groupMember.mobileNumber = cursor.getString(columnIndex11);
                groupMember.lastSeen = cursor.getLong(columnIndex12);
                groupMember.memberCounts = cursor.getLong(columnIndex13);
                groupMember.isConversation = cursor.getInt(columnIndex14) != 0;
                if (cursor.getInt(columnIndex15) != 0) {
                    z = true;
                }
                groupMember.contact = z;
                groupMember.unreadMessageCount = cursor.getLong(columnIndex16);
                groupMember.serviceOrder = cursor.getLong(columnIndex17);
                groupMember.started = cursor.getInt(columnIndex18) != 0;
                if (cursor.isNull(columnIndex19)) {
                    groupMember.birthDate = null;
                } else {
                    groupMember.birthDate = Long.valueOf(cursor.getLong(columnIndex19));
                }
                groupMember.gender = GenderConverter.fromString(cursor.getString(columnIndex20));
                groupMember.type = ProfileTypeConverter.fromString(cursor.getString(columnIndex21));
                groupMember.status = ProfileStatusConverter.fromString(cursor.getString(columnIndex22));
                groupMember.setVideosCount(cursor.getLong(columnIndex23));
                groupMember.setAudiosCount(cursor.getLong(columnIndex24));
                groupMember.setPhotosCount(cursor.getLong(columnIndex25));
                groupMember.setDocsCount(cursor.getLong(columnIndex26));
                groupMember.setLinksCount(cursor.getLong(columnIndex27));
                arrayList.add(groupMember);
            }
            // Rows keep the admins-first order from SQL.
            return arrayList;
        } finally {
            cursor.close();
            acquire.release();
        }
    }

    /**
     * loadReadOnlyMembers with the name filter added. The arguments are the group id, the profile
     * id to leave out, then the search term.
     */
    @Override
    public List<GroupMember> loadMembersByPage(String str, String str2, String str3) {
        // Five parameters in order: group id, excluded profile id, then the term three times for
        // the firstName, lastName and displayName tests.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM group_member JOIN profile_model ON group_member.memberId = profile_model.id WHERE groupId = ? AND profile_model.ownerId IS NULL AND profile_model.id <> ? AND ((firstName like '%'||?||'%' OR lastName like '%'||?||'%') OR (firstName IS NULL AND lastName IS NULL AND displayName like '%'||?||'%')) ORDER BY admin DESC, lastSeen ASC", 5);
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        if (str2 == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, str2);
        }
        // str3 is the search term, bound at positions 3, 4 and 5. A null str3 leaves every LIKE
        // NULL, so the result is empty.
        if (str3 == null) {
            acquire.bindNull(3);
        } else {
            acquire.bindString(3, str3);
        }
        if (str3 == null) {
            acquire.bindNull(4);
        } else {
            acquire.bindString(4, str3);
        }
        if (str3 == null) {
            acquire.bindNull(5);
        } else {
            acquire.bindString(5, str3);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, acquire, false, null);
        try {
            int columnIndex = CursorUtil.getColumnIndex(cursor, "admin");
            int columnIndex2 = CursorUtil.getColumnIndex(cursor, "readOnly");
            int columnIndex3 = CursorUtil.getColumnIndex(cursor, "id");
            int columnIndex4 = CursorUtil.getColumnIndex(cursor, "ownerId");
            int columnIndex5 = CursorUtil.getColumnIndex(cursor, "link");
            int columnIndex6 = CursorUtil.getColumnIndex(cursor, "username");
            int columnIndex7 = CursorUtil.getColumnIndex(cursor, "displayName");
            int columnIndex8 = CursorUtil.getColumnIndex(cursor, "firstName");
            int columnIndex9 = CursorUtil.getColumnIndex(cursor, "lastName");
            int columnIndex10 = CursorUtil.getColumnIndex(cursor, "description");
            int columnIndex11 = CursorUtil.getColumnIndex(cursor, "mobileNumber");
            int columnIndex12 = CursorUtil.getColumnIndex(cursor, "lastSeen");
            int columnIndex13 = CursorUtil.getColumnIndex(cursor, "memberCounts");
            int columnIndex14 = CursorUtil.getColumnIndex(cursor, "isConversation");
            int columnIndex15 = CursorUtil.getColumnIndex(cursor, "contact");
            int columnIndex16 = CursorUtil.getColumnIndex(cursor, "unreadMessageCount");
            int columnIndex17 = CursorUtil.getColumnIndex(cursor, "serviceOrder");
            int columnIndex18 = CursorUtil.getColumnIndex(cursor, "started");
            int columnIndex19 = CursorUtil.getColumnIndex(cursor, "birthDate");
            int columnIndex20 = CursorUtil.getColumnIndex(cursor, "gender");
            int columnIndex21 = CursorUtil.getColumnIndex(cursor, "type");
            int columnIndex22 = CursorUtil.getColumnIndex(cursor, "status");
            int columnIndex23 = CursorUtil.getColumnIndex(cursor, "videosCount");
            int columnIndex24 = CursorUtil.getColumnIndex(cursor, "audiosCount");
            int columnIndex25 = CursorUtil.getColumnIndex(cursor, "photosCount");
            int columnIndex26 = CursorUtil.getColumnIndex(cursor, "docsCount");
            int columnIndex27 = CursorUtil.getColumnIndex(cursor, "linksCount");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                GroupMember groupMember = new GroupMember();
                // Same field mapping as the other member reads.
                groupMember.setAdmin(cursor.getInt(columnIndex) != 0);
                groupMember.setLimited(cursor.getInt(columnIndex2) != 0);
                groupMember.id = cursor.getString(columnIndex3);
                groupMember.ownerId = cursor.getString(columnIndex4);
                groupMember.link = cursor.getString(columnIndex5);
                groupMember.username = cursor.getString(columnIndex6);
                groupMember.displayName = cursor.getString(columnIndex7);
                groupMember.firstName = cursor.getString(columnIndex8);
                groupMember.lastName = cursor.getString(columnIndex9);
                groupMember.description = cursor.getString(columnIndex10);
                groupMember.mobileNumber = cursor.getString(columnIndex11);
                groupMember.lastSeen = cursor.getLong(columnIndex12);
                groupMember.memberCounts = cursor.getLong(columnIndex13);
                groupMember.isConversation = cursor.getInt(columnIndex14) != 0;
                // contact is assigned directly from != 0 instead of through a local flag; the
                // value is the same as in the other mappers.
                groupMember.contact = cursor.getInt(columnIndex15) != 0;
                groupMember.unreadMessageCount = cursor.getLong(columnIndex16);
                groupMember.serviceOrder = cursor.getLong(columnIndex17);
                groupMember.started = cursor.getInt(columnIndex18) != 0;
                if (cursor.isNull(columnIndex19)) {
                    groupMember.birthDate = null;
                } else {
                    groupMember.birthDate = Long.valueOf(cursor.getLong(columnIndex19));
                }
                groupMember.gender = GenderConverter.fromString(cursor.getString(columnIndex20));
                groupMember.type = ProfileTypeConverter.fromString(cursor.getString(columnIndex21));
                groupMember.status = ProfileStatusConverter.fromString(cursor.getString(columnIndex22));
                groupMember.setVideosCount(cursor.getLong(columnIndex23));
                groupMember.setAudiosCount(cursor.getLong(columnIndex24));
                groupMember.setPhotosCount(cursor.getLong(columnIndex25));
                groupMember.setDocsCount(cursor.getLong(columnIndex26));
                groupMember.setLinksCount(cursor.getLong(columnIndex27));
                arrayList.add(groupMember);
            }
            // Returned in the SQL order: admins first, then ascending lastSeen.
            return arrayList;
        } finally {
            cursor.close();
            acquire.release();
        }
    }

    /**
     * Counts the rows of group str that have a non-zero admin flag and a matching profile_model
     * row.
     */
    @Override
    public int countMembers(String str) {
        // COUNT over memberId skips NULL member ids, and the inner join leaves out memberships
        // with no profile row. Both can make the count smaller than the raw number of flagged
        // rows.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT COUNT(group_member.memberId) FROM group_member JOIN profile_model ON group_member.memberId = profile_model.id where groupId = ? AND group_member.admin", 1);
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, acquire, false, null);
        try {
            // An aggregate without GROUP BY yields one row even when nothing matches, so an empty
            // match reads as 0 from getInt. The return 0 below covers a cursor that has no rows at
            // all.
            if (cursor.moveToFirst()) {
                return cursor.getInt(0);
            }
            return 0;
        } finally {
            cursor.close();
            acquire.release();
        }
    }

    /**
     * Name-filtered form of loadBlockedMembers: rows with the admin flag set whose names match the
     * term str2, ordered by ascending lastSeen.
     */
    @Override
    public List<GroupMember> loadPendingMembers(String str, String str2) {
        // The filter reads: group matches, admin is non-zero, and firstName or lastName contains
        // the term, or displayName contains it when both names are NULL.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM group_member JOIN profile_model ON group_member.memberId = profile_model.id WHERE groupId = ? AND group_member.admin AND ((firstName like '%'||?||'%' OR lastName like '%'||?||'%') OR (firstName IS NULL AND lastName IS NULL AND displayName like '%'||?||'%')) ORDER BY lastSeen ASC", 4);
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        // The same term fills placeholders 2, 3 and 4, one per LIKE.
        if (str2 == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, str2);
        }
        if (str2 == null) {
            acquire.bindNull(3);
        } else {
            acquire.bindString(3, str2);
        }
        if (str2 == null) {
            acquire.bindNull(4);
        } else {
            acquire.bindString(4, str2);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, acquire, false, null);
        try {
            int columnIndex = CursorUtil.getColumnIndex(cursor, "admin");
            int columnIndex2 = CursorUtil.getColumnIndex(cursor, "readOnly");
            int columnIndex3 = CursorUtil.getColumnIndex(cursor, "id");
            int columnIndex4 = CursorUtil.getColumnIndex(cursor, "ownerId");
            int columnIndex5 = CursorUtil.getColumnIndex(cursor, "link");
            int columnIndex6 = CursorUtil.getColumnIndex(cursor, "username");
            int columnIndex7 = CursorUtil.getColumnIndex(cursor, "displayName");
            int columnIndex8 = CursorUtil.getColumnIndex(cursor, "firstName");
            int columnIndex9 = CursorUtil.getColumnIndex(cursor, "lastName");
            int columnIndex10 = CursorUtil.getColumnIndex(cursor, "description");
            int columnIndex11 = CursorUtil.getColumnIndex(cursor, "mobileNumber");
            int columnIndex12 = CursorUtil.getColumnIndex(cursor, "lastSeen");
            int columnIndex13 = CursorUtil.getColumnIndex(cursor, "memberCounts");
            int columnIndex14 = CursorUtil.getColumnIndex(cursor, "isConversation");
            int columnIndex15 = CursorUtil.getColumnIndex(cursor, "contact");
            int columnIndex16 = CursorUtil.getColumnIndex(cursor, "unreadMessageCount");
            int columnIndex17 = CursorUtil.getColumnIndex(cursor, "serviceOrder");
            int columnIndex18 = CursorUtil.getColumnIndex(cursor, "started");
            int columnIndex19 = CursorUtil.getColumnIndex(cursor, "birthDate");
            int columnIndex20 = CursorUtil.getColumnIndex(cursor, "gender");
            int columnIndex21 = CursorUtil.getColumnIndex(cursor, "type");
            int columnIndex22 = CursorUtil.getColumnIndex(cursor, "status");
            int columnIndex23 = CursorUtil.getColumnIndex(cursor, "videosCount");
            int columnIndex24 = CursorUtil.getColumnIndex(cursor, "audiosCount");
            int columnIndex25 = CursorUtil.getColumnIndex(cursor, "photosCount");
            int columnIndex26 = CursorUtil.getColumnIndex(cursor, "docsCount");
            int columnIndex27 = CursorUtil.getColumnIndex(cursor, "linksCount");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                GroupMember groupMember = new GroupMember();
                boolean z = false;
                // Always true here, since only non-zero admin rows pass the WHERE clause.
                groupMember.setAdmin(cursor.getInt(columnIndex) != 0);
                groupMember.setLimited(cursor.getInt(columnIndex2) != 0);
                groupMember.id = cursor.getString(columnIndex3);
                groupMember.ownerId = cursor.getString(columnIndex4);
                groupMember.link = cursor.getString(columnIndex5);
                groupMember.username = cursor.getString(columnIndex6);
                groupMember.displayName = cursor.getString(columnIndex7);
                groupMember.firstName = cursor.getString(columnIndex8);
                groupMember.lastName = cursor.getString(columnIndex9);
                groupMember.description = cursor.getString(columnIndex10);
                groupMember.mobileNumber = cursor.getString(columnIndex11);
                groupMember.lastSeen = cursor.getLong(columnIndex12);
                groupMember.memberCounts = cursor.getLong(columnIndex13);
                groupMember.isConversation = cursor.getInt(columnIndex14) != 0;
                if (cursor.getInt(columnIndex15) != 0) {
                    z = true;
                }
                groupMember.contact = z;
                groupMember.unreadMessageCount = cursor.getLong(columnIndex16);
                groupMember.serviceOrder = cursor.getLong(columnIndex17);
                groupMember.started = cursor.getInt(columnIndex18) != 0;
                if (cursor.isNull(columnIndex19)) {
                    groupMember.birthDate = null;
                } else {
                    groupMember.birthDate = Long.valueOf(cursor.getLong(columnIndex19));
                }
                groupMember.gender = GenderConverter.fromString(cursor.getString(columnIndex20));
                groupMember.type = ProfileTypeConverter.fromString(cursor.getString(columnIndex21));
                groupMember.status = ProfileStatusConverter.fromString(cursor.getString(columnIndex22));
                groupMember.setVideosCount(cursor.getLong(columnIndex23));
                groupMember.setAudiosCount(cursor.getLong(columnIndex24));
                groupMember.setPhotosCount(cursor.getLong(columnIndex25));
                groupMember.setDocsCount(cursor.getLong(columnIndex26));
                groupMember.setLinksCount(cursor.getLong(columnIndex27));
                arrayList.add(groupMember);
            }
            // An empty search result gives an empty list rather than null.
            return arrayList;
        } finally {
            cursor.close();
            acquire.release();
        }
    }

    /**
     * Looks up one membership by group id and member id and returns it joined with its profile, or
     * null.
     */
    @Override
    public GroupMember findMember(String str, String str2) {
        // Because of the inner join, a membership row without a profile_model row also gives null,
        // exactly like an absent membership.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM group_member JOIN profile_model ON group_member.memberId = profile_model.id where groupId = ? AND memberId = ?", 2);
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        if (str2 == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, str2);
        }
        this.__db.assertNotSuspendingTransaction();
        // Stays null unless the cursor yields a row.
        GroupMember groupMember = null;
        Cursor cursor = DBUtil.query(this.__db, acquire, false, null);
        try {
            int columnIndex = CursorUtil.getColumnIndex(cursor, "admin");
            int columnIndex2 = CursorUtil.getColumnIndex(cursor, "readOnly");
            int columnIndex3 = CursorUtil.getColumnIndex(cursor, "id");
            int columnIndex4 = CursorUtil.getColumnIndex(cursor, "ownerId");
            int columnIndex5 = CursorUtil.getColumnIndex(cursor, "link");
            int columnIndex6 = CursorUtil.getColumnIndex(cursor, "username");
            int columnIndex7 = CursorUtil.getColumnIndex(cursor, "displayName");
            int columnIndex8 = CursorUtil.getColumnIndex(cursor, "firstName");
            int columnIndex9 = CursorUtil.getColumnIndex(cursor, "lastName");
            int columnIndex10 = CursorUtil.getColumnIndex(cursor, "description");
            int columnIndex11 = CursorUtil.getColumnIndex(cursor, "mobileNumber");
            int columnIndex12 = CursorUtil.getColumnIndex(cursor, "lastSeen");
            int columnIndex13 = CursorUtil.getColumnIndex(cursor, "memberCounts");
            int columnIndex14 = CursorUtil.getColumnIndex(cursor, "isConversation");
            int columnIndex15 = CursorUtil.getColumnIndex(cursor, "contact");
            int columnIndex16 = CursorUtil.getColumnIndex(cursor, "unreadMessageCount");
            int columnIndex17 = CursorUtil.getColumnIndex(cursor, "serviceOrder");
            int columnIndex18 = CursorUtil.getColumnIndex(cursor, "started");
            int columnIndex19 = CursorUtil.getColumnIndex(cursor, "birthDate");
            int columnIndex20 = CursorUtil.getColumnIndex(cursor, "gender");
            int columnIndex21 = CursorUtil.getColumnIndex(cursor, "type");
            int columnIndex22 = CursorUtil.getColumnIndex(cursor, "status");
            int columnIndex23 = CursorUtil.getColumnIndex(cursor, "videosCount");
            int columnIndex24 = CursorUtil.getColumnIndex(cursor, "audiosCount");
            int columnIndex25 = CursorUtil.getColumnIndex(cursor, "photosCount");
            int columnIndex26 = CursorUtil.getColumnIndex(cursor, "docsCount");
            int columnIndex27 = CursorUtil.getColumnIndex(cursor, "linksCount");
            // Only the first row is mapped. If several rows matched the pair, the rest are
            // ignored.
            if (cursor.moveToFirst()) {
                GroupMember groupMember2 = new GroupMember();
                groupMember2.setAdmin(cursor.getInt(columnIndex) != 0);
                groupMember2.setLimited(cursor.getInt(columnIndex2) != 0);
                groupMember2.id = cursor.getString(columnIndex3);
                groupMember2.ownerId = cursor.getString(columnIndex4);
                groupMember2.link = cursor.getString(columnIndex5);
                groupMember2.username = cursor.getString(columnIndex6);
                groupMember2.displayName = cursor.getString(columnIndex7);
                groupMember2.firstName = cursor.getString(columnIndex8);
                groupMember2.lastName = cursor.getString(columnIndex9);
                groupMember2.description = cursor.getString(columnIndex10);
                groupMember2.mobileNumber = cursor.getString(columnIndex11);
                groupMember2.lastSeen = cursor.getLong(columnIndex12);
                groupMember2.memberCounts = cursor.getLong(columnIndex13);
                groupMember2.isConversation = cursor.getInt(columnIndex14) != 0;
                // Same != 0 rule for contact as in the list mappers.
                groupMember2.contact = cursor.getInt(columnIndex15) != 0;
                groupMember2.unreadMessageCount = cursor.getLong(columnIndex16);
                groupMember2.serviceOrder = cursor.getLong(columnIndex17);
                groupMember2.started = cursor.getInt(columnIndex18) != 0;
                if (cursor.isNull(columnIndex19)) {
                    groupMember2.birthDate = null;
                } else {
                    groupMember2.birthDate = Long.valueOf(cursor.getLong(columnIndex19));
                }
                groupMember2.gender = GenderConverter.fromString(cursor.getString(columnIndex20));
                groupMember2.type = ProfileTypeConverter.fromString(cursor.getString(columnIndex21));
                groupMember2.status = ProfileStatusConverter.fromString(cursor.getString(columnIndex22));
                groupMember2.setVideosCount(cursor.getLong(columnIndex23));
                groupMember2.setAudiosCount(cursor.getLong(columnIndex24));
                groupMember2.setPhotosCount(cursor.getLong(columnIndex25));
                groupMember2.setDocsCount(cursor.getLong(columnIndex26));
                groupMember2.setLinksCount(cursor.getLong(columnIndex27));
                groupMember = groupMember2;
            }
            // null means that no joined row exists for the pair.
            return groupMember;
        } finally {
            cursor.close();
            acquire.release();
        }
    }

    /**
     * Returns the profiles targeted by relations from source str of one relation type, with no
     * ordering in the SQL.
     */
    @Override
    public List<ProfileModel> listContacts(String str, RelationType relationType) {
        // The join follows each relation to the profile of its targetId. Relations whose target
        // has no profile row are dropped.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM relation_model JOIN profile_model ON relation_model.targetId = profile_model.id where relation_model.sourceId = ? AND relation_model.type = ?", 2);
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        // The enum is converted to its stored name before binding. If that name is null, NULL is
        // bound, relation_model.type = NULL matches nothing, and the list is empty.
        String name = RelationTypeConverter.toName(relationType);
        if (name == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, name);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, acquire, false, null);
        try {
            // This lookup and the one for columnIndex20 both ask for the name "type". They resolve
            // to the same cursor column, so the two type assignments below write the same value.
            int columnIndex = CursorUtil.getColumnIndex(cursor, "type");
            int columnIndex2 = CursorUtil.getColumnIndex(cursor, "id");
            int columnIndex3 = CursorUtil.getColumnIndex(cursor, "ownerId");
            int columnIndex4 = CursorUtil.getColumnIndex(cursor, "link");
            int columnIndex5 = CursorUtil.getColumnIndex(cursor, "username");
            int columnIndex6 = CursorUtil.getColumnIndex(cursor, "displayName");
            int columnIndex7 = CursorUtil.getColumnIndex(cursor, "firstName");
            int columnIndex8 = CursorUtil.getColumnIndex(cursor, "lastName");
            int columnIndex9 = CursorUtil.getColumnIndex(cursor, "description");
            int columnIndex10 = CursorUtil.getColumnIndex(cursor, "mobileNumber");
            int columnIndex11 = CursorUtil.getColumnIndex(cursor, "lastSeen");
            int columnIndex12 = CursorUtil.getColumnIndex(cursor, "memberCounts");
            int columnIndex13 = CursorUtil.getColumnIndex(cursor, "isConversation");
            int columnIndex14 = CursorUtil.getColumnIndex(cursor, "contact");
            int columnIndex15 = CursorUtil.getColumnIndex(cursor, "unreadMessageCount");
            int columnIndex16 = CursorUtil.getColumnIndex(cursor, "serviceOrder");
            int columnIndex17 = CursorUtil.getColumnIndex(cursor, "started");
            int columnIndex18 = CursorUtil.getColumnIndex(cursor, "birthDate");
            int columnIndex19 = CursorUtil.getColumnIndex(cursor, "gender");
            int columnIndex20 = CursorUtil.getColumnIndex(cursor, "type");
            int columnIndex21 = CursorUtil.getColumnIndex(cursor, "status");
            int columnIndex22 = CursorUtil.getColumnIndex(cursor, "videosCount");
            int columnIndex23 = CursorUtil.getColumnIndex(cursor, "audiosCount");
            int columnIndex24 = CursorUtil.getColumnIndex(cursor, "photosCount");
            int columnIndex25 = CursorUtil.getColumnIndex(cursor, "docsCount");
            int columnIndex26 = CursorUtil.getColumnIndex(cursor, "linksCount");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // Only profile data is kept. The relation row's own columns, other than the shared
                // type name, are not copied.
                ProfileModel profileModel = new ProfileModel();
                profileModel.type = ProfileTypeConverter.fromString(cursor.getString(columnIndex));
                profileModel.id = cursor.getString(columnIndex2);
                profileModel.ownerId = cursor.getString(columnIndex3);
                profileModel.link = cursor.getString(columnIndex4);
                profileModel.username = cursor.getString(columnIndex5);
                profileModel.displayName = cursor.getString(columnIndex6);
                profileModel.firstName = cursor.getString(columnIndex7);
                profileModel.lastName = cursor.getString(columnIndex8);
                profileModel.description = cursor.getString(columnIndex9);
                profileModel.mobileNumber = cursor.getString(columnIndex10);
                profileModel.lastSeen = cursor.getLong(columnIndex11);
                profileModel.memberCounts = cursor.getLong(columnIndex12);
                profileModel.isConversation = cursor.getInt(columnIndex13) != 0;
                profileModel.contact = cursor.getInt(columnIndex14) != 0;
                profileModel.unreadMessageCount = cursor.getLong(columnIndex15);
                profileModel.serviceOrder = cursor.getLong(columnIndex16);
                profileModel.started = cursor.getInt(columnIndex17) != 0;
                if (cursor.isNull(columnIndex18)) {
                    profileModel.birthDate = null;
                } else {
                    profileModel.birthDate = Long.valueOf(cursor.getLong(columnIndex18));
                }
                profileModel.gender = GenderConverter.fromString(cursor.getString(columnIndex19));
                // Writes the same value as the assignment at the top of the loop, because both
                // indices came from the name "type".
                profileModel.type = ProfileTypeConverter.fromString(cursor.getString(columnIndex20));
                profileModel.status = ProfileStatusConverter.fromString(cursor.getString(columnIndex21));
                profileModel.setVideosCount(cursor.getLong(columnIndex22));
                profileModel.setAudiosCount(cursor.getLong(columnIndex23));
                profileModel.setPhotosCount(cursor.getLong(columnIndex24));
                profileModel.setDocsCount(cursor.getLong(columnIndex25));
                profileModel.setLinksCount(cursor.getLong(columnIndex26));
                arrayList.add(profileModel);
            }
            // Row order is whatever SQLite returns, since the query has no ORDER BY.
            return arrayList;
        } finally {
            cursor.close();
            acquire.release();
        }
    }

    /**
     * listContacts with the three-way name filter and ascending lastSeen order added.
     */
    @Override
    public List<ProfileModel> searchContacts(String str, String str2, RelationType relationType) {
        // Five parameters: source id, relation type name, then the term three times for the
        // firstName, lastName and displayName tests.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM relation_model JOIN profile_model ON relation_model.targetId = profile_model.id WHERE relation_model.sourceId = ? AND relation_model.type = ? AND ((firstName like '%'||?||'%' OR lastName like '%'||?||'%') OR (firstName IS NULL AND lastName IS NULL AND displayName like '%'||?||'%')) ORDER BY lastSeen ASC", 5);
        if (str == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, str);
        }
        // A null type name binds NULL, which no relation row can equal, so the search then returns
        // nothing.
        String name = RelationTypeConverter.toName(relationType);
        if (name == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, name);
        }
        // The term fills placeholders 3, 4 and 5. A null term makes every LIKE NULL, and an empty
        // term matches any non-NULL name.
        if (str2 == null) {
            query.bindNull(3);
        } else {
            query.bindString(3, str2);
        }
        if (str2 == null) {
            query.bindNull(4);
        } else {
            query.bindString(4, str2);
        }
        if (str2 == null) {
            query.bindNull(5);
        } else {
            query.bindString(5, str2);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            int columnIndex = CursorUtil.getColumnIndex(cursor, "type");
            int columnIndex2 = CursorUtil.getColumnIndex(cursor, "id");
            int columnIndex3 = CursorUtil.getColumnIndex(cursor, "ownerId");
            int columnIndex4 = CursorUtil.getColumnIndex(cursor, "link");
            int columnIndex5 = CursorUtil.getColumnIndex(cursor, "username");
            int columnIndex6 = CursorUtil.getColumnIndex(cursor, "displayName");
            int columnIndex7 = CursorUtil.getColumnIndex(cursor, "firstName");
            int columnIndex8 = CursorUtil.getColumnIndex(cursor, "lastName");
            int columnIndex9 = CursorUtil.getColumnIndex(cursor, "description");
            int columnIndex10 = CursorUtil.getColumnIndex(cursor, "mobileNumber");
            int columnIndex11 = CursorUtil.getColumnIndex(cursor, "lastSeen");
            int columnIndex12 = CursorUtil.getColumnIndex(cursor, "memberCounts");
            int columnIndex13 = CursorUtil.getColumnIndex(cursor, "isConversation");
            int columnIndex14 = CursorUtil.getColumnIndex(cursor, "contact");
            int columnIndex15 = CursorUtil.getColumnIndex(cursor, "unreadMessageCount");
            int columnIndex16 = CursorUtil.getColumnIndex(cursor, "serviceOrder");
            int columnIndex17 = CursorUtil.getColumnIndex(cursor, "started");
            int columnIndex18 = CursorUtil.getColumnIndex(cursor, "birthDate");
            int columnIndex19 = CursorUtil.getColumnIndex(cursor, "gender");
            int columnIndex20 = CursorUtil.getColumnIndex(cursor, "type");
            int columnIndex21 = CursorUtil.getColumnIndex(cursor, "status");
            int columnIndex22 = CursorUtil.getColumnIndex(cursor, "videosCount");
            int columnIndex23 = CursorUtil.getColumnIndex(cursor, "audiosCount");
            int columnIndex24 = CursorUtil.getColumnIndex(cursor, "photosCount");
            int columnIndex25 = CursorUtil.getColumnIndex(cursor, "docsCount");
            int columnIndex26 = CursorUtil.getColumnIndex(cursor, "linksCount");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                ProfileModel profileModel = new ProfileModel();
                // Set again further down from a lookup of the same column name, so the value does
                // not change.
                profileModel.type = ProfileTypeConverter.fromString(cursor.getString(columnIndex));
                profileModel.id = cursor.getString(columnIndex2);
                profileModel.ownerId = cursor.getString(columnIndex3);
                profileModel.link = cursor.getString(columnIndex4);
                profileModel.username = cursor.getString(columnIndex5);
                profileModel.displayName = cursor.getString(columnIndex6);
                profileModel.firstName = cursor.getString(columnIndex7);
                profileModel.lastName = cursor.getString(columnIndex8);
                profileModel.description = cursor.getString(columnIndex9);
                profileModel.mobileNumber = cursor.getString(columnIndex10);
                profileModel.lastSeen = cursor.getLong(columnIndex11);
                profileModel.memberCounts = cursor.getLong(columnIndex12);
                profileModel.isConversation = cursor.getInt(columnIndex13) != 0;
                profileModel.contact = cursor.getInt(columnIndex14) != 0;
                profileModel.unreadMessageCount = cursor.getLong(columnIndex15);
                profileModel.serviceOrder = cursor.getLong(columnIndex16);
                profileModel.started = cursor.getInt(columnIndex17) != 0;
                if (cursor.isNull(columnIndex18)) {
                    profileModel.birthDate = null;
                } else {
                    profileModel.birthDate = Long.valueOf(cursor.getLong(columnIndex18));
                }
                profileModel.gender = GenderConverter.fromString(cursor.getString(columnIndex19));
                profileModel.type = ProfileTypeConverter.fromString(cursor.getString(columnIndex20));
                profileModel.status = ProfileStatusConverter.fromString(cursor.getString(columnIndex21));
                profileModel.setVideosCount(cursor.getLong(columnIndex22));
                profileModel.setAudiosCount(cursor.getLong(columnIndex23));
                profileModel.setPhotosCount(cursor.getLong(columnIndex24));
                profileModel.setDocsCount(cursor.getLong(columnIndex25));
                profileModel.setLinksCount(cursor.getLong(columnIndex26));
                arrayList.add(profileModel);
            }
            // Returned in ascending lastSeen order.
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Finds candidate profiles for group str: contacts or conversation users and bots that str has
     * no relation of the given type to, that are not members of group str, and whose ids are not
     * in list.
     */
    @Override
    public List<ProfileModel> searchContactsExcept(String str, List<String> list, RelationType relationType) {
        // The SQL is built on each call because the NOT IN list needs one placeholder per excluded
        // id.
        StringBuilder newStringBuilder = StringUtil.newStringBuilder();
        newStringBuilder.append("SELECT ");
        newStringBuilder.append("profile_model.*");
        // LEFT JOIN followed by relation_model.sourceId IS NULL in WHERE keeps only profiles with
        // no matching relation. When a relation exists its columns are filled and the row is
        // dropped.
        newStringBuilder.append(" FROM profile_model LEFT JOIN relation_model ON (relation_model.targetId=profile_model.id AND relation_model.sourceId=");
        newStringBuilder.append("?");
        newStringBuilder.append(" AND relation_model.type = ");
        newStringBuilder.append("?");
        // Second anti-join: group_member.groupId IS NULL keeps profiles with no membership row in
        // group str. The same str is bound for the relation source and for this group id.
        newStringBuilder.append(") LEFT JOIN group_member ON (profile_model.id=group_member.memberId AND group_member.groupId=");
        newStringBuilder.append("?");
        newStringBuilder.append(") WHERE group_member.groupId IS NULL AND relation_model.sourceId IS NULL AND profile_model.id NOT IN (");
        // Read before the SQL is finished, because both the placeholder count and the argument
        // count depend on it.
        int size = list.size();
        // Appends size comma-separated ? marks, for example "?,?,?" for three ids. An empty list
        // adds none.
        StringUtil.appendPlaceholders(newStringBuilder, size);
        // Remaining profiles must have contact = 1, or be of type USER or BOT with isConversation
        // = 1. Either condition is enough.
        newStringBuilder.append(") AND (profile_model.contact == 1 OR (profile_model.type IN ('USER', 'BOT') AND profile_model.isConversation == 1))");
        // Argument count is three fixed parameters plus one per id. For example, 2 ids gives 5,
        // with the ids at positions 4 and 5.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(newStringBuilder.toString(), size + 3);
        if (str == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, str);
        }
        // If the name is null, the relation join can never match, sourceId stays NULL for every
        // profile, and the relation exclusion then removes nothing.
        String name = RelationTypeConverter.toName(relationType);
        if (name == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, name);
        }
        // Position 3 is the group id of the group_member join, bound from str again.
        if (str == null) {
            query.bindNull(3);
        } else {
            query.bindString(3, str);
        }
        // Ids fill positions 4 onward in list order. A null id binds NULL, and NOT IN with a NULL
        // element is never true, so such a call returns no rows.
        int i = 4;
        for (String str2 : list) {
            if (str2 == null) {
                query.bindNull(i);
            } else {
                query.bindString(i, str2);
            }
            i++;
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            // Only profile_model.* is selected, so these name lookups see profile columns alone.
            int columnIndex = CursorUtil.getColumnIndex(cursor, "id");
            int columnIndex2 = CursorUtil.getColumnIndex(cursor, "ownerId");
            int columnIndex3 = CursorUtil.getColumnIndex(cursor, "link");
            int columnIndex4 = CursorUtil.getColumnIndex(cursor, "username");
            int columnIndex5 = CursorUtil.getColumnIndex(cursor, "displayName");
            int columnIndex6 = CursorUtil.getColumnIndex(cursor, "firstName");
            int columnIndex7 = CursorUtil.getColumnIndex(cursor, "lastName");
            int columnIndex8 = CursorUtil.getColumnIndex(cursor, "description");
            int columnIndex9 = CursorUtil.getColumnIndex(cursor, "mobileNumber");
            int columnIndex10 = CursorUtil.getColumnIndex(cursor, "lastSeen");
            int columnIndex11 = CursorUtil.getColumnIndex(cursor, "memberCounts");
            int columnIndex12 = CursorUtil.getColumnIndex(cursor, "isConversation");
            int columnIndex13 = CursorUtil.getColumnIndex(cursor, "contact");
            int columnIndex14 = CursorUtil.getColumnIndex(cursor, "unreadMessageCount");
            int columnIndex15 = CursorUtil.getColumnIndex(cursor, "serviceOrder");
            int columnIndex16 = CursorUtil.getColumnIndex(cursor, "started");
            int columnIndex17 = CursorUtil.getColumnIndex(cursor, "birthDate");
            int columnIndex18 = CursorUtil.getColumnIndex(cursor, "gender");
            int columnIndex19 = CursorUtil.getColumnIndex(cursor, "type");
            int columnIndex20 = CursorUtil.getColumnIndex(cursor, "status");
            int columnIndex21 = CursorUtil.getColumnIndex(cursor, "videosCount");
            int columnIndex22 = CursorUtil.getColumnIndex(cursor, "audiosCount");
            int columnIndex23 = CursorUtil.getColumnIndex(cursor, "photosCount");
            int columnIndex24 = CursorUtil.getColumnIndex(cursor, "docsCount");
            int columnIndex25 = CursorUtil.getColumnIndex(cursor, "linksCount");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                ProfileModel profileModel = new ProfileModel();
                // Unlike the contact reads above, type is read once, from the profile's own
                // column.
                profileModel.id = cursor.getString(columnIndex);
                profileModel.ownerId = cursor.getString(columnIndex2);
                profileModel.link = cursor.getString(columnIndex3);
                profileModel.username = cursor.getString(columnIndex4);
                profileModel.displayName = cursor.getString(columnIndex5);
                profileModel.firstName = cursor.getString(columnIndex6);
                profileModel.lastName = cursor.getString(columnIndex7);
                profileModel.description = cursor.getString(columnIndex8);
                profileModel.mobileNumber = cursor.getString(columnIndex9);
                profileModel.lastSeen = cursor.getLong(columnIndex10);
                profileModel.memberCounts = cursor.getLong(columnIndex11);
                profileModel.isConversation = cursor.getInt(columnIndex12) != 0;
                profileModel.contact = cursor.getInt(columnIndex13) != 0;
                profileModel.unreadMessageCount = cursor.getLong(columnIndex14);
                profileModel.serviceOrder = cursor.getLong(columnIndex15);
                profileModel.started = cursor.getInt(columnIndex16) != 0;
                if (cursor.isNull(columnIndex17)) {
                    profileModel.birthDate = null;
                } else {
                    profileModel.birthDate = Long.valueOf(cursor.getLong(columnIndex17));
                }
                profileModel.gender = GenderConverter.fromString(cursor.getString(columnIndex18));
                profileModel.type = ProfileTypeConverter.fromString(cursor.getString(columnIndex19));
                profileModel.status = ProfileStatusConverter.fromString(cursor.getString(columnIndex20));
                profileModel.setVideosCount(cursor.getLong(columnIndex21));
                profileModel.setAudiosCount(cursor.getLong(columnIndex22));
                profileModel.setPhotosCount(cursor.getLong(columnIndex23));
                profileModel.setDocsCount(cursor.getLong(columnIndex24));
                profileModel.setLinksCount(cursor.getLong(columnIndex25));
                arrayList.add(profileModel);
            }
            // No ORDER BY, so row order is left to SQLite.
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * searchContactsExcept with the three-way name filter appended, so the candidates must also
     * match the term str2.
     */
    @Override
    public List<ProfileModel> searchContactsIn(String str, List<String> list, String str2, RelationType relationType) {
        // Built on each call like searchContactsExcept. The name tests come after the NOT IN list,
        // so their positions shift with the list size.
        StringBuilder newStringBuilder = StringUtil.newStringBuilder();
        newStringBuilder.append("SELECT ");
        newStringBuilder.append("profile_model.*");
        newStringBuilder.append(" FROM profile_model LEFT JOIN relation_model ON (relation_model.targetId=profile_model.id AND relation_model.sourceId=");
        newStringBuilder.append("?");
        newStringBuilder.append(" AND relation_model.type = ");
        newStringBuilder.append("?");
        newStringBuilder.append(") LEFT JOIN group_member ON (profile_model.id=group_member.memberId AND group_member.groupId=");
        newStringBuilder.append("?");
        newStringBuilder.append(") WHERE group_member.groupId IS NULL AND relation_model.sourceId IS NULL AND profile_model.id NOT IN (");
        int size = list.size();
        StringUtil.appendPlaceholders(newStringBuilder, size);
        // The name filter follows the candidate conditions: firstName or lastName contains the
        // term, or displayName contains it when both names are NULL.
        newStringBuilder.append(") AND (profile_model.contact == 1 OR (profile_model.type IN ('USER', 'BOT') AND profile_model.isConversation == 1)) AND ((firstName like '%'||");
        newStringBuilder.append("?");
        newStringBuilder.append("||'%' OR lastName like '%'||");
        newStringBuilder.append("?");
        newStringBuilder.append("||'%') OR (firstName IS NULL AND lastName IS NULL AND displayName like '%'||");
        newStringBuilder.append("?");
        newStringBuilder.append("||'%'))");
        // Total arguments are 3 fixed, plus size ids, plus 3 copies of the term, so i is also the
        // last position, used for the displayName term. Example: 2 ids gives i = 8, ids at 4 and
        // 5, and terms at 6, 7 and 8.
        int i = size + 6;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(newStringBuilder.toString(), i);
        if (str == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, str);
        }
        // Position 2 takes the relation type name. A null name leaves the relation exclusion with
        // no effect, as in searchContactsExcept.
        String name = RelationTypeConverter.toName(relationType);
        if (name == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, name);
        }
        // str is bound again as the group id for the group_member join.
        if (str == null) {
            query.bindNull(3);
        } else {
            query.bindString(3, str);
        }
        // Ids are bound from position 4 in iteration order. A null id binds NULL, and NOT IN then
        // filters out every row.
        Iterator it = list.iterator();
        int i2 = 4;
        while (it.hasNext()) {
            String str3 = (String) it.next();
            if (str3 == null) {
                query.bindNull(i2);
            } else {
                query.bindString(i2, str3);
            }
            i2++;
        }
        // the three name filters come right after the excluded ids
        int i3 = size + 4;
        // The firstName term. A null str2 makes all three LIKEs NULL, so no profile passes the
        // name filter.
        if (str2 == null) {
            query.bindNull(i3);
        } else {
            query.bindString(i3, str2);
        }
        // size + 5 is the position of the lastName term.
        int i4 = size + 5;
        if (str2 == null) {
            query.bindNull(i4);
        } else {
            query.bindString(i4, str2);
        }
        // i, equal to size + 6, is the position of the displayName term, the last placeholder in
        // the SQL.
        if (str2 == null) {
            query.bindNull(i);
        } else {
            query.bindString(i, str2);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            int columnIndex = CursorUtil.getColumnIndex(cursor, "id");
            int columnIndex2 = CursorUtil.getColumnIndex(cursor, "ownerId");
            int columnIndex3 = CursorUtil.getColumnIndex(cursor, "link");
            int columnIndex4 = CursorUtil.getColumnIndex(cursor, "username");
            int columnIndex5 = CursorUtil.getColumnIndex(cursor, "displayName");
            int columnIndex6 = CursorUtil.getColumnIndex(cursor, "firstName");
            int columnIndex7 = CursorUtil.getColumnIndex(cursor, "lastName");
            int columnIndex8 = CursorUtil.getColumnIndex(cursor, "description");
            int columnIndex9 = CursorUtil.getColumnIndex(cursor, "mobileNumber");
            int columnIndex10 = CursorUtil.getColumnIndex(cursor, "lastSeen");
            int columnIndex11 = CursorUtil.getColumnIndex(cursor, "memberCounts");
            int columnIndex12 = CursorUtil.getColumnIndex(cursor, "isConversation");
            int columnIndex13 = CursorUtil.getColumnIndex(cursor, "contact");
            int columnIndex14 = CursorUtil.getColumnIndex(cursor, "unreadMessageCount");
            int columnIndex15 = CursorUtil.getColumnIndex(cursor, "serviceOrder");
            int columnIndex16 = CursorUtil.getColumnIndex(cursor, "started");
            int columnIndex17 = CursorUtil.getColumnIndex(cursor, "birthDate");
            int columnIndex18 = CursorUtil.getColumnIndex(cursor, "gender");
            int columnIndex19 = CursorUtil.getColumnIndex(cursor, "type");
            int columnIndex20 = CursorUtil.getColumnIndex(cursor, "status");
            int columnIndex21 = CursorUtil.getColumnIndex(cursor, "videosCount");
            int columnIndex22 = CursorUtil.getColumnIndex(cursor, "audiosCount");
            int columnIndex23 = CursorUtil.getColumnIndex(cursor, "photosCount");
            int columnIndex24 = CursorUtil.getColumnIndex(cursor, "docsCount");
            int columnIndex25 = CursorUtil.getColumnIndex(cursor, "linksCount");
            // Sized from the filtered row count.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                ProfileModel profileModel = new ProfileModel();
                profileModel.id = cursor.getString(columnIndex);
                profileModel.ownerId = cursor.getString(columnIndex2);
                profileModel.link = cursor.getString(columnIndex3);
                profileModel.username = cursor.getString(columnIndex4);
                profileModel.displayName = cursor.getString(columnIndex5);
                profileModel.firstName = cursor.getString(columnIndex6);
                profileModel.lastName = cursor.getString(columnIndex7);
                profileModel.description = cursor.getString(columnIndex8);
                profileModel.mobileNumber = cursor.getString(columnIndex9);
                profileModel.lastSeen = cursor.getLong(columnIndex10);
                profileModel.memberCounts = cursor.getLong(columnIndex11);
                profileModel.isConversation = cursor.getInt(columnIndex12) != 0;
                profileModel.contact = cursor.getInt(columnIndex13) != 0;
                profileModel.unreadMessageCount = cursor.getLong(columnIndex14);
                profileModel.serviceOrder = cursor.getLong(columnIndex15);
                profileModel.started = cursor.getInt(columnIndex16) != 0;
                if (cursor.isNull(columnIndex17)) {
                    profileModel.birthDate = null;
                } else {
                    profileModel.birthDate = Long.valueOf(cursor.getLong(columnIndex17));
                }
                profileModel.gender = GenderConverter.fromString(cursor.getString(columnIndex18));
                profileModel.type = ProfileTypeConverter.fromString(cursor.getString(columnIndex19));
                profileModel.status = ProfileStatusConverter.fromString(cursor.getString(columnIndex20));
                profileModel.setVideosCount(cursor.getLong(columnIndex21));
                profileModel.setAudiosCount(cursor.getLong(columnIndex22));
                profileModel.setPhotosCount(cursor.getLong(columnIndex23));
                profileModel.setDocsCount(cursor.getLong(columnIndex24));
                profileModel.setLinksCount(cursor.getLong(columnIndex25));
                arrayList.add(profileModel);
            }
            // Unordered result, like searchContactsExcept.
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
