/*
 * Maps ProfileModel objects to and from rows of the profile_model SQLite table through Room.
 * Whole-object writes go through three entity adapters built in the constructor, and each binds
 * the model's fields by position. Single-column updates reuse seven SharedSQLiteStatement
 * instances; each method acquires one, binds it, runs it inside a transaction and releases it.
 * Reads acquire a pooled RoomSQLiteQuery, look up every column index by name, copy each cursor row
 * into a new ProfileModel with the converters turning stored strings back into gender, type and
 * status values, then close the cursor and release the query. observeAll instead hands its query
 * to the invalidation tracker, so a LiveData re-runs it whenever profile_model changes.
 */
package garteto.profile;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;
import garteto.model.ChatType;
import garteto.model.GenderConverter;
import garteto.model.ProfileFilter;
import garteto.model.ProfileModel;
import garteto.model.ProfileStatusConverter;
import garteto.model.ProfileTypeConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Every field is final and assigned only in the constructor. The adapters and shared statements
 * hold SQL that Room prepares when it is first needed and then reuses across calls, instead of
 * preparing it anew for each one.
 */
public final class ProfileDaoImpl implements ProfileDao {
    /**
     * The database every method runs against. It supplies the transactions, the invalidation
     * tracker used by observeAll and the connection that DBUtil.query reads through.
     */
    private final RoomDatabase __db;
    /**
     * Deletes by id alone, so only the id field of the model passed to delete has any effect.
     */
    private final EntityDeletionOrUpdateAdapter<ProfileModel> __deletionAdapterOfProfileModel;
    private final EntityInsertionAdapter<ProfileModel> __insertionAdapterOfProfileModel;
    /**
     * Rewrites all 25 columns of the row whose id equals the model's id.
     */
    private final EntityDeletionOrUpdateAdapter<ProfileModel> __updateAdapterOfProfileModel;
    /**
     * Each of these seven statements carries one fixed UPDATE. Methods bind its parameters after
     * acquire and must call release in a finally block, so the prepared statement can be handed to
     * the next caller even when execution throws.
     */
    private final SharedSQLiteStatement clearConversationsStatement;
    private final SharedSQLiteStatement markConversationReadStatement;
    private final SharedSQLiteStatement resetServiceOrderStatement;
    private final SharedSQLiteStatement setConversationStatement;
    private final SharedSQLiteStatement updateLastSeenStatement;
    private final SharedSQLiteStatement updateNameStatement;
    private final SharedSQLiteStatement updateUnreadCountStatement;

    /**
     * Builds every adapter and statement up front but runs no SQL. The text returned by each
     * createQuery is only prepared when a method first acquires that statement.
     */
    public ProfileDaoImpl(RoomDatabase database) {
        this.__db = database;
        // Backs insert. The SQL is INSERT OR REPLACE, so a model that collides with an existing
        // row on a uniqueness constraint causes that row to be removed and the new one written,
        // instead of the insert failing.
        this.__insertionAdapterOfProfileModel = new EntityInsertionAdapter<ProfileModel>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, ProfileModel profileModel) {
                // Each nullable String field gets an explicit null check so that null is stored as
                // SQL NULL through bindNull rather than handed to bindString. The same
                // check-then-bind pattern repeats for every text column and every parameter in
                // this class.
                if (profileModel.id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, profileModel.id);
                }
                if (profileModel.ownerId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, profileModel.ownerId);
                }
                if (profileModel.link == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, profileModel.link);
                }
                if (profileModel.username == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, profileModel.username);
                }
                if (profileModel.displayName == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, profileModel.displayName);
                }
                if (profileModel.firstName == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, profileModel.firstName);
                }
                if (profileModel.lastName == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, profileModel.lastName);
                }
                if (profileModel.description == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, profileModel.description);
                }
                if (profileModel.mobileNumber == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, profileModel.mobileNumber);
                }
                // Primitive long fields are bound directly and can never produce NULL. Parameter
                // numbers 10 through 16 line up with lastSeen through started in the column list
                // returned by createQuery.
                statement.bindLong(10, profileModel.lastSeen);
                statement.bindLong(11, profileModel.memberCounts);
                // Booleans are stored as the integers 1 and 0. Every reader in this class turns
                // them back with != 0, so any nonzero value found in the table reads as true.
                statement.bindLong(12, profileModel.isConversation ? 1L : 0L);
                statement.bindLong(13, profileModel.contact ? 1L : 0L);
                statement.bindLong(14, profileModel.unreadMessageCount);
                statement.bindLong(15, profileModel.serviceOrder);
                statement.bindLong(16, profileModel.started ? 1L : 0L);
                // birthDate is the only boxed number among the columns. A null Long becomes SQL
                // NULL, and readers test cursor.isNull before reading, so a missing birth date
                // comes back as null rather than as a number.
                if (profileModel.birthDate == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindLong(17, profileModel.birthDate.longValue());
                }
                // The converter turns the model's gender into the string that is stored. When it
                // returns null the column is written as NULL, and readers pass the stored string,
                // NULL included, back to GenderConverter.toGender.
                String gender = GenderConverter.fromGender(profileModel.gender);
                if (gender == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, gender);
                }
                // type uses the same converter that findByIdAndMode uses to bind its ChatType, so
                // a stored row and a lookup argument are compared as identical strings.
                String type = ProfileTypeConverter.fromChatType(profileModel.type);
                if (type == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, type);
                }
                // status goes through the same converter that findByIdAndKind uses for its filter
                // argument, so a lookup finds the row only when both sides convert to the same
                // string.
                String status = ProfileStatusConverter.fromProfileFilter(profileModel.status);
                if (status == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, status);
                }
                // The five media counts are read through getters here and restored by readers
                // through the matching setters, bound at positions 21 to 25.
                statement.bindLong(21, profileModel.getVideosCount());
                statement.bindLong(22, profileModel.getAudiosCount());
                statement.bindLong(23, profileModel.getPhotosCount());
                statement.bindLong(24, profileModel.getDocsCount());
                statement.bindLong(25, profileModel.getLinksCount());
            }

            @Override
            public String createQuery() {
                // Placeholder positions are tied to this column order: bind must use 1 for id
                // through 25 for linksCount. Adding or moving a column means changing this list,
                // the bind calls above and the update adapter together.
                return "INSERT OR REPLACE INTO `profile_model` (`id`,`ownerId`,`link`,`username`,`displayName`,`firstName`,`lastName`,`description`,`mobileNumber`,`lastSeen`,`memberCounts`,`isConversation`,`contact`,`unreadMessageCount`,`serviceOrder`,`started`,`birthDate`,`gender`,`type`,`status`,`videosCount`,`audiosCount`,`photosCount`,`docsCount`,`linksCount`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // Backs delete. Only the id is bound, so the other fields of the passed model may hold
        // anything.
        this.__deletionAdapterOfProfileModel = new EntityDeletionOrUpdateAdapter<ProfileModel>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, ProfileModel profileModel) {
                if (profileModel.id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, profileModel.id);
                }
            }

            @Override
            public String createQuery() {
                // A null id is bound as NULL, and id = NULL is never true in SQL, so a model with
                // a null id deletes nothing.
                return "DELETE FROM `profile_model` WHERE `id` = ?";
            }
        };
        // Backs update. Unlike the insertion adapter it binds 26 parameters, and the extra one is
        // the id used to find the row.
        this.__updateAdapterOfProfileModel = new EntityDeletionOrUpdateAdapter<ProfileModel>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, ProfileModel profileModel) {
                // Parameters 1 to 25 repeat the insertion adapter's bindings exactly, so the two
                // bind methods have to be kept in step when a column changes.
                if (profileModel.id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, profileModel.id);
                }
                if (profileModel.ownerId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, profileModel.ownerId);
                }
                if (profileModel.link == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, profileModel.link);
                }
                if (profileModel.username == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, profileModel.username);
                }
                if (profileModel.displayName == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, profileModel.displayName);
                }
                if (profileModel.firstName == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, profileModel.firstName);
                }
                if (profileModel.lastName == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, profileModel.lastName);
                }
                if (profileModel.description == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, profileModel.description);
                }
                if (profileModel.mobileNumber == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, profileModel.mobileNumber);
                }
                statement.bindLong(10, profileModel.lastSeen);
                statement.bindLong(11, profileModel.memberCounts);
                statement.bindLong(12, profileModel.isConversation ? 1L : 0L);
                statement.bindLong(13, profileModel.contact ? 1L : 0L);
                statement.bindLong(14, profileModel.unreadMessageCount);
                statement.bindLong(15, profileModel.serviceOrder);
                statement.bindLong(16, profileModel.started ? 1L : 0L);
                if (profileModel.birthDate == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindLong(17, profileModel.birthDate.longValue());
                }
                String gender = GenderConverter.fromGender(profileModel.gender);
                if (gender == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, gender);
                }
                String type = ProfileTypeConverter.fromChatType(profileModel.type);
                if (type == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, type);
                }
                String status = ProfileStatusConverter.fromProfileFilter(profileModel.status);
                if (status == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, status);
                }
                statement.bindLong(21, profileModel.getVideosCount());
                statement.bindLong(22, profileModel.getAudiosCount());
                statement.bindLong(23, profileModel.getPhotosCount());
                statement.bindLong(24, profileModel.getDocsCount());
                statement.bindLong(25, profileModel.getLinksCount());
                // id again for the WHERE clause
                if (profileModel.id == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindString(26, profileModel.id);
                }
            }

            @Override
            public String createQuery() {
                // With OR ABORT, a constraint violation fails the statement with an exception. In
                // update that skips setTransactionSuccessful, so the transaction rolls back. The
                // row is located by the id at parameter 26, and id is also rewritten at parameter
                // 1 with the same value.
                return "UPDATE OR ABORT `profile_model` SET `id` = ?,`ownerId` = ?,`link` = ?,`username` = ?,`displayName` = ?,`firstName` = ?,`lastName` = ?,`description` = ?,`mobileNumber` = ?,`lastSeen` = ?,`memberCounts` = ?,`isConversation` = ?,`contact` = ?,`unreadMessageCount` = ?,`serviceOrder` = ?,`started` = ?,`birthDate` = ?,`gender` = ?,`type` = ?,`status` = ?,`videosCount` = ?,`audiosCount` = ?,`photosCount` = ?,`docsCount` = ?,`linksCount` = ? WHERE `id` = ?";
            }
        };
        // Used by count. It clears isConversation on every row of the table and has no parameters
        // to bind.
        this.clearConversationsStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE profile_model SET isConversation = 0";
            }
        };
        // Used by markAsConversation to set the flag only on rows matching the id bound at
        // parameter 1.
        this.setConversationStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE profile_model SET isConversation = 1 WHERE id = ?";
            }
        };
        // Used by deleteByProfile. The row stays in the table; only its conversation flag and its
        // unread counter are set back to 0.
        this.markConversationReadStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE profile_model SET isConversation = 0, unreadMessageCount = 0 WHERE id = ?";
            }
        };
        // Used by updateValue. The parameters run firstName, lastName, then id, in that order.
        this.updateNameStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE profile_model SET firstName = ?, lastName = ? where id = ? ";
            }
        };
        // Used by updateTimestampOrNull. lastSeen is parameter 1 and the id is parameter 2.
        this.updateLastSeenStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE profile_model SET lastSeen = ? where id = ? ";
            }
        };
        // Used by countAll. Writing -1 into every row's serviceOrder moves all rows outside the
        // serviceOrder > 0 filter of observeAll.
        this.resetServiceOrderStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE profile_model SET serviceOrder = -1";
            }
        };
        // Used by updateTimestamp. The new unread count is parameter 1 and the id is parameter 2.
        this.updateUnreadCountStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE profile_model SET unreadMessageCount = ? WHERE id = ?";
            }
        };
    }

    /**
     * Writes one model through the insertion adapter in its own transaction. Conflicts are
     * resolved by replacement, as set by the SQL of that adapter.
     */
    @Override
    public void insert(ProfileModel profileModel) {
        // Throws if the current thread is inside a transaction begun through Room's suspending
        // transaction API. Each blocking method in this class runs this check first.
        this.__db.assertNotSuspendingTransaction();
        // If the insert throws, setTransactionSuccessful is never reached, and endTransaction in
        // the finally block rolls the write back. Closing the transaction also lets Room's
        // invalidation tracker see the change, which is what makes observeAll re-query.
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfProfileModel.insert(profileModel);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void delete(ProfileModel profileModel) {
        // The same bracketing as insert. A model matching no row still completes normally.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // handle returns how many rows were removed, and delete discards that count.
            this.__deletionAdapterOfProfileModel.handle(profileModel);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void update(ProfileModel profileModel) {
        // The same bracketing as insert. An id matching no row passes through without error.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The affected-row count from handle is discarded here as well, so a caller cannot
            // tell an update that matched from one that did not.
            this.__updateAdapterOfProfileModel.handle(profileModel);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Runs the clear-conversations UPDATE, which sets isConversation to 0 on every row, and
     * returns the number of rows the UPDATE touched. The UPDATE has no WHERE clause, so that
     * number is the table size: for example, 12 for a table of 12 rows, even when some rows
     * already held 0.
     */
    @Override
    public int count() {
        this.__db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction begins and released only after
        // endTransaction. This call holds it for the whole write, and it is freed even if the
        // update throws.
        SupportSQLiteStatement statement = this.clearConversationsStatement.acquire();
        this.__db.beginTransaction();
        try {
            // executeUpdateDelete returns SQLite's changed-row count, which becomes the method
            // result once the transaction has been marked successful.
            int updated = statement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return updated;
        } finally {
            this.__db.endTransaction();
            this.clearConversationsStatement.release(statement);
        }
    }

    /**
     * Flags the rows with this id as conversations and returns how many rows matched, 0 when none
     * did. A null id binds NULL and matches nothing.
     */
    @Override
    public int markAsConversation(String id) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.setConversationStatement.acquire();
        if (id == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, id);
        }
        this.__db.beginTransaction();
        try {
            int updated = statement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return updated;
        } finally {
            this.__db.endTransaction();
            this.setConversationStatement.release(statement);
        }
    }

    /**
     * Removes nothing. It clears isConversation and zeroes unreadMessageCount for the given id.
     * The row stays visible to findByToken, getByKey and getByIds, but it drops out of getAll,
     * getById and getAllForProfile, which all require isConversation = 1.
     */
    @Override
    public int deleteByProfile(String id) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.markConversationReadStatement.acquire();
        if (id == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, id);
        }
        this.__db.beginTransaction();
        try {
            int updated = statement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return updated;
        } finally {
            this.__db.endTransaction();
            this.markConversationReadStatement.release(statement);
        }
    }

    /**
     * Overwrites both name columns at once and returns the matched-row count. Passing null for
     * either name stores NULL in that column rather than keeping the old value.
     */
    @Override
    public int updateValue(String id, String firstName, String lastName) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.updateNameStatement.acquire();
        // Binding order follows the SQL, not the parameter list: firstName is 1, lastName is 2 and
        // id is 3, although id comes first in the signature.
        if (firstName == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, firstName);
        }
        if (lastName == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, lastName);
        }
        if (id == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, id);
        }
        this.__db.beginTransaction();
        try {
            int updated = statement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return updated;
        } finally {
            this.__db.endTransaction();
            this.updateNameStatement.release(statement);
        }
    }

    /**
     * Sets lastSeen for one id. A null lastSeen is written as SQL NULL, but readers fetch this
     * column with getLong into a primitive field, so such a row never reads back as null.
     */
    @Override
    public int updateTimestampOrNull(String id, Long lastSeen) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.updateLastSeenStatement.acquire();
        if (lastSeen == null) {
            statement.bindNull(1);
        } else {
            statement.bindLong(1, lastSeen.longValue());
        }
        if (id == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, id);
        }
        this.__db.beginTransaction();
        try {
            int updated = statement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return updated;
        } finally {
            this.__db.endTransaction();
            this.updateLastSeenStatement.release(statement);
        }
    }

    /**
     * Sets serviceOrder to -1 on every row and returns the number of rows changed. Afterwards,
     * observeAll emits an empty list until a row is given a serviceOrder above 0 through insert or
     * update.
     */
    @Override
    public int countAll() {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.resetServiceOrderStatement.acquire();
        this.__db.beginTransaction();
        try {
            int updated = statement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return updated;
        } finally {
            this.__db.endTransaction();
            this.resetServiceOrderStatement.release(statement);
        }
    }

    /**
     * Stores unreadCount into the unreadMessageCount column for one id. The count is a primitive
     * bound directly, so only the id has a null case. The stored value later feeds the sum in
     * getUnreadCountExcluding.
     */
    @Override
    public int updateTimestamp(String id, long unreadCount) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.updateUnreadCountStatement.acquire();
        statement.bindLong(1, unreadCount);
        if (id == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, id);
        }
        this.__db.beginTransaction();
        try {
            int updated = statement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return updated;
        } finally {
            this.__db.endTransaction();
            this.updateUnreadCountStatement.release(statement);
        }
    }

    /**
     * Returns a LiveData that Room re-runs on its query executor whenever profile_model is
     * invalidated. That happens, for example, after insert, update or any statement method in this
     * class commits.
     */
    @Override
    public LiveData<List<ProfileModel>> observeAll() {
        // Only rows with serviceOrder strictly above 0 are returned, smallest first. For example,
        // with serviceOrder values 3, -1, 1 and 0, the list holds the row with 1 and then the row
        // with 3. The query has no parameters, hence the argument count 0.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM profile_model WHERE serviceOrder > 0 ORDER BY serviceOrder ASC", 0);
        // The table-name array tells the tracker which writes trigger a re-run. The false argument
        // means the Callable is not wrapped in a transaction.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"profile_model"}, false, (Callable) new Callable<List<ProfileModel>>() {
            @Override
            public List<ProfileModel> call() throws Exception {
                // The same query object is executed on every re-run, so it cannot be released
                // while the LiveData may still call back. The cursor, by contrast, is closed at
                // the end of each run.
                Cursor cursor = androidx.room.util.DBUtil.query(ProfileDaoImpl.this.__db, query, false, null);
                try {
                    int indexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int indexOfOwnerId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "ownerId");
                    int indexOfLink = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "link");
                    int indexOfUsername = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "username");
                    int indexOfDisplayName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "displayName");
                    int indexOfFirstName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "firstName");
                    int indexOfLastName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "lastName");
                    int indexOfDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "description");
                    int indexOfMobileNumber = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "mobileNumber");
                    int indexOfLastSeen = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "lastSeen");
                    int indexOfMemberCounts = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "memberCounts");
                    int indexOfIsConversation = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "isConversation");
                    int indexOfContact = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "contact");
                    int indexOfUnreadMessageCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "unreadMessageCount");
                    int indexOfServiceOrder = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "serviceOrder");
                    int indexOfStarted = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "started");
                    int indexOfBirthDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "birthDate");
                    int indexOfGender = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "gender");
                    int indexOfType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    int indexOfStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "status");
                    int indexOfVideosCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "videosCount");
                    int indexOfAudiosCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "audiosCount");
                    int indexOfPhotosCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "photosCount");
                    int indexOfDocsCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "docsCount");
                    int indexOfLinksCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "linksCount");
                    // The list is presized to the row count, and the loop builds a fresh
                    // ProfileModel for each row, so each emission holds new objects rather than
                    // ones from an earlier run.
                    ArrayList profiles = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        ProfileModel profileModel = new ProfileModel();
                        profileModel.id = cursor.getString(indexOfId);
                        profileModel.ownerId = cursor.getString(indexOfOwnerId);
                        profileModel.link = cursor.getString(indexOfLink);
                        profileModel.username = cursor.getString(indexOfUsername);
                        profileModel.displayName = cursor.getString(indexOfDisplayName);
                        profileModel.firstName = cursor.getString(indexOfFirstName);
                        profileModel.lastName = cursor.getString(indexOfLastName);
                        profileModel.description = cursor.getString(indexOfDescription);
                        profileModel.mobileNumber = cursor.getString(indexOfMobileNumber);
                        // Primitive fields such as lastSeen take getLong directly. A NULL in one
                        // of these columns therefore lands in a primitive and cannot surface as
                        // null in the model.
                        profileModel.lastSeen = cursor.getLong(indexOfLastSeen);
                        profileModel.memberCounts = cursor.getLong(indexOfMemberCounts);
                        profileModel.isConversation = cursor.getInt(indexOfIsConversation) != 0;
                        profileModel.contact = cursor.getInt(indexOfContact) != 0;
                        profileModel.unreadMessageCount = cursor.getLong(indexOfUnreadMessageCount);
                        profileModel.serviceOrder = cursor.getLong(indexOfServiceOrder);
                        profileModel.started = cursor.getInt(indexOfStarted) != 0;
                        if (cursor.isNull(indexOfBirthDate)) {
                            profileModel.birthDate = null;
                        } else {
                            profileModel.birthDate = Long.valueOf(cursor.getLong(indexOfBirthDate));
                        }
                        // The converters receive the raw stored string, which is null for a NULL
                        // column. Whatever they return for that string becomes the model's gender,
                        // type or status.
                        profileModel.gender = GenderConverter.toGender(cursor.getString(indexOfGender));
                        profileModel.type = ProfileTypeConverter.toChatType(cursor.getString(indexOfType));
                        profileModel.status = ProfileStatusConverter.toProfileFilter(cursor.getString(indexOfStatus));
                        profileModel.setVideosCount(cursor.getLong(indexOfVideosCount));
                        profileModel.setAudiosCount(cursor.getLong(indexOfAudiosCount));
                        profileModel.setPhotosCount(cursor.getLong(indexOfPhotosCount));
                        profileModel.setDocsCount(cursor.getLong(indexOfDocsCount));
                        profileModel.setLinksCount(cursor.getLong(indexOfLinksCount));
                        profiles.add(profileModel);
                    }
                    return profiles;
                } finally {
                    cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Returns the pooled query only when this Callable is garbage-collected, because
                // until then the LiveData may run it again at any time.
                query.release();
            }
        });
    }

    /**
     * Loads every stored profile whose id appears in the list, whatever its isConversation value.
     * Results come back in the database's order, not the list's. A duplicated id still yields its
     * row once, and an id with no row is simply absent, so the result can be shorter than the
     * input.
     */
    @Override
    public List<ProfileModel> getByIds(List<String> list) {
        StringBuilder builder = androidx.room.util.StringUtil.newStringBuilder();
        builder.append("SELECT ");
        builder.append("*");
        builder.append(" FROM profile_model WHERE id IN (");
        // list.size() is read before anything else, so a null list throws NullPointerException
        // here, before any query is acquired.
        int size = list.size();
        // Appends one placeholder per element: a list of three ids gives IN (?,?,?), which the
        // loop below binds at positions 1 to 3. An empty list leaves IN (), which SQLite accepts
        // and which matches no row.
        androidx.room.util.StringUtil.appendPlaceholders(builder, size);
        builder.append(")");
        int i = 1;
        // The argument count must equal the number of placeholders, because RoomSQLiteQuery sizes
        // its bindings from it. Adding 0 shows that there are no fixed parameters besides the
        // list.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.toString(), size + 0);
        // Positions are assigned in iteration order starting at 1. A null element is bound as
        // NULL, and comparing NULL inside IN is never a match, so that element finds nothing.
        for (String id : list) {
            if (id == null) {
                query.bindNull(i);
            } else {
                query.bindString(i, id);
            }
            i++;
        }
        this.__db.assertNotSuspendingTransaction();
        // DBUtil.query runs on the calling thread, so this method blocks. The false argument skips
        // copying the cursor, and the null argument means no cancellation signal.
        Cursor cursor = androidx.room.util.DBUtil.query(this.__db, query, false, null);
        try {
            int indexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int indexOfOwnerId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "ownerId");
            int indexOfLink = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "link");
            int indexOfUsername = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "username");
            int indexOfDisplayName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "displayName");
            int indexOfFirstName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "firstName");
            int indexOfLastName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "lastName");
            int indexOfDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "description");
            int indexOfMobileNumber = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "mobileNumber");
            int indexOfLastSeen = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "lastSeen");
            int indexOfMemberCounts = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "memberCounts");
            int indexOfIsConversation = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "isConversation");
            int indexOfContact = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "contact");
            int indexOfUnreadMessageCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "unreadMessageCount");
            int indexOfServiceOrder = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "serviceOrder");
            int indexOfStarted = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "started");
            int indexOfBirthDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "birthDate");
            int indexOfGender = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "gender");
            int indexOfType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int indexOfStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "status");
            int indexOfVideosCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "videosCount");
            int indexOfAudiosCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "audiosCount");
            int indexOfPhotosCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "photosCount");
            int indexOfDocsCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "docsCount");
            int indexOfLinksCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "linksCount");
            ArrayList profiles = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                ProfileModel profileModel = new ProfileModel();
                profileModel.id = cursor.getString(indexOfId);
                profileModel.ownerId = cursor.getString(indexOfOwnerId);
                profileModel.link = cursor.getString(indexOfLink);
                profileModel.username = cursor.getString(indexOfUsername);
                profileModel.displayName = cursor.getString(indexOfDisplayName);
                profileModel.firstName = cursor.getString(indexOfFirstName);
                profileModel.lastName = cursor.getString(indexOfLastName);
                profileModel.description = cursor.getString(indexOfDescription);
                profileModel.mobileNumber = cursor.getString(indexOfMobileNumber);
                profileModel.lastSeen = cursor.getLong(indexOfLastSeen);
                profileModel.memberCounts = cursor.getLong(indexOfMemberCounts);
                profileModel.isConversation = cursor.getInt(indexOfIsConversation) != 0;
                profileModel.contact = cursor.getInt(indexOfContact) != 0;
                profileModel.unreadMessageCount = cursor.getLong(indexOfUnreadMessageCount);
                profileModel.serviceOrder = cursor.getLong(indexOfServiceOrder);
                profileModel.started = cursor.getInt(indexOfStarted) != 0;
                if (cursor.isNull(indexOfBirthDate)) {
                    profileModel.birthDate = null;
                } else {
                    profileModel.birthDate = Long.valueOf(cursor.getLong(indexOfBirthDate));
                }
                profileModel.gender = GenderConverter.toGender(cursor.getString(indexOfGender));
                profileModel.type = ProfileTypeConverter.toChatType(cursor.getString(indexOfType));
                profileModel.status = ProfileStatusConverter.toProfileFilter(cursor.getString(indexOfStatus));
                profileModel.setVideosCount(cursor.getLong(indexOfVideosCount));
                profileModel.setAudiosCount(cursor.getLong(indexOfAudiosCount));
                profileModel.setPhotosCount(cursor.getLong(indexOfPhotosCount));
                profileModel.setDocsCount(cursor.getLong(indexOfDocsCount));
                profileModel.setLinksCount(cursor.getLong(indexOfLinksCount));
                profiles.add(profileModel);
            }
            // When nothing matched, the result is an empty list, never null.
            return profiles;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Returns the subset of the given ids that have a row in profile_model. For example, [a, b, c]
     * with rows only for a and c gives [a, c], in database order. Building and binding the
     * placeholders, and the behaviour for an empty or null list, are the same as in getByIds.
     */
    @Override
    public List<String> filterExistingIds(List<String> list) {
        StringBuilder builder = androidx.room.util.StringUtil.newStringBuilder();
        builder.append("SELECT id FROM profile_model WHERE id IN (");
        int size = list.size();
        androidx.room.util.StringUtil.appendPlaceholders(builder, size);
        builder.append(")");
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.toString(), size + 0);
        int i = 1;
        for (String id : list) {
            if (id == null) {
                query.bindNull(i);
            } else {
                query.bindString(i, id);
            }
            i++;
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(this.__db, query, false, null);
        try {
            ArrayList ids = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // Index 0 can be used without a name lookup because the SELECT lists only the id
                // column.
                ids.add(cursor.getString(0));
            }
            return ids;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Adds up unreadMessageCount across conversation rows other than the given id. For example,
     * conversations with counts 2, 5 and 3, with id naming the row holding 5, give 2 + 3 = 5.
     */
    @Override
    public int getUnreadCountExcluding(String id) {
        // isConversation is used here as a bare condition, so any nonzero value counts, unlike the
        // = 1 test in getAll. SUM always produces exactly one result row, so moveToFirst succeeds
        // even when nothing matches; in that case the sum is NULL rather than 0, and it is read
        // through getInt.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT SUM(unreadMessageCount) FROM profile_model WHERE id != ? AND isConversation", 1);
        // A null id makes id != NULL evaluate to NULL for every row, so no row is included in the
        // sum.
        if (id == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, id);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(this.__db, query, false, null);
        try {
            // The 0 fallback applies only to a cursor with no row at all.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Returns every row whose isConversation is exactly 1, in no guaranteed order, using the same
     * by-name column reading as the other queries.
     */
    @Override
    public List<ProfileModel> getAll() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM profile_model WHERE isConversation = 1", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(this.__db, query, false, null);
        try {
            // Column positions are looked up by name once per query rather than once per row.
            // getColumnIndexOrThrow throws IllegalArgumentException if the result lacks a column
            // the model expects.
            int indexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int indexOfOwnerId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "ownerId");
            int indexOfLink = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "link");
            int indexOfUsername = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "username");
            int indexOfDisplayName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "displayName");
            int indexOfFirstName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "firstName");
            int indexOfLastName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "lastName");
            int indexOfDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "description");
            int indexOfMobileNumber = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "mobileNumber");
            int indexOfLastSeen = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "lastSeen");
            int indexOfMemberCounts = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "memberCounts");
            int indexOfIsConversation = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "isConversation");
            int indexOfContact = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "contact");
            int indexOfUnreadMessageCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "unreadMessageCount");
            int indexOfServiceOrder = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "serviceOrder");
            int indexOfStarted = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "started");
            int indexOfBirthDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "birthDate");
            int indexOfGender = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "gender");
            int indexOfType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int indexOfStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "status");
            int indexOfVideosCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "videosCount");
            int indexOfAudiosCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "audiosCount");
            int indexOfPhotosCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "photosCount");
            int indexOfDocsCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "docsCount");
            int indexOfLinksCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "linksCount");
            ArrayList profiles = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                ProfileModel profileModel = new ProfileModel();
                profileModel.id = cursor.getString(indexOfId);
                profileModel.ownerId = cursor.getString(indexOfOwnerId);
                profileModel.link = cursor.getString(indexOfLink);
                profileModel.username = cursor.getString(indexOfUsername);
                profileModel.displayName = cursor.getString(indexOfDisplayName);
                profileModel.firstName = cursor.getString(indexOfFirstName);
                profileModel.lastName = cursor.getString(indexOfLastName);
                profileModel.description = cursor.getString(indexOfDescription);
                profileModel.mobileNumber = cursor.getString(indexOfMobileNumber);
                profileModel.lastSeen = cursor.getLong(indexOfLastSeen);
                profileModel.memberCounts = cursor.getLong(indexOfMemberCounts);
                profileModel.isConversation = cursor.getInt(indexOfIsConversation) != 0;
                profileModel.contact = cursor.getInt(indexOfContact) != 0;
                profileModel.unreadMessageCount = cursor.getLong(indexOfUnreadMessageCount);
                profileModel.serviceOrder = cursor.getLong(indexOfServiceOrder);
                profileModel.started = cursor.getInt(indexOfStarted) != 0;
                if (cursor.isNull(indexOfBirthDate)) {
                    profileModel.birthDate = null;
                } else {
                    profileModel.birthDate = Long.valueOf(cursor.getLong(indexOfBirthDate));
                }
                profileModel.gender = GenderConverter.toGender(cursor.getString(indexOfGender));
                profileModel.type = ProfileTypeConverter.toChatType(cursor.getString(indexOfType));
                profileModel.status = ProfileStatusConverter.toProfileFilter(cursor.getString(indexOfStatus));
                profileModel.setVideosCount(cursor.getLong(indexOfVideosCount));
                profileModel.setAudiosCount(cursor.getLong(indexOfAudiosCount));
                profileModel.setPhotosCount(cursor.getLong(indexOfPhotosCount));
                profileModel.setDocsCount(cursor.getLong(indexOfDocsCount));
                profileModel.setLinksCount(cursor.getLong(indexOfLinksCount));
                profiles.add(profileModel);
            }
            // A table with no conversation rows gives an empty list, not null.
            return profiles;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Searches conversation rows by name. Contacts, where contact is 1, match when firstName or
     * lastName contains the text. Non-contacts, where contact is 0, match when displayName
     * contains it.
     */
    @Override
    public List<ProfileModel> getAllForProfile(String name) {
        // Each '%'||?||'%' wraps the text in wildcards, so searching 'team' matches the
        // displayName 'Design Team', because SQLite's LIKE ignores ASCII case by default. Any % or
        // _ inside the text also acts as a wildcard, and an empty string gives '%%', which matches
        // every non-NULL value.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM profile_model WHERE isConversation = 1 AND ((contact == 1 AND (firstName LIKE '%'||?||'%' OR lastName LIKE '%'||?||'%')) OR (contact == 0 AND displayName LIKE '%'||?||'%'))", 3);
        // The one name fills all three placeholders, so it is bound three times. A null name turns
        // each pattern into NULL, and the query then returns an empty list.
        if (name == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, name);
        }
        if (name == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, name);
        }
        if (name == null) {
            query.bindNull(3);
        } else {
            query.bindString(3, name);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(this.__db, query, false, null);
        try {
            int indexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int indexOfOwnerId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "ownerId");
            int indexOfLink = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "link");
            int indexOfUsername = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "username");
            int indexOfDisplayName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "displayName");
            int indexOfFirstName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "firstName");
            int indexOfLastName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "lastName");
            int indexOfDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "description");
            int indexOfMobileNumber = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "mobileNumber");
            int indexOfLastSeen = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "lastSeen");
            int indexOfMemberCounts = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "memberCounts");
            int indexOfIsConversation = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "isConversation");
            int indexOfContact = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "contact");
            int indexOfUnreadMessageCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "unreadMessageCount");
            int indexOfServiceOrder = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "serviceOrder");
            int indexOfStarted = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "started");
            int indexOfBirthDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "birthDate");
            int indexOfGender = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "gender");
            int indexOfType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int indexOfStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "status");
            int indexOfVideosCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "videosCount");
            int indexOfAudiosCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "audiosCount");
            int indexOfPhotosCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "photosCount");
            int indexOfDocsCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "docsCount");
            int indexOfLinksCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "linksCount");
            ArrayList profiles = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                ProfileModel profileModel = new ProfileModel();
                profileModel.id = cursor.getString(indexOfId);
                profileModel.ownerId = cursor.getString(indexOfOwnerId);
                profileModel.link = cursor.getString(indexOfLink);
                profileModel.username = cursor.getString(indexOfUsername);
                profileModel.displayName = cursor.getString(indexOfDisplayName);
                profileModel.firstName = cursor.getString(indexOfFirstName);
                profileModel.lastName = cursor.getString(indexOfLastName);
                profileModel.description = cursor.getString(indexOfDescription);
                profileModel.mobileNumber = cursor.getString(indexOfMobileNumber);
                profileModel.lastSeen = cursor.getLong(indexOfLastSeen);
                profileModel.memberCounts = cursor.getLong(indexOfMemberCounts);
                profileModel.isConversation = cursor.getInt(indexOfIsConversation) != 0;
                profileModel.contact = cursor.getInt(indexOfContact) != 0;
                profileModel.unreadMessageCount = cursor.getLong(indexOfUnreadMessageCount);
                profileModel.serviceOrder = cursor.getLong(indexOfServiceOrder);
                profileModel.started = cursor.getInt(indexOfStarted) != 0;
                if (cursor.isNull(indexOfBirthDate)) {
                    profileModel.birthDate = null;
                } else {
                    profileModel.birthDate = Long.valueOf(cursor.getLong(indexOfBirthDate));
                }
                profileModel.gender = GenderConverter.toGender(cursor.getString(indexOfGender));
                profileModel.type = ProfileTypeConverter.toChatType(cursor.getString(indexOfType));
                profileModel.status = ProfileStatusConverter.toProfileFilter(cursor.getString(indexOfStatus));
                profileModel.setVideosCount(cursor.getLong(indexOfVideosCount));
                profileModel.setAudiosCount(cursor.getLong(indexOfAudiosCount));
                profileModel.setPhotosCount(cursor.getLong(indexOfPhotosCount));
                profileModel.setDocsCount(cursor.getLong(indexOfDocsCount));
                profileModel.setLinksCount(cursor.getLong(indexOfLinksCount));
                profiles.add(profileModel);
            }
            return profiles;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Besides matching the id, this requires isConversation = 1, so a stored profile that is not a
     * conversation yields null here, while findByToken, which checks only id, would return it.
     */
    @Override
    public ProfileModel getById(String id) {
        // The single parameter is the id; the conversation condition is fixed in the SQL.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM profile_model WHERE isConversation = 1 AND id = ?", 1);
        if (id == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, id);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(this.__db, query, false, null);
        try {
            int indexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int indexOfOwnerId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "ownerId");
            int indexOfLink = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "link");
            int indexOfUsername = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "username");
            int indexOfDisplayName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "displayName");
            int indexOfFirstName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "firstName");
            int indexOfLastName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "lastName");
            int indexOfDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "description");
            int indexOfMobileNumber = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "mobileNumber");
            int indexOfLastSeen = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "lastSeen");
            int indexOfMemberCounts = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "memberCounts");
            int indexOfIsConversation = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "isConversation");
            int indexOfContact = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "contact");
            int indexOfUnreadMessageCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "unreadMessageCount");
            int indexOfServiceOrder = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "serviceOrder");
            int indexOfStarted = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "started");
            int indexOfBirthDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "birthDate");
            int indexOfGender = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "gender");
            int indexOfType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int indexOfStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "status");
            int indexOfVideosCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "videosCount");
            int indexOfAudiosCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "audiosCount");
            int indexOfPhotosCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "photosCount");
            int indexOfDocsCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "docsCount");
            int indexOfLinksCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "linksCount");
            // result stays null when the cursor is empty. Only the first row is mapped, so any
            // further matches are ignored.
            ProfileModel result = null;
            if (cursor.moveToFirst()) {
                ProfileModel profile = new ProfileModel();
                profile.id = cursor.getString(indexOfId);
                profile.ownerId = cursor.getString(indexOfOwnerId);
                profile.link = cursor.getString(indexOfLink);
                profile.username = cursor.getString(indexOfUsername);
                profile.displayName = cursor.getString(indexOfDisplayName);
                profile.firstName = cursor.getString(indexOfFirstName);
                profile.lastName = cursor.getString(indexOfLastName);
                profile.description = cursor.getString(indexOfDescription);
                profile.mobileNumber = cursor.getString(indexOfMobileNumber);
                profile.lastSeen = cursor.getLong(indexOfLastSeen);
                profile.memberCounts = cursor.getLong(indexOfMemberCounts);
                profile.isConversation = cursor.getInt(indexOfIsConversation) != 0;
                profile.contact = cursor.getInt(indexOfContact) != 0;
                profile.unreadMessageCount = cursor.getLong(indexOfUnreadMessageCount);
                profile.serviceOrder = cursor.getLong(indexOfServiceOrder);
                profile.started = cursor.getInt(indexOfStarted) != 0;
                if (cursor.isNull(indexOfBirthDate)) {
                    profile.birthDate = null;
                } else {
                    profile.birthDate = Long.valueOf(cursor.getLong(indexOfBirthDate));
                }
                profile.gender = GenderConverter.toGender(cursor.getString(indexOfGender));
                profile.type = ProfileTypeConverter.toChatType(cursor.getString(indexOfType));
                profile.status = ProfileStatusConverter.toProfileFilter(cursor.getString(indexOfStatus));
                profile.setVideosCount(cursor.getLong(indexOfVideosCount));
                profile.setAudiosCount(cursor.getLong(indexOfAudiosCount));
                profile.setPhotosCount(cursor.getLong(indexOfPhotosCount));
                profile.setDocsCount(cursor.getLong(indexOfDocsCount));
                profile.setLinksCount(cursor.getLong(indexOfLinksCount));
                result = profile;
            }
            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Looks up one row by id with no other condition. It returns null when no row has that id or
     * when id is null.
     */
    @Override
    public ProfileModel findByToken(String id) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM profile_model WHERE id = ?", 1);
        if (id == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, id);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(this.__db, query, false, null);
        try {
            int indexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int indexOfOwnerId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "ownerId");
            int indexOfLink = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "link");
            int indexOfUsername = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "username");
            int indexOfDisplayName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "displayName");
            int indexOfFirstName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "firstName");
            int indexOfLastName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "lastName");
            int indexOfDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "description");
            int indexOfMobileNumber = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "mobileNumber");
            int indexOfLastSeen = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "lastSeen");
            int indexOfMemberCounts = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "memberCounts");
            int indexOfIsConversation = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "isConversation");
            int indexOfContact = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "contact");
            int indexOfUnreadMessageCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "unreadMessageCount");
            int indexOfServiceOrder = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "serviceOrder");
            int indexOfStarted = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "started");
            int indexOfBirthDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "birthDate");
            int indexOfGender = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "gender");
            int indexOfType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int indexOfStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "status");
            int indexOfVideosCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "videosCount");
            int indexOfAudiosCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "audiosCount");
            int indexOfPhotosCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "photosCount");
            int indexOfDocsCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "docsCount");
            int indexOfLinksCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "linksCount");
            ProfileModel result = null;
            if (cursor.moveToFirst()) {
                ProfileModel profile = new ProfileModel();
                profile.id = cursor.getString(indexOfId);
                profile.ownerId = cursor.getString(indexOfOwnerId);
                profile.link = cursor.getString(indexOfLink);
                profile.username = cursor.getString(indexOfUsername);
                profile.displayName = cursor.getString(indexOfDisplayName);
                profile.firstName = cursor.getString(indexOfFirstName);
                profile.lastName = cursor.getString(indexOfLastName);
                profile.description = cursor.getString(indexOfDescription);
                profile.mobileNumber = cursor.getString(indexOfMobileNumber);
                profile.lastSeen = cursor.getLong(indexOfLastSeen);
                profile.memberCounts = cursor.getLong(indexOfMemberCounts);
                profile.isConversation = cursor.getInt(indexOfIsConversation) != 0;
                profile.contact = cursor.getInt(indexOfContact) != 0;
                profile.unreadMessageCount = cursor.getLong(indexOfUnreadMessageCount);
                profile.serviceOrder = cursor.getLong(indexOfServiceOrder);
                profile.started = cursor.getInt(indexOfStarted) != 0;
                if (cursor.isNull(indexOfBirthDate)) {
                    profile.birthDate = null;
                } else {
                    profile.birthDate = Long.valueOf(cursor.getLong(indexOfBirthDate));
                }
                profile.gender = GenderConverter.toGender(cursor.getString(indexOfGender));
                profile.type = ProfileTypeConverter.toChatType(cursor.getString(indexOfType));
                profile.status = ProfileStatusConverter.toProfileFilter(cursor.getString(indexOfStatus));
                profile.setVideosCount(cursor.getLong(indexOfVideosCount));
                profile.setAudiosCount(cursor.getLong(indexOfAudiosCount));
                profile.setPhotosCount(cursor.getLong(indexOfPhotosCount));
                profile.setDocsCount(cursor.getLong(indexOfDocsCount));
                profile.setLinksCount(cursor.getLong(indexOfLinksCount));
                result = profile;
            }
            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Looks up a row by its username column. A row whose username is NULL can never match, even
     * when the argument is null. If several rows share a username, the first row SQLite returns is
     * mapped, with no ordering applied.
     */
    @Override
    public ProfileModel getByKey(String username) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM profile_model WHERE username = ?", 1);
        if (username == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, username);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(this.__db, query, false, null);
        try {
            int indexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int indexOfOwnerId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "ownerId");
            int indexOfLink = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "link");
            int indexOfUsername = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "username");
            int indexOfDisplayName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "displayName");
            int indexOfFirstName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "firstName");
            int indexOfLastName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "lastName");
            int indexOfDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "description");
            int indexOfMobileNumber = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "mobileNumber");
            int indexOfLastSeen = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "lastSeen");
            int indexOfMemberCounts = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "memberCounts");
            int indexOfIsConversation = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "isConversation");
            int indexOfContact = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "contact");
            int indexOfUnreadMessageCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "unreadMessageCount");
            int indexOfServiceOrder = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "serviceOrder");
            int indexOfStarted = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "started");
            int indexOfBirthDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "birthDate");
            int indexOfGender = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "gender");
            int indexOfType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int indexOfStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "status");
            int indexOfVideosCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "videosCount");
            int indexOfAudiosCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "audiosCount");
            int indexOfPhotosCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "photosCount");
            int indexOfDocsCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "docsCount");
            int indexOfLinksCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "linksCount");
            ProfileModel result = null;
            if (cursor.moveToFirst()) {
                ProfileModel profile = new ProfileModel();
                profile.id = cursor.getString(indexOfId);
                profile.ownerId = cursor.getString(indexOfOwnerId);
                profile.link = cursor.getString(indexOfLink);
                profile.username = cursor.getString(indexOfUsername);
                profile.displayName = cursor.getString(indexOfDisplayName);
                profile.firstName = cursor.getString(indexOfFirstName);
                profile.lastName = cursor.getString(indexOfLastName);
                profile.description = cursor.getString(indexOfDescription);
                profile.mobileNumber = cursor.getString(indexOfMobileNumber);
                profile.lastSeen = cursor.getLong(indexOfLastSeen);
                profile.memberCounts = cursor.getLong(indexOfMemberCounts);
                profile.isConversation = cursor.getInt(indexOfIsConversation) != 0;
                profile.contact = cursor.getInt(indexOfContact) != 0;
                profile.unreadMessageCount = cursor.getLong(indexOfUnreadMessageCount);
                profile.serviceOrder = cursor.getLong(indexOfServiceOrder);
                profile.started = cursor.getInt(indexOfStarted) != 0;
                if (cursor.isNull(indexOfBirthDate)) {
                    profile.birthDate = null;
                } else {
                    profile.birthDate = Long.valueOf(cursor.getLong(indexOfBirthDate));
                }
                profile.gender = GenderConverter.toGender(cursor.getString(indexOfGender));
                profile.type = ProfileTypeConverter.toChatType(cursor.getString(indexOfType));
                profile.status = ProfileStatusConverter.toProfileFilter(cursor.getString(indexOfStatus));
                profile.setVideosCount(cursor.getLong(indexOfVideosCount));
                profile.setAudiosCount(cursor.getLong(indexOfAudiosCount));
                profile.setPhotosCount(cursor.getLong(indexOfPhotosCount));
                profile.setDocsCount(cursor.getLong(indexOfDocsCount));
                profile.setLinksCount(cursor.getLong(indexOfLinksCount));
                result = profile;
            }
            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Returns the row with this id only if its stored type equals the converted chatType;
     * otherwise it returns null.
     */
    @Override
    public ProfileModel findByIdAndMode(String id, ChatType chatType) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM profile_model WHERE type = ? AND id = ?", 2);
        // The ChatType goes through the same converter the adapters use to write the type column,
        // so both sides compare identical strings. If the converter yields null, type = NULL never
        // matches and the method returns null.
        String type = ProfileTypeConverter.fromChatType(chatType);
        if (type == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, type);
        }
        if (id == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, id);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(this.__db, query, false, null);
        try {
            int indexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int indexOfOwnerId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "ownerId");
            int indexOfLink = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "link");
            int indexOfUsername = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "username");
            int indexOfDisplayName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "displayName");
            int indexOfFirstName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "firstName");
            int indexOfLastName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "lastName");
            int indexOfDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "description");
            int indexOfMobileNumber = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "mobileNumber");
            int indexOfLastSeen = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "lastSeen");
            int indexOfMemberCounts = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "memberCounts");
            int indexOfIsConversation = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "isConversation");
            int indexOfContact = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "contact");
            int indexOfUnreadMessageCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "unreadMessageCount");
            int indexOfServiceOrder = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "serviceOrder");
            int indexOfStarted = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "started");
            int indexOfBirthDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "birthDate");
            int indexOfGender = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "gender");
            int indexOfType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int indexOfStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "status");
            int indexOfVideosCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "videosCount");
            int indexOfAudiosCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "audiosCount");
            int indexOfPhotosCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "photosCount");
            int indexOfDocsCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "docsCount");
            int indexOfLinksCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "linksCount");
            ProfileModel result = null;
            if (cursor.moveToFirst()) {
                ProfileModel profile = new ProfileModel();
                profile.id = cursor.getString(indexOfId);
                profile.ownerId = cursor.getString(indexOfOwnerId);
                profile.link = cursor.getString(indexOfLink);
                profile.username = cursor.getString(indexOfUsername);
                profile.displayName = cursor.getString(indexOfDisplayName);
                profile.firstName = cursor.getString(indexOfFirstName);
                profile.lastName = cursor.getString(indexOfLastName);
                profile.description = cursor.getString(indexOfDescription);
                profile.mobileNumber = cursor.getString(indexOfMobileNumber);
                profile.lastSeen = cursor.getLong(indexOfLastSeen);
                profile.memberCounts = cursor.getLong(indexOfMemberCounts);
                profile.isConversation = cursor.getInt(indexOfIsConversation) != 0;
                profile.contact = cursor.getInt(indexOfContact) != 0;
                profile.unreadMessageCount = cursor.getLong(indexOfUnreadMessageCount);
                profile.serviceOrder = cursor.getLong(indexOfServiceOrder);
                profile.started = cursor.getInt(indexOfStarted) != 0;
                if (cursor.isNull(indexOfBirthDate)) {
                    profile.birthDate = null;
                } else {
                    profile.birthDate = Long.valueOf(cursor.getLong(indexOfBirthDate));
                }
                profile.gender = GenderConverter.toGender(cursor.getString(indexOfGender));
                profile.type = ProfileTypeConverter.toChatType(cursor.getString(indexOfType));
                profile.status = ProfileStatusConverter.toProfileFilter(cursor.getString(indexOfStatus));
                profile.setVideosCount(cursor.getLong(indexOfVideosCount));
                profile.setAudiosCount(cursor.getLong(indexOfAudiosCount));
                profile.setPhotosCount(cursor.getLong(indexOfPhotosCount));
                profile.setDocsCount(cursor.getLong(indexOfDocsCount));
                profile.setLinksCount(cursor.getLong(indexOfLinksCount));
                result = profile;
            }
            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Has the same structure as findByIdAndMode, but filters on the status column instead of type.
     */
    @Override
    public ProfileModel findByIdAndKind(String id, ProfileFilter profileFilter) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM profile_model WHERE status = ? AND id = ?", 2);
        // Uses the same converter the adapters use to write status. A null result binds NULL, and
        // then no row can match.
        String status = ProfileStatusConverter.fromProfileFilter(profileFilter);
        if (status == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, status);
        }
        if (id == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, id);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(this.__db, query, false, null);
        try {
            int indexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int indexOfOwnerId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "ownerId");
            int indexOfLink = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "link");
            int indexOfUsername = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "username");
            int indexOfDisplayName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "displayName");
            int indexOfFirstName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "firstName");
            int indexOfLastName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "lastName");
            int indexOfDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "description");
            int indexOfMobileNumber = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "mobileNumber");
            int indexOfLastSeen = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "lastSeen");
            int indexOfMemberCounts = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "memberCounts");
            int indexOfIsConversation = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "isConversation");
            int indexOfContact = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "contact");
            int indexOfUnreadMessageCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "unreadMessageCount");
            int indexOfServiceOrder = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "serviceOrder");
            int indexOfStarted = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "started");
            int indexOfBirthDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "birthDate");
            int indexOfGender = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "gender");
            int indexOfType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int indexOfStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "status");
            int indexOfVideosCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "videosCount");
            int indexOfAudiosCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "audiosCount");
            int indexOfPhotosCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "photosCount");
            int indexOfDocsCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "docsCount");
            int indexOfLinksCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "linksCount");
            ProfileModel result = null;
            if (cursor.moveToFirst()) {
                ProfileModel profile = new ProfileModel();
                profile.id = cursor.getString(indexOfId);
                profile.ownerId = cursor.getString(indexOfOwnerId);
                profile.link = cursor.getString(indexOfLink);
                profile.username = cursor.getString(indexOfUsername);
                profile.displayName = cursor.getString(indexOfDisplayName);
                profile.firstName = cursor.getString(indexOfFirstName);
                profile.lastName = cursor.getString(indexOfLastName);
                profile.description = cursor.getString(indexOfDescription);
                profile.mobileNumber = cursor.getString(indexOfMobileNumber);
                profile.lastSeen = cursor.getLong(indexOfLastSeen);
                profile.memberCounts = cursor.getLong(indexOfMemberCounts);
                profile.isConversation = cursor.getInt(indexOfIsConversation) != 0;
                profile.contact = cursor.getInt(indexOfContact) != 0;
                profile.unreadMessageCount = cursor.getLong(indexOfUnreadMessageCount);
                profile.serviceOrder = cursor.getLong(indexOfServiceOrder);
                profile.started = cursor.getInt(indexOfStarted) != 0;
                if (cursor.isNull(indexOfBirthDate)) {
                    profile.birthDate = null;
                } else {
                    profile.birthDate = Long.valueOf(cursor.getLong(indexOfBirthDate));
                }
                profile.gender = GenderConverter.toGender(cursor.getString(indexOfGender));
                profile.type = ProfileTypeConverter.toChatType(cursor.getString(indexOfType));
                profile.status = ProfileStatusConverter.toProfileFilter(cursor.getString(indexOfStatus));
                profile.setVideosCount(cursor.getLong(indexOfVideosCount));
                profile.setAudiosCount(cursor.getLong(indexOfAudiosCount));
                profile.setPhotosCount(cursor.getLong(indexOfPhotosCount));
                profile.setDocsCount(cursor.getLong(indexOfDocsCount));
                profile.setLinksCount(cursor.getLong(indexOfLinksCount));
                result = profile;
            }
            // Null when no row has both this status and this id.
            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
