/*
 * Reads and writes the channel_follower table through Room, mostly joined with profile_model on
 * followerId = id. Results come back as MemberWithRole or ProfileModel objects. The constructor
 * builds one insert adapter and two shared delete statements against the given RoomDatabase. The
 * write methods run these inside a begin, set-successful, end transaction, so a thrown exception
 * rolls the change back. The read methods take a pooled RoomSQLiteQuery, bind arguments by
 * position, walk the cursor, and in a finally block close the cursor before releasing the query.
 * Every method blocks the calling thread, and the two member lookups build their SQL per call
 * because their IN list grows with the given id list.
 */
package garteto.channel;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import garteto.model.ChannelListItem;
import garteto.model.MemberWithRole;
import garteto.profile.GenderConverter;
import garteto.model.ProfileModel;
import garteto.profile.ProfileStatusConverter;
import garteto.profile.ProfileTypeConverter;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Implements ChannelDataSource by holding three prepared statements for its whole lifetime; the
 * read methods create their query objects per call instead of keeping them in fields.
 */
public final class ChannelFollowerDao implements ChannelDataSource {

    /**
     * The one database that every statement, query and transaction in this class goes through;
     * each prepared statement below is built around it in the constructor.
     */
    private final RoomDatabase database;
    /**
     * Turns a ChannelListItem into one INSERT OR FAIL row; insertChannel and insertChannels both
     * reuse it, for a single item or for each list item in turn.
     */
    private final EntityInsertionAdapter<ChannelListItem> insertionAdapter;
    /**
     * Deletes every row of one channel; getAdminCount acquires it per call and must release it
     * afterwards so later calls can reuse it.
     */
    private final SharedSQLiteStatement deleteByChannelStatement;
    /**
     * Deletes the rows for one channel and follower pair; countFollowers acquires and releases it
     * per call in the same way as the channel-wide delete.
     */
    private final SharedSQLiteStatement deleteByChannelAndFollowerStatement;

    /**
     * Only wires the insert adapter and both delete statements to the database; nothing is written
     * or read until one of the methods below runs a statement.
     */
    public ChannelFollowerDao(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<ChannelListItem>(database) {
            @Override
            public String createQuery() {
                // OR FAIL makes a constraint conflict abort this statement with an exception
                // instead of replacing or skipping the row; the calling method never reaches
                // setTransactionSuccessful, so endTransaction rolls back.
                return "INSERT OR FAIL INTO `channel_follower` (`channelId`,`followerId`,`isAdmin`) VALUES (?,?,?)";
            }

            // Fills the three placeholders in column order: the item's title goes to channelId,
            // its subtitle to followerId and isSelected to isAdmin.
            @Override
            public void bind(SupportSQLiteStatement statement, ChannelListItem channel) {
                // A null string is bound as SQL NULL because Android's bindString rejects null
                // with an exception; every nullable string argument in this file follows the same
                // null check.
                if (channel.getTitle() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, channel.getTitle());
                }
                if (channel.getSubtitle() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, channel.getSubtitle());
                }
                // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false,
                // and the readers below turn the column back into a boolean with != 0.
                statement.bindLong(3, channel.isSelected() ? 1 : 0);
            }
        };
        this.deleteByChannelStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM channel_follower WHERE channelId = ?";
            }
        };
        this.deleteByChannelAndFollowerStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM channel_follower WHERE channelId = ? AND followerId = ?";
            }
        };
    }

    /**
     * Inserts one row in its own transaction; if the insert throws, the finally block ends the
     * transaction uncommitted and the exception reaches the caller.
     */
    @Override
    public void insertChannel(ChannelListItem model) {
        // Room's check that the caller is not inside a suspending transaction, where this blocking
        // call must not run; it throws if it is, before any database work starts.
        this.database.assertNotSuspendingTransaction();
        // beginTransaction, setTransactionSuccessful and endTransaction must run in this order;
        // endTransaction sits in finally so the transaction is closed even when the insert throws.
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(model);
            // Marks the transaction for commit only after the insert returned; without this line
            // endTransaction would roll back every insert that looked successful.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Writes the whole list in one transaction, so a single conflicting row under OR FAIL discards
     * every row of the call, and an empty list commits an empty transaction.
     */
    @Override
    public void insertChannels(List<ChannelListItem> models) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The adapter rebinds its one statement for each item and executes it, in list order,
            // all inside the transaction opened above.
            this.insertionAdapter.insert(models);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Runs the channel-wide DELETE and returns how many rows it removed, as executeUpdateDelete
     * reports it; for example, three rows stored for channel "c1" give 3 and leave none behind.
     */
    @Override
    public int getAdminCount(String channelId) {
        this.database.assertNotSuspendingTransaction();
        // Every acquire is paired with the release in the finally block below; the shared
        // statement is handed back there so the next call can reuse it.
        SupportSQLiteStatement _stmt = this.deleteByChannelStatement.acquire();
        // A null channelId binds NULL, and channelId = NULL is never true in SQL, so the delete
        // touches no row and the method returns 0.
        if (channelId == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, channelId);
        }
        // Binding only fills the statement's argument slots; the execution that changes rows is
        // what has to run inside the transaction.
        this.database.beginTransaction();
        int _result;
        try {
            // executeUpdateDelete returns the number of rows changed by this one statement, which
            // becomes the method's result once the transaction commits.
            _result = _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // Release comes after endTransaction so the statement goes back only when it is no
            // longer in use, including the case where execution threw.
            this.deleteByChannelStatement.release(_stmt);
        }
        return _result;
    }

    /**
     * Deletes the channel_follower rows that match both channelId and followerId and returns how
     * many were removed: 1 for a single stored pair, 0 when the pair is absent or either argument
     * is null, because column = NULL never holds.
     */
    @Override
    public int countFollowers(String channelId, String followerId) {
        this.database.assertNotSuspendingTransaction();
        // Same acquire and release pairing as the channel-wide delete, using the two-argument
        // statement; both values must be bound before it executes.
        SupportSQLiteStatement _stmt = this.deleteByChannelAndFollowerStatement.acquire();
        if (channelId == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, channelId);
        }
        if (followerId == null) {
            _stmt.bindNull(2);
        } else {
            _stmt.bindString(2, followerId);
        }
        this.database.beginTransaction();
        int _result;
        try {
            // Runs inside the transaction, so the rows are only gone after
            // setTransactionSuccessful and endTransaction both complete.
            _result = _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteByChannelAndFollowerStatement.release(_stmt);
        }
        return _result;
    }

    /**
     * Reads the isAdmin column for one channel and follower pair and maps it to a three-state
     * Boolean: any non-zero value gives true, 0 gives false, and both a NULL column and a missing
     * row give null. Only the first matching row is read.
     */
    @Override
    public Boolean isAdmin(String channelId, String followerId) {
        // The argument count 2 must equal the number of ? in the SQL; the query object comes from
        // Room's pool and must be released in the finally block below.
        RoomSQLiteQuery room = RoomSQLiteQuery.acquire("SELECT isAdmin FROM channel_follower where channelId = ? AND followerId = ?", 2);
        if (channelId == null) {
            room.bindNull(1);
        } else {
            room.bindString(1, channelId);
        }
        if (followerId == null) {
            room.bindNull(2);
        } else {
            room.bindString(2, followerId);
        }
        // Checked right before the database is touched; the binds above only store values in the
        // query object.
        this.database.assertNotSuspendingTransaction();
        Boolean isAdmin = null;
        // false tells Room not to copy the cursor into memory, and the null means the query cannot
        // be cancelled from outside.
        Cursor query = DBUtil.query(this.database, room, false, null);
        try {
            // An empty cursor skips this block and leaves isAdmin at its starting null.
            if (query.moveToFirst()) {
                Integer flag;
                // isNull is checked first because getInt on a NULL column reads as 0, which would
                // turn an unknown flag into false.
                if (query.isNull(0)) {
                    flag = null;
                } else {
                    flag = query.getInt(0);
                }
                if (flag != null) {
                    // Any non-zero integer counts as true, so a stored 2 also gives true here.
                    if (flag != 0) {
                        isAdmin = true;
                    } else {
                        isAdmin = false;
                    }
                } else {
                    isAdmin = null;
                }
            }
        } finally {
            // The cursor is closed before the pooled query is released, on both normal and
            // exceptional exit.
            query.close();
            room.release();
        }
        return isAdmin;
    }

    /**
     * Joins one follower row with its profile and returns the first match as a MemberWithRole, or
     * null when the pair has no row or the follower has no profile_model row, since the inner JOIN
     * drops followers without one.
     */
    @Override
    public MemberWithRole getFollower(String channelId, String followerId) {
        // SELECT * returns the columns of both joined tables; the readers below find them by name,
        // so column order in the result does not matter.
        RoomSQLiteQuery room = RoomSQLiteQuery.acquire("SELECT * FROM channel_follower JOIN profile_model ON channel_follower.followerId = profile_model.id WHERE channelId = ? AND followerId = ?", 2);
        if (channelId == null) {
            room.bindNull(1);
        } else {
            room.bindString(1, channelId);
        }
        if (followerId == null) {
            room.bindNull(2);
        } else {
            room.bindString(2, followerId);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, room, false, null);
        try {
            // Column positions are looked up by name once, before any row is read; a name missing
            // from the result throws here rather than reading the wrong column later.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "isAdmin");
            int idIndex = CursorUtil.getColumnIndexOrThrow(query, "id");
            int ownerIdIndex = CursorUtil.getColumnIndexOrThrow(query, "ownerId");
            int linkIndex = CursorUtil.getColumnIndexOrThrow(query, "link");
            int usernameIndex = CursorUtil.getColumnIndexOrThrow(query, "username");
            int displayNameIndex = CursorUtil.getColumnIndexOrThrow(query, "displayName");
            int firstNameIndex = CursorUtil.getColumnIndexOrThrow(query, "firstName");
            int lastNameIndex = CursorUtil.getColumnIndexOrThrow(query, "lastName");
            int descriptionIndex = CursorUtil.getColumnIndexOrThrow(query, "description");
            int mobileNumberIndex = CursorUtil.getColumnIndexOrThrow(query, "mobileNumber");
            int lastSeenIndex = CursorUtil.getColumnIndexOrThrow(query, "lastSeen");
            int memberCountsIndex = CursorUtil.getColumnIndexOrThrow(query, "memberCounts");
            int isConversationIndex = CursorUtil.getColumnIndexOrThrow(query, "isConversation");
            int contactIndex = CursorUtil.getColumnIndexOrThrow(query, "contact");
            int unreadMessageCountIndex = CursorUtil.getColumnIndexOrThrow(query, "unreadMessageCount");
            int serviceOrderIndex = CursorUtil.getColumnIndexOrThrow(query, "serviceOrder");
            int startedIndex = CursorUtil.getColumnIndexOrThrow(query, "started");
            int birthDateIndex = CursorUtil.getColumnIndexOrThrow(query, "birthDate");
            int genderIndex = CursorUtil.getColumnIndexOrThrow(query, "gender");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(query, "type");
            int statusIndex = CursorUtil.getColumnIndexOrThrow(query, "status");
            int videosCountIndex = CursorUtil.getColumnIndexOrThrow(query, "videosCount");
            int audiosCountIndex = CursorUtil.getColumnIndexOrThrow(query, "audiosCount");
            int photosCountIndex = CursorUtil.getColumnIndexOrThrow(query, "photosCount");
            int docsCountIndex = CursorUtil.getColumnIndexOrThrow(query, "docsCount");
            int linksCountIndex = CursorUtil.getColumnIndexOrThrow(query, "linksCount");
            // Stays null when the cursor has no row, which is what the caller receives in that
            // case.
            MemberWithRole _result = null;
            // Only the first row is read, so if the pair matches several rows the rest are
            // ignored.
            if (query.moveToFirst()) {
                MemberWithRole _result2 = new MemberWithRole();
                // A NULL isAdmin reads as 0 here and becomes false, unlike isAdmin(), which keeps
                // that case as null.
                _result2.setAdmin(query.getInt(columnIndexOrThrow) != 0);
                // String columns come back as null for SQL NULL, so any of these string fields may
                // be null.
                _result2.id = query.getString(idIndex);
                _result2.ownerId = query.getString(ownerIdIndex);
                _result2.link = query.getString(linkIndex);
                _result2.username = query.getString(usernameIndex);
                _result2.displayName = query.getString(displayNameIndex);
                _result2.firstName = query.getString(firstNameIndex);
                _result2.lastName = query.getString(lastNameIndex);
                _result2.description = query.getString(descriptionIndex);
                _result2.mobileNumber = query.getString(mobileNumberIndex);
                // Numeric columns read without an isNull check turn SQL NULL into 0.
                _result2.lastSeen = query.getLong(lastSeenIndex);
                _result2.memberCounts = query.getLong(memberCountsIndex);
                _result2.isConversation = query.getInt(isConversationIndex) != 0;
                _result2.contact = query.getInt(contactIndex) != 0;
                _result2.unreadMessageCount = query.getLong(unreadMessageCountIndex);
                _result2.serviceOrder = query.getLong(serviceOrderIndex);
                _result2.started = query.getInt(startedIndex) != 0;
                // birthDate is the one number kept nullable: isNull separates a missing date from
                // a stored 0.
                if (query.isNull(birthDateIndex)) {
                    _result2.birthDate = null;
                } else {
                    _result2.birthDate = query.getLong(birthDateIndex);
                }
                // The stored text is turned into each field's type by the converter classes; what
                // they return for null or unknown text is up to those classes.
                _result2.gender = GenderConverter.fromString(query.getString(genderIndex));
                _result2.type = ProfileTypeConverter.fromString(query.getString(typeIndex));
                _result2.status = ProfileStatusConverter.fromString(query.getString(statusIndex));
                _result2.setVideosCount(query.getLong(videosCountIndex));
                _result2.setAudiosCount(query.getLong(audiosCountIndex));
                _result2.setPhotosCount(query.getLong(photosCountIndex));
                _result2.setDocsCount(query.getLong(docsCountIndex));
                _result2.setLinksCount(query.getLong(linksCountIndex));
                _result = _result2;
            }
            // The return sits inside try, so the finally block still closes the cursor and
            // releases the query before the caller gets the object.
            return _result;
        } finally {
            query.close();
            room.release();
        }
    }

    /**
     * Lists every follower of one channel that has a profile row. Rows with isAdmin 1 come before
     * rows with 0, and within each group lastSeen runs from smallest to largest. For example, A
     * (isAdmin 0, lastSeen 5), B (1, 9) and C (1, 3) come back as C, B, A. A NULL isAdmin sorts
     * after both, since SQLite orders NULL lowest. An unknown channel or a null channelId gives an
     * empty list, never null.
     */
    @Override
    public List<MemberWithRole> getFollowers(String channelId) {
        RoomSQLiteQuery room = RoomSQLiteQuery.acquire("SELECT * FROM channel_follower JOIN profile_model ON channel_follower.followerId = profile_model.id where channelId = ? ORDER BY isAdmin DESC, lastSeen ASC", 1);
        if (channelId == null) {
            room.bindNull(1);
        } else {
            room.bindString(1, channelId);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, room, false, null);
        try {
            // The column indexes are found once per call and reused for every row in the loop
            // below.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "isAdmin");
            int idIndex = CursorUtil.getColumnIndexOrThrow(query, "id");
            int ownerIdIndex = CursorUtil.getColumnIndexOrThrow(query, "ownerId");
            int linkIndex = CursorUtil.getColumnIndexOrThrow(query, "link");
            int usernameIndex = CursorUtil.getColumnIndexOrThrow(query, "username");
            int displayNameIndex = CursorUtil.getColumnIndexOrThrow(query, "displayName");
            int firstNameIndex = CursorUtil.getColumnIndexOrThrow(query, "firstName");
            int lastNameIndex = CursorUtil.getColumnIndexOrThrow(query, "lastName");
            int descriptionIndex = CursorUtil.getColumnIndexOrThrow(query, "description");
            int mobileNumberIndex = CursorUtil.getColumnIndexOrThrow(query, "mobileNumber");
            int lastSeenIndex = CursorUtil.getColumnIndexOrThrow(query, "lastSeen");
            int memberCountsIndex = CursorUtil.getColumnIndexOrThrow(query, "memberCounts");
            int isConversationIndex = CursorUtil.getColumnIndexOrThrow(query, "isConversation");
            int contactIndex = CursorUtil.getColumnIndexOrThrow(query, "contact");
            int unreadMessageCountIndex = CursorUtil.getColumnIndexOrThrow(query, "unreadMessageCount");
            int serviceOrderIndex = CursorUtil.getColumnIndexOrThrow(query, "serviceOrder");
            int startedIndex = CursorUtil.getColumnIndexOrThrow(query, "started");
            int birthDateIndex = CursorUtil.getColumnIndexOrThrow(query, "birthDate");
            int genderIndex = CursorUtil.getColumnIndexOrThrow(query, "gender");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(query, "type");
            int statusIndex = CursorUtil.getColumnIndexOrThrow(query, "status");
            int videosCountIndex = CursorUtil.getColumnIndexOrThrow(query, "videosCount");
            int audiosCountIndex = CursorUtil.getColumnIndexOrThrow(query, "audiosCount");
            int photosCountIndex = CursorUtil.getColumnIndexOrThrow(query, "photosCount");
            int docsCountIndex = CursorUtil.getColumnIndexOrThrow(query, "docsCount");
            int linksCountIndex = CursorUtil.getColumnIndexOrThrow(query, "linksCount");
            // Sized to the row count up front, so the list does not grow while it is filled.
            List<MemberWithRole> _result = new ArrayList<>(query.getCount());
            // The cursor starts before the first row, so the first moveToNext lands on row 0 and
            // the loop stops after the last row; an empty result skips the loop entirely.
            while (query.moveToNext()) {
                MemberWithRole _item = new MemberWithRole();
                // Same column-to-field mapping as getFollower, applied to every row instead of
                // only the first.
                _item.setAdmin(query.getInt(columnIndexOrThrow) != 0);
                _item.id = query.getString(idIndex);
                _item.ownerId = query.getString(ownerIdIndex);
                _item.link = query.getString(linkIndex);
                _item.username = query.getString(usernameIndex);
                _item.displayName = query.getString(displayNameIndex);
                _item.firstName = query.getString(firstNameIndex);
                _item.lastName = query.getString(lastNameIndex);
                _item.description = query.getString(descriptionIndex);
                _item.mobileNumber = query.getString(mobileNumberIndex);
                _item.lastSeen = query.getLong(lastSeenIndex);
                _item.memberCounts = query.getLong(memberCountsIndex);
                _item.isConversation = query.getInt(isConversationIndex) != 0;
                _item.contact = query.getInt(contactIndex) != 0;
                _item.unreadMessageCount = query.getLong(unreadMessageCountIndex);
                _item.serviceOrder = query.getLong(serviceOrderIndex);
                _item.started = query.getInt(startedIndex) != 0;
                if (query.isNull(birthDateIndex)) {
                    _item.birthDate = null;
                } else {
                    _item.birthDate = query.getLong(birthDateIndex);
                }
                _item.gender = GenderConverter.fromString(query.getString(genderIndex));
                _item.type = ProfileTypeConverter.fromString(query.getString(typeIndex));
                _item.status = ProfileStatusConverter.fromString(query.getString(statusIndex));
                _item.setVideosCount(query.getLong(videosCountIndex));
                _item.setAudiosCount(query.getLong(audiosCountIndex));
                _item.setPhotosCount(query.getLong(photosCountIndex));
                _item.setDocsCount(query.getLong(docsCountIndex));
                _item.setLinksCount(query.getLong(linksCountIndex));
                _result.add(_item);
            }
            return _result;
        } finally {
            query.close();
            room.release();
        }
    }

    /**
     * Returns the same rows in the same order as getFollowers, keeping only those whose firstName
     * or lastName contains the search text. A profile with neither name set is checked against
     * displayName instead.
     */
    @Override
    public List<MemberWithRole> searchFollowers(String channelId, String query) {
        // '%'||?||'%' wraps the text in wildcards so LIKE does a substring match, which SQLite
        // compares case-insensitively for ASCII letters; % and _ in the text still act as
        // wildcards. For "an", firstName "Dana" matches, and a profile with no first or last name
        // matches on displayName "Hannah". firstName "Bob" with a null lastName does not match,
        // since displayName is only tried when both names are null.
        RoomSQLiteQuery room = RoomSQLiteQuery.acquire("SELECT * FROM channel_follower JOIN profile_model ON channel_follower.followerId = profile_model.id WHERE channelId = ? AND ((firstName like '%'||?||'%' OR lastName like '%'||?||'%') OR (firstName IS NULL AND lastName IS NULL AND displayName like '%'||?||'%')) ORDER BY isAdmin DESC, lastSeen ASC", 4);
        if (channelId == null) {
            room.bindNull(1);
        } else {
            room.bindString(1, channelId);
        }
        // The same text fills three placeholders, one per LIKE. A null query binds NULL to all
        // three, every LIKE yields NULL, and no row is returned. An empty string matches every row
        // that has any of the three names set.
        if (query == null) {
            room.bindNull(2);
        } else {
            room.bindString(2, query);
        }
        if (query == null) {
            room.bindNull(3);
        } else {
            room.bindString(3, query);
        }
        if (query == null) {
            room.bindNull(4);
        } else {
            room.bindString(4, query);
        }
        this.database.assertNotSuspendingTransaction();
        // Named queryResult because the parameter query already holds the search text.
        Cursor queryResult = DBUtil.query(this.database, room, false, null);
        try {
            int isAdminIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "isAdmin");
            int idIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "id");
            int ownerIdIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "ownerId");
            int linkIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "link");
            int usernameIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "username");
            int displayNameIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "displayName");
            int firstNameIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "firstName");
            int lastNameIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "lastName");
            int descriptionIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "description");
            int mobileNumberIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "mobileNumber");
            int lastSeenIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "lastSeen");
            int memberCountsIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "memberCounts");
            int isConversationIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "isConversation");
            int contactIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "contact");
            int unreadMessageCountIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "unreadMessageCount");
            int serviceOrderIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "serviceOrder");
            int startedIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "started");
            int birthDateIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "birthDate");
            int genderIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "gender");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "type");
            int statusIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "status");
            int videosCountIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "videosCount");
            int audiosCountIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "audiosCount");
            int photosCountIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "photosCount");
            int docsCountIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "docsCount");
            int linksCountIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "linksCount");
            // An empty result still gives an empty list, never null.
            List<MemberWithRole> result = new ArrayList<>(queryResult.getCount());
            while (queryResult.moveToNext()) {
                MemberWithRole item = new MemberWithRole();
                item.setAdmin(queryResult.getInt(isAdminIndex) != 0);
                item.id = queryResult.getString(idIndex);
                item.ownerId = queryResult.getString(ownerIdIndex);
                item.link = queryResult.getString(linkIndex);
                item.username = queryResult.getString(usernameIndex);
                item.displayName = queryResult.getString(displayNameIndex);
                item.firstName = queryResult.getString(firstNameIndex);
                item.lastName = queryResult.getString(lastNameIndex);
                item.description = queryResult.getString(descriptionIndex);
                item.mobileNumber = queryResult.getString(mobileNumberIndex);
                item.lastSeen = queryResult.getLong(lastSeenIndex);
                item.memberCounts = queryResult.getLong(memberCountsIndex);
                item.isConversation = queryResult.getInt(isConversationIndex) != 0;
                item.contact = queryResult.getInt(contactIndex) != 0;
                item.unreadMessageCount = queryResult.getLong(unreadMessageCountIndex);
                item.serviceOrder = queryResult.getLong(serviceOrderIndex);
                item.started = queryResult.getInt(startedIndex) != 0;
                if (queryResult.isNull(birthDateIndex)) {
                    item.birthDate = null;
                } else {
                    item.birthDate = queryResult.getLong(birthDateIndex);
                }
                item.gender = GenderConverter.fromString(queryResult.getString(genderIndex));
                item.type = ProfileTypeConverter.fromString(queryResult.getString(typeIndex));
                item.status = ProfileStatusConverter.fromString(queryResult.getString(statusIndex));
                item.setVideosCount(queryResult.getLong(videosCountIndex));
                item.setAudiosCount(queryResult.getLong(audiosCountIndex));
                item.setPhotosCount(queryResult.getLong(photosCountIndex));
                item.setDocsCount(queryResult.getLong(docsCountIndex));
                item.setLinksCount(queryResult.getLong(linksCountIndex));
                result.add(item);
            }
            return result;
        } finally {
            queryResult.close();
            room.release();
        }
    }

    /**
     * Lists the channel's follower rows whose isAdmin equals 0, joined with their profiles and
     * ordered by lastSeen from smallest to largest. Rows with a non-zero or NULL isAdmin are left
     * out, since NULL = 0 is not true.
     */
    @Override
    public List<MemberWithRole> getAdmins(String channelId) {
        // One placeholder only, for channelId; the isAdmin value is written into the SQL text
        // itself.
        RoomSQLiteQuery room = RoomSQLiteQuery.acquire("SELECT * FROM channel_follower JOIN profile_model ON channel_follower.followerId = profile_model.id where channelId = ? AND channel_follower.isAdmin = 0 ORDER BY lastSeen ASC", 1);
        if (channelId == null) {
            room.bindNull(1);
        } else {
            room.bindString(1, channelId);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, room, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "isAdmin");
            int idIndex = CursorUtil.getColumnIndexOrThrow(query, "id");
            int ownerIdIndex = CursorUtil.getColumnIndexOrThrow(query, "ownerId");
            int linkIndex = CursorUtil.getColumnIndexOrThrow(query, "link");
            int usernameIndex = CursorUtil.getColumnIndexOrThrow(query, "username");
            int displayNameIndex = CursorUtil.getColumnIndexOrThrow(query, "displayName");
            int firstNameIndex = CursorUtil.getColumnIndexOrThrow(query, "firstName");
            int lastNameIndex = CursorUtil.getColumnIndexOrThrow(query, "lastName");
            int descriptionIndex = CursorUtil.getColumnIndexOrThrow(query, "description");
            int mobileNumberIndex = CursorUtil.getColumnIndexOrThrow(query, "mobileNumber");
            int lastSeenIndex = CursorUtil.getColumnIndexOrThrow(query, "lastSeen");
            int memberCountsIndex = CursorUtil.getColumnIndexOrThrow(query, "memberCounts");
            int isConversationIndex = CursorUtil.getColumnIndexOrThrow(query, "isConversation");
            int contactIndex = CursorUtil.getColumnIndexOrThrow(query, "contact");
            int unreadMessageCountIndex = CursorUtil.getColumnIndexOrThrow(query, "unreadMessageCount");
            int serviceOrderIndex = CursorUtil.getColumnIndexOrThrow(query, "serviceOrder");
            int startedIndex = CursorUtil.getColumnIndexOrThrow(query, "started");
            int birthDateIndex = CursorUtil.getColumnIndexOrThrow(query, "birthDate");
            int genderIndex = CursorUtil.getColumnIndexOrThrow(query, "gender");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(query, "type");
            int statusIndex = CursorUtil.getColumnIndexOrThrow(query, "status");
            int videosCountIndex = CursorUtil.getColumnIndexOrThrow(query, "videosCount");
            int audiosCountIndex = CursorUtil.getColumnIndexOrThrow(query, "audiosCount");
            int photosCountIndex = CursorUtil.getColumnIndexOrThrow(query, "photosCount");
            int docsCountIndex = CursorUtil.getColumnIndexOrThrow(query, "docsCount");
            int linksCountIndex = CursorUtil.getColumnIndexOrThrow(query, "linksCount");
            List<MemberWithRole> _result = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                MemberWithRole _item = new MemberWithRole();
                // Every item here gets admin false, because the WHERE clause kept only rows with
                // isAdmin = 0.
                _item.setAdmin(query.getInt(columnIndexOrThrow) != 0);
                _item.id = query.getString(idIndex);
                _item.ownerId = query.getString(ownerIdIndex);
                _item.link = query.getString(linkIndex);
                _item.username = query.getString(usernameIndex);
                _item.displayName = query.getString(displayNameIndex);
                _item.firstName = query.getString(firstNameIndex);
                _item.lastName = query.getString(lastNameIndex);
                _item.description = query.getString(descriptionIndex);
                _item.mobileNumber = query.getString(mobileNumberIndex);
                _item.lastSeen = query.getLong(lastSeenIndex);
                _item.memberCounts = query.getLong(memberCountsIndex);
                _item.isConversation = query.getInt(isConversationIndex) != 0;
                _item.contact = query.getInt(contactIndex) != 0;
                _item.unreadMessageCount = query.getLong(unreadMessageCountIndex);
                _item.serviceOrder = query.getLong(serviceOrderIndex);
                _item.started = query.getInt(startedIndex) != 0;
                if (query.isNull(birthDateIndex)) {
                    _item.birthDate = null;
                } else {
                    _item.birthDate = query.getLong(birthDateIndex);
                }
                _item.gender = GenderConverter.fromString(query.getString(genderIndex));
                _item.type = ProfileTypeConverter.fromString(query.getString(typeIndex));
                _item.status = ProfileStatusConverter.fromString(query.getString(statusIndex));
                _item.setVideosCount(query.getLong(videosCountIndex));
                _item.setAudiosCount(query.getLong(audiosCountIndex));
                _item.setPhotosCount(query.getLong(photosCountIndex));
                _item.setDocsCount(query.getLong(docsCountIndex));
                _item.setLinksCount(query.getLong(linksCountIndex));
                _result.add(_item);
            }
            return _result;
        } finally {
            query.close();
            room.release();
        }
    }

    /**
     * Applies the three-way name match of searchFollowers to the rows getAdmins returns, in the
     * same lastSeen order; a null query returns an empty list.
     */
    @Override
    public List<MemberWithRole> searchAdmins(String channelId, String query) {
        // Four placeholders in order: channelId first, then the search text three times, matching
        // the four binds below.
        RoomSQLiteQuery room = RoomSQLiteQuery.acquire("SELECT * FROM channel_follower JOIN profile_model ON channel_follower.followerId = profile_model.id WHERE channelId = ? AND channel_follower.isAdmin = 0 AND ((firstName like '%'||?||'%' OR lastName like '%'||?||'%') OR (firstName IS NULL AND lastName IS NULL AND displayName like '%'||?||'%')) ORDER BY lastSeen ASC", 4);
        if (channelId == null) {
            room.bindNull(1);
        } else {
            room.bindString(1, channelId);
        }
        if (query == null) {
            room.bindNull(2);
        } else {
            room.bindString(2, query);
        }
        if (query == null) {
            room.bindNull(3);
        } else {
            room.bindString(3, query);
        }
        if (query == null) {
            room.bindNull(4);
        } else {
            room.bindString(4, query);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor queryResult = DBUtil.query(this.database, room, false, null);
        try {
            int isAdminIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "isAdmin");
            int idIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "id");
            int ownerIdIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "ownerId");
            int linkIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "link");
            int usernameIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "username");
            int displayNameIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "displayName");
            int firstNameIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "firstName");
            int lastNameIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "lastName");
            int descriptionIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "description");
            int mobileNumberIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "mobileNumber");
            int lastSeenIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "lastSeen");
            int memberCountsIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "memberCounts");
            int isConversationIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "isConversation");
            int contactIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "contact");
            int unreadMessageCountIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "unreadMessageCount");
            int serviceOrderIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "serviceOrder");
            int startedIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "started");
            int birthDateIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "birthDate");
            int genderIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "gender");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "type");
            int statusIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "status");
            int videosCountIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "videosCount");
            int audiosCountIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "audiosCount");
            int photosCountIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "photosCount");
            int docsCountIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "docsCount");
            int linksCountIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "linksCount");
            List<MemberWithRole> result = new ArrayList<>(queryResult.getCount());
            while (queryResult.moveToNext()) {
                MemberWithRole item = new MemberWithRole();
                // admin is false for every item, as the SQL keeps only rows with isAdmin = 0.
                item.setAdmin(queryResult.getInt(isAdminIndex) != 0);
                item.id = queryResult.getString(idIndex);
                item.ownerId = queryResult.getString(ownerIdIndex);
                item.link = queryResult.getString(linkIndex);
                item.username = queryResult.getString(usernameIndex);
                item.displayName = queryResult.getString(displayNameIndex);
                item.firstName = queryResult.getString(firstNameIndex);
                item.lastName = queryResult.getString(lastNameIndex);
                item.description = queryResult.getString(descriptionIndex);
                item.mobileNumber = queryResult.getString(mobileNumberIndex);
                item.lastSeen = queryResult.getLong(lastSeenIndex);
                item.memberCounts = queryResult.getLong(memberCountsIndex);
                item.isConversation = queryResult.getInt(isConversationIndex) != 0;
                item.contact = queryResult.getInt(contactIndex) != 0;
                item.unreadMessageCount = queryResult.getLong(unreadMessageCountIndex);
                item.serviceOrder = queryResult.getLong(serviceOrderIndex);
                item.started = queryResult.getInt(startedIndex) != 0;
                if (queryResult.isNull(birthDateIndex)) {
                    item.birthDate = null;
                } else {
                    item.birthDate = queryResult.getLong(birthDateIndex);
                }
                item.gender = GenderConverter.fromString(queryResult.getString(genderIndex));
                item.type = ProfileTypeConverter.fromString(queryResult.getString(typeIndex));
                item.status = ProfileStatusConverter.fromString(queryResult.getString(statusIndex));
                item.setVideosCount(queryResult.getLong(videosCountIndex));
                item.setAudiosCount(queryResult.getLong(audiosCountIndex));
                item.setPhotosCount(queryResult.getLong(photosCountIndex));
                item.setDocsCount(queryResult.getLong(docsCountIndex));
                item.setLinksCount(queryResult.getLong(linksCountIndex));
                result.add(item);
            }
            return result;
        } finally {
            queryResult.close();
            room.release();
        }
    }

    /**
     * Lists the channel's follower rows whose isAdmin is non-zero, joined with profiles and
     * ordered by lastSeen ascending. The bare column in WHERE is tested for truth, so 0 and NULL
     * are left out while 1 or 2 pass.
     */
    @Override
    public List<MemberWithRole> getBannedFollowers(String channelId) {
        RoomSQLiteQuery room = RoomSQLiteQuery.acquire("SELECT * FROM channel_follower JOIN profile_model ON channel_follower.followerId = profile_model.id where channelId = ? AND channel_follower.isAdmin ORDER BY lastSeen ASC", 1);
        if (channelId == null) {
            room.bindNull(1);
        } else {
            room.bindString(1, channelId);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, room, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "isAdmin");
            int idIndex = CursorUtil.getColumnIndexOrThrow(query, "id");
            int ownerIdIndex = CursorUtil.getColumnIndexOrThrow(query, "ownerId");
            int linkIndex = CursorUtil.getColumnIndexOrThrow(query, "link");
            int usernameIndex = CursorUtil.getColumnIndexOrThrow(query, "username");
            int displayNameIndex = CursorUtil.getColumnIndexOrThrow(query, "displayName");
            int firstNameIndex = CursorUtil.getColumnIndexOrThrow(query, "firstName");
            int lastNameIndex = CursorUtil.getColumnIndexOrThrow(query, "lastName");
            int descriptionIndex = CursorUtil.getColumnIndexOrThrow(query, "description");
            int mobileNumberIndex = CursorUtil.getColumnIndexOrThrow(query, "mobileNumber");
            int lastSeenIndex = CursorUtil.getColumnIndexOrThrow(query, "lastSeen");
            int memberCountsIndex = CursorUtil.getColumnIndexOrThrow(query, "memberCounts");
            int isConversationIndex = CursorUtil.getColumnIndexOrThrow(query, "isConversation");
            int contactIndex = CursorUtil.getColumnIndexOrThrow(query, "contact");
            int unreadMessageCountIndex = CursorUtil.getColumnIndexOrThrow(query, "unreadMessageCount");
            int serviceOrderIndex = CursorUtil.getColumnIndexOrThrow(query, "serviceOrder");
            int startedIndex = CursorUtil.getColumnIndexOrThrow(query, "started");
            int birthDateIndex = CursorUtil.getColumnIndexOrThrow(query, "birthDate");
            int genderIndex = CursorUtil.getColumnIndexOrThrow(query, "gender");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(query, "type");
            int statusIndex = CursorUtil.getColumnIndexOrThrow(query, "status");
            int videosCountIndex = CursorUtil.getColumnIndexOrThrow(query, "videosCount");
            int audiosCountIndex = CursorUtil.getColumnIndexOrThrow(query, "audiosCount");
            int photosCountIndex = CursorUtil.getColumnIndexOrThrow(query, "photosCount");
            int docsCountIndex = CursorUtil.getColumnIndexOrThrow(query, "docsCount");
            int linksCountIndex = CursorUtil.getColumnIndexOrThrow(query, "linksCount");
            List<MemberWithRole> _result = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                MemberWithRole _item = new MemberWithRole();
                // Every item here gets admin true, since only non-zero isAdmin rows pass the WHERE
                // clause.
                _item.setAdmin(query.getInt(columnIndexOrThrow) != 0);
                _item.id = query.getString(idIndex);
                _item.ownerId = query.getString(ownerIdIndex);
                _item.link = query.getString(linkIndex);
                _item.username = query.getString(usernameIndex);
                _item.displayName = query.getString(displayNameIndex);
                _item.firstName = query.getString(firstNameIndex);
                _item.lastName = query.getString(lastNameIndex);
                _item.description = query.getString(descriptionIndex);
                _item.mobileNumber = query.getString(mobileNumberIndex);
                _item.lastSeen = query.getLong(lastSeenIndex);
                _item.memberCounts = query.getLong(memberCountsIndex);
                _item.isConversation = query.getInt(isConversationIndex) != 0;
                _item.contact = query.getInt(contactIndex) != 0;
                _item.unreadMessageCount = query.getLong(unreadMessageCountIndex);
                _item.serviceOrder = query.getLong(serviceOrderIndex);
                _item.started = query.getInt(startedIndex) != 0;
                if (query.isNull(birthDateIndex)) {
                    _item.birthDate = null;
                } else {
                    _item.birthDate = query.getLong(birthDateIndex);
                }
                _item.gender = GenderConverter.fromString(query.getString(genderIndex));
                _item.type = ProfileTypeConverter.fromString(query.getString(typeIndex));
                _item.status = ProfileStatusConverter.fromString(query.getString(statusIndex));
                _item.setVideosCount(query.getLong(videosCountIndex));
                _item.setAudiosCount(query.getLong(audiosCountIndex));
                _item.setPhotosCount(query.getLong(photosCountIndex));
                _item.setDocsCount(query.getLong(docsCountIndex));
                _item.setLinksCount(query.getLong(linksCountIndex));
                _result.add(_item);
            }
            return _result;
        } finally {
            query.close();
            room.release();
        }
    }

    /**
     * Counts the channel's follower rows that have a non-zero isAdmin and a matching profile_model
     * row; followers without a profile are not counted because of the inner JOIN.
     */
    @Override
    public int getFollowerCount(String channelId) {
        // A row with a NULL followerId can never satisfy followerId = id, so the join drops it
        // before COUNT sees it.
        RoomSQLiteQuery room = RoomSQLiteQuery.acquire("SELECT COUNT(channel_follower.followerId) FROM channel_follower JOIN profile_model ON channel_follower.followerId = profile_model.id where channelId = ? AND channel_follower.isAdmin", 1);
        if (channelId == null) {
            room.bindNull(1);
        } else {
            room.bindString(1, channelId);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, room, false, null);
        try {
            // Starts at 0 so the method still returns 0 if the cursor had no row.
            int _result = 0;
            // An aggregate without GROUP BY yields exactly one row even for an empty channel, so
            // moveToFirst succeeds and COUNT gives 0 there.
            if (query.moveToFirst()) {
                _result = query.getInt(0);
            }
            return _result;
        } finally {
            query.close();
            room.release();
        }
    }

    /**
     * Name search over the rows getBannedFollowers returns: non-zero isAdmin only, with the same
     * substring rules as searchFollowers, ordered by lastSeen ascending.
     */
    @Override
    public List<MemberWithRole> searchBanned(String channelId, String query) {
        RoomSQLiteQuery room = RoomSQLiteQuery.acquire("SELECT * FROM channel_follower JOIN profile_model ON channel_follower.followerId = profile_model.id WHERE channelId = ? AND channel_follower.isAdmin AND ((firstName like '%'||?||'%' OR lastName like '%'||?||'%') OR (firstName IS NULL AND lastName IS NULL AND displayName like '%'||?||'%')) ORDER BY lastSeen ASC", 4);
        if (channelId == null) {
            room.bindNull(1);
        } else {
            room.bindString(1, channelId);
        }
        if (query == null) {
            room.bindNull(2);
        } else {
            room.bindString(2, query);
        }
        if (query == null) {
            room.bindNull(3);
        } else {
            room.bindString(3, query);
        }
        if (query == null) {
            room.bindNull(4);
        } else {
            room.bindString(4, query);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor queryResult = DBUtil.query(this.database, room, false, null);
        try {
            int isAdminIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "isAdmin");
            int idIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "id");
            int ownerIdIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "ownerId");
            int linkIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "link");
            int usernameIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "username");
            int displayNameIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "displayName");
            int firstNameIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "firstName");
            int lastNameIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "lastName");
            int descriptionIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "description");
            int mobileNumberIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "mobileNumber");
            int lastSeenIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "lastSeen");
            int memberCountsIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "memberCounts");
            int isConversationIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "isConversation");
            int contactIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "contact");
            int unreadMessageCountIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "unreadMessageCount");
            int serviceOrderIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "serviceOrder");
            int startedIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "started");
            int birthDateIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "birthDate");
            int genderIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "gender");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "type");
            int statusIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "status");
            int videosCountIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "videosCount");
            int audiosCountIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "audiosCount");
            int photosCountIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "photosCount");
            int docsCountIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "docsCount");
            int linksCountIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "linksCount");
            List<MemberWithRole> result = new ArrayList<>(queryResult.getCount());
            while (queryResult.moveToNext()) {
                MemberWithRole item = new MemberWithRole();
                // admin is true for every item, matching the non-zero isAdmin filter in the SQL.
                item.setAdmin(queryResult.getInt(isAdminIndex) != 0);
                item.id = queryResult.getString(idIndex);
                item.ownerId = queryResult.getString(ownerIdIndex);
                item.link = queryResult.getString(linkIndex);
                item.username = queryResult.getString(usernameIndex);
                item.displayName = queryResult.getString(displayNameIndex);
                item.firstName = queryResult.getString(firstNameIndex);
                item.lastName = queryResult.getString(lastNameIndex);
                item.description = queryResult.getString(descriptionIndex);
                item.mobileNumber = queryResult.getString(mobileNumberIndex);
                item.lastSeen = queryResult.getLong(lastSeenIndex);
                item.memberCounts = queryResult.getLong(memberCountsIndex);
                item.isConversation = queryResult.getInt(isConversationIndex) != 0;
                item.contact = queryResult.getInt(contactIndex) != 0;
                item.unreadMessageCount = queryResult.getLong(unreadMessageCountIndex);
                item.serviceOrder = queryResult.getLong(serviceOrderIndex);
                item.started = queryResult.getInt(startedIndex) != 0;
                if (queryResult.isNull(birthDateIndex)) {
                    item.birthDate = null;
                } else {
                    item.birthDate = queryResult.getLong(birthDateIndex);
                }
                item.gender = GenderConverter.fromString(queryResult.getString(genderIndex));
                item.type = ProfileTypeConverter.fromString(queryResult.getString(typeIndex));
                item.status = ProfileStatusConverter.fromString(queryResult.getString(statusIndex));
                item.setVideosCount(queryResult.getLong(videosCountIndex));
                item.setAudiosCount(queryResult.getLong(audiosCountIndex));
                item.setPhotosCount(queryResult.getLong(photosCountIndex));
                item.setDocsCount(queryResult.getLong(docsCountIndex));
                item.setLinksCount(queryResult.getLong(linksCountIndex));
                result.add(item);
            }
            return result;
        } finally {
            queryResult.close();
            room.release();
        }
    }

    /**
     * Finds profiles that have no follower row for this channel and are not in memberIds. Each
     * must be marked as a contact, or be a USER or BOT with isConversation set. The SQL is built
     * per call because the NOT IN list needs one placeholder per id.
     */
    @Override
    public List<ProfileModel> getMembersByIds(String channelId, List<String> memberIds) {
        StringBuilder stringBuilder = StringUtil.newStringBuilder();
        stringBuilder.append("SELECT ");
        stringBuilder.append("profile_model.*");
        // channelId sits in the ON clause rather than in WHERE, so profiles without a row for this
        // channel still appear, with NULL follower columns; filtering on it in WHERE would remove
        // exactly those profiles.
        stringBuilder.append(" FROM profile_model LEFT JOIN channel_follower ON (profile_model.id=channel_follower.followerId AND channel_follower.channelId=");
        stringBuilder.append("?");
        // channel_follower.channelId IS NULL then keeps only the unmatched profiles, so the LEFT
        // JOIN acts as a "does not follow this channel" filter.
        stringBuilder.append(") WHERE channel_follower.channelId IS NULL AND profile_model.id NOT IN (");
        // A null memberIds throws NullPointerException here, before any SQL runs.
        int _inputSize = memberIds.size();
        // Appends one comma-separated ? per id, so two ids give "NOT IN (?,?)". An empty list
        // gives "NOT IN ()", which SQLite accepts and treats as true for every row.
        StringUtil.appendPlaceholders(stringBuilder, _inputSize);
        // type is compared as stored text against 'USER' and 'BOT', and both flags must equal
        // exactly 1 to pass.
        stringBuilder.append(") AND (profile_model.contact == 1 OR (profile_model.type IN ('USER', 'BOT') AND profile_model.isConversation == 1))");
        // One argument slot for channelId plus one per id; two ids give 3.
        RoomSQLiteQuery room = RoomSQLiteQuery.acquire(stringBuilder.toString(), _inputSize + 1);
        if (channelId == null) {
            room.bindNull(1);
        } else {
            room.bindString(1, channelId);
        }
        // Ids take slots 2 through size + 1 in list order, matching the placeholder order in the
        // string; for example, ["a","b"] binds "a" to 2 and "b" to 3.
        int _argIndex = 2;
        for (String _item : memberIds) {
            // A null id is bound as NULL. Under SQL NOT IN, every profile id not equal to a listed
            // value then tests unknown rather than true, so one null entry leaves the result
            // empty.
            if (_item == null) {
                room.bindNull(_argIndex);
            } else {
                room.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, room, false, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(query, "id");
            int ownerIdIndex = CursorUtil.getColumnIndexOrThrow(query, "ownerId");
            int linkIndex = CursorUtil.getColumnIndexOrThrow(query, "link");
            int usernameIndex = CursorUtil.getColumnIndexOrThrow(query, "username");
            int displayNameIndex = CursorUtil.getColumnIndexOrThrow(query, "displayName");
            int firstNameIndex = CursorUtil.getColumnIndexOrThrow(query, "firstName");
            int lastNameIndex = CursorUtil.getColumnIndexOrThrow(query, "lastName");
            int descriptionIndex = CursorUtil.getColumnIndexOrThrow(query, "description");
            int mobileNumberIndex = CursorUtil.getColumnIndexOrThrow(query, "mobileNumber");
            int lastSeenIndex = CursorUtil.getColumnIndexOrThrow(query, "lastSeen");
            int memberCountsIndex = CursorUtil.getColumnIndexOrThrow(query, "memberCounts");
            int isConversationIndex = CursorUtil.getColumnIndexOrThrow(query, "isConversation");
            int contactIndex = CursorUtil.getColumnIndexOrThrow(query, "contact");
            int unreadMessageCountIndex = CursorUtil.getColumnIndexOrThrow(query, "unreadMessageCount");
            int serviceOrderIndex = CursorUtil.getColumnIndexOrThrow(query, "serviceOrder");
            int startedIndex = CursorUtil.getColumnIndexOrThrow(query, "started");
            int birthDateIndex = CursorUtil.getColumnIndexOrThrow(query, "birthDate");
            int genderIndex = CursorUtil.getColumnIndexOrThrow(query, "gender");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(query, "type");
            int statusIndex = CursorUtil.getColumnIndexOrThrow(query, "status");
            int videosCountIndex = CursorUtil.getColumnIndexOrThrow(query, "videosCount");
            int audiosCountIndex = CursorUtil.getColumnIndexOrThrow(query, "audiosCount");
            int photosCountIndex = CursorUtil.getColumnIndexOrThrow(query, "photosCount");
            int docsCountIndex = CursorUtil.getColumnIndexOrThrow(query, "docsCount");
            int linksCountIndex = CursorUtil.getColumnIndexOrThrow(query, "linksCount");
            // Only profile_model columns are read, since the SELECT lists profile_model.*, so the
            // results are plain ProfileModel objects with no admin flag.
            List<ProfileModel> _result = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                ProfileModel _item2 = new ProfileModel();
                _item2.id = query.getString(idIndex);
                _item2.ownerId = query.getString(ownerIdIndex);
                _item2.link = query.getString(linkIndex);
                _item2.username = query.getString(usernameIndex);
                _item2.displayName = query.getString(displayNameIndex);
                _item2.firstName = query.getString(firstNameIndex);
                _item2.lastName = query.getString(lastNameIndex);
                _item2.description = query.getString(descriptionIndex);
                _item2.mobileNumber = query.getString(mobileNumberIndex);
                _item2.lastSeen = query.getLong(lastSeenIndex);
                _item2.memberCounts = query.getLong(memberCountsIndex);
                _item2.isConversation = query.getInt(isConversationIndex) != 0;
                _item2.contact = query.getInt(contactIndex) != 0;
                _item2.unreadMessageCount = query.getLong(unreadMessageCountIndex);
                _item2.serviceOrder = query.getLong(serviceOrderIndex);
                _item2.started = query.getInt(startedIndex) != 0;
                if (query.isNull(birthDateIndex)) {
                    _item2.birthDate = null;
                } else {
                    _item2.birthDate = query.getLong(birthDateIndex);
                }
                _item2.gender = GenderConverter.fromString(query.getString(genderIndex));
                _item2.type = ProfileTypeConverter.fromString(query.getString(typeIndex));
                _item2.status = ProfileStatusConverter.fromString(query.getString(statusIndex));
                _item2.setVideosCount(query.getLong(videosCountIndex));
                _item2.setAudiosCount(query.getLong(audiosCountIndex));
                _item2.setPhotosCount(query.getLong(photosCountIndex));
                _item2.setDocsCount(query.getLong(docsCountIndex));
                _item2.setLinksCount(query.getLong(linksCountIndex));
                _result.add(_item2);
            }
            return _result;
        } finally {
            query.close();
            room.release();
        }
    }

    /**
     * Same candidate set as getMembersByIds, narrowed by the name match below.
     */
    @Override
    public List<ProfileModel> searchMembers(String channelId, List<String> memberIds, String query) {
        // The string is built in the same order as the placeholders are bound below: channelId,
        // then the ids, then the three name-match slots.
        StringBuilder stringBuilder = StringUtil.newStringBuilder();
        stringBuilder.append("SELECT ");
        stringBuilder.append("profile_model.*");
        stringBuilder.append(" FROM profile_model LEFT JOIN channel_follower ON (profile_model.id=channel_follower.followerId AND channel_follower.channelId=");
        stringBuilder.append("?");
        stringBuilder.append(") WHERE channel_follower.channelId IS NULL AND profile_model.id NOT IN (");
        int _inputSize = memberIds.size();
        StringUtil.appendPlaceholders(stringBuilder, _inputSize);
        // The name match is appended after the candidate filters, so its three placeholders come
        // after every id placeholder in the final string.
        stringBuilder.append(") AND (profile_model.contact == 1 OR (profile_model.type IN ('USER', 'BOT') AND profile_model.isConversation == 1)) AND ((firstName like '%'||");
        stringBuilder.append("?");
        stringBuilder.append("||'%' OR lastName like '%'||");
        stringBuilder.append("?");
        stringBuilder.append("||'%') OR (firstName IS NULL AND lastName IS NULL AND displayName like '%'||");
        stringBuilder.append("?");
        stringBuilder.append("||'%'))");
        // The argument count is size + 4: channelId, the ids, and the search text three times; two
        // ids give 6.
        RoomSQLiteQuery room = RoomSQLiteQuery.acquire(stringBuilder.toString(), _inputSize + 4);
        if (channelId == null) {
            room.bindNull(1);
        } else {
            room.bindString(1, channelId);
        }
        int _argIndex = 2;
        for (String _item : memberIds) {
            if (_item == null) {
                room.bindNull(_argIndex);
            } else {
                room.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // The search text fills the last three slots, size + 2 through size + 4; with two ids that
        // is 4, 5 and 6, right after the ids at 2 and 3.
        int _argIndex2 = _inputSize + 2;
        // A null query binds NULL to all three slots, so every LIKE test yields NULL and no
        // profile is returned.
        if (query == null) {
            room.bindNull(_argIndex2);
        } else {
            room.bindString(_argIndex2, query);
        }
        int _argIndex3 = _inputSize + 3;
        if (query == null) {
            room.bindNull(_argIndex3);
        } else {
            room.bindString(_argIndex3, query);
        }
        int _argIndex4 = _inputSize + 4;
        if (query == null) {
            room.bindNull(_argIndex4);
        } else {
            room.bindString(_argIndex4, query);
        }
        this.database.assertNotSuspendingTransaction();
        // Named queryResult because the parameter query already holds the search text.
        Cursor queryResult = DBUtil.query(this.database, room, false, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "id");
            int ownerIdIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "ownerId");
            int linkIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "link");
            int usernameIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "username");
            int displayNameIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "displayName");
            int firstNameIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "firstName");
            int lastNameIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "lastName");
            int descriptionIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "description");
            int mobileNumberIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "mobileNumber");
            int lastSeenIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "lastSeen");
            int memberCountsIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "memberCounts");
            int isConversationIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "isConversation");
            int contactIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "contact");
            int unreadMessageCountIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "unreadMessageCount");
            int serviceOrderIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "serviceOrder");
            int startedIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "started");
            int birthDateIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "birthDate");
            int genderIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "gender");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "type");
            int statusIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "status");
            int videosCountIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "videosCount");
            int audiosCountIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "audiosCount");
            int photosCountIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "photosCount");
            int docsCountIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "docsCount");
            int linksCountIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "linksCount");
            // An empty result still gives an empty list, never null.
            List<ProfileModel> result = new ArrayList<>(queryResult.getCount());
            while (queryResult.moveToNext()) {
                ProfileModel item = new ProfileModel();
                item.id = queryResult.getString(idIndex);
                item.ownerId = queryResult.getString(ownerIdIndex);
                item.link = queryResult.getString(linkIndex);
                item.username = queryResult.getString(usernameIndex);
                item.displayName = queryResult.getString(displayNameIndex);
                item.firstName = queryResult.getString(firstNameIndex);
                item.lastName = queryResult.getString(lastNameIndex);
                item.description = queryResult.getString(descriptionIndex);
                item.mobileNumber = queryResult.getString(mobileNumberIndex);
                item.lastSeen = queryResult.getLong(lastSeenIndex);
                item.memberCounts = queryResult.getLong(memberCountsIndex);
                item.isConversation = queryResult.getInt(isConversationIndex) != 0;
                item.contact = queryResult.getInt(contactIndex) != 0;
                item.unreadMessageCount = queryResult.getLong(unreadMessageCountIndex);
                item.serviceOrder = queryResult.getLong(serviceOrderIndex);
                item.started = queryResult.getInt(startedIndex) != 0;
                if (queryResult.isNull(birthDateIndex)) {
                    item.birthDate = null;
                } else {
                    item.birthDate = queryResult.getLong(birthDateIndex);
                }
                item.gender = GenderConverter.fromString(queryResult.getString(genderIndex));
                item.type = ProfileTypeConverter.fromString(queryResult.getString(typeIndex));
                item.status = ProfileStatusConverter.fromString(queryResult.getString(statusIndex));
                item.setVideosCount(queryResult.getLong(videosCountIndex));
                item.setAudiosCount(queryResult.getLong(audiosCountIndex));
                item.setPhotosCount(queryResult.getLong(photosCountIndex));
                item.setDocsCount(queryResult.getLong(docsCountIndex));
                item.setLinksCount(queryResult.getLong(linksCountIndex));
                result.add(item);
            }
            return result;
        } finally {
            queryResult.close();
            room.release();
        }
    }
}
