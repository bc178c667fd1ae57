/*
 * Implements MessageQuery as hand-written SQL over a Room database, where every query and the one
 * delete filter the message_model table by receiverId. The delete reuses one compiled statement
 * held in a field and runs it inside an explicit transaction. Every read acquires a pooled
 * RoomSQLiteQuery, binds its parameters by 1-based position, runs it through DBUtil.query, and
 * closes the cursor and releases the query in a finally block. Five readers copy whole rows column
 * by column into Message objects, with converter classes for the text-encoded columns; the other
 * four return one-column lists of ids. A null receiver is bound as SQL NULL, and since `receiverId
 * = NULL` is never true, it matches no rows.
 */
package garteto.channel;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import im.bato.common.model.MessageType;
import im.bato.common.model.converter.LikeStatusConverter;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import garteto.model3.Message;
import garteto.model3.MessageStateConverter;
import garteto.model3.MessageTypeConverter;

import java.util.ArrayList;
import java.util.List;

/**
 * All state is the two final fields set in the constructor, so one instance can serve many calls.
 * Each method takes what it needs from the pool and gives it back before returning.
 */
public final class MessageDaoImpl implements MessageQuery {
    /**
     * The database that every method queries. It is also used for the suspending-transaction check
     * and for the begin, success and end calls around the delete.
     */
    private final RoomDatabase database;
    /**
     * Holds one compiled DELETE statement for reuse across calls. acquire hands out the shared
     * statement and release returns it, so every acquire must be matched by a release even when
     * execution throws.
     */
    private final SharedSQLiteStatement deleteStatement;

    /**
     * Only stores the database and defines the delete SQL. Nothing is compiled or run until the
     * first call that acquires the shared statement.
     */
    public MessageDaoImpl(RoomDatabase database) {
        this.database = database;
        // The anonymous subclass supplies the SQL through createQuery. SharedSQLiteStatement calls
        // it when it needs to compile a statement, not here in the constructor.
        this.deleteStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Its single `?` is the only parameter, bound at index 1 by deleteByReceiverId.
                // Adding placeholders here means adding binds there, in the same positions.
                return "DELETE FROM message_model WHERE receiverId = ?";
            }
        };
    }

    @Override
    public int deleteByReceiverId(String receiverId) {
        // Room's guard for blocking DAO calls: it throws if the calling thread is inside a
        // suspending (coroutine) transaction, where a blocking call could deadlock. The check runs
        // before any statement is acquired, so a failure leaves nothing to release.
        this.database.assertNotSuspendingTransaction();
        // The statement comes from the shared holder, so its bindings may be left over from an
        // earlier call. That is why index 1 is bound on every call, in both branches below.
        SupportSQLiteStatement stmt = this.deleteStatement.acquire();
        // A null id is bound as SQL NULL rather than rejected. `receiverId = NULL` is never true
        // in SQL, so the delete removes nothing and the method returns 0.
        if (receiverId == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, receiverId);
        }
        // The transaction starts only after binding succeeds. If binding threw, no transaction
        // would be left open, although the acquired statement would not reach the finally block
        // below.
        this.database.beginTransaction();
        try {
            // executeUpdateDelete returns how many rows the DELETE removed. For example, three
            // stored messages for receiver "r1" give 3, and an unknown receiver gives 0.
            int rows = stmt.executeUpdateDelete();
            // Marks the transaction for commit. If executeUpdateDelete throws, this line is
            // skipped and endTransaction rolls the delete back.
            this.database.setTransactionSuccessful();
            return rows;
        } finally {
            // Ends the transaction first, committing or rolling back, and only then returns the
            // statement to the holder. Another caller therefore cannot reuse it while this
            // transaction is still open.
            this.database.endTransaction();
            this.deleteStatement.release(stmt);
        }
    }

    @Override
    public Message getLatestMessage(String receiver) {
        Message message;
        // The second argument to acquire is the number of `?` placeholders, here 1, and it must
        // match the SQL. Indexes passed to the bind calls start at 1.
        RoomSQLiteQuery latest = RoomSQLiteQuery.acquire("SELECT * FROM message_model WHERE receiverId = ? ORDER BY sentTime DESC LIMIT 1", 1);
        if (receiver == null) {
            latest.bindNull(1);
        } else {
            latest.bindString(1, receiver);
        }
        // Checked after binding but before the query runs. A failure here leaves the acquired
        // query unreleased, because the try block has not started yet.
        this.database.assertNotSuspendingTransaction();
        // Runs the query with maybeCopy false and no cancellation signal, so the returned cursor
        // reads the live result. It must be closed in the finally block.
        Cursor _cursor = DBUtil.query(this.database, latest, false, null);
        try {
            // SELECT * means column positions depend on the table definition, so every index is
            // looked up by name once before any row is read. These lookups assume each named
            // column exists in message_model.
            int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
            int _cursorIndexOfRequestId = CursorUtil.getColumnIndex(_cursor, "requestId");
            int _cursorIndexOfMessageId = CursorUtil.getColumnIndex(_cursor, "messageId");
            int _cursorIndexOfReplySourceId = CursorUtil.getColumnIndex(_cursor, "replySourceId");
            int _cursorIndexOfForwardSourceId = CursorUtil.getColumnIndex(_cursor, "forwardSourceId");
            int _cursorIndexOfOwnerId = CursorUtil.getColumnIndex(_cursor, "ownerId");
            int _cursorIndexOfSenderId = CursorUtil.getColumnIndex(_cursor, "senderId");
            int _cursorIndexOfReceiverId = CursorUtil.getColumnIndex(_cursor, "receiverId");
            int _cursorIndexOfSentTime = CursorUtil.getColumnIndex(_cursor, "sentTime");
            int _cursorIndexOfStatus = CursorUtil.getColumnIndex(_cursor, "status");
            int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursor, "type");
            int _cursorIndexOfBody = CursorUtil.getColumnIndex(_cursor, "body");
            int _cursorIndexOfForwards = CursorUtil.getColumnIndex(_cursor, "forwards");
            int _cursorIndexOfHits = CursorUtil.getColumnIndex(_cursor, "hits");
            int _cursorIndexOfLikes = CursorUtil.getColumnIndex(_cursor, "likes");
            int _cursorIndexOfDislikes = CursorUtil.getColumnIndex(_cursor, "dislikes");
            int _cursorIndexOfLikeStatus = CursorUtil.getColumnIndex(_cursor, "likeStatus");
            int _cursorIndexOfContentType = CursorUtil.getColumnIndex(_cursor, "contentType");
            int _cursorIndexOfFileId = CursorUtil.getColumnIndex(_cursor, "fileId");
            int _cursorIndexOfThumbnailId = CursorUtil.getColumnIndex(_cursor, "thumbnailId");
            int _cursorIndexOfFileName = CursorUtil.getColumnIndex(_cursor, "fileName");
            int _cursorIndexOfSize = CursorUtil.getColumnIndex(_cursor, "size");
            int _cursorIndexOfDuration = CursorUtil.getColumnIndex(_cursor, "duration");
            int _cursorIndexOfHeight = CursorUtil.getColumnIndex(_cursor, "height");
            int _cursorIndexOfWidth = CursorUtil.getColumnIndex(_cursor, "width");
            int _cursorIndexOfStickerGroupId = CursorUtil.getColumnIndex(_cursor, "stickerGroupId");
            int _cursorIndexOfStickerId = CursorUtil.getColumnIndex(_cursor, "stickerId");
            int _cursorIndexOfEdited = CursorUtil.getColumnIndex(_cursor, "edited");
            int _cursorIndexOfLocalFileUrl = CursorUtil.getColumnIndex(_cursor, "localFileUrl");
            int _cursorIndexOfLocalThumbnailUrl = CursorUtil.getColumnIndex(_cursor, "localThumbnailUrl");
            int _cursorIndexOfLatitude = CursorUtil.getColumnIndex(_cursor, "latitude");
            int _cursorIndexOfLongitude = CursorUtil.getColumnIndex(_cursor, "longitude");
            int _cursorIndexOfRetryCount = CursorUtil.getColumnIndex(_cursor, "retryCount");
            int _cursorIndexOfWaitForResponse = CursorUtil.getColumnIndex(_cursor, "waitForResponse");
            int _cursorIndexOfOriginalMessageIdForForward = CursorUtil.getColumnIndex(_cursor, "originalMessageIdForForward");
            // moveToFirst returns false on an empty result, which takes the else branch and yields
            // null. LIMIT 1 means at most one row is ever read.
            if (_cursor.moveToFirst()) {
                // A fresh Message is filled field by field from the current row. Fields not set
                // below keep whatever the Message constructor gives them.
                Message _result = new Message();
                // id is the numeric row key. The id-list queries below return it, and
                // getMessagesAround matches it; it is distinct from the text messageId read on the
                // next lines.
                _result.id = _cursor.getLong(_cursorIndexOfId);
                _result.requestId = _cursor.getString(_cursorIndexOfRequestId);
                _result.messageId = _cursor.getString(_cursorIndexOfMessageId);
                _result.replySourceId = _cursor.getString(_cursorIndexOfReplySourceId);
                _result.forwardSourceId = _cursor.getString(_cursorIndexOfForwardSourceId);
                _result.ownerId = _cursor.getString(_cursorIndexOfOwnerId);
                _result.senderId = _cursor.getString(_cursorIndexOfSenderId);
                _result.receiverId = _cursor.getString(_cursorIndexOfReceiverId);
                // sentTime is the column that every ordering and range filter in this class uses,
                // so this value places the message in those queries.
                _result.sentTime = _cursor.getLong(_cursorIndexOfSentTime);
                // status is stored as text and turned into a state value by
                // MessageStateConverter.parseState. The id queries below compare the same column
                // directly against 'PERSIST' and 'SEEN'.
                _result.status = MessageStateConverter.parseState(_cursor.getString(_cursorIndexOfStatus));
                // type is stored as text and decoded by MessageTypeConverter.parseType.
                // getMessagesAroundByType encodes its filter value with the matching typeName.
                _result.type = MessageTypeConverter.parseType(_cursor.getString(_cursorIndexOfType));
                _result.body = _cursor.getString(_cursorIndexOfBody);
                _result.forwards = _cursor.getLong(_cursorIndexOfForwards);
                _result.hits = _cursor.getLong(_cursorIndexOfHits);
                _result.likes = _cursor.getLong(_cursorIndexOfLikes);
                _result.dislikes = _cursor.getLong(_cursorIndexOfDislikes);
                // likeStatus is stored as text and decoded by LikeStatusConverter, from the common
                // model package rather than the local converters.
                _result.likeStatus = LikeStatusConverter.fromString(_cursor.getString(_cursorIndexOfLikeStatus));
                _result.contentType = _cursor.getString(_cursorIndexOfContentType);
                _result.fileId = _cursor.getString(_cursorIndexOfFileId);
                _result.thumbnailId = _cursor.getString(_cursorIndexOfThumbnailId);
                _result.fileName = _cursor.getString(_cursorIndexOfFileName);
                // size is read as a long, while duration, height and width below are read as ints.
                // The Java field types must stay in step with these getters.
                _result.size = _cursor.getLong(_cursorIndexOfSize);
                _result.duration = _cursor.getInt(_cursorIndexOfDuration);
                _result.height = _cursor.getInt(_cursorIndexOfHeight);
                _result.width = _cursor.getInt(_cursorIndexOfWidth);
                _result.stickerGroupId = _cursor.getString(_cursorIndexOfStickerGroupId);
                _result.stickerId = _cursor.getString(_cursorIndexOfStickerId);
                // A nonzero integer becomes true and zero becomes false. For example, a stored 1
                // gives true and 0 gives false.
                _result.edited = _cursor.getInt(_cursorIndexOfEdited) != 0;
                _result.localFileUrl = _cursor.getString(_cursorIndexOfLocalFileUrl);
                _result.localThumbnailUrl = _cursor.getString(_cursorIndexOfLocalThumbnailUrl);
                // isNull is checked first so a missing latitude stays null instead of turning into
                // a number such as 0.0. The same rule applies to longitude below.
                if (_cursor.isNull(_cursorIndexOfLatitude)) {
                    _result.latitude = null;
                } else {
                    _result.latitude = _cursor.getDouble(_cursorIndexOfLatitude);
                }
                if (_cursor.isNull(_cursorIndexOfLongitude)) {
                    _result.longitude = null;
                } else {
                    _result.longitude = _cursor.getDouble(_cursorIndexOfLongitude);
                }
                _result.retryCount = _cursor.getInt(_cursorIndexOfRetryCount);
                // waitForResponse is three-state. NULL becomes null, 0 becomes false, and any
                // other integer, such as 1 or 2, becomes true; the Integer step keeps NULL apart
                // from 0.
                Integer _tmp;
                if (_cursor.isNull(_cursorIndexOfWaitForResponse)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(_cursorIndexOfWaitForResponse);
                }
                Boolean _tmp2 = _tmp == null ? null : _tmp.intValue() != 0;
                _result.waitForResponse = _tmp2;
                // This column is written through a setter, unlike every other column, which is
                // assigned to a field directly. Any logic inside the setter runs for each row
                // read.
                _result.setOriginalMessageIdForForward(_cursor.getString(_cursorIndexOfOriginalMessageIdForForward));
                message = _result;
            } else {
                message = null;
            }
            // Returns from inside try, so the finally block below still runs before the caller
            // gets the message or null.
            return message;
        } finally {
            // The cursor is closed before the query is released. After release, the query object
            // may be handed to another caller and must not be touched again.
            _cursor.close();
            latest.release();
        }
    }

    @Override
    public List<String> getPersistedMessageIds(String receiver) {
        // SQLite treats `==` the same as `=`. The status match is an exact, case-sensitive text
        // comparison against the stored state string.
        RoomSQLiteQuery persistedIds = RoomSQLiteQuery.acquire("SELECT messageId FROM message_model WHERE receiverId = ? AND status == 'PERSIST'", 1);
        if (receiver == null) {
            persistedIds.bindNull(1);
        } else {
            persistedIds.bindString(1, receiver);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, persistedIds, false, null);
        try {
            // The list is presized to the cursor's row count, so it does not grow while rows are
            // read.
            List<String> list = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // Only one column is selected, so index 0 is messageId. getString returns null for
                // a NULL cell, and that null is added to the list as is.
                list.add(_cursor.getString(0));
            }
            return list;
        } finally {
            _cursor.close();
            persistedIds.release();
        }
    }

    @Override
    public List<Message> getMessagesBefore(String receiver, long before, int limit) {
        // Three placeholders, bound in this order: before at 1, receiver at 2, limit at 3. The
        // bind indexes must follow the order of the `?` marks in the SQL text.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM message_model WHERE sentTime < ? AND receiverId = ? ORDER BY sentTime DESC LIMIT ?", 3);
        // The bound is strict. With rows at 800, 900 and 1000 and before = 1000, only 900 and 800
        // qualify, so passing a row's own sentTime never returns that row again.
        query.bindLong(1, before);
        if (receiver == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, receiver);
        }
        // In SQLite, a LIMIT of 0 returns no rows and a negative LIMIT removes the cap. For
        // example, limit = -1 returns every older row.
        query.bindLong(3, limit);
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, query, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
            int _cursorIndexOfRequestId = CursorUtil.getColumnIndex(_cursor, "requestId");
            int _cursorIndexOfMessageId = CursorUtil.getColumnIndex(_cursor, "messageId");
            int _cursorIndexOfReplySourceId = CursorUtil.getColumnIndex(_cursor, "replySourceId");
            int _cursorIndexOfForwardSourceId = CursorUtil.getColumnIndex(_cursor, "forwardSourceId");
            int _cursorIndexOfOwnerId = CursorUtil.getColumnIndex(_cursor, "ownerId");
            int _cursorIndexOfSenderId = CursorUtil.getColumnIndex(_cursor, "senderId");
            int _cursorIndexOfReceiverId = CursorUtil.getColumnIndex(_cursor, "receiverId");
            int _cursorIndexOfSentTime = CursorUtil.getColumnIndex(_cursor, "sentTime");
            int _cursorIndexOfStatus = CursorUtil.getColumnIndex(_cursor, "status");
            int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursor, "type");
            int _cursorIndexOfBody = CursorUtil.getColumnIndex(_cursor, "body");
            int _cursorIndexOfForwards = CursorUtil.getColumnIndex(_cursor, "forwards");
            int _cursorIndexOfHits = CursorUtil.getColumnIndex(_cursor, "hits");
            int _cursorIndexOfLikes = CursorUtil.getColumnIndex(_cursor, "likes");
            int _cursorIndexOfDislikes = CursorUtil.getColumnIndex(_cursor, "dislikes");
            int _cursorIndexOfLikeStatus = CursorUtil.getColumnIndex(_cursor, "likeStatus");
            int _cursorIndexOfContentType = CursorUtil.getColumnIndex(_cursor, "contentType");
            int _cursorIndexOfFileId = CursorUtil.getColumnIndex(_cursor, "fileId");
            int _cursorIndexOfThumbnailId = CursorUtil.getColumnIndex(_cursor, "thumbnailId");
            int _cursorIndexOfFileName = CursorUtil.getColumnIndex(_cursor, "fileName");
            int _cursorIndexOfSize = CursorUtil.getColumnIndex(_cursor, "size");
            int _cursorIndexOfDuration = CursorUtil.getColumnIndex(_cursor, "duration");
            int _cursorIndexOfHeight = CursorUtil.getColumnIndex(_cursor, "height");
            int _cursorIndexOfWidth = CursorUtil.getColumnIndex(_cursor, "width");
            int _cursorIndexOfStickerGroupId = CursorUtil.getColumnIndex(_cursor, "stickerGroupId");
            int _cursorIndexOfStickerId = CursorUtil.getColumnIndex(_cursor, "stickerId");
            int _cursorIndexOfEdited = CursorUtil.getColumnIndex(_cursor, "edited");
            int _cursorIndexOfLocalFileUrl = CursorUtil.getColumnIndex(_cursor, "localFileUrl");
            int _cursorIndexOfLocalThumbnailUrl = CursorUtil.getColumnIndex(_cursor, "localThumbnailUrl");
            int _cursorIndexOfLatitude = CursorUtil.getColumnIndex(_cursor, "latitude");
            int _cursorIndexOfLongitude = CursorUtil.getColumnIndex(_cursor, "longitude");
            int _cursorIndexOfRetryCount = CursorUtil.getColumnIndex(_cursor, "retryCount");
            int _cursorIndexOfWaitForResponse = CursorUtil.getColumnIndex(_cursor, "waitForResponse");
            int _cursorIndexOfOriginalMessageIdForForward = CursorUtil.getColumnIndex(_cursor, "originalMessageIdForForward");
            // The whole page is collected into a list, and the rows keep the query's newest-first
            // order.
            List<Message> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                Message _item = new Message();
                _item.id = _cursor.getLong(_cursorIndexOfId);
                _item.requestId = _cursor.getString(_cursorIndexOfRequestId);
                _item.messageId = _cursor.getString(_cursorIndexOfMessageId);
                _item.replySourceId = _cursor.getString(_cursorIndexOfReplySourceId);
                _item.forwardSourceId = _cursor.getString(_cursorIndexOfForwardSourceId);
                _item.ownerId = _cursor.getString(_cursorIndexOfOwnerId);
                _item.senderId = _cursor.getString(_cursorIndexOfSenderId);
                _item.receiverId = _cursor.getString(_cursorIndexOfReceiverId);
                _item.sentTime = _cursor.getLong(_cursorIndexOfSentTime);
                // Each row is decoded with the same converters and null rules as getLatestMessage.
                // A change to the column mapping has to be made in all five row-reading methods.
                _item.status = MessageStateConverter.parseState(_cursor.getString(_cursorIndexOfStatus));
                _item.type = MessageTypeConverter.parseType(_cursor.getString(_cursorIndexOfType));
                _item.body = _cursor.getString(_cursorIndexOfBody);
                _item.forwards = _cursor.getLong(_cursorIndexOfForwards);
                _item.hits = _cursor.getLong(_cursorIndexOfHits);
                _item.likes = _cursor.getLong(_cursorIndexOfLikes);
                _item.dislikes = _cursor.getLong(_cursorIndexOfDislikes);
                _item.likeStatus = LikeStatusConverter.fromString(_cursor.getString(_cursorIndexOfLikeStatus));
                _item.contentType = _cursor.getString(_cursorIndexOfContentType);
                _item.fileId = _cursor.getString(_cursorIndexOfFileId);
                _item.thumbnailId = _cursor.getString(_cursorIndexOfThumbnailId);
                _item.fileName = _cursor.getString(_cursorIndexOfFileName);
                _item.size = _cursor.getLong(_cursorIndexOfSize);
                _item.duration = _cursor.getInt(_cursorIndexOfDuration);
                _item.height = _cursor.getInt(_cursorIndexOfHeight);
                _item.width = _cursor.getInt(_cursorIndexOfWidth);
                _item.stickerGroupId = _cursor.getString(_cursorIndexOfStickerGroupId);
                _item.stickerId = _cursor.getString(_cursorIndexOfStickerId);
                _item.edited = _cursor.getInt(_cursorIndexOfEdited) != 0;
                _item.localFileUrl = _cursor.getString(_cursorIndexOfLocalFileUrl);
                _item.localThumbnailUrl = _cursor.getString(_cursorIndexOfLocalThumbnailUrl);
                // Latitude and longitude again keep NULL as null instead of a number.
                if (_cursor.isNull(_cursorIndexOfLatitude)) {
                    _item.latitude = null;
                } else {
                    _item.latitude = _cursor.getDouble(_cursorIndexOfLatitude);
                }
                if (_cursor.isNull(_cursorIndexOfLongitude)) {
                    _item.longitude = null;
                } else {
                    _item.longitude = _cursor.getDouble(_cursorIndexOfLongitude);
                }
                _item.retryCount = _cursor.getInt(_cursorIndexOfRetryCount);
                Integer _tmp;
                // The same three-state decoding for waitForResponse: NULL gives null, 0 gives
                // false, and anything else gives true.
                if (_cursor.isNull(_cursorIndexOfWaitForResponse)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(_cursorIndexOfWaitForResponse);
                }
                Boolean _tmp2 = _tmp == null ? null : _tmp.intValue() != 0;
                _item.waitForResponse = _tmp2;
                // Uses the same setter as getLatestMessage for the forwarded message's original
                // id.
                _item.setOriginalMessageIdForForward(_cursor.getString(_cursorIndexOfOriginalMessageIdForForward));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            query.release();
        }
    }

    @Override
    public List<Message> getMessagesAround(String receiver, long messageId, long sentTime, int limit) {
        // Worked example: sentTime = 1000, limit = 2, and rows at 700, 800, 900, 1000 (id 5), 1000
        // (id 6) and 1100, with messageId = 5. The result is 900, 800, id 5 and 1100. Row id 6
        // shares the same sentTime but is neither older, newer nor the target, so it is left out.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM (SELECT * FROM message_model WHERE sentTime < ? AND receiverId = ? ORDER BY sentTime DESC LIMIT ?) UNION SELECT * FROM message_model WHERE id = ? AND receiverId = ? UNION SELECT * FROM (SELECT * FROM message_model WHERE sentTime > ? AND receiverId = ? ORDER BY sentTime DESC)", 7);
        // The same sentTime value is bound twice: at 1 for the older part and at 6 for the newer
        // part. Both comparisons are strict.
        query.bindLong(1, sentTime);
        if (receiver == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, receiver);
        }
        // limit caps only the older part, bound at 3. The newer part has no LIMIT, so every later
        // message for the receiver is returned.
        query.bindLong(3, limit);
        // messageId is matched against the numeric id column, not the text messageId column. If
        // the id belongs to another receiver, the middle part returns nothing.
        query.bindLong(4, messageId);
        // The receiver is bound three times, at 2, 5 and 7, one for each part of the UNION. Each
        // bind checks for null separately, so a null receiver gives an empty result in every part.
        if (receiver == null) {
            query.bindNull(5);
        } else {
            query.bindString(5, receiver);
        }
        query.bindLong(6, sentTime);
        if (receiver == null) {
            query.bindNull(7);
        } else {
            query.bindString(7, receiver);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, query, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
            int _cursorIndexOfRequestId = CursorUtil.getColumnIndex(_cursor, "requestId");
            int _cursorIndexOfMessageId = CursorUtil.getColumnIndex(_cursor, "messageId");
            int _cursorIndexOfReplySourceId = CursorUtil.getColumnIndex(_cursor, "replySourceId");
            int _cursorIndexOfForwardSourceId = CursorUtil.getColumnIndex(_cursor, "forwardSourceId");
            int _cursorIndexOfOwnerId = CursorUtil.getColumnIndex(_cursor, "ownerId");
            int _cursorIndexOfSenderId = CursorUtil.getColumnIndex(_cursor, "senderId");
            int _cursorIndexOfReceiverId = CursorUtil.getColumnIndex(_cursor, "receiverId");
            int _cursorIndexOfSentTime = CursorUtil.getColumnIndex(_cursor, "sentTime");
            int _cursorIndexOfStatus = CursorUtil.getColumnIndex(_cursor, "status");
            int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursor, "type");
            int _cursorIndexOfBody = CursorUtil.getColumnIndex(_cursor, "body");
            int _cursorIndexOfForwards = CursorUtil.getColumnIndex(_cursor, "forwards");
            int _cursorIndexOfHits = CursorUtil.getColumnIndex(_cursor, "hits");
            int _cursorIndexOfLikes = CursorUtil.getColumnIndex(_cursor, "likes");
            int _cursorIndexOfDislikes = CursorUtil.getColumnIndex(_cursor, "dislikes");
            int _cursorIndexOfLikeStatus = CursorUtil.getColumnIndex(_cursor, "likeStatus");
            int _cursorIndexOfContentType = CursorUtil.getColumnIndex(_cursor, "contentType");
            int _cursorIndexOfFileId = CursorUtil.getColumnIndex(_cursor, "fileId");
            int _cursorIndexOfThumbnailId = CursorUtil.getColumnIndex(_cursor, "thumbnailId");
            int _cursorIndexOfFileName = CursorUtil.getColumnIndex(_cursor, "fileName");
            int _cursorIndexOfSize = CursorUtil.getColumnIndex(_cursor, "size");
            int _cursorIndexOfDuration = CursorUtil.getColumnIndex(_cursor, "duration");
            int _cursorIndexOfHeight = CursorUtil.getColumnIndex(_cursor, "height");
            int _cursorIndexOfWidth = CursorUtil.getColumnIndex(_cursor, "width");
            int _cursorIndexOfStickerGroupId = CursorUtil.getColumnIndex(_cursor, "stickerGroupId");
            int _cursorIndexOfStickerId = CursorUtil.getColumnIndex(_cursor, "stickerId");
            int _cursorIndexOfEdited = CursorUtil.getColumnIndex(_cursor, "edited");
            int _cursorIndexOfLocalFileUrl = CursorUtil.getColumnIndex(_cursor, "localFileUrl");
            int _cursorIndexOfLocalThumbnailUrl = CursorUtil.getColumnIndex(_cursor, "localThumbnailUrl");
            int _cursorIndexOfLatitude = CursorUtil.getColumnIndex(_cursor, "latitude");
            int _cursorIndexOfLongitude = CursorUtil.getColumnIndex(_cursor, "longitude");
            int _cursorIndexOfRetryCount = CursorUtil.getColumnIndex(_cursor, "retryCount");
            int _cursorIndexOfWaitForResponse = CursorUtil.getColumnIndex(_cursor, "waitForResponse");
            int _cursorIndexOfOriginalMessageIdForForward = CursorUtil.getColumnIndex(_cursor, "originalMessageIdForForward");
            // The combined result is read row by row into a list, with the same field mapping as
            // the other row readers.
            List<Message> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                Message _item = new Message();
                _item.id = _cursor.getLong(_cursorIndexOfId);
                _item.requestId = _cursor.getString(_cursorIndexOfRequestId);
                _item.messageId = _cursor.getString(_cursorIndexOfMessageId);
                _item.replySourceId = _cursor.getString(_cursorIndexOfReplySourceId);
                _item.forwardSourceId = _cursor.getString(_cursorIndexOfForwardSourceId);
                _item.ownerId = _cursor.getString(_cursorIndexOfOwnerId);
                _item.senderId = _cursor.getString(_cursorIndexOfSenderId);
                _item.receiverId = _cursor.getString(_cursorIndexOfReceiverId);
                _item.sentTime = _cursor.getLong(_cursorIndexOfSentTime);
                _item.status = MessageStateConverter.parseState(_cursor.getString(_cursorIndexOfStatus));
                _item.type = MessageTypeConverter.parseType(_cursor.getString(_cursorIndexOfType));
                _item.body = _cursor.getString(_cursorIndexOfBody);
                _item.forwards = _cursor.getLong(_cursorIndexOfForwards);
                _item.hits = _cursor.getLong(_cursorIndexOfHits);
                _item.likes = _cursor.getLong(_cursorIndexOfLikes);
                _item.dislikes = _cursor.getLong(_cursorIndexOfDislikes);
                _item.likeStatus = LikeStatusConverter.fromString(_cursor.getString(_cursorIndexOfLikeStatus));
                _item.contentType = _cursor.getString(_cursorIndexOfContentType);
                _item.fileId = _cursor.getString(_cursorIndexOfFileId);
                _item.thumbnailId = _cursor.getString(_cursorIndexOfThumbnailId);
                _item.fileName = _cursor.getString(_cursorIndexOfFileName);
                _item.size = _cursor.getLong(_cursorIndexOfSize);
                _item.duration = _cursor.getInt(_cursorIndexOfDuration);
                _item.height = _cursor.getInt(_cursorIndexOfHeight);
                _item.width = _cursor.getInt(_cursorIndexOfWidth);
                _item.stickerGroupId = _cursor.getString(_cursorIndexOfStickerGroupId);
                _item.stickerId = _cursor.getString(_cursorIndexOfStickerId);
                _item.edited = _cursor.getInt(_cursorIndexOfEdited) != 0;
                _item.localFileUrl = _cursor.getString(_cursorIndexOfLocalFileUrl);
                _item.localThumbnailUrl = _cursor.getString(_cursorIndexOfLocalThumbnailUrl);
                if (_cursor.isNull(_cursorIndexOfLatitude)) {
                    _item.latitude = null;
                } else {
                    _item.latitude = _cursor.getDouble(_cursorIndexOfLatitude);
                }
                if (_cursor.isNull(_cursorIndexOfLongitude)) {
                    _item.longitude = null;
                } else {
                    _item.longitude = _cursor.getDouble(_cursorIndexOfLongitude);
                }
                _item.retryCount = _cursor.getInt(_cursorIndexOfRetryCount);
                Integer _tmp;
                if (_cursor.isNull(_cursorIndexOfWaitForResponse)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(_cursorIndexOfWaitForResponse);
                }
                Boolean _tmp2 = _tmp == null ? null : _tmp.intValue() != 0;
                _item.waitForResponse = _tmp2;
                // Same per-row mapping and setter as the other readers.
                _item.setOriginalMessageIdForForward(_cursor.getString(_cursorIndexOfOriginalMessageIdForForward));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            query.release();
        }
    }

    @Override
    public List<Message> getMessagesAroundByType(String receiver, long messageId, long sentTime, MessageType type, int limit) {
        // Ten placeholders. Each part adds a type condition, so the receiver is bound at 2, 6 and
        // 9, the encoded type at 3, 7 and 10, sentTime at 1 and 8, limit at 4 and messageId at 5.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM (SELECT * FROM message_model WHERE sentTime < ? AND receiverId = ? AND type = ? ORDER BY sentTime DESC LIMIT ?) UNION SELECT * FROM message_model WHERE id = ? AND receiverId = ? AND type = ? UNION SELECT * FROM (SELECT * FROM message_model WHERE sentTime > ? AND receiverId = ? AND type = ? ORDER BY sentTime DESC)", 10);
        query.bindLong(1, sentTime);
        if (receiver == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, receiver);
        }
        // The type is encoded with MessageTypeConverter.typeName, the counterpart of the parseType
        // used when reading rows. If the encoded value is null, `type = NULL` matches nothing and
        // the whole result is empty.
        String _tmp = MessageTypeConverter.typeName(type);
        if (_tmp == null) {
            query.bindNull(3);
        } else {
            query.bindString(3, _tmp);
        }
        // As in getMessagesAround, limit caps only the older part, while the newer part returns
        // all matching rows.
        query.bindLong(4, limit);
        // The target row is found by its numeric id, and it must also match both the receiver and
        // the type. A target of another type drops out of the result even when the id exists.
        query.bindLong(5, messageId);
        if (receiver == null) {
            query.bindNull(6);
        } else {
            query.bindString(6, receiver);
        }
        // typeName is called again for each placeholder rather than reusing the first result. The
        // three binds therefore get equal values only if typeName returns the same string each
        // time.
        String _tmp2 = MessageTypeConverter.typeName(type);
        if (_tmp2 == null) {
            query.bindNull(7);
        } else {
            query.bindString(7, _tmp2);
        }
        query.bindLong(8, sentTime);
        if (receiver == null) {
            query.bindNull(9);
        } else {
            query.bindString(9, receiver);
        }
        // The third encoding fills the type condition of the newer part, at placeholder 10.
        String _tmp3 = MessageTypeConverter.typeName(type);
        if (_tmp3 == null) {
            query.bindNull(10);
        } else {
            query.bindString(10, _tmp3);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, query, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
            int _cursorIndexOfRequestId = CursorUtil.getColumnIndex(_cursor, "requestId");
            int _cursorIndexOfMessageId = CursorUtil.getColumnIndex(_cursor, "messageId");
            int _cursorIndexOfReplySourceId = CursorUtil.getColumnIndex(_cursor, "replySourceId");
            int _cursorIndexOfForwardSourceId = CursorUtil.getColumnIndex(_cursor, "forwardSourceId");
            int _cursorIndexOfOwnerId = CursorUtil.getColumnIndex(_cursor, "ownerId");
            int _cursorIndexOfSenderId = CursorUtil.getColumnIndex(_cursor, "senderId");
            int _cursorIndexOfReceiverId = CursorUtil.getColumnIndex(_cursor, "receiverId");
            int _cursorIndexOfSentTime = CursorUtil.getColumnIndex(_cursor, "sentTime");
            int _cursorIndexOfStatus = CursorUtil.getColumnIndex(_cursor, "status");
            int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursor, "type");
            int _cursorIndexOfBody = CursorUtil.getColumnIndex(_cursor, "body");
            int _cursorIndexOfForwards = CursorUtil.getColumnIndex(_cursor, "forwards");
            int _cursorIndexOfHits = CursorUtil.getColumnIndex(_cursor, "hits");
            int _cursorIndexOfLikes = CursorUtil.getColumnIndex(_cursor, "likes");
            int _cursorIndexOfDislikes = CursorUtil.getColumnIndex(_cursor, "dislikes");
            int _cursorIndexOfLikeStatus = CursorUtil.getColumnIndex(_cursor, "likeStatus");
            int _cursorIndexOfContentType = CursorUtil.getColumnIndex(_cursor, "contentType");
            int _cursorIndexOfFileId = CursorUtil.getColumnIndex(_cursor, "fileId");
            int _cursorIndexOfThumbnailId = CursorUtil.getColumnIndex(_cursor, "thumbnailId");
            int _cursorIndexOfFileName = CursorUtil.getColumnIndex(_cursor, "fileName");
            int _cursorIndexOfSize = CursorUtil.getColumnIndex(_cursor, "size");
            int _cursorIndexOfDuration = CursorUtil.getColumnIndex(_cursor, "duration");
            int _cursorIndexOfHeight = CursorUtil.getColumnIndex(_cursor, "height");
            int _cursorIndexOfWidth = CursorUtil.getColumnIndex(_cursor, "width");
            int _cursorIndexOfStickerGroupId = CursorUtil.getColumnIndex(_cursor, "stickerGroupId");
            int _cursorIndexOfStickerId = CursorUtil.getColumnIndex(_cursor, "stickerId");
            int _cursorIndexOfEdited = CursorUtil.getColumnIndex(_cursor, "edited");
            int _cursorIndexOfLocalFileUrl = CursorUtil.getColumnIndex(_cursor, "localFileUrl");
            int _cursorIndexOfLocalThumbnailUrl = CursorUtil.getColumnIndex(_cursor, "localThumbnailUrl");
            int _cursorIndexOfLatitude = CursorUtil.getColumnIndex(_cursor, "latitude");
            int _cursorIndexOfLongitude = CursorUtil.getColumnIndex(_cursor, "longitude");
            int _cursorIndexOfRetryCount = CursorUtil.getColumnIndex(_cursor, "retryCount");
            int _cursorIndexOfWaitForResponse = CursorUtil.getColumnIndex(_cursor, "waitForResponse");
            int _cursorIndexOfOriginalMessageIdForForward = CursorUtil.getColumnIndex(_cursor, "originalMessageIdForForward");
            // Rows are collected in the same way as in the other row readers.
            List<Message> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                Message _item = new Message();
                _item.id = _cursor.getLong(_cursorIndexOfId);
                _item.requestId = _cursor.getString(_cursorIndexOfRequestId);
                _item.messageId = _cursor.getString(_cursorIndexOfMessageId);
                _item.replySourceId = _cursor.getString(_cursorIndexOfReplySourceId);
                _item.forwardSourceId = _cursor.getString(_cursorIndexOfForwardSourceId);
                _item.ownerId = _cursor.getString(_cursorIndexOfOwnerId);
                _item.senderId = _cursor.getString(_cursorIndexOfSenderId);
                _item.receiverId = _cursor.getString(_cursorIndexOfReceiverId);
                _item.sentTime = _cursor.getLong(_cursorIndexOfSentTime);
                _item.status = MessageStateConverter.parseState(_cursor.getString(_cursorIndexOfStatus));
                _item.type = MessageTypeConverter.parseType(_cursor.getString(_cursorIndexOfType));
                _item.body = _cursor.getString(_cursorIndexOfBody);
                _item.forwards = _cursor.getLong(_cursorIndexOfForwards);
                _item.hits = _cursor.getLong(_cursorIndexOfHits);
                _item.likes = _cursor.getLong(_cursorIndexOfLikes);
                _item.dislikes = _cursor.getLong(_cursorIndexOfDislikes);
                _item.likeStatus = LikeStatusConverter.fromString(_cursor.getString(_cursorIndexOfLikeStatus));
                _item.contentType = _cursor.getString(_cursorIndexOfContentType);
                _item.fileId = _cursor.getString(_cursorIndexOfFileId);
                _item.thumbnailId = _cursor.getString(_cursorIndexOfThumbnailId);
                _item.fileName = _cursor.getString(_cursorIndexOfFileName);
                _item.size = _cursor.getLong(_cursorIndexOfSize);
                _item.duration = _cursor.getInt(_cursorIndexOfDuration);
                _item.height = _cursor.getInt(_cursorIndexOfHeight);
                _item.width = _cursor.getInt(_cursorIndexOfWidth);
                _item.stickerGroupId = _cursor.getString(_cursorIndexOfStickerGroupId);
                _item.stickerId = _cursor.getString(_cursorIndexOfStickerId);
                _item.edited = _cursor.getInt(_cursorIndexOfEdited) != 0;
                _item.localFileUrl = _cursor.getString(_cursorIndexOfLocalFileUrl);
                _item.localThumbnailUrl = _cursor.getString(_cursorIndexOfLocalThumbnailUrl);
                if (_cursor.isNull(_cursorIndexOfLatitude)) {
                    _item.latitude = null;
                } else {
                    _item.latitude = _cursor.getDouble(_cursorIndexOfLatitude);
                }
                if (_cursor.isNull(_cursorIndexOfLongitude)) {
                    _item.longitude = null;
                } else {
                    _item.longitude = _cursor.getDouble(_cursorIndexOfLongitude);
                }
                _item.retryCount = _cursor.getInt(_cursorIndexOfRetryCount);
                // The temporary names differ from the other methods only because _tmp and _tmp2
                // are already used above for the encoded type. The decoding is the same
                // three-state rule.
                Integer _tmp4;
                if (_cursor.isNull(_cursorIndexOfWaitForResponse)) {
                    _tmp4 = null;
                } else {
                    _tmp4 = _cursor.getInt(_cursorIndexOfWaitForResponse);
                }
                Boolean _tmp5 = _tmp4 == null ? null : _tmp4.intValue() != 0;
                _item.waitForResponse = _tmp5;
                _item.setOriginalMessageIdForForward(_cursor.getString(_cursorIndexOfOriginalMessageIdForForward));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            query.release();
        }
    }

    @Override
    public List<Message> getRecentMessages(String receiver, int limit) {
        // Two placeholders: receiver at 1 and limit at 2. There is no time filter, so this is the
        // first page of history.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM message_model WHERE receiverId = ? ORDER BY sentTime DESC LIMIT ?", 2);
        if (receiver == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, receiver);
        }
        // As elsewhere in SQLite, limit 0 returns nothing and a negative limit returns every row
        // for the receiver.
        query.bindLong(2, limit);
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, query, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
            int _cursorIndexOfRequestId = CursorUtil.getColumnIndex(_cursor, "requestId");
            int _cursorIndexOfMessageId = CursorUtil.getColumnIndex(_cursor, "messageId");
            int _cursorIndexOfReplySourceId = CursorUtil.getColumnIndex(_cursor, "replySourceId");
            int _cursorIndexOfForwardSourceId = CursorUtil.getColumnIndex(_cursor, "forwardSourceId");
            int _cursorIndexOfOwnerId = CursorUtil.getColumnIndex(_cursor, "ownerId");
            int _cursorIndexOfSenderId = CursorUtil.getColumnIndex(_cursor, "senderId");
            int _cursorIndexOfReceiverId = CursorUtil.getColumnIndex(_cursor, "receiverId");
            int _cursorIndexOfSentTime = CursorUtil.getColumnIndex(_cursor, "sentTime");
            int _cursorIndexOfStatus = CursorUtil.getColumnIndex(_cursor, "status");
            int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursor, "type");
            int _cursorIndexOfBody = CursorUtil.getColumnIndex(_cursor, "body");
            int _cursorIndexOfForwards = CursorUtil.getColumnIndex(_cursor, "forwards");
            int _cursorIndexOfHits = CursorUtil.getColumnIndex(_cursor, "hits");
            int _cursorIndexOfLikes = CursorUtil.getColumnIndex(_cursor, "likes");
            int _cursorIndexOfDislikes = CursorUtil.getColumnIndex(_cursor, "dislikes");
            int _cursorIndexOfLikeStatus = CursorUtil.getColumnIndex(_cursor, "likeStatus");
            int _cursorIndexOfContentType = CursorUtil.getColumnIndex(_cursor, "contentType");
            int _cursorIndexOfFileId = CursorUtil.getColumnIndex(_cursor, "fileId");
            int _cursorIndexOfThumbnailId = CursorUtil.getColumnIndex(_cursor, "thumbnailId");
            int _cursorIndexOfFileName = CursorUtil.getColumnIndex(_cursor, "fileName");
            int _cursorIndexOfSize = CursorUtil.getColumnIndex(_cursor, "size");
            int _cursorIndexOfDuration = CursorUtil.getColumnIndex(_cursor, "duration");
            int _cursorIndexOfHeight = CursorUtil.getColumnIndex(_cursor, "height");
            int _cursorIndexOfWidth = CursorUtil.getColumnIndex(_cursor, "width");
            int _cursorIndexOfStickerGroupId = CursorUtil.getColumnIndex(_cursor, "stickerGroupId");
            int _cursorIndexOfStickerId = CursorUtil.getColumnIndex(_cursor, "stickerId");
            int _cursorIndexOfEdited = CursorUtil.getColumnIndex(_cursor, "edited");
            int _cursorIndexOfLocalFileUrl = CursorUtil.getColumnIndex(_cursor, "localFileUrl");
            int _cursorIndexOfLocalThumbnailUrl = CursorUtil.getColumnIndex(_cursor, "localThumbnailUrl");
            int _cursorIndexOfLatitude = CursorUtil.getColumnIndex(_cursor, "latitude");
            int _cursorIndexOfLongitude = CursorUtil.getColumnIndex(_cursor, "longitude");
            int _cursorIndexOfRetryCount = CursorUtil.getColumnIndex(_cursor, "retryCount");
            int _cursorIndexOfWaitForResponse = CursorUtil.getColumnIndex(_cursor, "waitForResponse");
            int _cursorIndexOfOriginalMessageIdForForward = CursorUtil.getColumnIndex(_cursor, "originalMessageIdForForward");
            // The mapping and list filling are the same as in getMessagesBefore.
            List<Message> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                Message _item = new Message();
                _item.id = _cursor.getLong(_cursorIndexOfId);
                _item.requestId = _cursor.getString(_cursorIndexOfRequestId);
                _item.messageId = _cursor.getString(_cursorIndexOfMessageId);
                _item.replySourceId = _cursor.getString(_cursorIndexOfReplySourceId);
                _item.forwardSourceId = _cursor.getString(_cursorIndexOfForwardSourceId);
                _item.ownerId = _cursor.getString(_cursorIndexOfOwnerId);
                _item.senderId = _cursor.getString(_cursorIndexOfSenderId);
                _item.receiverId = _cursor.getString(_cursorIndexOfReceiverId);
                _item.sentTime = _cursor.getLong(_cursorIndexOfSentTime);
                _item.status = MessageStateConverter.parseState(_cursor.getString(_cursorIndexOfStatus));
                _item.type = MessageTypeConverter.parseType(_cursor.getString(_cursorIndexOfType));
                _item.body = _cursor.getString(_cursorIndexOfBody);
                _item.forwards = _cursor.getLong(_cursorIndexOfForwards);
                _item.hits = _cursor.getLong(_cursorIndexOfHits);
                _item.likes = _cursor.getLong(_cursorIndexOfLikes);
                _item.dislikes = _cursor.getLong(_cursorIndexOfDislikes);
                _item.likeStatus = LikeStatusConverter.fromString(_cursor.getString(_cursorIndexOfLikeStatus));
                _item.contentType = _cursor.getString(_cursorIndexOfContentType);
                _item.fileId = _cursor.getString(_cursorIndexOfFileId);
                _item.thumbnailId = _cursor.getString(_cursorIndexOfThumbnailId);
                _item.fileName = _cursor.getString(_cursorIndexOfFileName);
                _item.size = _cursor.getLong(_cursorIndexOfSize);
                _item.duration = _cursor.getInt(_cursorIndexOfDuration);
                _item.height = _cursor.getInt(_cursorIndexOfHeight);
                _item.width = _cursor.getInt(_cursorIndexOfWidth);
                _item.stickerGroupId = _cursor.getString(_cursorIndexOfStickerGroupId);
                _item.stickerId = _cursor.getString(_cursorIndexOfStickerId);
                _item.edited = _cursor.getInt(_cursorIndexOfEdited) != 0;
                _item.localFileUrl = _cursor.getString(_cursorIndexOfLocalFileUrl);
                _item.localThumbnailUrl = _cursor.getString(_cursorIndexOfLocalThumbnailUrl);
                if (_cursor.isNull(_cursorIndexOfLatitude)) {
                    _item.latitude = null;
                } else {
                    _item.latitude = _cursor.getDouble(_cursorIndexOfLatitude);
                }
                if (_cursor.isNull(_cursorIndexOfLongitude)) {
                    _item.longitude = null;
                } else {
                    _item.longitude = _cursor.getDouble(_cursorIndexOfLongitude);
                }
                _item.retryCount = _cursor.getInt(_cursorIndexOfRetryCount);
                Integer _tmp;
                if (_cursor.isNull(_cursorIndexOfWaitForResponse)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(_cursorIndexOfWaitForResponse);
                }
                Boolean _tmp2 = _tmp == null ? null : _tmp.intValue() != 0;
                _item.waitForResponse = _tmp2;
                _item.setOriginalMessageIdForForward(_cursor.getString(_cursorIndexOfOriginalMessageIdForForward));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            query.release();
        }
    }

    @Override
    public List<Long> getMessageIdsAfter(String receiver, long after) {
        // The parentheses make the OR bind before the ANDs. Without them, every 'SEEN' row of any
        // receiver and any time would match.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT id FROM message_model WHERE receiverId = ? AND sentTime > ? AND (status == 'PERSIST' OR status == 'SEEN')", 2);
        if (receiver == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, receiver);
        }
        // The bound is strict. With after = 500, a row at 500 is excluded and a row at 501 is
        // included.
        query.bindLong(2, after);
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, query, false, null);
        try {
            List<Long> list = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // The id column is checked for NULL so that such a cell becomes a null element
                // instead of a number. Callers that unbox the elements must allow for that.
                list.add(_cursor.isNull(0) ? null : Long.valueOf(_cursor.getLong(0)));
            }
            return list;
        } finally {
            _cursor.close();
            query.release();
        }
    }

    @Override
    public List<Long> getActiveMessageIds(String receiverId) {
        // The parentheses again keep the status OR inside the receiver condition.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT id FROM message_model WHERE receiverId = ? AND (status == 'PERSIST' OR status == 'SEEN')", 1);
        if (receiverId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, receiverId);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, query, false, null);
        try {
            List<Long> list = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // Ids are boxed as in getMessageIdsAfter, with NULL turned into a null element.
                list.add(_cursor.isNull(0) ? null : Long.valueOf(_cursor.getLong(0)));
            }
            return list;
        } finally {
            _cursor.close();
            query.release();
        }
    }

    @Override
    public List<Long> getMessageIdsExcluding(String receiverId, long greaterThan, long smallerThan, List<Long> idArray) {
        // The text is assembled piece by piece so the number of IN placeholders can match idArray.
        // The fixed parameters come first and take indexes 1 to 3.
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT id FROM message_model WHERE receiverId = ");
        _stringBuilder.append("?");
        // Both time bounds are strict. With greaterThan = 100 and smallerThan = 200, rows at 100
        // and 200 are excluded and 101 to 199 qualify.
        _stringBuilder.append(" AND sentTime > ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND sentTime < ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND id NOT IN (");
        // idArray must not be null, because size() is called on it before anything is bound.
        int _inputSize = idArray.size();
        // Writes one `?` per element, separated by commas. For example, three ids produce `?,?,?`,
        // and an empty list produces `()`, which SQLite accepts for NOT IN as matching every row.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        // The status filter closes the query and, as in the other id queries, stays grouped by
        // parentheses.
        _stringBuilder.append(") AND (status == 'PERSIST' OR status == 'SEEN')");
        // The fixed three parameters plus one per excluded id. With three ids that gives 6, and
        // acquire needs this exact count.
        int _argCount = 3 + _inputSize;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _argCount);
        if (receiverId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, receiverId);
        }
        query.bindLong(2, greaterThan);
        query.bindLong(3, smallerThan);
        // The excluded ids are bound from index 4 upward, in list order. Three ids fill indexes 4,
        // 5 and 6.
        int _argIndex = 4;
        for (Long _item : idArray) {
            // A null element is bound as NULL. In SQL, `id NOT IN (..., NULL)` is never true, so
            // the query then returns no rows.
            if (_item == null) {
                query.bindNull(_argIndex);
            } else {
                query.bindLong(_argIndex, _item.longValue());
            }
            _argIndex++;
        }
        // The suspending-transaction check runs only after the whole dynamic statement is built
        // and bound.
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, query, false, null);
        try {
            // Results are read from column 0, the only selected column, and presized to the row
            // count.
            List<Long> list = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // NULL ids become null elements, as in the other id readers.
                list.add(_cursor.isNull(0) ? null : Long.valueOf(_cursor.getLong(0)));
            }
            return list;
        } finally {
            _cursor.close();
            // Released after the cursor is closed, like every other read. The dynamically sized
            // query goes back to the pool together with its argument count.
            query.release();
        }
    }
}
