/*
 * Reads and deletes rows of the message_model table through Room, turning query results into
 * Message objects or plain lists of ids. Each read follows the same path: acquire a pooled
 * RoomSQLiteQuery with a fixed placeholder count, bind the arguments by position, run Room's
 * transaction guard, execute through DBUtil.query, map the cursor, then close the cursor and
 * release the query in a finally block. The full-row readers look up 35 column positions by name
 * and copy each column into a new Message, while the id readers read position 0 of a one-column
 * result. The only shared state is the database handle and one reusable delete statement, both set
 * in the constructor. deleteByReceiverId is the only write, and it runs inside a transaction.
 */
package garteto.groupmember;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import im.bato.common.model.MessageType;
import im.bato.common.model.converter.LikeStatusConverter;

import java.util.ArrayList;
import java.util.List;

import garteto.model3.Message;
import garteto.model3.MessageState;
import garteto.model3.MessageStateConverter;
import garteto.model3.MessageTypeConverter;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Implements FileDao against message_model. Beyond the database handle and the shared delete
 * statement it keeps no state. Each reader opens and closes its own cursor within the call and
 * returns newly built objects.
 */
public final class MessageDaoImpl implements FileDao {
    /**
     * Every statement and query in this class runs against this database. It also supplies the
     * beginTransaction, setTransactionSuccessful and endTransaction calls used by the delete.
     */
    private final RoomDatabase __db;
    /**
     * Reusable DELETE statement. Each acquire must be paired with a release; deleteByReceiverId
     * does the release in its finally block, so the statement is handed back even when execution
     * throws.
     */
    private final SharedSQLiteStatement __deleteStatement;

    /**
     * The anonymous subclass only supplies the SQL text through createQuery. The statement object
     * itself is obtained later, on each call, through acquire.
     */
    public MessageDaoImpl(RoomDatabase database) {
        this.__db = database;
        this.__deleteStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // The single placeholder is the receiver id. In SQL, '= NULL' is never true, so
                // binding NULL here matches no rows: a null receiverId deletes nothing and the
                // method returns 0.
                return "DELETE FROM message_model WHERE receiverId = ?";
            }
        };
    }

    /**
     * Deletes every message row for one receiver and returns how many rows were removed, for
     * example 12 if that receiver had 12 stored rows. The statement is bound before the
     * transaction opens and executed inside it. The delete is committed only if
     * setTransactionSuccessful is reached.
     */
    @Override
    public int deleteByReceiverId(String receiverId) {
        // Room's guard against running this blocking call from inside a suspending transaction; in
        // that case it throws instead of running the delete.
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.__deleteStatement.acquire();
        // Null and non-null ids need different bind calls. Index 1 is the only placeholder in the
        // DELETE.
        if (receiverId == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, receiverId);
        }
        // The transaction wraps a single statement, so its role is to give the delete
        // all-or-nothing effect and an explicit commit point.
        this.__db.beginTransaction();
        try {
            // executeUpdateDelete reports the number of rows the DELETE changed, and that count
            // becomes the method's return value.
            int updated = acquire.executeUpdateDelete();
            // Marks the transaction for commit. If executeUpdateDelete throws, this line is
            // skipped, and endTransaction in the finally block then ends the transaction without
            // committing the delete.
            this.__db.setTransactionSuccessful();
            return updated;
        } finally {
            // The transaction is ended first and the statement released second, undoing the setup
            // in reverse order. Both steps run on success and on failure.
            this.__db.endTransaction();
            this.__deleteStatement.release(acquire);
        }
    }

    /**
     * Returns up to limit full messages for one receiver whose status column equals the stored
     * text of messageState, newest sentTime first. For example, limit 20 with 50 matching rows
     * returns the 20 with the largest sentTime. Limit 0 returns an empty list, and under SQLite a
     * negative limit means no cap.
     */
    @Override
    public List<Message> getMessagesByStatus(String receiverId, MessageState messageState, int limit) {
        // The second argument, 3, is the placeholder count and must equal the number of '?' in the
        // SQL. The query comes from Room's pool and goes back to it through release in the finally
        // block.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM message_model WHERE receiverId = ? AND status = ? ORDER BY sentTime DESC LIMIT ?", 3);
        if (receiverId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, receiverId);
        }
        // The state is converted to the text form the status column is compared against. If the
        // converter yields null, the bound NULL makes 'status = NULL' false for every row and the
        // result is empty.
        String stateName = MessageStateConverter.stateName(messageState);
        if (stateName == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, stateName);
        }
        // limit fills the LIMIT slot as a long. Placeholders are numbered in the order they appear
        // in the SQL text, not in the order of the method parameters.
        query.bindLong(3, limit);
        // The guard runs after binding and before execution, so binding itself never touches the
        // database.
        this.__db.assertNotSuspendingTransaction();
        // DBUtil.query executes the bound query. The false argument asks for no in-memory copy of
        // the cursor, and null passes no cancellation signal.
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            // Column positions are looked up by name once per call instead of once per row.
            // getColumnIndexOrThrow fails if a name is missing from the result. Renaming a column
            // in message_model therefore means changing the matching string here and in every
            // other full-row reader in this class.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int requestIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "requestId");
            int messageIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "messageId");
            int replySourceIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "replySourceId");
            int forwardSourceIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "forwardSourceId");
            int ownerIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ownerId");
            int senderIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "senderId");
            int receiverIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "receiverId");
            int sentTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sentTime");
            int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int bodyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "body");
            int forwardsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "forwards");
            int hitsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hits");
            int likesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "likes");
            int dislikesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dislikes");
            int likeStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "likeStatus");
            int contentTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "contentType");
            int fileIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fileId");
            int thumbnailIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnailId");
            int fileNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fileName");
            int sizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "size");
            int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
            int heightIndex = CursorUtil.getColumnIndexOrThrow(cursor, "height");
            int widthIndex = CursorUtil.getColumnIndexOrThrow(cursor, "width");
            int stickerGroupIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "stickerGroupId");
            int stickerIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "stickerId");
            int editedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "edited");
            int localFileUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "localFileUrl");
            int localThumbnailUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "localThumbnailUrl");
            int latitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
            int longitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
            int retryCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "retryCount");
            int waitForResponseIndex = CursorUtil.getColumnIndexOrThrow(cursor, "waitForResponse");
            int originalMessageIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "originalMessageIdForForward");
            // cursor.getCount sizes the list to the number of rows the query produced, which here
            // is at most limit.
            ArrayList<Message> messages = new ArrayList<>(cursor.getCount());
            // The cursor starts before the first row, so this loop visits each row once and leaves
            // the list empty when nothing matched.
            while (cursor.moveToNext()) {
                Message message = new Message();
                // id is the local row key. getMessageIdsSince and the other id readers return this
                // same column.
                message.id = cursor.getLong(idIndex);
                message.requestId = cursor.getString(requestIdIndex);
                message.messageId = cursor.getString(messageIdIndex);
                message.replySourceId = cursor.getString(replySourceIdIndex);
                message.forwardSourceId = cursor.getString(forwardSourceIdIndex);
                message.ownerId = cursor.getString(ownerIdIndex);
                message.senderId = cursor.getString(senderIdIndex);
                message.receiverId = cursor.getString(receiverIdIndex);
                message.sentTime = cursor.getLong(sentTimeIndex);
                // status and type are stored as text and turned back into objects by converters.
                // likeStatus below uses a separate converter from the common model package.
                message.status = MessageStateConverter.parseState(cursor.getString(statusIndex));
                message.type = MessageTypeConverter.parseType(cursor.getString(typeIndex));
                message.body = cursor.getString(bodyIndex);
                message.forwards = cursor.getLong(forwardsIndex);
                message.hits = cursor.getLong(hitsIndex);
                message.likes = cursor.getLong(likesIndex);
                message.dislikes = cursor.getLong(dislikesIndex);
                message.likeStatus = LikeStatusConverter.fromString(cursor.getString(likeStatusIndex));
                message.contentType = cursor.getString(contentTypeIndex);
                message.fileId = cursor.getString(fileIdIndex);
                message.thumbnailId = cursor.getString(thumbnailIdIndex);
                message.fileName = cursor.getString(fileNameIndex);
                message.size = cursor.getLong(sizeIndex);
                message.duration = cursor.getInt(durationIndex);
                message.height = cursor.getInt(heightIndex);
                message.width = cursor.getInt(widthIndex);
                message.stickerGroupId = cursor.getString(stickerGroupIdIndex);
                message.stickerId = cursor.getString(stickerIdIndex);
                // edited is stored as an integer and any nonzero value means true: 1 gives true
                // and 0 gives false.
                message.edited = cursor.getInt(editedIndex) != 0;
                message.localFileUrl = cursor.getString(localFileUrlIndex);
                message.localThumbnailUrl = cursor.getString(localThumbnailUrlIndex);
                // latitude and longitude are checked for NULL first, so a missing location stays
                // null instead of becoming a number. The other numeric columns are read without
                // such a check.
                if (cursor.isNull(latitudeIndex)) {
                    message.latitude = null;
                } else {
                    message.latitude = cursor.getDouble(latitudeIndex);
                }
                if (cursor.isNull(longitudeIndex)) {
                    message.longitude = null;
                } else {
                    message.longitude = cursor.getDouble(longitudeIndex);
                }
                message.retryCount = cursor.getInt(retryCountIndex);
                // waitForResponse is a nullable boolean stored as an integer
                Integer waitForResponse = cursor.isNull(waitForResponseIndex) ? null : Integer.valueOf(cursor.getInt(waitForResponseIndex));
                // Three outcomes: NULL stays null, 0 becomes false, and any other value such as 1
                // becomes true.
                message.waitForResponse = waitForResponse == null ? null : Boolean.valueOf(waitForResponse.intValue() != 0);
                // The originalMessageIdForForward column has no field assignment of its own; its
                // text is passed to setExtra.
                message.setExtra(cursor.getString(originalMessageIdIndex));
                messages.add(message);
            }
            return messages;
        } finally {
            // The cursor is closed and the pooled query released in the finally block, so both
            // happen even if a column lookup or conversion throws. The query object must not be
            // used after release.
            cursor.close();
            query.release();
        }
    }

    /**
     * Returns the single newest message for one receiver by sentTime, or null when that receiver
     * has no rows. The column mapping matches the list readers, but only the first row is read.
     */
    @Override
    public Message getLatestMessage(String receiverId) {
        Message message;
        // LIMIT 1 is written into the SQL text, so only one placeholder is declared. If two rows
        // share the top sentTime, this ORDER BY does not decide which of them is returned.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM message_model WHERE receiverId = ? ORDER BY sentTime DESC LIMIT 1", 1);
        if (receiverId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, receiverId);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int requestIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "requestId");
            int messageIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "messageId");
            int replySourceIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "replySourceId");
            int forwardSourceIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "forwardSourceId");
            int ownerIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ownerId");
            int senderIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "senderId");
            int receiverIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "receiverId");
            int sentTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sentTime");
            int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int bodyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "body");
            int forwardsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "forwards");
            int hitsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hits");
            int likesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "likes");
            int dislikesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dislikes");
            int likeStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "likeStatus");
            int contentTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "contentType");
            int fileIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fileId");
            int thumbnailIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnailId");
            int fileNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fileName");
            int sizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "size");
            int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
            int heightIndex = CursorUtil.getColumnIndexOrThrow(cursor, "height");
            int widthIndex = CursorUtil.getColumnIndexOrThrow(cursor, "width");
            int stickerGroupIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "stickerGroupId");
            int stickerIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "stickerId");
            int editedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "edited");
            int localFileUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "localFileUrl");
            int localThumbnailUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "localThumbnailUrl");
            int latitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
            int longitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
            int retryCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "retryCount");
            int waitForResponseIndex = CursorUtil.getColumnIndexOrThrow(cursor, "waitForResponse");
            int originalMessageIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "originalMessageIdForForward");
            // moveToFirst returns false on an empty result, which leads to the null return below.
            // With LIMIT 1 there is never a second row to read.
            if (cursor.moveToFirst()) {
                message = new Message();
                message.id = cursor.getLong(idIndex);
                message.requestId = cursor.getString(requestIdIndex);
                message.messageId = cursor.getString(messageIdIndex);
                message.replySourceId = cursor.getString(replySourceIdIndex);
                message.forwardSourceId = cursor.getString(forwardSourceIdIndex);
                message.ownerId = cursor.getString(ownerIdIndex);
                message.senderId = cursor.getString(senderIdIndex);
                message.receiverId = cursor.getString(receiverIdIndex);
                // sentTime is the value that every ORDER BY and range filter in this class
                // compares against.
                message.sentTime = cursor.getLong(sentTimeIndex);
                message.status = MessageStateConverter.parseState(cursor.getString(statusIndex));
                message.type = MessageTypeConverter.parseType(cursor.getString(typeIndex));
                message.body = cursor.getString(bodyIndex);
                message.forwards = cursor.getLong(forwardsIndex);
                message.hits = cursor.getLong(hitsIndex);
                message.likes = cursor.getLong(likesIndex);
                message.dislikes = cursor.getLong(dislikesIndex);
                message.likeStatus = LikeStatusConverter.fromString(cursor.getString(likeStatusIndex));
                message.contentType = cursor.getString(contentTypeIndex);
                message.fileId = cursor.getString(fileIdIndex);
                message.thumbnailId = cursor.getString(thumbnailIdIndex);
                message.fileName = cursor.getString(fileNameIndex);
                message.size = cursor.getLong(sizeIndex);
                message.duration = cursor.getInt(durationIndex);
                message.height = cursor.getInt(heightIndex);
                message.width = cursor.getInt(widthIndex);
                message.stickerGroupId = cursor.getString(stickerGroupIdIndex);
                message.stickerId = cursor.getString(stickerIdIndex);
                message.edited = cursor.getInt(editedIndex) != 0;
                message.localFileUrl = cursor.getString(localFileUrlIndex);
                message.localThumbnailUrl = cursor.getString(localThumbnailUrlIndex);
                if (cursor.isNull(latitudeIndex)) {
                    message.latitude = null;
                } else {
                    message.latitude = cursor.getDouble(latitudeIndex);
                }
                if (cursor.isNull(longitudeIndex)) {
                    message.longitude = null;
                } else {
                    message.longitude = cursor.getDouble(longitudeIndex);
                }
                message.retryCount = cursor.getInt(retryCountIndex);
                Integer waitForResponse = cursor.isNull(waitForResponseIndex) ? null : Integer.valueOf(cursor.getInt(waitForResponseIndex));
                message.waitForResponse = waitForResponse == null ? null : Boolean.valueOf(waitForResponse.intValue() != 0);
                message.setExtra(cursor.getString(originalMessageIdIndex));
            } else {
                message = null;
            }
            return message;
        } finally {
            // This runs on both the null and the non-null path, so the cursor is already closed
            // when the caller receives the result.
            cursor.close();
            query.release();
        }
    }

    /**
     * Lists the messageId strings of PERSIST rows addressed to receiverId but not sent by
     * senderId. Only the messageId column is selected, so values are read by position rather than
     * by name lookup.
     */
    @Override
    public List<String> getPendingMessageIds(String receiverId, String senderId) {
        // The first placeholder is senderId and the second is receiverId, the reverse of the
        // parameter order in the signature; the binds below follow the SQL, not the signature. A
        // null senderId binds NULL, '!= NULL' is never true, and the result is then empty.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT messageId FROM message_model WHERE senderId != ? AND receiverId = ? AND status == 'PERSIST'", 2);
        if (senderId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, senderId);
        }
        // receiverId fills the second placeholder, after the sender filter.
        if (receiverId == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, receiverId);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            ArrayList<String> messageIds = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Position 0 is used because the SELECT names exactly one column.
                messageIds.add(cursor.getString(0));
            }
            return messageIds;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Works like getPendingMessageIds without the sender filter: every PERSIST row for the
     * receiver contributes its messageId, including rows the caller sent. With 3 PERSIST rows, 2
     * of them from the caller, this returns 3 ids, while getPendingMessageIds given the caller's
     * id returns 1.
     */
    @Override
    public List<String> getPersistedMessageIds(String receiverId) {
        // 'PERSIST' is a literal in the SQL, so it must match exactly the text the status column
        // stores for that state. Unlike getMessagesByStatus, no converter is involved.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT messageId FROM message_model WHERE receiverId = ? AND status == 'PERSIST'", 1);
        if (receiverId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, receiverId);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            ArrayList<String> messageIds = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                messageIds.add(cursor.getString(0));
            }
            return messageIds;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Pages backwards through a receiver's history: returns up to limit messages strictly older
     * than sentTime, newest first. For example, sentTime 5000 with limit 30 returns up to 30 rows
     * with sentTime 4999 or below. A row at exactly 5000 is never included.
     */
    @Override
    public List<Message> getMessagesBeforeTime(String receiverId, long sentTime, int limit) {
        // Placeholder order is sentTime, receiverId, limit, which is why sentTime is bound at
        // index 1 and receiverId at index 2.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM message_model WHERE sentTime < ? AND receiverId = ? ORDER BY sentTime DESC LIMIT ?", 3);
        query.bindLong(1, sentTime);
        if (receiverId == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, receiverId);
        }
        query.bindLong(3, limit);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int requestIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "requestId");
            int messageIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "messageId");
            int replySourceIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "replySourceId");
            int forwardSourceIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "forwardSourceId");
            int ownerIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ownerId");
            int senderIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "senderId");
            int receiverIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "receiverId");
            int sentTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sentTime");
            int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int bodyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "body");
            int forwardsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "forwards");
            int hitsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hits");
            int likesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "likes");
            int dislikesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dislikes");
            int likeStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "likeStatus");
            int contentTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "contentType");
            int fileIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fileId");
            int thumbnailIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnailId");
            int fileNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fileName");
            int sizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "size");
            int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
            int heightIndex = CursorUtil.getColumnIndexOrThrow(cursor, "height");
            int widthIndex = CursorUtil.getColumnIndexOrThrow(cursor, "width");
            int stickerGroupIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "stickerGroupId");
            int stickerIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "stickerId");
            int editedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "edited");
            int localFileUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "localFileUrl");
            int localThumbnailUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "localThumbnailUrl");
            int latitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
            int longitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
            int retryCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "retryCount");
            int waitForResponseIndex = CursorUtil.getColumnIndexOrThrow(cursor, "waitForResponse");
            int originalMessageIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "originalMessageIdForForward");
            // Rows arrive already sorted newest first, and the list keeps that order because each
            // message is appended as it is read.
            ArrayList<Message> messages = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                Message message = new Message();
                message.id = cursor.getLong(idIndex);
                message.requestId = cursor.getString(requestIdIndex);
                message.messageId = cursor.getString(messageIdIndex);
                message.replySourceId = cursor.getString(replySourceIdIndex);
                message.forwardSourceId = cursor.getString(forwardSourceIdIndex);
                message.ownerId = cursor.getString(ownerIdIndex);
                message.senderId = cursor.getString(senderIdIndex);
                message.receiverId = cursor.getString(receiverIdIndex);
                message.sentTime = cursor.getLong(sentTimeIndex);
                message.status = MessageStateConverter.parseState(cursor.getString(statusIndex));
                message.type = MessageTypeConverter.parseType(cursor.getString(typeIndex));
                message.body = cursor.getString(bodyIndex);
                message.forwards = cursor.getLong(forwardsIndex);
                message.hits = cursor.getLong(hitsIndex);
                message.likes = cursor.getLong(likesIndex);
                message.dislikes = cursor.getLong(dislikesIndex);
                message.likeStatus = LikeStatusConverter.fromString(cursor.getString(likeStatusIndex));
                message.contentType = cursor.getString(contentTypeIndex);
                message.fileId = cursor.getString(fileIdIndex);
                message.thumbnailId = cursor.getString(thumbnailIdIndex);
                message.fileName = cursor.getString(fileNameIndex);
                message.size = cursor.getLong(sizeIndex);
                message.duration = cursor.getInt(durationIndex);
                message.height = cursor.getInt(heightIndex);
                message.width = cursor.getInt(widthIndex);
                message.stickerGroupId = cursor.getString(stickerGroupIdIndex);
                message.stickerId = cursor.getString(stickerIdIndex);
                message.edited = cursor.getInt(editedIndex) != 0;
                message.localFileUrl = cursor.getString(localFileUrlIndex);
                message.localThumbnailUrl = cursor.getString(localThumbnailUrlIndex);
                if (cursor.isNull(latitudeIndex)) {
                    message.latitude = null;
                } else {
                    message.latitude = cursor.getDouble(latitudeIndex);
                }
                if (cursor.isNull(longitudeIndex)) {
                    message.longitude = null;
                } else {
                    message.longitude = cursor.getDouble(longitudeIndex);
                }
                message.retryCount = cursor.getInt(retryCountIndex);
                Integer waitForResponse = cursor.isNull(waitForResponseIndex) ? null : Integer.valueOf(cursor.getInt(waitForResponseIndex));
                message.waitForResponse = waitForResponse == null ? null : Boolean.valueOf(waitForResponse.intValue() != 0);
                message.setExtra(cursor.getString(originalMessageIdIndex));
                messages.add(message);
            }
            return messages;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Builds a window around one anchor message for the same receiver. It combines up to limit
     * rows older than sentTime, the row whose id equals id, and every newer row with no cap. With
     * sentTime 1000 and limit 20, that is at most 20 rows below 1000, the anchor, and all rows
     * above 1000. Other rows with sentTime exactly 1000 match none of the three parts.
     */
    @Override
    public List<Message> getMessagesAroundId(String receiverId, long id, long sentTime, int limit) {
        // UNION merges the three parts and drops duplicate rows, so the anchor appears once even
        // if it also falls inside the older page. The outer query has no ORDER BY, so this SQL
        // does not fix the order of the merged rows. The ORDER BY in the third part caps nothing,
        // since that part has no LIMIT.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM (SELECT * FROM message_model WHERE sentTime < ? AND receiverId = ? ORDER BY sentTime DESC LIMIT ?) UNION SELECT * FROM message_model WHERE id = ? AND receiverId = ? UNION SELECT * FROM (SELECT * FROM message_model WHERE sentTime > ? AND receiverId = ? ORDER BY sentTime DESC)", 7);
        // Seven placeholders in SQL order: sentTime, receiverId, limit for the older page; id,
        // receiverId for the anchor; sentTime, receiverId for the newer part. receiverId is
        // therefore bound three times, at indices 2, 5 and 7.
        query.bindLong(1, sentTime);
        if (receiverId == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, receiverId);
        }
        query.bindLong(3, limit);
        // The anchor part matches on id and receiverId only, not on sentTime. The anchor is
        // therefore returned even if its stored sentTime differs from the sentTime argument.
        query.bindLong(4, id);
        if (receiverId == null) {
            query.bindNull(5);
        } else {
            query.bindString(5, receiverId);
        }
        query.bindLong(6, sentTime);
        if (receiverId == null) {
            query.bindNull(7);
        } else {
            query.bindString(7, receiverId);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int requestIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "requestId");
            int messageIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "messageId");
            int replySourceIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "replySourceId");
            int forwardSourceIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "forwardSourceId");
            int ownerIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ownerId");
            int senderIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "senderId");
            int receiverIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "receiverId");
            int sentTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sentTime");
            int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int bodyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "body");
            int forwardsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "forwards");
            int hitsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hits");
            int likesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "likes");
            int dislikesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dislikes");
            int likeStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "likeStatus");
            int contentTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "contentType");
            int fileIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fileId");
            int thumbnailIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnailId");
            int fileNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fileName");
            int sizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "size");
            int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
            int heightIndex = CursorUtil.getColumnIndexOrThrow(cursor, "height");
            int widthIndex = CursorUtil.getColumnIndexOrThrow(cursor, "width");
            int stickerGroupIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "stickerGroupId");
            int stickerIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "stickerId");
            int editedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "edited");
            int localFileUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "localFileUrl");
            int localThumbnailUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "localThumbnailUrl");
            int latitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
            int longitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
            int retryCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "retryCount");
            int waitForResponseIndex = CursorUtil.getColumnIndexOrThrow(cursor, "waitForResponse");
            int originalMessageIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "originalMessageIdForForward");
            // Capacity comes from the merged row count. With limit 20 and 15 newer rows, that is
            // at most 36 including the anchor.
            ArrayList<Message> messages = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                Message message = new Message();
                message.id = cursor.getLong(idIndex);
                message.requestId = cursor.getString(requestIdIndex);
                message.messageId = cursor.getString(messageIdIndex);
                message.replySourceId = cursor.getString(replySourceIdIndex);
                message.forwardSourceId = cursor.getString(forwardSourceIdIndex);
                message.ownerId = cursor.getString(ownerIdIndex);
                message.senderId = cursor.getString(senderIdIndex);
                message.receiverId = cursor.getString(receiverIdIndex);
                message.sentTime = cursor.getLong(sentTimeIndex);
                message.status = MessageStateConverter.parseState(cursor.getString(statusIndex));
                message.type = MessageTypeConverter.parseType(cursor.getString(typeIndex));
                message.body = cursor.getString(bodyIndex);
                message.forwards = cursor.getLong(forwardsIndex);
                message.hits = cursor.getLong(hitsIndex);
                message.likes = cursor.getLong(likesIndex);
                message.dislikes = cursor.getLong(dislikesIndex);
                message.likeStatus = LikeStatusConverter.fromString(cursor.getString(likeStatusIndex));
                message.contentType = cursor.getString(contentTypeIndex);
                message.fileId = cursor.getString(fileIdIndex);
                message.thumbnailId = cursor.getString(thumbnailIdIndex);
                message.fileName = cursor.getString(fileNameIndex);
                message.size = cursor.getLong(sizeIndex);
                message.duration = cursor.getInt(durationIndex);
                message.height = cursor.getInt(heightIndex);
                message.width = cursor.getInt(widthIndex);
                message.stickerGroupId = cursor.getString(stickerGroupIdIndex);
                message.stickerId = cursor.getString(stickerIdIndex);
                message.edited = cursor.getInt(editedIndex) != 0;
                message.localFileUrl = cursor.getString(localFileUrlIndex);
                message.localThumbnailUrl = cursor.getString(localThumbnailUrlIndex);
                if (cursor.isNull(latitudeIndex)) {
                    message.latitude = null;
                } else {
                    message.latitude = cursor.getDouble(latitudeIndex);
                }
                if (cursor.isNull(longitudeIndex)) {
                    message.longitude = null;
                } else {
                    message.longitude = cursor.getDouble(longitudeIndex);
                }
                message.retryCount = cursor.getInt(retryCountIndex);
                Integer waitForResponse = cursor.isNull(waitForResponseIndex) ? null : Integer.valueOf(cursor.getInt(waitForResponseIndex));
                message.waitForResponse = waitForResponse == null ? null : Boolean.valueOf(waitForResponse.intValue() != 0);
                message.setExtra(cursor.getString(originalMessageIdIndex));
                messages.add(message);
            }
            return messages;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Uses the same three-part window as getMessagesAroundId, with every part also restricted to
     * rows whose type column equals the stored text of type. The anchor is returned only if its
     * own type matches too. Asking for a type different from the anchor's therefore yields only
     * the older and newer rows of that type.
     */
    @Override
    public List<Message> getMessagesAroundIdByType(String receiverId, long id, long sentTime, MessageType type, int limit) {
        // Ten placeholders, since each part adds a type slot after receiverId: sentTime,
        // receiverId, type, limit; then id, receiverId, type; then sentTime, receiverId, type.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM (SELECT * FROM message_model WHERE sentTime < ? AND receiverId = ? AND type = ? ORDER BY sentTime DESC LIMIT ?) UNION SELECT * FROM message_model WHERE id = ? AND receiverId = ? AND type = ? UNION SELECT * FROM (SELECT * FROM message_model WHERE sentTime > ? AND receiverId = ? AND type = ? ORDER BY sentTime DESC)", 10);
        query.bindLong(1, sentTime);
        if (receiverId == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, receiverId);
        }
        // The type is converted once per slot, for indices 3, 7 and 10, each time from the same
        // argument. If the converter returns null, every part compares type with NULL and the
        // result is empty.
        String typeName = MessageTypeConverter.typeName(type);
        if (typeName == null) {
            query.bindNull(3);
        } else {
            query.bindString(3, typeName);
        }
        // limit fills index 4 here, after the type slot, rather than index 3 as in
        // getMessagesAroundId.
        query.bindLong(4, limit);
        query.bindLong(5, id);
        if (receiverId == null) {
            query.bindNull(6);
        } else {
            query.bindString(6, receiverId);
        }
        // Second conversion, for the anchor part's type slot at index 7.
        String typeName2 = MessageTypeConverter.typeName(type);
        if (typeName2 == null) {
            query.bindNull(7);
        } else {
            query.bindString(7, typeName2);
        }
        query.bindLong(8, sentTime);
        if (receiverId == null) {
            query.bindNull(9);
        } else {
            query.bindString(9, receiverId);
        }
        // Third conversion, for the newer part's type slot at index 10, which is the last
        // placeholder.
        String typeName3 = MessageTypeConverter.typeName(type);
        if (typeName3 == null) {
            query.bindNull(10);
        } else {
            query.bindString(10, typeName3);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int requestIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "requestId");
            int messageIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "messageId");
            int replySourceIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "replySourceId");
            int forwardSourceIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "forwardSourceId");
            int ownerIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ownerId");
            int senderIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "senderId");
            int receiverIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "receiverId");
            int sentTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sentTime");
            int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int bodyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "body");
            int forwardsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "forwards");
            int hitsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hits");
            int likesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "likes");
            int dislikesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dislikes");
            int likeStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "likeStatus");
            int contentTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "contentType");
            int fileIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fileId");
            int thumbnailIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnailId");
            int fileNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fileName");
            int sizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "size");
            int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
            int heightIndex = CursorUtil.getColumnIndexOrThrow(cursor, "height");
            int widthIndex = CursorUtil.getColumnIndexOrThrow(cursor, "width");
            int stickerGroupIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "stickerGroupId");
            int stickerIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "stickerId");
            int editedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "edited");
            int localFileUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "localFileUrl");
            int localThumbnailUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "localThumbnailUrl");
            int latitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
            int longitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
            int retryCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "retryCount");
            int waitForResponseIndex = CursorUtil.getColumnIndexOrThrow(cursor, "waitForResponse");
            int originalMessageIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "originalMessageIdForForward");
            // Rows here can come from any of the three parts, and the list keeps whatever order
            // the UNION produced.
            ArrayList<Message> messages = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                Message message = new Message();
                message.id = cursor.getLong(idIndex);
                message.requestId = cursor.getString(requestIdIndex);
                message.messageId = cursor.getString(messageIdIndex);
                message.replySourceId = cursor.getString(replySourceIdIndex);
                message.forwardSourceId = cursor.getString(forwardSourceIdIndex);
                message.ownerId = cursor.getString(ownerIdIndex);
                message.senderId = cursor.getString(senderIdIndex);
                message.receiverId = cursor.getString(receiverIdIndex);
                message.sentTime = cursor.getLong(sentTimeIndex);
                message.status = MessageStateConverter.parseState(cursor.getString(statusIndex));
                message.type = MessageTypeConverter.parseType(cursor.getString(typeIndex));
                message.body = cursor.getString(bodyIndex);
                message.forwards = cursor.getLong(forwardsIndex);
                message.hits = cursor.getLong(hitsIndex);
                message.likes = cursor.getLong(likesIndex);
                message.dislikes = cursor.getLong(dislikesIndex);
                message.likeStatus = LikeStatusConverter.fromString(cursor.getString(likeStatusIndex));
                message.contentType = cursor.getString(contentTypeIndex);
                message.fileId = cursor.getString(fileIdIndex);
                message.thumbnailId = cursor.getString(thumbnailIdIndex);
                message.fileName = cursor.getString(fileNameIndex);
                message.size = cursor.getLong(sizeIndex);
                message.duration = cursor.getInt(durationIndex);
                message.height = cursor.getInt(heightIndex);
                message.width = cursor.getInt(widthIndex);
                message.stickerGroupId = cursor.getString(stickerGroupIdIndex);
                message.stickerId = cursor.getString(stickerIdIndex);
                message.edited = cursor.getInt(editedIndex) != 0;
                message.localFileUrl = cursor.getString(localFileUrlIndex);
                message.localThumbnailUrl = cursor.getString(localThumbnailUrlIndex);
                if (cursor.isNull(latitudeIndex)) {
                    message.latitude = null;
                } else {
                    message.latitude = cursor.getDouble(latitudeIndex);
                }
                if (cursor.isNull(longitudeIndex)) {
                    message.longitude = null;
                } else {
                    message.longitude = cursor.getDouble(longitudeIndex);
                }
                message.retryCount = cursor.getInt(retryCountIndex);
                Integer waitForResponse = cursor.isNull(waitForResponseIndex) ? null : Integer.valueOf(cursor.getInt(waitForResponseIndex));
                message.waitForResponse = waitForResponse == null ? null : Boolean.valueOf(waitForResponse.intValue() != 0);
                message.setExtra(cursor.getString(originalMessageIdIndex));
                messages.add(message);
            }
            return messages;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Returns the newest limit messages for a receiver, newest first. getLatestMessage covers the
     * limit-1 case and returns one object or null instead of a list. With 8 stored rows and limit
     * 20, all 8 come back.
     */
    @Override
    public List<Message> getLatestMessages(String receiverId, int limit) {
        // Two placeholders: receiverId, then limit.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM message_model WHERE receiverId = ? ORDER BY sentTime DESC LIMIT ?", 2);
        if (receiverId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, receiverId);
        }
        query.bindLong(2, limit);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int requestIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "requestId");
            int messageIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "messageId");
            int replySourceIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "replySourceId");
            int forwardSourceIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "forwardSourceId");
            int ownerIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ownerId");
            int senderIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "senderId");
            int receiverIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "receiverId");
            int sentTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sentTime");
            int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int bodyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "body");
            int forwardsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "forwards");
            int hitsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hits");
            int likesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "likes");
            int dislikesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dislikes");
            int likeStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "likeStatus");
            int contentTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "contentType");
            int fileIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fileId");
            int thumbnailIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnailId");
            int fileNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fileName");
            int sizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "size");
            int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
            int heightIndex = CursorUtil.getColumnIndexOrThrow(cursor, "height");
            int widthIndex = CursorUtil.getColumnIndexOrThrow(cursor, "width");
            int stickerGroupIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "stickerGroupId");
            int stickerIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "stickerId");
            int editedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "edited");
            int localFileUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "localFileUrl");
            int localThumbnailUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "localThumbnailUrl");
            int latitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
            int longitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
            int retryCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "retryCount");
            int waitForResponseIndex = CursorUtil.getColumnIndexOrThrow(cursor, "waitForResponse");
            int originalMessageIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "originalMessageIdForForward");
            ArrayList<Message> messages = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Each row becomes a new Message, so the returned objects hold no link to the
                // cursor once it is closed.
                Message message = new Message();
                message.id = cursor.getLong(idIndex);
                message.requestId = cursor.getString(requestIdIndex);
                message.messageId = cursor.getString(messageIdIndex);
                message.replySourceId = cursor.getString(replySourceIdIndex);
                message.forwardSourceId = cursor.getString(forwardSourceIdIndex);
                message.ownerId = cursor.getString(ownerIdIndex);
                message.senderId = cursor.getString(senderIdIndex);
                message.receiverId = cursor.getString(receiverIdIndex);
                message.sentTime = cursor.getLong(sentTimeIndex);
                message.status = MessageStateConverter.parseState(cursor.getString(statusIndex));
                message.type = MessageTypeConverter.parseType(cursor.getString(typeIndex));
                message.body = cursor.getString(bodyIndex);
                message.forwards = cursor.getLong(forwardsIndex);
                message.hits = cursor.getLong(hitsIndex);
                message.likes = cursor.getLong(likesIndex);
                message.dislikes = cursor.getLong(dislikesIndex);
                message.likeStatus = LikeStatusConverter.fromString(cursor.getString(likeStatusIndex));
                message.contentType = cursor.getString(contentTypeIndex);
                message.fileId = cursor.getString(fileIdIndex);
                message.thumbnailId = cursor.getString(thumbnailIdIndex);
                message.fileName = cursor.getString(fileNameIndex);
                message.size = cursor.getLong(sizeIndex);
                message.duration = cursor.getInt(durationIndex);
                message.height = cursor.getInt(heightIndex);
                message.width = cursor.getInt(widthIndex);
                message.stickerGroupId = cursor.getString(stickerGroupIdIndex);
                message.stickerId = cursor.getString(stickerIdIndex);
                message.edited = cursor.getInt(editedIndex) != 0;
                message.localFileUrl = cursor.getString(localFileUrlIndex);
                message.localThumbnailUrl = cursor.getString(localThumbnailUrlIndex);
                if (cursor.isNull(latitudeIndex)) {
                    message.latitude = null;
                } else {
                    message.latitude = cursor.getDouble(latitudeIndex);
                }
                if (cursor.isNull(longitudeIndex)) {
                    message.longitude = null;
                } else {
                    message.longitude = cursor.getDouble(longitudeIndex);
                }
                message.retryCount = cursor.getInt(retryCountIndex);
                Integer waitForResponse = cursor.isNull(waitForResponseIndex) ? null : Integer.valueOf(cursor.getInt(waitForResponseIndex));
                message.waitForResponse = waitForResponse == null ? null : Boolean.valueOf(waitForResponse.intValue() != 0);
                message.setExtra(cursor.getString(originalMessageIdIndex));
                messages.add(message);
            }
            return messages;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Returns local row ids, not the messageId strings, for a receiver's PERSIST or SEEN messages
     * newer than sentTime. The bound is exclusive: with sentTime 1000, a row at 1000 is left out
     * and a row at 1001 is kept.
     */
    @Override
    public List<Long> getMessageIdsSince(String receiverId, long sentTime) {
        // The two status literals are joined by OR inside parentheses. Without the parentheses,
        // AND would bind tighter and the SEEN branch would ignore both receiverId and sentTime.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT id FROM message_model WHERE receiverId = ? AND sentTime > ? AND (status == 'PERSIST' OR status == 'SEEN')", 2);
        if (receiverId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, receiverId);
        }
        query.bindLong(2, sentTime);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            ArrayList<Long> ids = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // A NULL id becomes a null entry rather than being skipped, so the list length
                // always equals the row count.
                ids.add(cursor.isNull(0) ? null : Long.valueOf(cursor.getLong(0)));
            }
            return ids;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Applies the same status filter as getMessageIdsSince but without the time bound, so it lists
     * every PERSIST or SEEN row id of the receiver regardless of sentTime.
     */
    @Override
    public List<Long> getActiveMessageIds(String receiverId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT id FROM message_model WHERE receiverId = ? AND (status == 'PERSIST' OR status == 'SEEN')", 1);
        if (receiverId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, receiverId);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            ArrayList<Long> ids = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Position 0 is the id column, the only one selected. NULL is mapped to null as in
                // getMessageIdsSince.
                ids.add(cursor.isNull(0) ? null : Long.valueOf(cursor.getLong(0)));
            }
            return ids;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Returns ids of the receiver's PERSIST or SEEN rows with sentTime strictly between fromTime
     * and toTime, leaving out any id in excludedIds. The SQL is assembled at call time because the
     * number of placeholders in the NOT IN list depends on how many ids are excluded. Example:
     * fromTime 100 and toTime 200 keep rows at 101 through 199 and drop rows at exactly 100 or
     * 200.
     */
    @Override
    public List<Long> getMessageIdsInRangeExcluding(String receiverId, long fromTime, long toTime, List<Long> excludedIds) {
        // The fixed fragments and each '?' are appended separately but form one SQL string, which
        // is passed to acquire below.
        StringBuilder builder = StringUtil.newStringBuilder();
        builder.append("SELECT id FROM message_model WHERE receiverId = ");
        builder.append("?");
        builder.append(" AND sentTime > ");
        builder.append("?");
        builder.append(" AND sentTime < ");
        builder.append("?");
        builder.append(" AND id NOT IN (");
        // excludedIds is dereferenced here, so it must not be null. Its size sets both the
        // placeholder count in the list and the argument count given to acquire.
        int size = excludedIds.size();
        // one placeholder per excluded id
        StringUtil.appendPlaceholders(builder, size);
        // The NOT IN list is closed together with the status filter, which again wraps PERSIST and
        // SEEN in parentheses so the OR stays inside the other conditions.
        builder.append(") AND (status == 'PERSIST' OR status == 'SEEN')");
        // The argument count is size + 3, covering the three fixed placeholders. With 2 excluded
        // ids the query has 5 placeholders: receiverId at 1, fromTime at 2, toTime at 3, and the
        // ids at 4 and 5.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.toString(), size + 3);
        if (receiverId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, receiverId);
        }
        query.bindLong(2, fromTime);
        query.bindLong(3, toTime);
        // Binding of excluded ids starts at 4, right after the fixed slots, and follows the list's
        // iteration order.
        int i = 4;
        for (Long excludedId : excludedIds) {
            // A null element binds NULL. Under SQL's NOT IN rules, a NULL in the list makes the
            // test unknown for every row, so in that case no id is returned.
            if (excludedId == null) {
                query.bindNull(i);
            } else {
                query.bindLong(i, excludedId.longValue());
            }
            i++;
        }
        this.__db.assertNotSuspendingTransaction();
        // Because the SQL text is rebuilt on each call, its length and placeholder count change
        // with the size of excludedIds.
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            ArrayList<Long> ids = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Each matching row contributes its id at position 0, and a NULL id is kept as a
                // null entry.
                ids.add(cursor.isNull(0) ? null : Long.valueOf(cursor.getLong(0)));
            }
            return ids;
        } finally {
            // As in the other readers, the close and release run even when reading the cursor
            // fails.
            cursor.close();
            query.release();
        }
    }
}
