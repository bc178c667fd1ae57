/*
 * Dagger module that supplies long-lived services: a Room database, the DAOs taken from it, file
 * storage, a preference-backed store and a few plain objects. Most providers are @Singleton, so
 * the component builds each once and shares it. Every DAO provider depends on AppDatabase, so the
 * first request for any DAO builds the database. ContactSyncer needs ContactsChangeObserver, which
 * needs AppDatabase2, which in turn needs the Context that provideContext maps from the
 * Application. The two @Named String providers are unscoped and are recomputed on each request.
 * Including ViewModelBindingModule brings its ViewModel map into the same component.
 */
package garteto.di;

import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.os.Environment;

import androidx.room.Room;

import dagger.Module;
import dagger.Provides;

import im.bato.AppExecutors;
import im.bato.BatoApplication;
import im.bato.BatoConnector;
import im.bato.common.database.AppDatabase;
import im.bato.common.database.AppDatabase2;
import im.bato.contact.ContactRepository;
import im.bato.contact.ContactsChangeObserver;
import im.bato.contact.sync.ContactSyncer;
import im.bato.conversation.loader.MediaLoader;

import java.io.File;

import javax.inject.Named;
import javax.inject.Singleton;

import garteto.channel.ChannelDataSource;
import garteto.channel.MessageQuery;
import garteto.groupmember.FileDao;
import garteto.groupmember.MemberDataSource;
import garteto.data2.MessageStore;
import garteto.migration.ProfileCountsMigration;
import garteto.migration.RelationTableMigration;
import garteto.nearby.NearbyNotificationCache;
import garteto.profile.AvatarDao;
import garteto.profile.ProfileDao;
import garteto.relation.RelationDao;
import garteto.messages.MessageState;
import garteto.filestorage.FileMappingDao;
import garteto.filestorage.FileStorage;
import garteto.typing.ProfileListDao;
import garteto.format.MusicPlayer;
import garteto.util.VersionInfo;

@Module(
        includes = {
                ViewModelBindingModule.class,
        })
class AppModule {

    @Provides
    @Singleton
    AppDatabase provideAppDatabase(Application application) {
        // Built once per component because of @Singleton. Both migrations are registered so that
        // an existing database file on an older schema is upgraded when it opens. Main-thread
        // queries are allowed, so DAOs from this database can be called on the UI thread.
        return Room.databaseBuilder(application, AppDatabase.class, "bato.db")
                .allowMainThreadQueries()
                .addMigrations(new ProfileCountsMigration(), new RelationTableMigration())
                .build();
    }

    // Dagger matches providers by return type, not by method name. Renaming any of these methods
    // changes nothing, but changing a return type changes which injection requests the method
    // satisfies.
    @Provides
    @Singleton
    ProfileDao provideMessageDao(AppDatabase database) {
        return database.getCacheDao();
    }

    @Provides
    @Singleton
    ContactRepository provideContactDao(AppDatabase database) {
        return database.getContactDao();
    }

    @Provides
    @Singleton
    ProfileListDao provideConversationDao(AppDatabase database) {
        return database.getConversationDao();
    }

    @Provides
    @Singleton
    MessageStore provideMediaDao(AppDatabase database) {
        return database.getDraftDao();
    }

    @Provides
    @Singleton
    MessageQuery provideSettingsDao(AppDatabase database) {
        return database.getUserDao();
    }

    @Provides
    @Singleton
    FileDao provideUserDao(AppDatabase database) {
        return database.getPrivacyDao();
    }

    @Provides
    @Singleton
    AvatarDao provideDraftDao(AppDatabase database) {
        return database.getRecordDao();
    }

    @Provides
    @Singleton
    FileMappingDao provideRecentDao(AppDatabase database) {
        return database.getMediaDao();
    }

    @Provides
    @Singleton
    MemberDataSource provideStickerDao(AppDatabase database) {
        return database.getStickerDao();
    }

    @Provides
    @Singleton
    ChannelDataSource provideNotificationDao(AppDatabase database) {
        return database.getTokenDao();
    }

    @Provides
    @Singleton
    RelationDao provideDownloadDao(AppDatabase database) {
        return database.getGroupDao();
    }

    @Provides
    @Singleton
    NearbyNotificationCache provideCache() {
        return new NearbyNotificationCache();
    }

    @Provides
    @Singleton
    FileStorage provideStorage() {
        // The public external directory with a fixed name is resolved once, and FileStorage
        // receives it as its root.
        File mediaStorage = Environment.getExternalStoragePublicDirectory("Bato");
        return new FileStorage(mediaStorage);
    }

    @Provides
    @Singleton
    AppDatabase2 providePreferenceStore(Context context) {
        // The preferences file has a fixed name, and MODE_PRIVATE limits access to this app.
        // Changing the name would make the store start empty, because existing values stay in the
        // old file.
        return new AppDatabase2(context.getSharedPreferences("jjU)UD)AUDAIODJA", Context.MODE_PRIVATE));
    }

    @Provides
    @Singleton
    ContentResolver provideContentResolver(BatoApplication application) {
        // Dagger needs a BatoApplication binding here, which is separate from the Application
        // binding that the other providers use.
        return application.getContentResolver();
    }

    @Provides
    @Singleton
    MediaLoader provideConversationLoader(AppExecutors appExecutors, BatoConnector connector, FileStorage fileStorage,
                                         MessageStore messageStore, FileMappingDao fileMappingDao) {
        // The loader receives the same singleton FileStorage, MessageStore and FileMappingDao
        // instances that every other consumer of those bindings gets.
        return new MediaLoader(appExecutors, connector, fileStorage, messageStore, fileMappingDao);
    }

    @Provides
    @Singleton
    MusicPlayer provideTimer() {
        return new MusicPlayer();
    }

    @Provides
    @Singleton
    MessageState provideEventBus() {
        return new MessageState();
    }

    @Provides
    @Singleton
    ContactsChangeObserver provideContactStore(AppDatabase2 preferences) {
        return new ContactsChangeObserver(preferences);
    }

    @Provides
    @Singleton
    ContactSyncer provideContactSyncer(Context context, ContactsChangeObserver contactStore) {
        return new ContactSyncer(context, contactStore);
    }

    @Provides
    @Named("version")
    String provideVersion(Context context) {
        // Unscoped, so VersionInfo is consulted again each time the @Named version string is
        // injected.
        return VersionInfo.getVersionName(context);
    }

    @Provides
    @Named("packageName")
    String providePackageName(Context context) {
        // Also unscoped; the package name is read from the Context on each injection.
        return context.getPackageName();
    }

    @Provides
    @Singleton
    Context provideContext(Application application) {
        // Exposes the Application as Context, so every provider that takes a Context receives this
        // same application-lifetime object.
        return application;
    }
}
