/*
 * Reads contact data from the Room table profile_model with hand-written SQL. Each query takes the
 * same steps: acquire a pooled statement sized to its bind arguments, bind values by 1-based
 * index, check the transaction state, run the query, map rows to ProfileModel objects or strings,
 * and close the cursor and release the statement in a finally block. Every query except
 * getMobileNumber keeps only rows with contact = 1; getMobileNumber matches any profile id.
 * Full-row reads resolve all 25 column indexes by name before the loop, so the mapping does not
 * depend on the table's column order.
 */
package im.bato.contact;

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

public final class ContactProfileDaoImpl implements ContactRepository {
    /**
     * Each method queries this Room database. The class only reads from it and never opens or
     * closes it.
     */
    private final RoomDatabase database;

    public ContactProfileDaoImpl(RoomDatabase database) {
        this.database = database;
    }

    @Override
    public List<ProfileModel> getContacts() {
        // The argument count given to acquire must equal the number of ? in the SQL; it is 0 here
        // because the query has no placeholders.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM profile_model WHERE contact = 1", 0);
        // Room check that throws if this blocking query is issued while a suspending transaction
        // is in progress.
        this.database.assertNotSuspendingTransaction();
        // false means the cursor is returned directly rather than copied into memory, and null
        // means the query has no cancellation signal.
        Cursor cursor = DBUtil.query(this.database, statement, false, null);
        try {
            // Indexes are looked up once by column name. A renamed or missing column throws
            // IllegalArgumentException here before any row is read, so schema changes must be
            // matched in every full-row query.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int ownerIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ownerId");
            int linkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "link");
            int usernameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "username");
            int displayNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "displayName");
            int firstNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "firstName");
            int lastNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastName");
            int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
            int mobileNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mobileNumber");
            int lastSeenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastSeen");
            int memberCountsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "memberCounts");
            int isConversationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isConversation");
            int contactIndex = CursorUtil.getColumnIndexOrThrow(cursor, "contact");
            int unreadMessageCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "unreadMessageCount");
            int serviceOrderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serviceOrder");
            int startedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "started");
            int birthDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "birthDate");
            int genderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gender");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            int videosCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "videosCount");
            int audiosCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audiosCount");
            int photosCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "photosCount");
            int docsCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "docsCount");
            int linksCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "linksCount");
            // The list is sized from the row count; when no contacts exist it is empty, never
            // null.
            List<ProfileModel> result = new ArrayList<>(cursor.getCount());
            // moveToNext starts before the first row, so every row, including the first, is mapped
            // inside the loop.
            while (cursor.moveToNext()) {
                ProfileModel item = new ProfileModel();
                item.id = cursor.getString(idIndex);
                item.ownerId = cursor.getString(ownerIdIndex);
                item.link = cursor.getString(linkIndex);
                item.username = cursor.getString(usernameIndex);
                item.displayName = cursor.getString(displayNameIndex);
                item.firstName = cursor.getString(firstNameIndex);
                item.lastName = cursor.getString(lastNameIndex);
                item.description = cursor.getString(descriptionIndex);
                item.mobileNumber = cursor.getString(mobileNumberIndex);
                item.lastSeen = cursor.getLong(lastSeenIndex);
                item.memberCounts = cursor.getLong(memberCountsIndex);
                // Booleans are stored as integers; any nonzero value, such as 1, maps to true and
                // 0 maps to false.
                item.isConversation = cursor.getInt(isConversationIndex) != 0;
                item.contact = cursor.getInt(contactIndex) != 0;
                item.unreadMessageCount = cursor.getLong(unreadMessageCountIndex);
                item.serviceOrder = cursor.getLong(serviceOrderIndex);
                item.started = cursor.getInt(startedIndex) != 0;
                // The explicit NULL check keeps a missing birth date as null; reading it with
                // getLong would give 0 instead.
                if (cursor.isNull(birthDateIndex)) {
                    item.birthDate = null;
                } else {
                    item.birthDate = cursor.getLong(birthDateIndex);
                }
                // Enum fields are stored as text and turned back into values by the converter
                // classes; how null or unknown text is handled is decided there.
                item.gender = GenderConverter.toGender(cursor.getString(genderIndex));
                item.type = ProfileTypeConverter.toProfileType(cursor.getString(typeIndex));
                item.status = ProfileStatusConverter.toProfileStatus(cursor.getString(statusIndex));
                item.setVideosCount(cursor.getLong(videosCountIndex));
                item.setAudiosCount(cursor.getLong(audiosCountIndex));
                item.setPhotosCount(cursor.getLong(photosCountIndex));
                item.setDocsCount(cursor.getLong(docsCountIndex));
                item.setLinksCount(cursor.getLong(linksCountIndex));
                result.add(item);
            }
            return result;
        } finally {
            // Closing the cursor and then releasing the statement returns the statement to Room's
            // pool. This runs even if a column lookup or mapping throws, and the statement must
            // not be used after release.
            cursor.close();
            statement.release();
        }
    }

    @Override
    public List<String> getContactIds() {
        // Only the id column is selected, so each row's value is read from column index 0.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT id FROM profile_model WHERE contact = 1", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, statement, false, null);
        try {
            // One id per contact row, in cursor order; the list is empty when there are no
            // contacts.
            List<String> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                result.add(cursor.getString(0));
            }
            return result;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    @Override
    public String getMobileNumber(String id) {
        // One placeholder, bound at index 1, receives the profile id; this query does not check
        // the contact flag.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT mobileNumber FROM profile_model WHERE id = ?", 1);
        // A null id binds SQL NULL. "id = NULL" is never true in SQL, so a null id always yields
        // null.
        if (id == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, id);
        }
        this.database.assertNotSuspendingTransaction();
        // This stays null when no row matches, and a row whose mobileNumber is NULL also gives
        // null, so callers cannot tell those two cases apart.
        String result = null;
        Cursor cursor = DBUtil.query(this.database, statement, false, null);
        try {
            // Only the first row is read; any further matches are ignored.
            if (cursor.moveToFirst()) {
                result = cursor.getString(0);
            }
            return result;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    @Override
    public ProfileModel findContactByMobileNumber(String mobileNumber) {
        // A row must be a contact and have exactly this number. A profile that holds the number
        // but is not a contact gives null.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM profile_model WHERE contact = 1 AND mobileNumber = ?", 1);
        // A null number binds NULL, and "mobileNumber = NULL" matches nothing, so the method
        // returns null.
        if (mobileNumber == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, mobileNumber);
        }
        this.database.assertNotSuspendingTransaction();
        ProfileModel result = null;
        Cursor cursor = DBUtil.query(this.database, statement, false, null);
        try {
            // Indexes are resolved even when no row matches, so a missing column throws whether or
            // not the number is found.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int ownerIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ownerId");
            int linkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "link");
            int usernameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "username");
            int displayNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "displayName");
            int firstNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "firstName");
            int lastNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastName");
            int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
            int mobileNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mobileNumber");
            int lastSeenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastSeen");
            int memberCountsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "memberCounts");
            int isConversationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isConversation");
            int contactIndex = CursorUtil.getColumnIndexOrThrow(cursor, "contact");
            int unreadMessageCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "unreadMessageCount");
            int serviceOrderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serviceOrder");
            int startedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "started");
            int birthDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "birthDate");
            int genderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gender");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            int videosCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "videosCount");
            int audiosCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audiosCount");
            int photosCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "photosCount");
            int docsCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "docsCount");
            int linksCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "linksCount");
            // moveToFirst returns false when nothing matches, which leaves result null. With no
            // ORDER BY, the SQL does not fix which row comes first when several contacts share the
            // number.
            if (cursor.moveToFirst()) {
                result = new ProfileModel();
                result.id = cursor.getString(idIndex);
                result.ownerId = cursor.getString(ownerIdIndex);
                result.link = cursor.getString(linkIndex);
                result.username = cursor.getString(usernameIndex);
                result.displayName = cursor.getString(displayNameIndex);
                result.firstName = cursor.getString(firstNameIndex);
                result.lastName = cursor.getString(lastNameIndex);
                result.description = cursor.getString(descriptionIndex);
                result.mobileNumber = cursor.getString(mobileNumberIndex);
                result.lastSeen = cursor.getLong(lastSeenIndex);
                result.memberCounts = cursor.getLong(memberCountsIndex);
                result.isConversation = cursor.getInt(isConversationIndex) != 0;
                result.contact = cursor.getInt(contactIndex) != 0;
                result.unreadMessageCount = cursor.getLong(unreadMessageCountIndex);
                result.serviceOrder = cursor.getLong(serviceOrderIndex);
                result.started = cursor.getInt(startedIndex) != 0;
                if (cursor.isNull(birthDateIndex)) {
                    result.birthDate = null;
                } else {
                    result.birthDate = cursor.getLong(birthDateIndex);
                }
                result.gender = GenderConverter.toGender(cursor.getString(genderIndex));
                result.type = ProfileTypeConverter.toProfileType(cursor.getString(typeIndex));
                result.status = ProfileStatusConverter.toProfileStatus(cursor.getString(statusIndex));
                result.setVideosCount(cursor.getLong(videosCountIndex));
                result.setAudiosCount(cursor.getLong(audiosCountIndex));
                result.setPhotosCount(cursor.getLong(photosCountIndex));
                result.setDocsCount(cursor.getLong(docsCountIndex));
                result.setLinksCount(cursor.getLong(linksCountIndex));
            }
            return result;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    @Override
    public List<ProfileModel> searchContacts(String key) {
        // Both placeholders get the same key, so a contact matches when the key appears anywhere
        // in its first or last name. For example, key "an" matches first name "Anna" and last name
        // "Jordan", because SQLite LIKE ignores case for ASCII letters by default. The key is not
        // escaped, so any % or _ in it acts as a wildcard. An empty key becomes '%%', which
        // matches every contact with a non-NULL first or last name.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM profile_model WHERE contact = 1 AND (firstName like '%'||?||'%' OR lastName like '%'||?||'%')", 2);
        // Index 1 is the firstName pattern and index 2 the lastName pattern; both must be bound
        // before the query runs.
        if (key == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, key);
        }
        // With a null key both patterns are NULL, LIKE yields NULL rather than true, and the
        // result is an empty list.
        if (key == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, key);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, statement, false, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int ownerIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ownerId");
            int linkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "link");
            int usernameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "username");
            int displayNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "displayName");
            int firstNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "firstName");
            int lastNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastName");
            int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
            int mobileNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mobileNumber");
            int lastSeenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastSeen");
            int memberCountsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "memberCounts");
            int isConversationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isConversation");
            int contactIndex = CursorUtil.getColumnIndexOrThrow(cursor, "contact");
            int unreadMessageCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "unreadMessageCount");
            int serviceOrderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serviceOrder");
            int startedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "started");
            int birthDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "birthDate");
            int genderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gender");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            int videosCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "videosCount");
            int audiosCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audiosCount");
            int photosCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "photosCount");
            int docsCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "docsCount");
            int linksCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "linksCount");
            // Matches are mapped the same way as in getContacts; when nothing matches the list is
            // empty, never null.
            List<ProfileModel> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                ProfileModel item = new ProfileModel();
                item.id = cursor.getString(idIndex);
                item.ownerId = cursor.getString(ownerIdIndex);
                item.link = cursor.getString(linkIndex);
                item.username = cursor.getString(usernameIndex);
                item.displayName = cursor.getString(displayNameIndex);
                item.firstName = cursor.getString(firstNameIndex);
                item.lastName = cursor.getString(lastNameIndex);
                item.description = cursor.getString(descriptionIndex);
                item.mobileNumber = cursor.getString(mobileNumberIndex);
                item.lastSeen = cursor.getLong(lastSeenIndex);
                item.memberCounts = cursor.getLong(memberCountsIndex);
                item.isConversation = cursor.getInt(isConversationIndex) != 0;
                item.contact = cursor.getInt(contactIndex) != 0;
                item.unreadMessageCount = cursor.getLong(unreadMessageCountIndex);
                item.serviceOrder = cursor.getLong(serviceOrderIndex);
                item.started = cursor.getInt(startedIndex) != 0;
                if (cursor.isNull(birthDateIndex)) {
                    item.birthDate = null;
                } else {
                    item.birthDate = cursor.getLong(birthDateIndex);
                }
                item.gender = GenderConverter.toGender(cursor.getString(genderIndex));
                item.type = ProfileTypeConverter.toProfileType(cursor.getString(typeIndex));
                item.status = ProfileStatusConverter.toProfileStatus(cursor.getString(statusIndex));
                item.setVideosCount(cursor.getLong(videosCountIndex));
                item.setAudiosCount(cursor.getLong(audiosCountIndex));
                item.setPhotosCount(cursor.getLong(photosCountIndex));
                item.setDocsCount(cursor.getLong(docsCountIndex));
                item.setLinksCount(cursor.getLong(linksCountIndex));
                result.add(item);
            }
            return result;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    @Override
    public List<ProfileModel> getContactsExcluding(List<String> exclude) {
        // The SQL is built at run time because the number of placeholders depends on the size of
        // the list.
        StringBuilder stringBuilder = StringUtil.newStringBuilder();
        stringBuilder.append("SELECT ");
        stringBuilder.append("*");
        stringBuilder.append(" FROM profile_model WHERE contact = 1 AND mobileNumber NOT IN (");
        // exclude must not be null; calling size() on null throws NullPointerException before any
        // SQL is built.
        int size = exclude.size();
        // one bind placeholder per excluded mobile number
        StringUtil.appendPlaceholders(stringBuilder, size);
        // For three numbers the SQL ends with "NOT IN (?,?,?)"; for an empty list it ends with
        // "NOT IN ()" and no arguments are bound.
        stringBuilder.append(")");
        // The argument count equals the number of placeholders just appended, which is what
        // acquire requires.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(stringBuilder.toString(), size + 0);
        // Bind indexes start at 1 and follow list order, so the nth list entry fills the nth ?.
        int stringCount = 1;
        for (String item : exclude) {
            // A null entry binds NULL. Under SQL's three-valued logic, NOT IN with a NULL element
            // is never true, so a single null in the list makes the result empty.
            if (item == null) {
                statement.bindNull(stringCount);
            } else {
                statement.bindString(stringCount, item);
            }
            stringCount++;
        }
        this.database.assertNotSuspendingTransaction();
        // With a non-empty list, a contact whose own mobileNumber is NULL gives NULL for NOT IN
        // and is left out of the result.
        Cursor cursor = DBUtil.query(this.database, statement, false, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int ownerIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ownerId");
            int linkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "link");
            int usernameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "username");
            int displayNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "displayName");
            int firstNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "firstName");
            int lastNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastName");
            int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
            int mobileNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mobileNumber");
            int lastSeenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastSeen");
            int memberCountsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "memberCounts");
            int isConversationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isConversation");
            int contactIndex = CursorUtil.getColumnIndexOrThrow(cursor, "contact");
            int unreadMessageCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "unreadMessageCount");
            int serviceOrderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serviceOrder");
            int startedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "started");
            int birthDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "birthDate");
            int genderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gender");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            int videosCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "videosCount");
            int audiosCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audiosCount");
            int photosCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "photosCount");
            int docsCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "docsCount");
            int linksCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "linksCount");
            // The list is sized from the rows left after exclusion; it is empty, never null, when
            // every contact is excluded.
            List<ProfileModel> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                ProfileModel profile = new ProfileModel();
                profile.id = cursor.getString(idIndex);
                profile.ownerId = cursor.getString(ownerIdIndex);
                profile.link = cursor.getString(linkIndex);
                profile.username = cursor.getString(usernameIndex);
                profile.displayName = cursor.getString(displayNameIndex);
                profile.firstName = cursor.getString(firstNameIndex);
                profile.lastName = cursor.getString(lastNameIndex);
                profile.description = cursor.getString(descriptionIndex);
                profile.mobileNumber = cursor.getString(mobileNumberIndex);
                profile.lastSeen = cursor.getLong(lastSeenIndex);
                profile.memberCounts = cursor.getLong(memberCountsIndex);
                profile.isConversation = cursor.getInt(isConversationIndex) != 0;
                profile.contact = cursor.getInt(contactIndex) != 0;
                profile.unreadMessageCount = cursor.getLong(unreadMessageCountIndex);
                profile.serviceOrder = cursor.getLong(serviceOrderIndex);
                profile.started = cursor.getInt(startedIndex) != 0;
                // As in the other full-row reads, a NULL birth date stays null instead of becoming
                // 0.
                if (cursor.isNull(birthDateIndex)) {
                    profile.birthDate = null;
                } else {
                    profile.birthDate = cursor.getLong(birthDateIndex);
                }
                profile.gender = GenderConverter.toGender(cursor.getString(genderIndex));
                profile.type = ProfileTypeConverter.toProfileType(cursor.getString(typeIndex));
                profile.status = ProfileStatusConverter.toProfileStatus(cursor.getString(statusIndex));
                profile.setVideosCount(cursor.getLong(videosCountIndex));
                profile.setAudiosCount(cursor.getLong(audiosCountIndex));
                profile.setPhotosCount(cursor.getLong(photosCountIndex));
                profile.setDocsCount(cursor.getLong(docsCountIndex));
                profile.setLinksCount(cursor.getLong(linksCountIndex));
                result.add(profile);
            }
            return result;
        } finally {
            // The cursor is closed and the pooled statement released on every path, including when
            // a bind or mapping throws after the query has run.
            cursor.close();
            statement.release();
        }
    }
}
