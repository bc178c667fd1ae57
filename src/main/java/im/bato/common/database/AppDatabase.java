/*
 * Declares the Room database entry point and its data access objects. Room's generated subclass
 * implements each abstract accessor, and callers reach every DAO through a database instance
 * rather than constructing DAOs themselves.
 */
package im.bato.common.database;

import androidx.room.RoomDatabase;

import im.bato.contact.ContactRepository;

import garteto.channel.ChannelDataSource;
import garteto.channel.MessageQuery;
import garteto.filestorage.FileMappingDao;
import garteto.groupmember.FileDao;
import garteto.groupmember.MemberDataSource;
import garteto.data2.MessageStore;
import garteto.profile.AvatarDao;
import garteto.profile.ProfileDao;
import garteto.relation.RelationDao;
import garteto.typing.ProfileListDao;

/**
 * Abstract because Room generates the concrete class; instances come from Room's builder, not from
 * a constructor.
 */
public abstract class AppDatabase extends RoomDatabase {

    /**
     * The return type, not the method name, decides which DAO is returned, so pick accessors by
     * type.
     */
    public abstract MessageStore getDraftDao();

    public abstract RelationDao getGroupDao();

    public abstract ProfileListDao getConversationDao();

    public abstract MessageQuery getUserDao();

    public abstract FileMappingDao getMediaDao();

    public abstract MemberDataSource getStickerDao();

    public abstract AvatarDao getRecordDao();

    public abstract ChannelDataSource getTokenDao();

    public abstract ProfileDao getCacheDao();

    public abstract FileDao getPrivacyDao();

    public abstract ContactRepository getContactDao();
}
