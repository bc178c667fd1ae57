/*
 * Builds and opens the app's Room database. createOpenHelper wires a RoomOpenHelper delegate that
 * creates, drops, validates and reports lifecycle events for seven tables, and hands it to the
 * configured SQLite helper factory. When the file opens, the delegate stores the handle and starts
 * the invalidation tracker that createInvalidationTracker builds over the same seven table names,
 * so writes through any DAO can notify observers. Each DAO getter builds one implementation bound
 * to this database on its first call and returns that same instance afterwards. clearAllTables
 * empties every table in one transaction, then checkpoints and compacts the file.
 */
package im.bato.common.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import im.bato.contact.ContactProfileDaoImpl;
import im.bato.contact.ContactRepository;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import garteto.channel.ChannelDataSource;
import garteto.channel.ChannelFollowerDao;
import garteto.channel.MessageQuery;
import garteto.data2.MessageStore;
import garteto.data2.MessageStoreImpl;
import garteto.filestorage.FileMappingDao;
import garteto.filestorage.FileMappingDao_Impl;
import garteto.groupmember.FileDao;
import garteto.groupmember.GroupMemberDaoImpl;
import garteto.groupmember.MemberDataSource;
import garteto.profile.AvatarDao;
import garteto.profile.AvatarDaoImpl;
import garteto.profile.ProfileDao;
import garteto.profile.ProfileDaoImpl;
import garteto.relation.RelationDao;
import garteto.relation.RelationDaoImpl;
import garteto.typing.ProfileListDao;
import garteto.typing.ProfileListDaoImpl;

/**
 * The concrete AppDatabase that Room.databaseBuilder looks up by name (AppDatabase_Impl beside
 * AppDatabase). Schema version 5: ProfileCountsMigration (3 to 4) and RelationTableMigration (4 to
 * 5) bring an older file to the same tables that createAllTables makes on a fresh install. The two
 * MessageDaoImpl classes (garteto.channel for MessageQuery, garteto.groupmember for FileDao) read
 * the one message_model table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Each DAO field stays null until its getter first runs. volatile lets a getter's unlocked first
  // read see a fully built instance that another thread published. The synchronized block with its
  // second null check stops two threads from each building one.
  private volatile MessageStore _messageStore;

  private volatile RelationDao _relationDao;

  private volatile ProfileListDao _profileListDao;

  private volatile MessageQuery _messageQuery;

  private volatile FileMappingDao _fileMappingDao;

  private volatile MemberDataSource _memberDataSource;

  private volatile AvatarDao _avatarDao;

  private volatile ChannelDataSource _channelDataSource;

  private volatile ProfileDao _profileDao;

  private volatile FileDao _fileDao;

  private volatile ContactRepository _contactRepository;

  // The base database class calls this while initialising to get its helper. The delegate's
  // callbacks do not run here; they run later, when the helper first opens the file.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The version passed to Delegate is the schema version. The identity hash is stored in
    // room_master_table on creation and compared on every open, so a file written with another
    // schema at the same version is refused instead of being read with the wrong columns.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(5) {
      // Runs for a file with no tables, and again after dropAllTables. dropAllTables does not drop
      // room_master_table, so its CREATE uses IF NOT EXISTS and the hash is written with INSERT OR
      // REPLACE at a fixed id. A rebuild therefore rewrites the single row instead of adding a
      // second one.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The five count columns carry DEFAULT 0 as ProfileCountsMigration adds them, so a fresh
        // profile_model and a migrated one have the same shape.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `profile_model` (`id` TEXT NOT NULL, `ownerId` TEXT, `link` TEXT, `username` TEXT, `displayName` TEXT, `firstName` TEXT, `lastName` TEXT, `description` TEXT, `mobileNumber` TEXT, `lastSeen` INTEGER NOT NULL, `memberCounts` INTEGER NOT NULL, `isConversation` INTEGER NOT NULL, `contact` INTEGER NOT NULL, `unreadMessageCount` INTEGER NOT NULL, `serviceOrder` INTEGER NOT NULL, `started` INTEGER NOT NULL, `birthDate` INTEGER, `gender` TEXT, `type` TEXT, `status` TEXT, `videosCount` INTEGER NOT NULL DEFAULT 0, `audiosCount` INTEGER NOT NULL DEFAULT 0, `photosCount` INTEGER NOT NULL DEFAULT 0, `docsCount` INTEGER NOT NULL DEFAULT 0, `linksCount` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))");
        // Only avatarId is the key and profileId is nullable and not unique, so one profile can
        // own any number of avatar rows. A second row with the same avatarId conflicts with the
        // first.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `avatar_model` (`profileId` TEXT, `avatarId` TEXT NOT NULL, `thumbnailId` TEXT, `date` INTEGER NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, PRIMARY KEY(`avatarId`))");
        // AUTOINCREMENT makes SQLite track the highest id in sqlite_sequence and never reuse an
        // id. requestId is nullable, and a SQLite unique index treats NULLs as distinct, so the
        // unique index created next allows any number of rows whose requestId is null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `message_model` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `requestId` TEXT, `messageId` TEXT, `replySourceId` TEXT, `forwardSourceId` TEXT, `ownerId` TEXT, `senderId` TEXT, `receiverId` TEXT, `sentTime` INTEGER NOT NULL, `status` TEXT, `type` TEXT, `body` TEXT, `forwards` INTEGER NOT NULL, `hits` INTEGER NOT NULL, `likes` INTEGER NOT NULL, `dislikes` INTEGER NOT NULL, `likeStatus` TEXT, `contentType` TEXT, `fileId` TEXT, `thumbnailId` TEXT, `fileName` TEXT, `size` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `height` INTEGER NOT NULL, `width` INTEGER NOT NULL, `stickerGroupId` TEXT, `stickerId` TEXT, `edited` INTEGER NOT NULL, `localFileUrl` TEXT, `localThumbnailUrl` TEXT, `latitude` REAL, `longitude` REAL, `retryCount` INTEGER NOT NULL, `waitForResponse` INTEGER, `originalMessageIdForForward` TEXT)");
        // A queued message and its server copy share the requestId: when the copy is inserted
        // under its new id (INSERT OR REPLACE), the queued row is replaced instead of kept beside it.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_message_model_requestId` ON `message_model` (`requestId`)");
        // There is one row per (groupId, memberId) pair. The same member in two groups takes two
        // rows, and a repeated pair conflicts.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `group_member` (`groupId` TEXT NOT NULL, `memberId` TEXT NOT NULL, `admin` INTEGER NOT NULL, `readOnly` INTEGER NOT NULL, PRIMARY KEY(`groupId`, `memberId`))");
        // Like group_member, each follower appears once per channel, under the two-column key
        // channelId then followerId.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `channel_follower` (`channelId` TEXT NOT NULL, `followerId` TEXT NOT NULL, `isAdmin` INTEGER NOT NULL, PRIMARY KEY(`channelId`, `followerId`))");
        // All three columns form the key, so (A, B, x) and (A, B, y) may both exist for the same
        // pair under different types. Only a repeated triple conflicts.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `relation_model` (`sourceId` TEXT NOT NULL, `targetId` TEXT NOT NULL, `type` TEXT NOT NULL, PRIMARY KEY(`sourceId`, `targetId`, `type`))");
        // Each fileId maps to at most one localIdentifier, which may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `file_mapping` (`fileId` TEXT NOT NULL, `localIdentifier` TEXT, PRIMARY KEY(`fileId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This literal must equal the hash passed to RoomOpenHelper after the delegate. If the two
        // differed, the next open would reject the very file this method created.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b0a22ab406ae49de537b05c469ebb09d')");
      }

      // Drops the seven entity tables in the same order they are created. room_master_table is
      // left in place, and createAllTables overwrites its row.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `profile_model`");
        _db.execSQL("DROP TABLE IF EXISTS `avatar_model`");
        _db.execSQL("DROP TABLE IF EXISTS `message_model`");
        _db.execSQL("DROP TABLE IF EXISTS `group_member`");
        _db.execSQL("DROP TABLE IF EXISTS `channel_follower`");
        _db.execSQL("DROP TABLE IF EXISTS `relation_model`");
        _db.execSQL("DROP TABLE IF EXISTS `file_mapping`");
        // Reached when fallbackToDestructiveMigration finds no migration path: the callbacks learn
        // that every stored row is gone before createAllTables builds the empty tables again.
        if (mCallbacks != null) {
          // The count is read once before the loop, so the loop walks the list as it stood at that
          // moment.
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Called after createAllTables on a new file, so a registered callback can seed rows knowing
      // every table exists. mCallbacks is null when the builder registered no callbacks, which is
      // why each loop checks it first.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // The order matters. mDatabase is set and the invalidation tracker is initialised on this
      // handle before user callbacks run, so a callback that writes through a DAO already works
      // against a tracked database.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before any migration step. It removes Room's full-text sync triggers so that a
      // migration which alters or recreates tables does not fire them halfway through.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Left empty because no step has to run after the migrations.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      /**
       * Runs after the migrations: each table as read from the file must match the columns
       * (name, type affinity, NOT NULL, primary key position, and the declared defaults) listed
       * here, else Room reports which table differs.
       */
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The Column arguments are the name, the type affinity, NOT NULL, the position in the
        // primary key (0 means the column is not part of it) and the default. The map capacity
        // equals the column count, 25 for this table.
        final HashMap<String, TableInfo.Column> _columnsProfileModel = new HashMap<String, TableInfo.Column>(25);
        _columnsProfileModel.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileModel.put("ownerId", new TableInfo.Column("ownerId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileModel.put("link", new TableInfo.Column("link", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileModel.put("username", new TableInfo.Column("username", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileModel.put("displayName", new TableInfo.Column("displayName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileModel.put("firstName", new TableInfo.Column("firstName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileModel.put("lastName", new TableInfo.Column("lastName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileModel.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileModel.put("mobileNumber", new TableInfo.Column("mobileNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileModel.put("lastSeen", new TableInfo.Column("lastSeen", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileModel.put("memberCounts", new TableInfo.Column("memberCounts", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileModel.put("isConversation", new TableInfo.Column("isConversation", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileModel.put("contact", new TableInfo.Column("contact", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileModel.put("unreadMessageCount", new TableInfo.Column("unreadMessageCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileModel.put("serviceOrder", new TableInfo.Column("serviceOrder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileModel.put("started", new TableInfo.Column("started", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileModel.put("birthDate", new TableInfo.Column("birthDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileModel.put("gender", new TableInfo.Column("gender", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileModel.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileModel.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The "0" default must match the DEFAULT 0 written both in createAllTables and by the
        // migration. A count column added with the same type but without that default fails the
        // comparison.
        _columnsProfileModel.put("videosCount", new TableInfo.Column("videosCount", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileModel.put("audiosCount", new TableInfo.Column("audiosCount", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileModel.put("photosCount", new TableInfo.Column("photosCount", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileModel.put("docsCount", new TableInfo.Column("docsCount", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileModel.put("linksCount", new TableInfo.Column("linksCount", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        // Empty foreign-key and index sets are part of the expected shape. An index on
        // profile_model that a migration leaves behind but this list lacks makes validation fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysProfileModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProfileModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProfileModel = new TableInfo("profile_model", _columnsProfileModel, _foreignKeysProfileModel, _indicesProfileModel);
        // TableInfo.read takes the live shape from SQLite. A table that is missing reads back with
        // no columns, so a skipped migration step fails the check here.
        final TableInfo _existingProfileModel = TableInfo.read(_db, "profile_model");
        // Validation stops at the first table that differs, so a failure message names a single
        // table. A later table is compared only once every earlier one agrees.
        if (! _infoProfileModel.equals(_existingProfileModel)) {
          return new RoomOpenHelper.ValidationResult(false, "profile_model(garteto.model.ProfileModel).\n"
                  + " Expected:\n" + _infoProfileModel + "\n"
                  + " Found:\n" + _existingProfileModel);
        }
        final HashMap<String, TableInfo.Column> _columnsAvatarModel = new HashMap<String, TableInfo.Column>(6);
        _columnsAvatarModel.put("profileId", new TableInfo.Column("profileId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // avatarId is the only key column, at position 1. This matches PRIMARY KEY(`avatarId`),
        // even though it is the second column in the table.
        _columnsAvatarModel.put("avatarId", new TableInfo.Column("avatarId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAvatarModel.put("thumbnailId", new TableInfo.Column("thumbnailId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAvatarModel.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAvatarModel.put("width", new TableInfo.Column("width", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAvatarModel.put("height", new TableInfo.Column("height", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAvatarModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAvatarModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAvatarModel = new TableInfo("avatar_model", _columnsAvatarModel, _foreignKeysAvatarModel, _indicesAvatarModel);
        final TableInfo _existingAvatarModel = TableInfo.read(_db, "avatar_model");
        if (! _infoAvatarModel.equals(_existingAvatarModel)) {
          return new RoomOpenHelper.ValidationResult(false, "avatar_model(im.bato.common.model.AvatarModel).\n"
                  + " Expected:\n" + _infoAvatarModel + "\n"
                  + " Found:\n" + _existingAvatarModel);
        }
        final HashMap<String, TableInfo.Column> _columnsMessageModel = new HashMap<String, TableInfo.Column>(35);
        // id is at key position 1 with NOT NULL. The AUTOINCREMENT keyword itself is not among the
        // compared fields.
        _columnsMessageModel.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageModel.put("requestId", new TableInfo.Column("requestId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageModel.put("messageId", new TableInfo.Column("messageId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageModel.put("replySourceId", new TableInfo.Column("replySourceId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageModel.put("forwardSourceId", new TableInfo.Column("forwardSourceId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageModel.put("ownerId", new TableInfo.Column("ownerId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageModel.put("senderId", new TableInfo.Column("senderId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageModel.put("receiverId", new TableInfo.Column("receiverId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageModel.put("sentTime", new TableInfo.Column("sentTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageModel.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageModel.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageModel.put("body", new TableInfo.Column("body", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageModel.put("forwards", new TableInfo.Column("forwards", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageModel.put("hits", new TableInfo.Column("hits", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageModel.put("likes", new TableInfo.Column("likes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageModel.put("dislikes", new TableInfo.Column("dislikes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageModel.put("likeStatus", new TableInfo.Column("likeStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageModel.put("contentType", new TableInfo.Column("contentType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageModel.put("fileId", new TableInfo.Column("fileId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageModel.put("thumbnailId", new TableInfo.Column("thumbnailId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageModel.put("fileName", new TableInfo.Column("fileName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageModel.put("size", new TableInfo.Column("size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageModel.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageModel.put("height", new TableInfo.Column("height", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageModel.put("width", new TableInfo.Column("width", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageModel.put("stickerGroupId", new TableInfo.Column("stickerGroupId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageModel.put("stickerId", new TableInfo.Column("stickerId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageModel.put("edited", new TableInfo.Column("edited", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageModel.put("localFileUrl", new TableInfo.Column("localFileUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageModel.put("localThumbnailUrl", new TableInfo.Column("localThumbnailUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageModel.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageModel.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageModel.put("retryCount", new TableInfo.Column("retryCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageModel.put("waitForResponse", new TableInfo.Column("waitForResponse", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageModel.put("originalMessageIdForForward", new TableInfo.Column("originalMessageIdForForward", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMessageModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMessageModel = new HashSet<TableInfo.Index>(1);
        // The index name, its uniqueness and its column list must all match. A migrated file whose
        // unique index on requestId has another name fails, even though it enforces the same rule.
        _indicesMessageModel.add(new TableInfo.Index("index_message_model_requestId", true, Arrays.asList("requestId")));
        final TableInfo _infoMessageModel = new TableInfo("message_model", _columnsMessageModel, _foreignKeysMessageModel, _indicesMessageModel);
        final TableInfo _existingMessageModel = TableInfo.read(_db, "message_model");
        if (! _infoMessageModel.equals(_existingMessageModel)) {
          return new RoomOpenHelper.ValidationResult(false, "message_model(garteto.model3.Message).\n"
                  + " Expected:\n" + _infoMessageModel + "\n"
                  + " Found:\n" + _existingMessageModel);
        }
        final HashMap<String, TableInfo.Column> _columnsGroupMember = new HashMap<String, TableInfo.Column>(4);
        // Positions 1 and 2 record the key order, groupId then memberId. A table keyed (memberId,
        // groupId) has the same columns but fails the comparison.
        _columnsGroupMember.put("groupId", new TableInfo.Column("groupId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupMember.put("memberId", new TableInfo.Column("memberId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupMember.put("admin", new TableInfo.Column("admin", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupMember.put("readOnly", new TableInfo.Column("readOnly", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGroupMember = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGroupMember = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGroupMember = new TableInfo("group_member", _columnsGroupMember, _foreignKeysGroupMember, _indicesGroupMember);
        final TableInfo _existingGroupMember = TableInfo.read(_db, "group_member");
        if (! _infoGroupMember.equals(_existingGroupMember)) {
          return new RoomOpenHelper.ValidationResult(false, "group_member(garteto.member.GroupMember).\n"
                  + " Expected:\n" + _infoGroupMember + "\n"
                  + " Found:\n" + _existingGroupMember);
        }
        final HashMap<String, TableInfo.Column> _columnsChannelFollower = new HashMap<String, TableInfo.Column>(3);
        _columnsChannelFollower.put("channelId", new TableInfo.Column("channelId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelFollower.put("followerId", new TableInfo.Column("followerId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelFollower.put("isAdmin", new TableInfo.Column("isAdmin", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChannelFollower = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChannelFollower = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChannelFollower = new TableInfo("channel_follower", _columnsChannelFollower, _foreignKeysChannelFollower, _indicesChannelFollower);
        final TableInfo _existingChannelFollower = TableInfo.read(_db, "channel_follower");
        if (! _infoChannelFollower.equals(_existingChannelFollower)) {
          return new RoomOpenHelper.ValidationResult(false, "channel_follower(garteto.model.ChannelListItem).\n"
                  + " Expected:\n" + _infoChannelFollower + "\n"
                  + " Found:\n" + _existingChannelFollower);
        }
        final HashMap<String, TableInfo.Column> _columnsRelationModel = new HashMap<String, TableInfo.Column>(3);
        // Key positions 1, 2 and 3 follow PRIMARY KEY(`sourceId`, `targetId`, `type`). Unlike
        // profile_model's type column, this one is NOT NULL because it is part of the key.
        _columnsRelationModel.put("sourceId", new TableInfo.Column("sourceId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRelationModel.put("targetId", new TableInfo.Column("targetId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRelationModel.put("type", new TableInfo.Column("type", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRelationModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRelationModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRelationModel = new TableInfo("relation_model", _columnsRelationModel, _foreignKeysRelationModel, _indicesRelationModel);
        final TableInfo _existingRelationModel = TableInfo.read(_db, "relation_model");
        if (! _infoRelationModel.equals(_existingRelationModel)) {
          return new RoomOpenHelper.ValidationResult(false, "relation_model(garteto.relation.RelationModel).\n"
                  + " Expected:\n" + _infoRelationModel + "\n"
                  + " Found:\n" + _existingRelationModel);
        }
        final HashMap<String, TableInfo.Column> _columnsFileMapping = new HashMap<String, TableInfo.Column>(2);
        // localIdentifier is nullable, so a mapping row may exist before its local identifier is
        // known.
        _columnsFileMapping.put("fileId", new TableInfo.Column("fileId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileMapping.put("localIdentifier", new TableInfo.Column("localIdentifier", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFileMapping = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFileMapping = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFileMapping = new TableInfo("file_mapping", _columnsFileMapping, _foreignKeysFileMapping, _indicesFileMapping);
        final TableInfo _existingFileMapping = TableInfo.read(_db, "file_mapping");
        if (! _infoFileMapping.equals(_existingFileMapping)) {
          return new RoomOpenHelper.ValidationResult(false, "file_mapping(garteto.filestorage.FileMapping).\n"
                  + " Expected:\n" + _infoFileMapping + "\n"
                  + " Found:\n" + _existingFileMapping);
        }
        // Reached only when all seven tables match. The true result lets the open go ahead.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "b0a22ab406ae49de537b05c469ebb09d");
    // The helper receives the database name and the RoomOpenHelper callback. The factory taken
    // from the configuration picks the concrete SQLite helper, so this code does not depend on
    // which one is used.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No views and no FTS shadow tables, so both maps stay empty. Every table is observable, so
    // LiveData queries such as ProfileDao's re-run when a write touches the table they read.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These names must match the tables created above exactly. A table left out of this list would
    // not re-run observers after writes to it.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "profile_model", "avatar_model", "message_model", "group_member", "channel_follower", "relation_model", "file_mapping");
  }

  @Override
  public void clearAllTables() {
    // assertNotMainThread throws on the main thread unless the builder allowed main-thread
    // queries, because the deletes and VACUUM below can take a long time.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All the deletes share one transaction. If any DELETE throws, none of them is committed and
      // every table keeps its rows.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `profile_model`");
      _db.execSQL("DELETE FROM `avatar_model`");
      // DELETE leaves sqlite_sequence untouched, so after a clear message_model ids keep counting
      // upward from the old maximum.
      _db.execSQL("DELETE FROM `message_model`");
      _db.execSQL("DELETE FROM `group_member`");
      _db.execSQL("DELETE FROM `channel_follower`");
      _db.execSQL("DELETE FROM `relation_model`");
      _db.execSQL("DELETE FROM `file_mapping`");
      // Reached only after all seven deletes succeed. Without this call, endTransaction would roll
      // them back.
      super.setTransactionSuccessful();
    } finally {
      // endTransaction sits in finally, so the transaction closes even when a DELETE throws, and
      // the checkpoint and VACUUM below still run.
      super.endTransaction();
      // A full WAL checkpoint copies committed pages into the main file. The cursor is closed at
      // once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. If the caller already had an outer transaction
      // open, the one just ended was nested, so compaction is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // The lazy pattern shared by every getter below: the first caller builds MessageStoreImpl while
  // holding the lock, and later callers find the field set and return it without locking.
  @Override
  public MessageStore getDraftDao() {
    if (_messageStore != null) {
      return _messageStore;
    } else {
      // Locking on this makes every getter share one monitor. It is held only while a field is
      // still null, so calls after the first never block.
      synchronized(this) {
        if(_messageStore == null) {
          _messageStore = new MessageStoreImpl(this);
        }
        return _messageStore;
      }
    }
  }

  // Builds RelationDaoImpl, which reads and writes relation_model through this database.
  @Override
  public RelationDao getGroupDao() {
    if (_relationDao != null) {
      return _relationDao;
    } else {
      synchronized(this) {
        if(_relationDao == null) {
          _relationDao = new RelationDaoImpl(this);
        }
        return _relationDao;
      }
    }
  }

  // Builds ProfileListDaoImpl once. The second null check inside the lock covers a thread that
  // waited while another built it.
  @Override
  public ProfileListDao getConversationDao() {
    if (_profileListDao != null) {
      return _profileListDao;
    } else {
      synchronized(this) {
        if(_profileListDao == null) {
          _profileListDao = new ProfileListDaoImpl(this);
        }
        return _profileListDao;
      }
    }
  }

  // Builds the garteto.channel MessageDaoImpl into the MessageQuery field. The garteto.groupmember
  // class of the same name is built by getPrivacyDao.
  @Override
  public MessageQuery getUserDao() {
    if (_messageQuery != null) {
      return _messageQuery;
    } else {
      synchronized(this) {
        if(_messageQuery == null) {
          _messageQuery = new garteto.channel.MessageDaoImpl(this);
        }
        return _messageQuery;
      }
    }
  }

  // Builds FileMappingDao_Impl, which takes this database as its only constructor argument, as
  // every DAO here does.
  @Override
  public FileMappingDao getMediaDao() {
    if (_fileMappingDao != null) {
      return _fileMappingDao;
    } else {
      synchronized(this) {
        if(_fileMappingDao == null) {
          _fileMappingDao = new FileMappingDao_Impl(this);
        }
        return _fileMappingDao;
      }
    }
  }

  // The MemberDataSource field holds a GroupMemberDaoImpl that is created once and shared by all
  // callers.
  @Override
  public MemberDataSource getStickerDao() {
    if (_memberDataSource != null) {
      return _memberDataSource;
    } else {
      synchronized(this) {
        if(_memberDataSource == null) {
          _memberDataSource = new GroupMemberDaoImpl(this);
        }
        return _memberDataSource;
      }
    }
  }

  // Builds AvatarDaoImpl on first use. Later calls return the cached instance without entering the
  // lock.
  @Override
  public AvatarDao getRecordDao() {
    if (_avatarDao != null) {
      return _avatarDao;
    } else {
      synchronized(this) {
        if(_avatarDao == null) {
          _avatarDao = new AvatarDaoImpl(this);
        }
        return _avatarDao;
      }
    }
  }

  // The field is typed ChannelDataSource but holds a ChannelFollowerDao built from this database.
  @Override
  public ChannelDataSource getTokenDao() {
    if (_channelDataSource != null) {
      return _channelDataSource;
    } else {
      synchronized(this) {
        if(_channelDataSource == null) {
          _channelDataSource = new ChannelFollowerDao(this);
        }
        return _channelDataSource;
      }
    }
  }

  // Builds ProfileDaoImpl. Because one instance is shared, any observable queries it returns all
  // go through the same invalidation tracker.
  @Override
  public ProfileDao getCacheDao() {
    if (_profileDao != null) {
      return _profileDao;
    } else {
      synchronized(this) {
        if(_profileDao == null) {
          _profileDao = new ProfileDaoImpl(this);
        }
        return _profileDao;
      }
    }
  }

  // Builds the garteto.groupmember MessageDaoImpl into the FileDao field. It is separate from the
  // instance that getUserDao returns.
  @Override
  public FileDao getPrivacyDao() {
    if (_fileDao != null) {
      return _fileDao;
    } else {
      synchronized(this) {
        if(_fileDao == null) {
          _fileDao = new garteto.groupmember.MessageDaoImpl(this);
        }
        return _fileDao;
      }
    }
  }

  // Builds ContactProfileDaoImpl for the ContactRepository field, following the same
  // double-checked pattern as every other getter.
  @Override
  public ContactRepository getContactDao() {
    if (_contactRepository != null) {
      return _contactRepository;
    } else {
      synchronized(this) {
        if(_contactRepository == null) {
          _contactRepository = new ContactProfileDaoImpl(this);
        }
        return _contactRepository;
      }
    }
  }
}
