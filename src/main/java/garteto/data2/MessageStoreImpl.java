/*
 * Stores Message objects as rows of message_model and reads them back through Room on one
 * RoomDatabase. Writes either run a statement held in a field or compile one per call, and each
 * runs in its own beginTransaction, setTransactionSuccessful and endTransaction block, so a
 * statement that throws is not committed. Reads bind a pooled RoomSQLiteQuery, run it with
 * DBUtil.query and turn each row into a Message with the private cursor converter at the end of
 * the class. Go by each method's SQL rather than its name: deleteByIds and deleteByIdSet only
 * count rows, while countByChat and countPair delete them.
 */
package garteto.data2;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import im.bato.common.model.MessageType;
import im.bato.common.model.converter.LikeStatusConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import garteto.model3.Message;
import garteto.model3.MessageState;
import garteto.model3.MessageStateConverter;
import garteto.model3.MessageTypeConverter;

/**
 * Reads and writes rows of message_model for MessageStore. A private chat between two users is
 * matched in both directions, (senderId, receiverId) and (receiverId, senderId), so each such
 * query binds the two ids twice. A null id is bound as SQL NULL and matches no row. Every cursor is
 * closed and every statement released in a finally block.
 */
public final class MessageStoreImpl implements MessageStore {
    /**
     * The one database that every adapter and statement below is built on, and on which every
     * transaction in this class is begun.
     */
    private final RoomDatabase __db;

    /**
     * Holds the INSERT OR REPLACE statement and its binder, which insert and save share. Room
     * compiles the statement once and reuses it on later calls.
     */
    private final EntityInsertionAdapter<Message> __insertionAdapterOfMessage;

    /**
     * Holds the full-row UPDATE keyed on id, which only update uses. It writes all 35 columns,
     * even when the caller changed just one field.
     */
    private final EntityDeletionOrUpdateAdapter<Message> __updateAdapterOfMessage;

    /**
     * Shared statement that writes retryCount by id; updateStatus uses it.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateStatus;

    /**
     * Shared statement that writes thumbnailId and retryCount by id; updateField uses it.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateField;

    /**
     * Shared statement that writes the status column by id; updateState uses it.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateState;

    /**
     * Shared statement that writes fileId and retryCount by id; updateText uses it.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateText;

    /**
     * Shared statement holding a DELETE on receiverId alone, which countByChat runs. Rows that the
     * given id sent are not removed.
     */
    private final SharedSQLiteStatement __preparedStmtOfCountByChat;

    /**
     * Shared statement holding a DELETE of both directions of a two-party chat, which countPair
     * runs.
     */
    private final SharedSQLiteStatement __preparedStmtOfCountPair;

    /**
     * Builds the adapters and statement holders and compiles nothing. Each holder compiles the SQL
     * from its createQuery the first time it is acquired.
     */
    public MessageStoreImpl(RoomDatabase database) {
        this.__db = database;
        // When Message gains a column, add it to the column list, the VALUES placeholders and this
        // bind method together, keeping every position aligned.
        this.__insertionAdapterOfMessage = new EntityInsertionAdapter<Message>(database) {
            @Override
            public String createQuery() {
                // Under OR REPLACE a row with the same id is replaced rather than failing the
                // insert. The 35 columns follow the order of the binds below.
                return "INSERT OR REPLACE INTO `message_model` (`id`,`requestId`,`messageId`,`replySourceId`,`forwardSourceId`,`ownerId`,`senderId`,`receiverId`,`sentTime`,`status`,`type`,`body`,`forwards`,`hits`,`likes`,`dislikes`,`likeStatus`,`contentType`,`fileId`,`thumbnailId`,`fileName`,`size`,`duration`,`height`,`width`,`stickerGroupId`,`stickerId`,`edited`,`localFileUrl`,`localThumbnailUrl`,`latitude`,`longitude`,`retryCount`,`waitForResponse`,`originalMessageIdForForward`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Message value) {
                // Position 1 feeds nullif(?, 0), so binding 0 stores NULL in id and SQLite assigns
                // one, while binding 42 stores 42.
                stmt.bindLong(1, value.id);
                // Each nullable String goes in as SQL NULL when it is null, because the
                // framework's bindString does not accept null.
                if (value.requestId == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.requestId);
                }
                if (value.messageId == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.messageId);
                }
                if (value.replySourceId == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.replySourceId);
                }
                if (value.forwardSourceId == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.forwardSourceId);
                }
                if (value.ownerId == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.ownerId);
                }
                // Every chat query in this class filters on senderId and receiverId, bound here at
                // 7 and 8. A NULL in either column keeps the row out of all of those queries,
                // because = NULL is never true.
                if (value.senderId == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.senderId);
                }
                if (value.receiverId == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.receiverId);
                }
                // sentTime is stored exactly as given. The page and range queries order on it and
                // compare it against their bounds.
                stmt.bindLong(9, value.sentTime);
                // status is stored as the name that MessageStateConverter.stateName returns. A
                // null name is stored as NULL, and such a row then fails every status ==
                // 'PERSIST', 'SEEN' or 'UPLOADING' filter below.
                final String _tmpStatus = MessageStateConverter.stateName(value.status);
                if (_tmpStatus == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, _tmpStatus);
                }
                // type is stored as the string from MessageTypeConverter.typeName. The by-type
                // queries bind the same converter's output, so the two agree only while that
                // converter is unchanged.
                final String _tmpType = MessageTypeConverter.typeName(value.type);
                if (_tmpType == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, _tmpType);
                }
                if (value.body == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.body);
                }
                // The four counters are primitive longs, so they are always bound and never stored
                // as NULL.
                stmt.bindLong(13, value.forwards);
                stmt.bindLong(14, value.hits);
                stmt.bindLong(15, value.likes);
                stmt.bindLong(16, value.dislikes);
                // likeStatus is written with fromMessageType and read back with fromString, so a
                // value survives a save and reload only if fromString maps the written string back
                // to it.
                final String _tmpLikeStatus = LikeStatusConverter.fromMessageType(value.likeStatus);
                if (_tmpLikeStatus == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, _tmpLikeStatus);
                }
                if (value.contentType == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.contentType);
                }
                if (value.fileId == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.fileId);
                }
                if (value.thumbnailId == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.thumbnailId);
                }
                if (value.fileName == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.fileName);
                }
                // size, duration, height and width are primitives and always bound. The cursor
                // converter reads size as a long and the other three as ints.
                stmt.bindLong(22, value.size);
                stmt.bindLong(23, value.duration);
                stmt.bindLong(24, value.height);
                stmt.bindLong(25, value.width);
                if (value.stickerGroupId == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindString(26, value.stickerGroupId);
                }
                if (value.stickerId == null) {
                    stmt.bindNull(27);
                } else {
                    stmt.bindString(27, value.stickerId);
                }
                // edited is stored as 1 or 0, and the cursor converter reads any nonzero value as
                // true.
                stmt.bindLong(28, value.edited ? 1L : 0L);
                if (value.localFileUrl == null) {
                    stmt.bindNull(29);
                } else {
                    stmt.bindString(29, value.localFileUrl);
                }
                if (value.localThumbnailUrl == null) {
                    stmt.bindNull(30);
                } else {
                    stmt.bindString(30, value.localThumbnailUrl);
                }
                // latitude and longitude are boxed Doubles. A null is stored as NULL and, through
                // the isNull check in the converter, read back as null rather than 0.0.
                if (value.latitude == null) {
                    stmt.bindNull(31);
                } else {
                    stmt.bindDouble(31, value.latitude);
                }
                if (value.longitude == null) {
                    stmt.bindNull(32);
                } else {
                    stmt.bindDouble(32, value.longitude);
                }
                // retryCount is the column that updateStatus, updateField and updateText overwrite
                // without touching the rest of the row.
                stmt.bindLong(33, value.retryCount);
                // The Boolean has three states: null is stored as NULL, true as 1 and false as 0.
                // The converter reverses this mapping.
                final Integer _tmpWaitForResponse = value.waitForResponse == null ? null : (value.waitForResponse ? 1 : 0);
                if (_tmpWaitForResponse == null) {
                    stmt.bindNull(34);
                } else {
                    stmt.bindLong(34, _tmpWaitForResponse);
                }
                // originalMessageIdForForward is read through its getter here and written through
                // its setter in the converter, not by direct field access.
                final String _tmpOriginal = value.getOriginalMessageIdForForward();
                if (_tmpOriginal == null) {
                    stmt.bindNull(35);
                } else {
                    stmt.bindString(35, _tmpOriginal);
                }
            }
        };
        // With UPDATE OR ABORT, a constraint failure aborts the statement and throws. update then
        // skips setTransactionSuccessful, so nothing from that call is committed.
        this.__updateAdapterOfMessage = new EntityDeletionOrUpdateAdapter<Message>(database) {
            @Override
            public String createQuery() {
                // Positions 1 to 35 mirror the insert adapter; 36 is the id of the WHERE clause.
                return "UPDATE OR ABORT `message_model` SET `id` = ?,`requestId` = ?,`messageId` = ?,`replySourceId` = ?,`forwardSourceId` = ?,`ownerId` = ?,`senderId` = ?,`receiverId` = ?,`sentTime` = ?,`status` = ?,`type` = ?,`body` = ?,`forwards` = ?,`hits` = ?,`likes` = ?,`dislikes` = ?,`likeStatus` = ?,`contentType` = ?,`fileId` = ?,`thumbnailId` = ?,`fileName` = ?,`size` = ?,`duration` = ?,`height` = ?,`width` = ?,`stickerGroupId` = ?,`stickerId` = ?,`edited` = ?,`localFileUrl` = ?,`localThumbnailUrl` = ?,`latitude` = ?,`longitude` = ?,`retryCount` = ?,`waitForResponse` = ?,`originalMessageIdForForward` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Message value) {
                // Position 1 rewrites id with the same value that position 36 matches on, so the
                // row keeps its id. There is no nullif here, so an id of 0 is written as 0 and
                // matched as 0.
                stmt.bindLong(1, value.id);
                if (value.requestId == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.requestId);
                }
                if (value.messageId == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.messageId);
                }
                if (value.replySourceId == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.replySourceId);
                }
                if (value.forwardSourceId == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.forwardSourceId);
                }
                if (value.ownerId == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.ownerId);
                }
                if (value.senderId == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.senderId);
                }
                if (value.receiverId == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.receiverId);
                }
                stmt.bindLong(9, value.sentTime);
                // status, type and likeStatus go through the same converters as in the insert
                // adapter, so an updated row stores the same strings that an inserted one would.
                final String _tmpStatus = MessageStateConverter.stateName(value.status);
                if (_tmpStatus == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, _tmpStatus);
                }
                final String _tmpType = MessageTypeConverter.typeName(value.type);
                if (_tmpType == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, _tmpType);
                }
                if (value.body == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.body);
                }
                stmt.bindLong(13, value.forwards);
                stmt.bindLong(14, value.hits);
                stmt.bindLong(15, value.likes);
                stmt.bindLong(16, value.dislikes);
                final String _tmpLikeStatus = LikeStatusConverter.fromMessageType(value.likeStatus);
                if (_tmpLikeStatus == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, _tmpLikeStatus);
                }
                if (value.contentType == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.contentType);
                }
                if (value.fileId == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.fileId);
                }
                if (value.thumbnailId == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.thumbnailId);
                }
                if (value.fileName == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.fileName);
                }
                stmt.bindLong(22, value.size);
                stmt.bindLong(23, value.duration);
                stmt.bindLong(24, value.height);
                stmt.bindLong(25, value.width);
                if (value.stickerGroupId == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindString(26, value.stickerGroupId);
                }
                if (value.stickerId == null) {
                    stmt.bindNull(27);
                } else {
                    stmt.bindString(27, value.stickerId);
                }
                stmt.bindLong(28, value.edited ? 1L : 0L);
                if (value.localFileUrl == null) {
                    stmt.bindNull(29);
                } else {
                    stmt.bindString(29, value.localFileUrl);
                }
                if (value.localThumbnailUrl == null) {
                    stmt.bindNull(30);
                } else {
                    stmt.bindString(30, value.localThumbnailUrl);
                }
                if (value.latitude == null) {
                    stmt.bindNull(31);
                } else {
                    stmt.bindDouble(31, value.latitude);
                }
                if (value.longitude == null) {
                    stmt.bindNull(32);
                } else {
                    stmt.bindDouble(32, value.longitude);
                }
                stmt.bindLong(33, value.retryCount);
                final Integer _tmpWaitForResponse = value.waitForResponse == null ? null : (value.waitForResponse ? 1 : 0);
                if (_tmpWaitForResponse == null) {
                    stmt.bindNull(34);
                } else {
                    stmt.bindLong(34, _tmpWaitForResponse);
                }
                final String _tmpOriginal = value.getOriginalMessageIdForForward();
                if (_tmpOriginal == null) {
                    stmt.bindNull(35);
                } else {
                    stmt.bindString(35, _tmpOriginal);
                }
                // This is the id of the WHERE clause. If it names no row, handle reports 0 and
                // nothing changes.
                stmt.bindLong(36, value.id);
            }
        };
        // Each SharedSQLiteStatement hands out its compiled statement on acquire and takes it back
        // on release, so every method that acquires one releases it in a finally block.
        this.__preparedStmtOfUpdateStatus = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE message_model SET retryCount = ? WHERE id = ?";
            }
        };
        // Placeholders in order: thumbnailId, retryCount, id.
        this.__preparedStmtOfUpdateField = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE message_model SET thumbnailId = ?, retryCount = ? WHERE id = ?";
            }
        };
        // status takes the string from MessageStateConverter.stateName, as the adapters above do.
        this.__preparedStmtOfUpdateState = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE message_model SET status = ? WHERE id = ?";
            }
        };
        // Placeholders in order: fileId, retryCount, id.
        this.__preparedStmtOfUpdateText = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE message_model SET fileId = ?, retryCount = ? WHERE id = ?";
            }
        };
        // Only receiverId is tested, which fits a group or channel id stored as the receiver of
        // its messages.
        this.__preparedStmtOfCountByChat = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM message_model WHERE receiverId = ?";
            }
        };
        // Placeholders are bound as peerId, userId, userId, peerId, one pair for each direction.
        this.__preparedStmtOfCountPair = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM message_model WHERE ((senderId = ? AND receiverId = ?) OR (senderId = ? AND receiverId = ?))";
            }
        };
    }

    @Override
    public int updateStatus(long id, int retryCount) {
        // Only retryCount is written; the upload queue raises it before each attempt.
        this.__db.assertNotSuspendingTransaction();
        // The statement is shared, so binds from the previous call may remain. Every position is
        // set again below before it runs.
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfUpdateStatus.acquire();
        _stmt.bindLong(1, retryCount);
        _stmt.bindLong(2, id);
        // executeUpdateDelete runs inside a transaction so that a throw skips
        // setTransactionSuccessful and the change is not committed.
        this.__db.beginTransaction();
        try {
            // This is the number of rows changed: 1 when a row has this id, 0 when none does,
            // since id is the key.
            final int _result = _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            // endTransaction comes first, then the statement is released whether the update
            // succeeded or threw.
            this.__db.endTransaction();
            this.__preparedStmtOfUpdateStatus.release(_stmt);
        }
    }

    @Override
    public int updateField(long id, String thumbnailId, int retryCount) {
        // Binds follow the SQL: thumbnailId at 1, retryCount at 2, id at 3.
        this.__db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfUpdateField.acquire();
        // A null thumbnailId clears the column instead of leaving the old value in place.
        if (thumbnailId == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, thumbnailId);
        }
        _stmt.bindLong(2, retryCount);
        _stmt.bindLong(3, id);
        this.__db.beginTransaction();
        try {
            // retryCount is written at the same time as thumbnailId, so both change together or
            // neither does.
            final int _result = _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfUpdateField.release(_stmt);
        }
    }

    @Override
    public int updateState(long id, MessageState state) {
        // A null state writes NULL, which parseState reads back as null.
        this.__db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfUpdateState.acquire();
        // The state is converted the same way the adapters convert Message.status, so
        // getMessagesByState and getMessagesByStateLimit find the row afterwards.
        final String _tmpStateName = MessageStateConverter.stateName(state);
        if (_tmpStateName == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, _tmpStateName);
        }
        _stmt.bindLong(2, id);
        this.__db.beginTransaction();
        try {
            // Returns 1 when the id exists and 0 otherwise.
            final int _result = _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfUpdateState.release(_stmt);
        }
    }

    /**
     * Counts, deletes nothing. A message sent by userId never counts, nor does one already SEEN.
     */
    @Override
    public int deleteByIds(String userId, List<Long> ids) {
        // COUNT(*) always yields one row, so the ": 0" branch is only reached on an empty cursor.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Because the test is !=, a row whose senderId is NULL never counts, and a null userId
        // makes every comparison NULL, so the count is 0.
        _stringBuilder.append("SELECT COUNT(*) FROM message_model WHERE senderId != ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND status == 'PERSIST' AND id IN (");
        // An empty ids produces id IN (), which SQLite accepts and which matches nothing, so the
        // count is 0.
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // One slot for userId plus one per id. For example, ids [5, 7] give "id IN (?,?)" and 3
        // arguments: userId at 1, 5 at 2 and 7 at 3.
        final int _argCount = 1 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        _argIndex++;
        // A null element is bound as NULL and matches no row, but it still uses a placeholder, so
        // the positions stay in step.
        for (Long _item : ids) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        // Room's guard against running this blocking query inside a suspending transaction.
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // Returns the single COUNT value. A duplicated id counts its row only once, since IN
            // is a membership test.
            return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int deleteByIdSet(String userId, Set<Long> ids) {
        // The same statement as deleteByIds; only the collection type differs.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT COUNT(*) FROM message_model WHERE senderId != ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND status == 'PERSIST' AND id IN (");
        // The iteration order of the Set decides which placeholder each id takes, which does not
        // affect an IN test.
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 1 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        _argIndex++;
        for (Long _item : ids) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // The returned count is the number of distinct matching rows, as in deleteByIds.
            return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int deleteAll(List<Long> ids) {
        // The statement is compiled per call because its placeholder count follows ids.size().
        this.__db.assertNotSuspendingTransaction();
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM message_model WHERE id IN (");
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The statement is compiled for this call and is not shared, because its length depends on
        // ids.size().
        final SupportSQLiteStatement _stmt = this.__db.compileStatement(_sql);
        int _argIndex = 1;
        // Ids bind from position 1, since this DELETE has no other parameters.
        for (Long _item : ids) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        this.__db.beginTransaction();
        try {
            // Returns the number of rows removed. For example, ids [3, 3] where row 3 exists gives
            // 1, and an empty list gives 0.
            final int _result = _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public int countByTypes(Set<Long> ids, MessageType type) {
        // Counts rows whose id is in ids and whose type matches. For example, ids {1, 2, 3} with
        // only 2 of that type gives 1.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT COUNT(*) FROM message_model WHERE type = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND id IN (");
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 1 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // A null type, or one the converter names as null, binds NULL. type = NULL is never true,
        // so the count is then 0.
        final String _tmpTypeName = MessageTypeConverter.typeName(type);
        if (_tmpTypeName == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmpTypeName);
        }
        _argIndex++;
        // Ids follow the type at positions 2 and up.
        for (Long _item : ids) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int countInChatByType(String peerId, String userId, MessageType type) {
        // Five placeholders: the pair test takes four and the type takes the fifth.
        final String _sql = "SELECT COUNT(*) FROM message_model WHERE ((senderId = ? AND receiverId = ?) OR (senderId = ? AND receiverId = ?)) AND type = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
        // The array follows the placeholder order peerId, userId, userId, peerId, type, and the
        // loop binds element i at position i + 1.
        final String[] _args = {peerId, userId, userId, peerId, MessageTypeConverter.typeName(type)};
        for (int _i = 0; _i < _args.length; _i++) {
            // Any null element, including a null type name, is bound as NULL.
            if (_args[_i] == null) {
                _statement.bindNull(_i + 1);
            } else {
                _statement.bindString(_i + 1, _args[_i]);
            }
        }
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // Returns the count of messages of this type in either direction between the two ids.
            return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public long insert(Message message) {
        // The id column is bound through nullif(?, 0): an id of 0 lets SQLite pick the next id,
        // which is returned; any other id replaces the row stored under it.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // insertAndReturnId yields the rowid of the written row. Under OR REPLACE with an
            // existing id 12, the replacing row keeps 12 and 12 is returned.
            final long _result = this.__insertionAdapterOfMessage.insertAndReturnId(message);
            // Marking the transaction successful here commits the insert when endTransaction runs.
            // An exception thrown before this line discards it.
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public List<String> getNames(String senderId, String receiverId) {
        // One direction only: messages from receiverId to senderId are not returned.
        final String _sql = "SELECT messageId FROM message_model WHERE senderId = ? AND receiverId = ? AND status == 'PERSIST'";
        // Only PERSIST rows are returned, so rows that deleteNames has set to SEEN drop out of
        // later calls.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        if (senderId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, senderId);
        }
        if (receiverId == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, receiverId);
        }
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // The cursor's row count sizes the list, so it does not grow while it is filled.
            final List<String> _result = new ArrayList<String>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // A row whose messageId is NULL adds a null entry.
                _result.add(_cursor.getString(0));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<Long> getIdsForPair(String userId, String peerId) {
        // The pair test binds the two ids twice, once for each direction.
        final String _sql = "SELECT id FROM message_model WHERE ((senderId = ? AND receiverId = ?) OR (senderId = ? AND receiverId = ?)) AND (status == 'PERSIST' OR status == 'SEEN')";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
        // The order is userId, peerId, peerId, userId: the first term matches userId as sender and
        // the second matches peerId as sender.
        if (userId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, userId);
        }
        if (peerId == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, peerId);
        }
        if (peerId == null) {
            _statement.bindNull(3);
        } else {
            _statement.bindString(3, peerId);
        }
        if (userId == null) {
            _statement.bindNull(4);
        } else {
            _statement.bindString(4, userId);
        }
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // id is read with an isNull check, so a NULL would become a null element rather
                // than 0.
                _result.add(_cursor.isNull(0) ? null : _cursor.getLong(0));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<Message> getMessages(String peerId, String userId, int limit) {
        // Returns the newest messages of the chat first. Rows with equal sentTime come in an order
        // SQLite does not fix.
        final String _sql = "SELECT * FROM message_model WHERE ((senderId = ? AND receiverId = ?) OR (senderId = ? AND receiverId = ?)) ORDER BY sentTime DESC LIMIT ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
        // The order is peerId, userId, userId, peerId, so the first term matches messages the peer
        // sent.
        if (peerId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, peerId);
        }
        if (userId == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, userId);
        }
        if (userId == null) {
            _statement.bindNull(3);
        } else {
            _statement.bindString(3, userId);
        }
        if (peerId == null) {
            _statement.bindNull(4);
        } else {
            _statement.bindString(4, peerId);
        }
        // A limit of 0 returns an empty list. In SQLite, a negative limit sets no upper bound.
        _statement.bindLong(5, limit);
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            final List<Message> _result = new ArrayList<Message>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(__entityCursorConverter_garteto_model3_Message(_cursor));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<Long> getIds(String userId, String peerId, long sentTime) {
        // sentTime is exclusive: a message sent at exactly sentTime is not returned.
        final String _sql = "SELECT id FROM message_model WHERE ((senderId = ? AND receiverId = ?) OR (senderId = ? AND receiverId = ?)) AND sentTime > ? AND (status == 'PERSIST' OR status == 'SEEN')";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
        if (userId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, userId);
        }
        if (peerId == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, peerId);
        }
        if (peerId == null) {
            _statement.bindNull(3);
        } else {
            _statement.bindString(3, peerId);
        }
        if (userId == null) {
            _statement.bindNull(4);
        } else {
            _statement.bindString(4, userId);
        }
        // For example, with sentTime 1000, a row at 1001 is returned and rows at 1000 or 999 are
        // not.
        _statement.bindLong(5, sentTime);
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(_cursor.isNull(0) ? null : _cursor.getLong(0));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<Message> getMessagesInRange(String peerId, String userId, long id, long sentTime, int limit) {
        // id breaks ties between messages sent in the same millisecond, so paging on from the
        // last row of one page neither repeats nor skips a message.
        final String _sql = "SELECT * FROM message_model WHERE ((senderId = ? AND receiverId = ?) OR (senderId = ? AND receiverId = ?)) AND (sentTime < ? OR (sentTime = ? AND id < ?)) ORDER BY sentTime DESC, id DESC LIMIT ?";
        // Eight slots: four pair ids, sentTime twice, the anchor id and the limit.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 8);
        if (peerId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, peerId);
        }
        if (userId == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, userId);
        }
        if (userId == null) {
            _statement.bindNull(3);
        } else {
            _statement.bindString(3, userId);
        }
        if (peerId == null) {
            _statement.bindNull(4);
        } else {
            _statement.bindString(4, peerId);
        }
        // With anchor sentTime 1000 and id 42, the query returns rows before 1000, plus rows at
        // 1000 whose id is below 42, newest first.
        _statement.bindLong(5, sentTime);
        _statement.bindLong(6, sentTime);
        _statement.bindLong(7, id);
        // The limit caps the page. The caller anchors the next page on the last row returned.
        _statement.bindLong(8, limit);
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            final List<Message> _result = new ArrayList<Message>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // Rows arrive sorted by sentTime and then id, both descending, so the last element
                // is the anchor for the next page.
                _result.add(__entityCursorConverter_garteto_model3_Message(_cursor));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<Message> getMessagesByType(String peerId, String userId, long id, long sentTime, int limit, MessageType messageType) {
        // The same three parts as getMessagesPage, each narrowed to messageType. UNION drops a
        // row that two parts both return.
        final String _sql = "SELECT * FROM (SELECT * FROM message_model WHERE sentTime < ? AND ((senderId = ? AND receiverId = ?) OR (senderId = ? AND receiverId = ?)) AND type = ? ORDER BY sentTime DESC LIMIT ?) UNION SELECT * FROM message_model WHERE id = ? AND ((senderId = ? AND receiverId = ?) OR (senderId = ? AND receiverId = ?)) AND type = ? UNION SELECT * FROM (SELECT * FROM message_model WHERE sentTime > ? AND ((senderId = ? AND receiverId = ?) OR (senderId = ? AND receiverId = ?)) AND type = ? ORDER BY sentTime DESC) ORDER BY sentTime DESC";
        // 19 slots: the 16 of getMessagesPage plus the type at 6, 13 and 19.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 19);
        // Binding starts with the older part: sentTime at 1, then the four pair ids.
        _statement.bindLong(1, sentTime);
        if (peerId == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, peerId);
        }
        if (userId == null) {
            _statement.bindNull(3);
        } else {
            _statement.bindString(3, userId);
        }
        if (userId == null) {
            _statement.bindNull(4);
        } else {
            _statement.bindString(4, userId);
        }
        if (peerId == null) {
            _statement.bindNull(5);
        } else {
            _statement.bindString(5, peerId);
        }
        // The type name is computed once and bound at all three positions. A null name makes every
        // part empty, since type = NULL never matches.
        final String _tmpMessageTypeName = MessageTypeConverter.typeName(messageType);
        if (_tmpMessageTypeName == null) {
            _statement.bindNull(6);
        } else {
            _statement.bindString(6, _tmpMessageTypeName);
        }
        // The limit caps only the older part. The anchor row and all newer rows of this type are
        // added on top.
        _statement.bindLong(7, limit);
        // The anchor row is matched by id, but it is included only if it belongs to this chat and
        // has this type.
        _statement.bindLong(8, id);
        if (peerId == null) {
            _statement.bindNull(9);
        } else {
            _statement.bindString(9, peerId);
        }
        if (userId == null) {
            _statement.bindNull(10);
        } else {
            _statement.bindString(10, userId);
        }
        if (userId == null) {
            _statement.bindNull(11);
        } else {
            _statement.bindString(11, userId);
        }
        if (peerId == null) {
            _statement.bindNull(12);
        } else {
            _statement.bindString(12, peerId);
        }
        if (_tmpMessageTypeName == null) {
            _statement.bindNull(13);
        } else {
            _statement.bindString(13, _tmpMessageTypeName);
        }
        // The newer part starts at position 14 with sentTime, followed by its own copy of the pair
        // test and the type.
        _statement.bindLong(14, sentTime);
        if (peerId == null) {
            _statement.bindNull(15);
        } else {
            _statement.bindString(15, peerId);
        }
        if (userId == null) {
            _statement.bindNull(16);
        } else {
            _statement.bindString(16, userId);
        }
        if (userId == null) {
            _statement.bindNull(17);
        } else {
            _statement.bindString(17, userId);
        }
        if (peerId == null) {
            _statement.bindNull(18);
        } else {
            _statement.bindString(18, peerId);
        }
        if (_tmpMessageTypeName == null) {
            _statement.bindNull(19);
        } else {
            _statement.bindString(19, _tmpMessageTypeName);
        }
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // The outer ORDER BY sentTime DESC sorts the union, so older, anchor and newer rows
            // arrive interleaved by time.
            final List<Message> _result = new ArrayList<Message>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(__entityCursorConverter_garteto_model3_Message(_cursor));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<Long> getIdsInRange(String senderId, String receiverId, long fromTime, long toTime, List<Long> excludedIds) {
        // A null element of excludedIds makes NOT IN never true, and the result empty.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // The SQL is built at run time because the number of NOT IN placeholders follows
        // excludedIds.size().
        _stringBuilder.append("SELECT id FROM message_model WHERE ((senderId = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND receiverId = ");
        _stringBuilder.append("?");
        _stringBuilder.append(") OR (senderId = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND receiverId = ");
        _stringBuilder.append("?");
        // Both bounds are exclusive. With fromTime 100 and toTime 200, rows at 101 through 199 are
        // returned and rows at 100 or 200 are not.
        _stringBuilder.append(")) AND sentTime > ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND sentTime < ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND id NOT IN (");
        final int _inputSize = excludedIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") AND (status == 'PERSIST' OR status == 'SEEN')");
        final String _sql = _stringBuilder.toString();
        // Six fixed slots come first: four pair ids and two times. For example, two excluded ids
        // give 8 arguments.
        final int _argCount = 6 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        if (senderId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, senderId);
        }
        _argIndex++;
        if (receiverId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, receiverId);
        }
        _argIndex++;
        // The second pair is bound as receiverId, senderId to cover the reverse direction.
        if (receiverId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, receiverId);
        }
        _argIndex++;
        if (senderId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, senderId);
        }
        _argIndex++;
        // fromTime and toTime take positions 5 and 6, in the order the SQL tests them.
        _statement.bindLong(_argIndex, fromTime);
        _argIndex++;
        _statement.bindLong(_argIndex, toTime);
        _argIndex++;
        // Excluded ids bind from position 7 upward. An empty list gives NOT IN (), which excludes
        // nothing.
        for (Long _item : excludedIds) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(_cursor.isNull(0) ? null : _cursor.getLong(0));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<Message> getMessagesByState(String peerId, String userId, MessageState state, int limit) {
        // Newest first within the chat, capped at limit. The state is bound at position 5, after
        // the pair.
        final String _sql = "SELECT * FROM message_model WHERE ((senderId = ? AND receiverId = ?) OR (senderId = ? AND receiverId = ?)) AND status = ? ORDER BY sentTime DESC LIMIT ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
        if (peerId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, peerId);
        }
        if (userId == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, userId);
        }
        if (userId == null) {
            _statement.bindNull(3);
        } else {
            _statement.bindString(3, userId);
        }
        if (peerId == null) {
            _statement.bindNull(4);
        } else {
            _statement.bindString(4, peerId);
        }
        // A null state binds NULL, and status = NULL matches no row, so the list is empty.
        final String _tmpStateName = MessageStateConverter.stateName(state);
        if (_tmpStateName == null) {
            _statement.bindNull(5);
        } else {
            _statement.bindString(5, _tmpStateName);
        }
        _statement.bindLong(6, limit);
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            final List<Message> _result = new ArrayList<Message>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(__entityCursorConverter_garteto_model3_Message(_cursor));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<String> getNamesByIds(Set<Long> ids) {
        // A row not yet known to the server has a NULL messageId, added as a null entry.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Looks up messageId for each local id given. Ids with no row add nothing.
        _stringBuilder.append("SELECT messageId FROM message_model WHERE id IN (");
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // There are no fixed parameters, so the argument count equals the number of ids.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (Long _item : ids) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // Without an ORDER BY, the result order is not tied to the order of ids.
            final List<String> _result = new ArrayList<String>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(_cursor.getString(0));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<Message> getMessagesByStateLimit(MessageState state, int limit) {
        // Spans all chats, oldest first, which is the opposite of the per-chat queries above.
        final String _sql = "SELECT * FROM message_model WHERE status = ? ORDER BY sentTime ASC LIMIT ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        // A null state binds NULL, which matches nothing, and the list is empty.
        final String _tmpStateName = MessageStateConverter.stateName(state);
        if (_tmpStateName == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, _tmpStateName);
        }
        _statement.bindLong(2, limit);
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            final List<Message> _result = new ArrayList<Message>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(__entityCursorConverter_garteto_model3_Message(_cursor));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Message getLatest() {
        // Oldest first, so queued uploads go out in the order they were made.
        final String _sql = "SELECT * FROM message_model WHERE status == 'UPLOADING' ORDER BY sentTime ASC LIMIT 1";
        // No parameters are bound; the status and the single row are fixed in the SQL.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            final Message _result;
            // Returns null when no row is UPLOADING. Otherwise it returns the row with the
            // smallest sentTime.
            if (_cursor.moveToFirst()) {
                _result = __entityCursorConverter_garteto_model3_Message(_cursor);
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
    public Message getById(long id) {
        // id is the key, so at most one row matches, and null is returned when none does.
        final String _sql = "SELECT * FROM message_model WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, id);
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            final Message _result;
            if (_cursor.moveToFirst()) {
                _result = __entityCursorConverter_garteto_model3_Message(_cursor);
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
    public Message getByUid(String messageId) {
        // A null messageId binds NULL, and messageId = NULL is never true, so null is returned.
        final String _sql = "SELECT * FROM message_model WHERE messageId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (messageId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, messageId);
        }
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            final Message _result;
            // If several rows share this messageId, the first one SQLite yields is returned, since
            // the query has no ORDER BY.
            if (_cursor.moveToFirst()) {
                _result = __entityCursorConverter_garteto_model3_Message(_cursor);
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
    public int updateText(long id, String fileId, int retryCount) {
        this.__db.assertNotSuspendingTransaction();
        // Same pattern as updateField, but fileId replaces thumbnailId at position 1.
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfUpdateText.acquire();
        // A null fileId clears the column.
        if (fileId == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, fileId);
        }
        _stmt.bindLong(2, retryCount);
        _stmt.bindLong(3, id);
        this.__db.beginTransaction();
        try {
            // Returns 1 when the id exists and 0 otherwise.
            final int _result = _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfUpdateText.release(_stmt);
        }
    }

    @Override
    public int deleteByChat(String chatId, List<Long> ids) {
        // chatId is a group or channel (the receiver) or the peer of a private chat (either side).
        this.__db.assertNotSuspendingTransaction();
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // A row is removed only if its id is in ids and chatId is its sender or its receiver. With
        // chatId g1 and ids [4, 9], row 9 stays if g1 neither sent nor received it.
        _stringBuilder.append("DELETE FROM message_model WHERE (senderId = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" OR receiverId = ");
        _stringBuilder.append("?");
        _stringBuilder.append(") AND id IN (");
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The statement is compiled per call because the IN list length varies.
        final SupportSQLiteStatement _stmt = this.__db.compileStatement(_sql);
        int _argIndex = 1;
        // chatId is bound twice, once for the senderId test and once for the receiverId test.
        if (chatId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, chatId);
        }
        _argIndex++;
        if (chatId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, chatId);
        }
        _argIndex++;
        // Ids bind from position 3, after the two chatId slots.
        for (Long _item : ids) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        this.__db.beginTransaction();
        try {
            // Returns the number of rows deleted, which can be fewer than ids.size().
            final int _result = _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public int deleteNames(List<String> messageIds) {
        this.__db.assertNotSuspendingTransaction();
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Moves rows to SEEN by server messageId. After this, deleteByIds and getNames no longer
        // include those rows, since both filter on PERSIST.
        _stringBuilder.append("UPDATE message_model SET status = 'SEEN' WHERE messageId IN (");
        final int _inputSize = messageIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = this.__db.compileStatement(_sql);
        int _argIndex = 1;
        for (String _item : messageIds) {
            // A null messageId binds NULL and marks nothing.
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        this.__db.beginTransaction();
        try {
            // Returns how many rows were changed. A messageId that is already SEEN is still
            // written and still counted.
            final int _result = _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public int update(Message message) {
        // Matches on id alone; a message whose id is in no row changes nothing and returns 0.
        int _total = 0;
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // handle runs the OR ABORT update from the adapter and returns the number of rows it
            // changed, which is 0 or 1.
            _total += this.__updateAdapterOfMessage.handle(message);
            this.__db.setTransactionSuccessful();
            return _total;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public List<Message> getMessagesPage(String peerId, String userId, long id, long sentTime, int limit) {
        // Binding follows the placeholder order: the older part, the anchor row, then the newer
        // part, each with its own copy of the pair test.
        final String _sql = "SELECT * FROM (SELECT * FROM message_model WHERE sentTime < ? AND ((senderId = ? AND receiverId = ?) OR (senderId = ? AND receiverId = ?)) ORDER BY sentTime DESC LIMIT ?) UNION SELECT * FROM message_model WHERE id = ? AND ((senderId = ? AND receiverId = ?) OR (senderId = ? AND receiverId = ?)) UNION SELECT * FROM (SELECT * FROM message_model WHERE sentTime > ? AND ((senderId = ? AND receiverId = ?) OR (senderId = ? AND receiverId = ?)) ORDER BY sentTime DESC) ORDER BY sentTime DESC";
        // 16 slots in three groups: sentTime, four pair ids and the limit; the anchor id and four
        // pair ids; then sentTime and four pair ids.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 16);
        // The older part takes sentTime at 1 and the limit at 6, so with limit 20 and five newer
        // rows the page holds up to 26 rows.
        _statement.bindLong(1, sentTime);
        if (peerId == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, peerId);
        }
        if (userId == null) {
            _statement.bindNull(3);
        } else {
            _statement.bindString(3, userId);
        }
        if (userId == null) {
            _statement.bindNull(4);
        } else {
            _statement.bindString(4, userId);
        }
        if (peerId == null) {
            _statement.bindNull(5);
        } else {
            _statement.bindString(5, peerId);
        }
        _statement.bindLong(6, limit);
        // The anchor id is at 7. The anchor row appears only if it belongs to this chat.
        _statement.bindLong(7, id);
        if (peerId == null) {
            _statement.bindNull(8);
        } else {
            _statement.bindString(8, peerId);
        }
        if (userId == null) {
            _statement.bindNull(9);
        } else {
            _statement.bindString(9, userId);
        }
        if (userId == null) {
            _statement.bindNull(10);
        } else {
            _statement.bindString(10, userId);
        }
        if (peerId == null) {
            _statement.bindNull(11);
        } else {
            _statement.bindString(11, peerId);
        }
        // The newer part has no limit: every message of the chat after sentTime is returned.
        _statement.bindLong(12, sentTime);
        if (peerId == null) {
            _statement.bindNull(13);
        } else {
            _statement.bindString(13, peerId);
        }
        if (userId == null) {
            _statement.bindNull(14);
        } else {
            _statement.bindString(14, userId);
        }
        if (userId == null) {
            _statement.bindNull(15);
        } else {
            _statement.bindString(15, userId);
        }
        if (peerId == null) {
            _statement.bindNull(16);
        } else {
            _statement.bindString(16, peerId);
        }
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // The result is sorted newest first across all three parts, and UNION drops duplicate
            // rows.
            final List<Message> _result = new ArrayList<Message>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(__entityCursorConverter_garteto_model3_Message(_cursor));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Message getByKey(String requestId) {
        // Looks a row up by requestId. A null requestId binds NULL and returns null.
        final String _sql = "SELECT * FROM message_model WHERE requestId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (requestId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, requestId);
        }
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            final Message _result;
            // If several rows share requestId, the first one SQLite yields is returned.
            if (_cursor.moveToFirst()) {
                _result = __entityCursorConverter_garteto_model3_Message(_cursor);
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
    public Message getPair(String peerId, String userId) {
        // Returns the newest message in either direction between the two ids, or null if they have
        // no messages.
        final String _sql = "SELECT * FROM message_model WHERE ((senderId = ? AND receiverId = ?) OR (senderId = ? AND receiverId = ?)) ORDER BY sentTime DESC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
        // The order is peerId, userId, userId, peerId, as in getMessages.
        if (peerId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, peerId);
        }
        if (userId == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, userId);
        }
        if (userId == null) {
            _statement.bindNull(3);
        } else {
            _statement.bindString(3, userId);
        }
        if (peerId == null) {
            _statement.bindNull(4);
        } else {
            _statement.bindString(4, peerId);
        }
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            final Message _result;
            if (_cursor.moveToFirst()) {
                _result = __entityCursorConverter_garteto_model3_Message(_cursor);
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
    public int countByChat(String chatId) {
        // Deletes, returning how many rows went.
        this.__db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfCountByChat.acquire();
        // A null chatId binds NULL, and receiverId = NULL deletes nothing, so the result is 0.
        if (chatId == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, chatId);
        }
        this.__db.beginTransaction();
        try {
            // Returns the number of rows deleted with this receiverId.
            final int _result = _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfCountByChat.release(_stmt);
        }
    }

    @Override
    public int countPair(String peerId, String userId) {
        // Deletes both directions of the private chat, returning how many rows went.
        this.__db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfCountPair.acquire();
        // The order is peerId, userId, userId, peerId, so rows in either direction are deleted.
        if (peerId == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, peerId);
        }
        if (userId == null) {
            _stmt.bindNull(2);
        } else {
            _stmt.bindString(2, userId);
        }
        if (userId == null) {
            _stmt.bindNull(3);
        } else {
            _stmt.bindString(3, userId);
        }
        if (peerId == null) {
            _stmt.bindNull(4);
        } else {
            _stmt.bindString(4, peerId);
        }
        this.__db.beginTransaction();
        try {
            // Returns the number of rows deleted from both directions together.
            final int _result = _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfCountPair.release(_stmt);
        }
    }

    @Override
    public List<Long> getIdsByNames(List<String> messageIds) {
        // A messageId with no row adds nothing, so the result can be shorter than messageIds.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Maps server messageIds to local ids. Without an ORDER BY, the result order need not
        // follow messageIds.
        _stringBuilder.append("SELECT id FROM message_model WHERE messageId IN (");
        final int _inputSize = messageIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : messageIds) {
            // A null element binds NULL and matches no row.
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(_cursor.isNull(0) ? null : _cursor.getLong(0));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void save(Message message) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Runs the same INSERT OR REPLACE as insert, but the assigned id is not returned, so a
            // caller that needs it should use insert.
            this.__insertionAdapterOfMessage.insert(message);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Maps the cursor's current row onto a new Message by column name. A column the query did not
     * select keeps the field's default.
     */
    private Message __entityCursorConverter_garteto_model3_Message(Cursor cursor) {
        // Column indexes are looked up by name on each call, so the converter works for any query
        // here that selects columns of message_model.
        final int _cursorIndexOfId = CursorUtil.getColumnIndex(cursor, "id");
        final int _cursorIndexOfRequestId = CursorUtil.getColumnIndex(cursor, "requestId");
        final int _cursorIndexOfMessageId = CursorUtil.getColumnIndex(cursor, "messageId");
        final int _cursorIndexOfReplySourceId = CursorUtil.getColumnIndex(cursor, "replySourceId");
        final int _cursorIndexOfForwardSourceId = CursorUtil.getColumnIndex(cursor, "forwardSourceId");
        final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndex(cursor, "ownerId");
        final int _cursorIndexOfSenderId = CursorUtil.getColumnIndex(cursor, "senderId");
        final int _cursorIndexOfReceiverId = CursorUtil.getColumnIndex(cursor, "receiverId");
        final int _cursorIndexOfSentTime = CursorUtil.getColumnIndex(cursor, "sentTime");
        final int _cursorIndexOfStatus = CursorUtil.getColumnIndex(cursor, "status");
        final int _cursorIndexOfType = CursorUtil.getColumnIndex(cursor, "type");
        final int _cursorIndexOfBody = CursorUtil.getColumnIndex(cursor, "body");
        final int _cursorIndexOfForwards = CursorUtil.getColumnIndex(cursor, "forwards");
        final int _cursorIndexOfHits = CursorUtil.getColumnIndex(cursor, "hits");
        final int _cursorIndexOfLikes = CursorUtil.getColumnIndex(cursor, "likes");
        final int _cursorIndexOfDislikes = CursorUtil.getColumnIndex(cursor, "dislikes");
        final int _cursorIndexOfLikeStatus = CursorUtil.getColumnIndex(cursor, "likeStatus");
        final int _cursorIndexOfContentType = CursorUtil.getColumnIndex(cursor, "contentType");
        final int _cursorIndexOfFileId = CursorUtil.getColumnIndex(cursor, "fileId");
        final int _cursorIndexOfThumbnailId = CursorUtil.getColumnIndex(cursor, "thumbnailId");
        final int _cursorIndexOfFileName = CursorUtil.getColumnIndex(cursor, "fileName");
        final int _cursorIndexOfSize = CursorUtil.getColumnIndex(cursor, "size");
        final int _cursorIndexOfDuration = CursorUtil.getColumnIndex(cursor, "duration");
        final int _cursorIndexOfHeight = CursorUtil.getColumnIndex(cursor, "height");
        final int _cursorIndexOfWidth = CursorUtil.getColumnIndex(cursor, "width");
        final int _cursorIndexOfStickerGroupId = CursorUtil.getColumnIndex(cursor, "stickerGroupId");
        final int _cursorIndexOfStickerId = CursorUtil.getColumnIndex(cursor, "stickerId");
        final int _cursorIndexOfEdited = CursorUtil.getColumnIndex(cursor, "edited");
        final int _cursorIndexOfLocalFileUrl = CursorUtil.getColumnIndex(cursor, "localFileUrl");
        final int _cursorIndexOfLocalThumbnailUrl = CursorUtil.getColumnIndex(cursor, "localThumbnailUrl");
        final int _cursorIndexOfLatitude = CursorUtil.getColumnIndex(cursor, "latitude");
        final int _cursorIndexOfLongitude = CursorUtil.getColumnIndex(cursor, "longitude");
        final int _cursorIndexOfRetryCount = CursorUtil.getColumnIndex(cursor, "retryCount");
        final int _cursorIndexOfWaitForResponse = CursorUtil.getColumnIndex(cursor, "waitForResponse");
        final int _cursorIndexOfOriginalMessageIdForForward = CursorUtil.getColumnIndex(cursor, "originalMessageIdForForward");
        // Fields whose column is absent from the cursor keep the defaults of a new Message.
        final Message _entity = new Message();
        if (_cursorIndexOfId != -1) {
            // On Android's SQLite cursor, getLong on a NULL column returns 0, so a NULL primitive
            // column reads as 0.
            _entity.id = cursor.getLong(_cursorIndexOfId);
        }
        if (_cursorIndexOfRequestId != -1) {
            // getString returns null for a NULL column, so nullable Strings come back unchanged.
            _entity.requestId = cursor.getString(_cursorIndexOfRequestId);
        }
        if (_cursorIndexOfMessageId != -1) {
            _entity.messageId = cursor.getString(_cursorIndexOfMessageId);
        }
        if (_cursorIndexOfReplySourceId != -1) {
            _entity.replySourceId = cursor.getString(_cursorIndexOfReplySourceId);
        }
        if (_cursorIndexOfForwardSourceId != -1) {
            _entity.forwardSourceId = cursor.getString(_cursorIndexOfForwardSourceId);
        }
        if (_cursorIndexOfOwnerId != -1) {
            _entity.ownerId = cursor.getString(_cursorIndexOfOwnerId);
        }
        if (_cursorIndexOfSenderId != -1) {
            _entity.senderId = cursor.getString(_cursorIndexOfSenderId);
        }
        if (_cursorIndexOfReceiverId != -1) {
            _entity.receiverId = cursor.getString(_cursorIndexOfReceiverId);
        }
        if (_cursorIndexOfSentTime != -1) {
            _entity.sentTime = cursor.getLong(_cursorIndexOfSentTime);
        }
        if (_cursorIndexOfStatus != -1) {
            // parseState turns the stored name back into a MessageState; a NULL column passes null
            // to it.
            _entity.status = MessageStateConverter.parseState(cursor.getString(_cursorIndexOfStatus));
        }
        if (_cursorIndexOfType != -1) {
            // parseType reverses MessageTypeConverter.typeName as written by the adapters.
            _entity.type = MessageTypeConverter.parseType(cursor.getString(_cursorIndexOfType));
        }
        if (_cursorIndexOfBody != -1) {
            _entity.body = cursor.getString(_cursorIndexOfBody);
        }
        if (_cursorIndexOfForwards != -1) {
            _entity.forwards = cursor.getLong(_cursorIndexOfForwards);
        }
        if (_cursorIndexOfHits != -1) {
            _entity.hits = cursor.getLong(_cursorIndexOfHits);
        }
        if (_cursorIndexOfLikes != -1) {
            _entity.likes = cursor.getLong(_cursorIndexOfLikes);
        }
        if (_cursorIndexOfDislikes != -1) {
            _entity.dislikes = cursor.getLong(_cursorIndexOfDislikes);
        }
        if (_cursorIndexOfLikeStatus != -1) {
            // fromString reverses fromMessageType as used in the adapters.
            _entity.likeStatus = LikeStatusConverter.fromString(cursor.getString(_cursorIndexOfLikeStatus));
        }
        if (_cursorIndexOfContentType != -1) {
            _entity.contentType = cursor.getString(_cursorIndexOfContentType);
        }
        if (_cursorIndexOfFileId != -1) {
            _entity.fileId = cursor.getString(_cursorIndexOfFileId);
        }
        if (_cursorIndexOfThumbnailId != -1) {
            _entity.thumbnailId = cursor.getString(_cursorIndexOfThumbnailId);
        }
        if (_cursorIndexOfFileName != -1) {
            _entity.fileName = cursor.getString(_cursorIndexOfFileName);
        }
        if (_cursorIndexOfSize != -1) {
            _entity.size = cursor.getLong(_cursorIndexOfSize);
        }
        if (_cursorIndexOfDuration != -1) {
            // duration, height and width are read as ints, although the adapters bind them with
            // bindLong.
            _entity.duration = cursor.getInt(_cursorIndexOfDuration);
        }
        if (_cursorIndexOfHeight != -1) {
            _entity.height = cursor.getInt(_cursorIndexOfHeight);
        }
        if (_cursorIndexOfWidth != -1) {
            _entity.width = cursor.getInt(_cursorIndexOfWidth);
        }
        if (_cursorIndexOfStickerGroupId != -1) {
            _entity.stickerGroupId = cursor.getString(_cursorIndexOfStickerGroupId);
        }
        if (_cursorIndexOfStickerId != -1) {
            _entity.stickerId = cursor.getString(_cursorIndexOfStickerId);
        }
        if (_cursorIndexOfEdited != -1) {
            // Any nonzero value reads as true, so only 0 gives false.
            _entity.edited = cursor.getInt(_cursorIndexOfEdited) != 0;
        }
        if (_cursorIndexOfLocalFileUrl != -1) {
            _entity.localFileUrl = cursor.getString(_cursorIndexOfLocalFileUrl);
        }
        if (_cursorIndexOfLocalThumbnailUrl != -1) {
            _entity.localThumbnailUrl = cursor.getString(_cursorIndexOfLocalThumbnailUrl);
        }
        if (_cursorIndexOfLatitude != -1) {
            // The isNull check keeps a stored NULL as null rather than letting getDouble return
            // 0.0.
            if (cursor.isNull(_cursorIndexOfLatitude)) {
                _entity.latitude = null;
            } else {
                _entity.latitude = cursor.getDouble(_cursorIndexOfLatitude);
            }
        }
        if (_cursorIndexOfLongitude != -1) {
            if (cursor.isNull(_cursorIndexOfLongitude)) {
                _entity.longitude = null;
            } else {
                _entity.longitude = cursor.getDouble(_cursorIndexOfLongitude);
            }
        }
        if (_cursorIndexOfRetryCount != -1) {
            _entity.retryCount = cursor.getInt(_cursorIndexOfRetryCount);
        }
        if (_cursorIndexOfWaitForResponse != -1) {
            // The integer is boxed first so that NULL stays null instead of being read as 0 and
            // turned into false.
            final Integer _tmp;
            if (cursor.isNull(_cursorIndexOfWaitForResponse)) {
                _tmp = null;
            } else {
                _tmp = cursor.getInt(_cursorIndexOfWaitForResponse);
            }
            // A non-null value turns into true for any nonzero integer and false for 0.
            _entity.waitForResponse = _tmp == null ? null : _tmp.intValue() != 0;
        }
        if (_cursorIndexOfOriginalMessageIdForForward != -1) {
            // Written through the setter, matching the getter that the adapters read from.
            _entity.setOriginalMessageIdForForward(cursor.getString(_cursorIndexOfOriginalMessageIdForForward));
        }
        return _entity;
    }
}
