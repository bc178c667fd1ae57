/*
 * Builds the app's object graph with Dagger and hands those objects to the Application,
 * MainActivity, its fragments, the services and the notification receiver. Builder.build() creates
 * the component, and the constructor runs initialize, which assigns every provider in dependency
 * order. Objects behind DoubleCheck providers exist once per component; other providers and the
 * private helper methods build a fresh object on each call. A dispatcher picks the injector
 * factory for each object's class, makes an injector and sets that object's fields. MainActivity's
 * injector has its own dispatcher for fragments and one navigator that the activity and its
 * fragments share.
 */
package garteto.di;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import im.bato.AppExecutors;
import im.bato.AppExecutorsFactory;
import im.bato.BatoApplication;
import im.bato.BatoApplication_MembersInjector;
import im.bato.BatoBackgroundService;
import im.bato.BatoBackgroundService_MembersInjector;
import im.bato.BatoConnector;
import im.bato.BatoFirebaseMessagingService;
import im.bato.BatoFirebaseMessagingService_MembersInjector;
import im.bato.ConnectJobIntentService;
import im.bato.ConnectJobIntentService_MembersInjector;
import im.bato.SendJobIntentService;
import im.bato.SendJobIntentService_MembersInjector;
import im.bato.common.BaseFragmentMembersInjector;
import im.bato.common.NotificationActionBroadcastReceiver;
import im.bato.common.NotificationReceiverInjector;
import im.bato.common.NotificationHelper;
import im.bato.common.ShareFragment;
import im.bato.common.ConversationListViewModel;
import im.bato.common.ConversationListViewModelFactory;
import im.bato.common.activity.TargetModule;
import im.bato.common.activity.ActivationSubcomponentModule;
import im.bato.common.activity.ContactActivityModule;
import im.bato.common.activity.ThirdModule;
import im.bato.common.activity.AdminListActivityModule;
import im.bato.common.activity.ActivityMembersInjector;
import im.bato.common.activity.ContactListActivityModule;
import im.bato.common.activity.BlockListActivityModule;
import im.bato.common.activity.BotActivityModule;
import im.bato.common.activity.BotProfileActivityModule;
import im.bato.common.activity.SecondaryModule;
import im.bato.common.activity.ChannelIntroActivityModule;
import im.bato.common.activity.ChannelMessagesActivityModule;
import im.bato.common.activity.ChannelPreviewActivityModule;
import im.bato.common.activity.WalletSubcomponentModule;
import im.bato.common.activity.ConversationListActivityModule;
import im.bato.common.activity.ChatMediaGalleryActivityModule;
import im.bato.common.activity.ContactChooserActivityModule;
import im.bato.common.activity.StickerSubcomponentModule;
import im.bato.common.activity.CreateChannelSubcomponentModule;
import im.bato.common.activity.CreateGroupSubcomponentModule;
import im.bato.common.activity.CropperSubcomponentModule;
import im.bato.common.activity.EditChannelSubcomponentModule;
import im.bato.common.activity.EditContactSubcomponentModule;
import im.bato.common.activity.EditProfileSubcomponentModule;
import im.bato.common.activity.FollowerListActivityModule;
import im.bato.common.activity.FollowersActivityModule;
import im.bato.common.activity.MediaSubcomponentModule;
import im.bato.common.activity.ContactsSubcomponentModule;
import im.bato.common.activity.GroupMemberListActivityModule;
import im.bato.common.activity.ChatSubcomponentModule;
import im.bato.common.activity.CameraSubcomponentModule;
import im.bato.common.activity.GallerySubcomponentModule;
import im.bato.common.activity.NotificationSubcomponentModule;
import im.bato.common.activity.GroupMemberActivityModule;
import im.bato.common.activity.ShareSubcomponentModule;
import im.bato.common.activity.StorySubcomponentModule;
import im.bato.common.activity.MainActivity;
import im.bato.common.activity.MainActivity_MembersInjector;
import im.bato.common.activity.ContentPresenter;
import im.bato.common.activity.ContentPresenterFactory;
import im.bato.common.activity.PaymentSubcomponentModule;
import im.bato.common.activity.ContentNavigator;
import im.bato.common.activity.ContentNavigatorFactory;
import im.bato.common.activity.GroupSubcomponentModule;
import im.bato.common.activity.LoginSubcomponentModule;
import im.bato.common.activity.SearchSubcomponentModule;
import im.bato.common.activity.NearbySettingsActivityModule;
import im.bato.common.activity.CallSubcomponentModule;
import im.bato.common.activity.VideoSubcomponentModule;
import im.bato.common.activity.ProfileSubcomponentModule;
import im.bato.common.activity.FeedSubcomponentModule;
import im.bato.common.activity.AudioSubcomponentModule;
import im.bato.common.activity.LocationSubcomponentModule;
import im.bato.common.activity.ReportSubcomponentModule;
import im.bato.common.activity.ThemeSubcomponentModule;
import im.bato.common.activity.BlockSubcomponentModule;
import im.bato.common.activity.InviteSubcomponentModule;
import im.bato.common.activity.LanguageSubcomponentModule;
import im.bato.common.activity.SplashFragment;
import im.bato.common.activity.BackupSubcomponentModule;
import im.bato.common.activity.SyncSubcomponentModule;
import im.bato.common.activity.GetUserInfoFragment;
import im.bato.common.activity.SettingsSubcomponentModule;
import im.bato.common.activity.UploadSubcomponentModule;
import im.bato.common.activity.DownloadSubcomponentModule;
import im.bato.common.database.AppDatabase;
import im.bato.common.database.AppDatabase2;
import im.bato.common.imagepicker.cropper.CropImageFragment;
import im.bato.contact.AddContactFragment;
import im.bato.contact.ContactActivityMembersInjector;
import im.bato.contact.BatoContactListFragment;
import im.bato.contact.ContactChooserFragment2;
import im.bato.contact.ContactRepository;
import im.bato.contact.ContactDetailViewModel;
import im.bato.contact.ContactDetailViewModelFactory;
import im.bato.contact.ContactFetcher;
import im.bato.contact.ContactFetcherFactory;
import im.bato.contact.ContactListViewModel;
import im.bato.contact.ContactListViewModelFactory;
import im.bato.contact.ContactManager;
import im.bato.contact.ContactManagerFactory;
import im.bato.contact.ContactManagerMembersInjector;
import im.bato.contact.ContactViewModel;
import im.bato.contact.ContactViewModelFactory;
import im.bato.contact.ContactsChangeObserver;
import im.bato.contact.EditContactFragment;
import im.bato.contact.GroupContactChooserFragment;
import im.bato.contact.PhoneContactListFragment;
import im.bato.contact.ProfileFragment;
import im.bato.contact.sync.ContactSyncer;
import im.bato.contact.sync.SyncService;
import im.bato.contact.sync.SyncServiceMembersInjector;
import im.bato.conversation.loader.MediaLoader;
import im.bato.media.ChatMediaGalleryFragment;
import im.bato.media.ChatMediaGalleryInjector;
import im.bato.media.AvatarViewModel;
import im.bato.media.ProfileGalleryPresenterFactory;
import im.bato.media.MusicService;
import im.bato.media.MusicServiceMembersInjector;
import im.bato.media.ProfileGalleryFragment;
import im.bato.media.VideoPlayerFragment;
import im.bato.media.VideoPlayerFragmentMembersInjector;
import im.bato.media.MediaManager;
import im.bato.media.MediaManagerFactory;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import garteto.filestorage.FileStorage;
import garteto.filestorage.FileMappingDao;
import garteto.data2.MessageStore;
import garteto.data2.MessageFactory;
import garteto.data2.MessageFactoryFactory;
import garteto.relation.RelationDao;
import garteto.relation.BlockListFragment;
import garteto.relation.BlockListViewModel;
import garteto.relation.BlockListViewModelFactory;
import garteto.bot2.BotProfileFragment;
import garteto.bot2.BotProfilePresenter;
import garteto.bot2.BotProfilePresenterFactory;
import garteto.bot2.BotService;
import garteto.bot2.BotServiceFactory;
import garteto.bot2.ServiceListFragment;
import garteto.bot2.ServiceListViewModel;
import garteto.bot2.ServiceListViewModelFactory;
import garteto.bot.BotPresenter;
import garteto.bot.BotPresenter_Factory;
import garteto.bot.BotFragment;
import garteto.channel.AdminListFragment;
import garteto.channel.ChannelAdminFragment;
import garteto.channel.ContactSelectionViewModel;
import garteto.channel.ContactSelectionViewModelFactory;
import garteto.channel.ChannelDataSource;
import garteto.channel.MessageQuery;
import garteto.channel.ChannelIntroFragment;
import garteto.channel.ChannelPreviewFragment;
import garteto.channel.ChannelProfileFragment;
import garteto.channel.ChannelProfilePresenter;
import garteto.channel.ChannelFragmentFactory;
import garteto.channel.ChannelService;
import garteto.channel.ChannelServiceFactory;
import garteto.channel.ChannelServiceMembersInjector;
import garteto.channel.CreateChannelFragment;
import garteto.channel.FollowerListViewModel;
import garteto.channel.FollowerListViewModelFactory;
import garteto.channel.EditChannelFragment;
import garteto.channel.ChannelPresenter;
import garteto.channel.ChannelPresenterFactory;
import garteto.channel.FollowerListFragment;
import garteto.channel.FollowersFragment;
import garteto.channel.AdminListViewModel;
import garteto.channel.AdminListViewModelFactory;
import garteto.channel2.ChannelMessagesFragment;
import garteto.channel2.ChannelMessagesPresenter;
import garteto.channel2.ChannelMessagesPresenterFactory;
import garteto.typing.ProfileListDao;
import garteto.typing.ConversationListFragment;
import garteto.typing.ConversationListFragmentInjector;
import garteto.typing.ContactListFactory;
import garteto.typing.NewConversationFragment;
import garteto.typing.NewConversationViewModel;
import garteto.typing.NewConversationViewModelFactory;
import garteto.typing.PrivateConversationManager;
import garteto.typing.PrivateConversationManagerFactory;
import garteto.messages.MessageState;
import garteto.io.ConversationMenuFragment;
import garteto.io.ConversationInfoPresenter;
import garteto.io.ConversationInfoPresenter_Factory;
import garteto.groupmember.AdminChooserFragment;
import garteto.groupmember.CreateGroupFragment;
import garteto.groupmember.GroupBlockViewModel2;
import garteto.groupmember.GroupBlockViewModelFactory2;
import garteto.groupmember.GroupAdminFragment;
import garteto.groupmember.GroupAdminViewModel;
import garteto.groupmember.GroupAdminViewModelFactory;
import garteto.groupmember.GroupBlockFragment;
import garteto.groupmember.GroupBlockFragment2;
import garteto.groupmember.GroupBlockViewModel;
import garteto.groupmember.GroupBlockViewModelFactory;
import garteto.groupmember.MemberDataSource;
import garteto.groupmember.GroupEditFragment;
import garteto.groupmember.GroupEditPresenter;
import garteto.groupmember.GroupEditPresenter_Factory;
import garteto.groupmember.GroupIntroFragment;
import garteto.groupmember.FileDao;
import garteto.groupmember.GroupMemberFragment;
import garteto.groupmember.GroupProfileFragment;
import garteto.groupmember.GroupProfilePresenter;
import garteto.groupmember.GroupProfilePresenterFactory;
import garteto.groupmember.GroupService;
import garteto.groupmember.GroupServiceFactory;
import garteto.groupmember.GroupServiceMembersInjector;
import garteto.groupmember.MembersFragment;
import garteto.groupmember.GroupMemberViewModel;
import garteto.groupmember.GroupMemberViewModelFactory;
import garteto.groupmember.PreviewFragment;
import garteto.groupchat.GroupHistoryFragment;
import garteto.groupchat.GroupConversationPresenter;
import garteto.groupchat.GroupConversationPresenter_Factory;
import garteto.login.ActivationFragment;
import garteto.login.LoginViewModel;
import garteto.login.LoginViewModel_Factory;
import garteto.login.PhoneLoginFragment;
import garteto.manager.MessageManager;
import garteto.manager.MessageManagerFactory;
import garteto.format.MusicPlayer;
import garteto.nearby.NearbyBottomSheetFragment_MembersInjector;
import garteto.nearby.NearbyFragment;
import garteto.nearby.NearbyFragment_MembersInjector;
import garteto.nearby.NearbyInteractor;
import garteto.nearby.NearbyInteractor_Factory;
import garteto.nearby.NearbyInteractor_MembersInjector;
import garteto.nearby.NearbyNotificationCache;
import garteto.nearby.NearbyRequestFragment;
import garteto.nearby.NearbyRequestViewModel;
import garteto.nearby.NearbyRequestViewModel_Factory;
import garteto.nearby.NearbyResponseFragment;
import garteto.nearby.NearbyResponseViewModel;
import garteto.nearby.NearbyResponseViewModel_Factory;
import garteto.nearby.NearbyViewModel;
import garteto.nearby.NearbyViewModel_Factory;
import garteto.profile.AvatarDao;
import garteto.profile.ProfileDao;
import garteto.profile.ProfileService;
import garteto.profile.ProfileServiceFactory;
import garteto.login2.LoginPresenter;
import garteto.login2.LoginPresenter_Factory;
import garteto.login2.LoginPresenter_MembersInjector;
import garteto.session.SessionFragment;
import garteto.session.SessionListViewModel;
import garteto.session.SessionListViewModel_Factory;
import garteto.settings.AboutFragment;
import garteto.settings.EditProfileFragment;
import garteto.settings.LocaleSettingsFragment;
import garteto.settings.NearbySettingsFragment;
import garteto.settings.PrivacyFragment;
import garteto.settings.ProfileSettingsFragment;
import garteto.settings.ProfileViewModel;
import garteto.settings.ProfileViewModelFactory;
import garteto.settings.SettingsViewModel;
import garteto.settings.SettingsViewModel_Factory;
import garteto.settings.UsernameEditFragment;
import garteto.update.UpdateChecker;
import garteto.update.UpdateChecker_Factory;
import garteto.update.UpdateDialogFragment;
import garteto.update.UpdateDialogFragment_MembersInjector;

/**
 * Application dependency graph with the injectors for the main activity, its fragments,
 * the services and the notification receiver.
 */
public final class DaggerAppComponent implements AppComponent {
    /**
     * Wrapped in DoubleCheck by initialize, so this yields one ContactsChangeObserver per
     * component; the application (setAccountManager) and every MainActivity (setContactManager)
     * receive that same object.
     */
    private Provider<ContactsChangeObserver> contactsChangeObserverProvider;
    /**
     * One ContactSyncer per component; it is both an input of the BatoConnector factory and the
     * SyncService's sync result handler, so both see the same instance.
     */
    private Provider<ContactSyncer> contactSyncerProvider;
    /**
     * One BatoConnector per component, built from fifteen providers; almost every service,
     * presenter and member injector in this class reads it, so its inputs must all be assigned
     * first in initialize.
     */
    private Provider<BatoConnector> batoConnectorProvider;
    private Provider<AppExecutors> appExecutorsProvider;
    /**
     * Typed MediaLoader despite its name; DoubleCheck-scoped, so the application, MainActivity,
     * the services and many fragments share one loader.
     */
    private Provider<MediaLoader> conversationLoaderProvider;
    /**
     * One ProfileService per component; it is the first argument of most view model factories and
     * is injected directly into the application, services and the notification receiver.
     */
    private Provider<ProfileService> profileServiceProvider;
    /**
     * Not scoped: each get() builds a new ContactManager through ContactManagerFactory, so view
     * models that take this provider each get their own manager.
     */
    private Provider<ContactManager> contactManagerProvider;
    private Provider<ContactFetcher> contactFetcherProvider;
    /**
     * DoubleCheck-scoped MusicPlayer; MainActivity receives it via setSettings and the chat-style
     * presenters receive it through their factories, all sharing one player.
     */
    private Provider<MusicPlayer> musicPlayerProvider;
    private Provider<ProfileViewModel> profileViewModelProvider;
    /**
     * Unscoped provider used only as an input to the nearby and settings view models; MainActivity
     * and the nearby bottom sheets get their own interactors from nearbyInteractor() instead.
     */
    private Provider<NearbyInteractor> nearbyInteractorProvider;
    private Provider<SettingsViewModel> settingsViewModelProvider;
    private Provider<NearbyViewModel> nearbyViewModelProvider;
    private Provider<NearbyRequestViewModel> nearbyRequestViewModelProvider;
    private Provider<NearbyResponseViewModel> nearbyResponseViewModelProvider;
    private Provider<ContactViewModel> contactViewModelProvider;
    private Provider<ContactListViewModel> contactListViewModelProvider;
    private Provider<ServiceListViewModel> serviceListViewModelProvider;
    /**
     * Unscoped: every view model or presenter that takes it gets a new MessageManager built
     * through MessageManagerFactory, not through the messageManager() helper.
     */
    private Provider<MessageManager> messageManagerProvider;
    /**
     * DoubleCheck-scoped, so the chat presenters and the main and contact list view models all
     * share one MessageState.
     */
    private Provider<MessageState> messageStateProvider;
    /**
     * Unscoped String provider: each get() asks the module again through ContextStringFactory with
     * the application context.
     */
    private Provider<String> packageNameProvider;
    /**
     * DoubleCheck-scoped DAO read from the AppDatabase; only the private conversation manager
     * factory consumes it.
     */
    private Provider<ProfileListDao> chatDaoProvider;
    private Provider<PrivateConversationManager> privateConversationManagerProvider;
    private Provider<GroupService> groupServiceProvider;
    private Provider<BotService> botServiceProvider;
    /**
     * Typed MessageFactory; built from the unscoped message manager provider and the file storage,
     * so each get() starts from a new MessageManager.
     */
    private Provider<MessageFactory> attachmentServiceProvider;
    private Provider<ChannelPresenter> editChannelViewModelProvider;
    private Provider<BlockListViewModel> blockListViewModelProvider;
    private Provider<AvatarViewModel> mediaGalleryViewModelProvider;
    private Provider<MediaManager> videoPlayerViewModelProvider;
    /**
     * Provider of the map from view model class to view model provider; getting the map does not
     * create any view model, only calling an entry's provider does.
     */
    private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelMapProvider;
    /**
     * One ViewModelFactory per component, built over viewModelMapProvider; MainActivity and every
     * fragment injector receive this same instance.
     */
    private Provider<ViewModelFactory> viewModelFactoryProvider;
    /**
     * DoubleCheck-scoped, so MainActivity (through setNotifier) and UpdateDialogFragment share a
     * single UpdateChecker.
     */
    private Provider<UpdateChecker> updateCheckerProvider;
    private Provider<ChannelService> channelServiceProvider;
    private Provider<ChannelMessagesPresenter> channelMessagesViewModelProvider;
    private Provider<GroupConversationPresenter> groupHistoryViewModelProvider;
    private Provider<BotPresenter> botChatViewModelProvider;
    private Provider<ConversationInfoPresenter> conversationMenuViewModelProvider;
    private Provider<garteto.typing.ConversationListViewModel> chatViewModelProvider;
    private Provider<ContactDetailViewModel> contactDetailViewModelProvider;
    private Provider<ContentPresenter> mainViewModelProvider;
    private Provider<NewConversationViewModel> newConversationViewModelProvider;
    private Provider<ChannelProfilePresenter> channelProfileViewModelProvider;
    private Provider<GroupProfilePresenter> groupProfileViewModelProvider;
    private Provider<BotProfilePresenter> botProfileViewModelProvider;
    private Provider<GroupAdminViewModel> groupAdminViewModelProvider;
    private Provider<AdminListViewModel> followersViewModelProvider;
    /**
     * Unscoped LoginPresenter provider used only by the login view model; all other LoginPresenter
     * consumers call coreService(), which builds and member-injects a new one.
     */
    private Provider<LoginPresenter> coreServiceProvider;
    private Provider<LoginViewModel> loginViewModelProvider;
    private Provider<ConversationListViewModel> shareViewModelProvider;
    private Provider<GroupBlockViewModel2> createGroupViewModelProvider;
    private Provider<FollowerListViewModel> createChannelViewModelProvider;
    private Provider<GroupEditPresenter> groupEditViewModelProvider;
    private Provider<SessionListViewModel> sessionViewModelProvider;
    private Provider<im.bato.contact.ProfileViewModel> contactChooserViewModelProvider;
    private Provider<garteto.groupmember.ContactListViewModel> adminChooserViewModelProvider;
    private Provider<GroupBlockViewModel> groupBlockViewModelProvider;
    private Provider<ContactSelectionViewModel> channelAdminViewModelProvider;
    private Provider<GroupMemberViewModel> membersViewModelProvider;
    /**
     * These eight providers return a new injector factory on every get(); they read no other
     * field, which is why initialize can assign them before anything else.
     */
    private Provider<MainActivityModule.MainActivitySubcomponent.Factory> mainActivityInjectorFactoryProvider;
    private Provider<BackgroundServiceModule.BackgroundServiceSubcomponent.Factory> batoBackgroundServiceInjectorFactoryProvider;
    private Provider<FirebaseServiceModule.FirebaseServiceSubcomponent.Factory> batoFirebaseMessagingServiceInjectorFactoryProvider;
    private Provider<MusicServiceModule.MusicServiceSubcomponent.Factory> musicServiceInjectorFactoryProvider;
    private Provider<SyncServiceModule.SyncServiceSubcomponent.Factory> syncServiceInjectorFactoryProvider;
    private Provider<SendJobServiceModule.SendJobServiceSubcomponent.Factory> sendJobIntentServiceInjectorFactoryProvider;
    private Provider<ConnectJobServiceModule.ConnectJobServiceSubcomponent.Factory> connectJobIntentServiceInjectorFactoryProvider;
    private Provider<NotificationReceiverModule.NotificationReceiverSubcomponent.Factory> notificationActionBroadcastReceiverInjectorFactoryProvider;
    /**
     * Returns the exact Application passed to the builder; contextProvider and appDatabaseProvider
     * are built from it.
     */
    private Provider<Application> applicationProvider;
    private Provider<Context> contextProvider;
    /**
     * Not scoped: each get() goes through CacheDirFactory again; its only consumer is the
     * BatoConnector factory, which is scoped, so in practice it is read once.
     */
    private Provider<String> connectorIdProvider;
    /**
     * One AppDatabase per component; every DAO-typed provider below except appPreferencesProvider
     * derives from it, so it must be assigned before them.
     */
    private Provider<AppDatabase> appDatabaseProvider;
    private Provider<AvatarDao> profileDaoProvider;
    private Provider<ProfileDao> accountDaoProvider;
    private Provider<MessageStore> attachmentDaoProvider;
    private Provider<MemberDataSource> groupDaoProvider;
    private Provider<RelationDao> blockDaoProvider;
    private Provider<ChannelDataSource> channelDaoProvider;
    private Provider<MessageQuery> channelFollowerDaoProvider;
    private Provider<FileDao> groupMemberDaoProvider;
    private Provider<ContactRepository> contactDaoProvider;
    /**
     * Despite the AppDatabase2 type, this comes from the Context through PreferenceStoreFactory
     * rather than from appDatabaseProvider.
     */
    private Provider<AppDatabase2> appPreferencesProvider;
    private Provider<NearbyNotificationCache> nearbyNotificationCacheProvider;
    private Provider<FileStorage> apiClientProvider;
    private Provider<FileMappingDao> requestDaoProvider;
    /**
     * Kept only for packageName(), the one method outside initialize that calls into the module
     * after construction.
     */
    private final AppModule appModule;

    private DaggerAppComponent(AppModule appModule, Application application) {
        // initialize receives the same module as a parameter; the field lets packageName() reach
        // it later when fragments are injected.
        this.appModule = appModule;
        initialize(appModule, application);
    }

    /**
     * This is the entry point for building the graph. Call setApplication(...) on the returned
     * builder before build().
     */
    public static AppComponent.Builder builder() {
        // Every call returns an independent builder; two builders built separately produce two
        // graphs with separate scoped instances.
        return new Builder();
    }

    /**
     * This is the application-level map, with one entry per activity, service and receiver type.
     * The argument 8 is the number of .put(...) calls that follow. No fragment type appears here.
     * Fragments are listed only in MainActivityInjector's map, so they are reached through the
     * injector that MainActivity receives.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectorFactories() {
        // The raw (Provider) casts fit each typed factory provider to the wildcard value type; the
        // dispatcher looks entries up by the Class of the object being injected.
        return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(8)
                .put(MainActivity.class, (Provider) mainActivityInjectorFactoryProvider)
                .put(BatoBackgroundService.class, (Provider) batoBackgroundServiceInjectorFactoryProvider)
                .put(BatoFirebaseMessagingService.class, (Provider) batoFirebaseMessagingServiceInjectorFactoryProvider)
                .put(MusicService.class, (Provider) musicServiceInjectorFactoryProvider)
                .put(SyncService.class, (Provider) syncServiceInjectorFactoryProvider)
                .put(SendJobIntentService.class, (Provider) sendJobIntentServiceInjectorFactoryProvider)
                .put(ConnectJobIntentService.class, (Provider) connectJobIntentServiceInjectorFactoryProvider)
                .put(NotificationActionBroadcastReceiver.class,
                        (Provider) notificationActionBroadcastReceiverInjectorFactoryProvider)
                .build();
    }

    /**
     * Builds a new dispatcher around a fresh map each call, with an empty string-keyed map; an
     * object whose class is absent from both maps cannot be injected through it, and
     * dagger.android's inject throws IllegalArgumentException for it.
     */
    private DispatchingAndroidInjector<Object> dispatchingAndroidInjector() {
        return DispatchingAndroidInjector_Factory.newInstance(injectorFactories(), Collections.emptyMap());
    }

    /**
     * Unscoped: each call makes a new LoginPresenter and sets six members on it, so the
     * application, two services, MainActivity and every fragment each hold their own presenter
     * over the same shared connector and stores.
     */
    private LoginPresenter coreService() {
        return injectCoreService(LoginPresenter_Factory.newLoginPresenter());
    }

    /**
     * Builds a new MessageManager per call and sets its members with injectMessageManager; used by
     * notificationHelper(), the notification receiver and MusicService, each receiving a separate
     * instance.
     */
    private MessageManager messageManager() {
        return injectMessageManager(MessageManagerFactory.newMessageManager());
    }

    /**
     * Each call yields a new GroupService with ten members set by injectGroupService; the
     * notification helper, notification receiver, chat media gallery and video player fragments
     * each get their own.
     */
    private GroupService groupService() {
        return injectGroupService(GroupServiceFactory.createGroupService());
    }

    /**
     * New helper per call; its constructor gets the shared profile service, executors and loader
     * plus a new MessageManager and GroupService, so one call builds three objects.
     */
    private NotificationHelper notificationHelper() {
        return new NotificationHelper(profileServiceProvider.get(), messageManager(), groupService(),
                appExecutorsProvider.get(), conversationLoaderProvider.get());
    }

    /**
     * Each call returns a new NearbyInteractor with seven members set; MainActivity and both
     * nearby bottom sheet fragments therefore hold distinct interactors sharing one notification
     * cache.
     */
    private NearbyInteractor nearbyInteractor() {
        return injectNearbyInteractor(NearbyInteractor_Factory.newInstance());
    }

    /**
     * New ContactManager per call with eight members set; only SyncService and AddContactFragment
     * use this path.
     */
    private ContactManager contactManager() {
        return injectContactManager(ContactManagerFactory.newInstance());
    }

    /**
     * Computed on each call through ContextStringFactory with the stored module and the cached
     * application Context; the four chat-style fragment injectors call it once per injection.
     */
    private String packageName() {
        return ContextStringFactory.provideChecked(appModule, contextProvider.get());
    }

    /**
     * New ChannelService per call with nine members set; used by the notification receiver and the
     * chat media gallery and video player fragments.
     */
    private ChannelService channelService() {
        return injectChannelService(ChannelServiceFactory.newService());
    }

    private void initialize(AppModule appModule, Application application) {
        // A get() on any of these eight providers gives a new factory, and each create(...) makes
        // a new injector, so one injection never reuses another's injector object.
        mainActivityInjectorFactoryProvider = new Provider<MainActivityModule.MainActivitySubcomponent.Factory>() {
            @Override
            public MainActivityModule.MainActivitySubcomponent.Factory get() {
                return new MainActivityInjectorFactory();
            }
        };
        batoBackgroundServiceInjectorFactoryProvider = new Provider<BackgroundServiceModule.BackgroundServiceSubcomponent.Factory>() {
            @Override
            public BackgroundServiceModule.BackgroundServiceSubcomponent.Factory get() {
                return new BatoBackgroundServiceInjectorFactory();
            }
        };
        batoFirebaseMessagingServiceInjectorFactoryProvider =
                new Provider<FirebaseServiceModule.FirebaseServiceSubcomponent.Factory>() {
            @Override
            public FirebaseServiceModule.FirebaseServiceSubcomponent.Factory get() {
                return new BatoFirebaseMessagingServiceInjectorFactory();
            }
        };
        musicServiceInjectorFactoryProvider = new Provider<MusicServiceModule.MusicServiceSubcomponent.Factory>() {
            @Override
            public MusicServiceModule.MusicServiceSubcomponent.Factory get() {
                return new MusicServiceInjectorFactory();
            }
        };
        syncServiceInjectorFactoryProvider = new Provider<SyncServiceModule.SyncServiceSubcomponent.Factory>() {
            @Override
            public SyncServiceModule.SyncServiceSubcomponent.Factory get() {
                return new SyncServiceInjectorFactory();
            }
        };
        sendJobIntentServiceInjectorFactoryProvider = new Provider<SendJobServiceModule.SendJobServiceSubcomponent.Factory>() {
            @Override
            public SendJobServiceModule.SendJobServiceSubcomponent.Factory get() {
                return new SendJobIntentServiceInjectorFactory();
            }
        };
        connectJobIntentServiceInjectorFactoryProvider =
                new Provider<ConnectJobServiceModule.ConnectJobServiceSubcomponent.Factory>() {
            @Override
            public ConnectJobServiceModule.ConnectJobServiceSubcomponent.Factory get() {
                return new ConnectJobIntentServiceInjectorFactory();
            }
        };
        notificationActionBroadcastReceiverInjectorFactoryProvider =
                new Provider<NotificationReceiverModule.NotificationReceiverSubcomponent.Factory>() {
            @Override
            public NotificationReceiverModule.NotificationReceiverSubcomponent.Factory get() {
                return new NotificationActionBroadcastReceiverInjectorFactory();
            }
        };
        // InstanceFactory gives back the builder's Application on every get(); it is the root the
        // Context and database providers hang from.
        applicationProvider = InstanceFactory.create(application);
        // One application Context per component; assigned before connectorIdProvider,
        // appPreferencesProvider and contactSyncerProvider because their factories capture this
        // field's current value.
        contextProvider = DoubleCheck.provider(ApplicationContextFactory.create(appModule, applicationProvider));
        connectorIdProvider = CacheDirFactory.create(appModule, contextProvider);
        // One database per component, built from the Application; the eleven DAO-typed providers
        // in this method read it, so it must be assigned before all of them, including
        // chatDaoProvider further down.
        appDatabaseProvider = DoubleCheck.provider(
                AppDatabaseFactory.create(appModule, applicationProvider));
        // Each DAO-typed provider from here to contactDaoProvider asks the module, through its own
        // factory, for one object built from the database, and DoubleCheck keeps that first object
        // for later calls.
        profileDaoProvider = DoubleCheck.provider(DraftDaoFactory.create(appModule, appDatabaseProvider));
        accountDaoProvider = DoubleCheck.provider(DatabaseCacheFactory.create(appModule, appDatabaseProvider));
        attachmentDaoProvider = DoubleCheck.provider(
                DatabaseDaoFactory.create(appModule, appDatabaseProvider));
        groupDaoProvider = DoubleCheck.provider(DatabaseHelperFactory.create(appModule, appDatabaseProvider));
        blockDaoProvider = DoubleCheck.provider(FileRecordDaoFactory.create(appModule, appDatabaseProvider));
        channelDaoProvider = DoubleCheck.provider(SettingsDaoFactory.create(appModule, appDatabaseProvider));
        channelFollowerDaoProvider = DoubleCheck.provider(
                DatabaseRepositoryFactory.create(appModule, appDatabaseProvider));
        groupMemberDaoProvider = DoubleCheck.provider(
                DatabaseTableFactory.create(appModule, appDatabaseProvider));
        contactDaoProvider = DoubleCheck.provider(ContactDaoFactory.create(appModule, appDatabaseProvider));
        // Built from the Context, not the database; contactsChangeObserverProvider and the
        // BatoConnector need it, so it precedes both.
        appPreferencesProvider = DoubleCheck.provider(
                PreferenceStoreFactory.create(appModule, contextProvider));
        // Takes only the module, so its position depends on nothing else; DoubleCheck keeps one
        // cache shared by the connector, the nearby interactors and MainActivity.
        nearbyNotificationCacheProvider = DoubleCheck.provider(
                ComponentFactory.create(appModule));
        // One FileStorage per component, created from the module alone; the connector, loader,
        // profile service and nearly all services receive it.
        apiClientProvider = DoubleCheck.provider(FileStorageFactory.create(appModule));
        requestDaoProvider = DoubleCheck.provider(RecentDaoFactory.create(appModule, appDatabaseProvider));
        contactsChangeObserverProvider = DoubleCheck.provider(
                ContactStoreFactory.create(appModule, appPreferencesProvider));
        // Needs both the Context and the observer already assigned; the scoped syncer is then
        // passed into the connector below.
        contactSyncerProvider = DoubleCheck.provider(
                ContactSyncFactory.create(appModule, contextProvider, contactsChangeObserverProvider));
        // The factory captures the current value of each of its fifteen provider fields, so all
        // fifteen are assigned above; moving one of them below this line would hand the factory a
        // null field.
        batoConnectorProvider = DoubleCheck.provider(im.bato.ServiceFactory.create(connectorIdProvider, profileDaoProvider,
                accountDaoProvider, attachmentDaoProvider, groupDaoProvider, blockDaoProvider, channelDaoProvider,
                channelFollowerDaoProvider, groupMemberDaoProvider, contactDaoProvider, appPreferencesProvider,
                nearbyNotificationCacheProvider, apiClientProvider, requestDaoProvider, contactSyncerProvider));
        // AppExecutorsFactory.getInstance() supplies the factory and DoubleCheck keeps the single
        // AppExecutors that every fragment receives through injectApp.
        appExecutorsProvider = DoubleCheck.provider(AppExecutorsFactory.getInstance());
        conversationLoaderProvider = DoubleCheck.provider(ConversationLoaderFactory.create(appModule,
                appExecutorsProvider, batoConnectorProvider, apiClientProvider, attachmentDaoProvider,
                requestDaoProvider));
        profileServiceProvider = DoubleCheck.provider(ProfileServiceFactory.create(batoConnectorProvider,
                accountDaoProvider, profileDaoProvider, apiClientProvider, attachmentDaoProvider, appPreferencesProvider,
                conversationLoaderProvider));
        // Left unscoped on purpose of the shown wiring: each get() builds a new ContactManager,
        // while contactFetcherProvider right after wraps this provider in a scoped fetcher.
        contactManagerProvider = ContactManagerFactory.create(batoConnectorProvider, accountDaoProvider,
                profileDaoProvider, apiClientProvider, attachmentDaoProvider, appPreferencesProvider, contactDaoProvider,
                blockDaoProvider);
        // The fetcher is scoped, so the application and SyncService share one fetcher even though
        // the manager provider it wraps is not.
        contactFetcherProvider = DoubleCheck.provider(ContactFetcherFactory.newFactory(contactManagerProvider));
        // One MusicPlayer from the module; assigned before the contact list and chat presenters
        // because their factories capture this field.
        musicPlayerProvider = DoubleCheck.provider(ValueFactory.create(appModule));
        // First of the view model providers; none of these is scoped, so each get() from the view
        // model map creates a new view model or presenter.
        profileViewModelProvider = ProfileViewModelFactory.create(profileServiceProvider, conversationLoaderProvider);
        // Unscoped interactor provider fed by seven shared providers; the settings and nearby view
        // models below capture it, so it must be assigned before them.
        nearbyInteractorProvider = NearbyInteractor_Factory.create(batoConnectorProvider, accountDaoProvider,
                profileDaoProvider, apiClientProvider, attachmentDaoProvider, appPreferencesProvider,
                nearbyNotificationCacheProvider);
        settingsViewModelProvider = SettingsViewModel_Factory.create(profileServiceProvider, conversationLoaderProvider,
                nearbyInteractorProvider);
        nearbyViewModelProvider = NearbyViewModel_Factory.create(profileServiceProvider, conversationLoaderProvider,
                appPreferencesProvider, nearbyInteractorProvider);
        nearbyRequestViewModelProvider = NearbyRequestViewModel_Factory.create(profileServiceProvider,
                conversationLoaderProvider);
        nearbyResponseViewModelProvider = NearbyResponseViewModel_Factory.create(profileServiceProvider,
                conversationLoaderProvider);
        // Combines the unscoped contact manager provider with the shared profile service, loader
        // and Context.
        contactViewModelProvider = ContactViewModelFactory.create(contactManagerProvider, profileServiceProvider,
                conversationLoaderProvider, contextProvider);
        serviceListViewModelProvider = ServiceListViewModelFactory.create(profileServiceProvider,
                conversationLoaderProvider);
        // Assigned before the contact list view model and the chat presenters, whose factories
        // read it, and before attachmentServiceProvider, which wraps it.
        messageManagerProvider = MessageManagerFactory.create(batoConnectorProvider, accountDaoProvider,
                profileDaoProvider, apiClientProvider, attachmentDaoProvider, appPreferencesProvider);
        // This unqualified ServiceFactory is a different class from the im.bato.ServiceFactory
        // used for the connector; it yields one MessageState per component.
        messageStateProvider = DoubleCheck.provider(ServiceFactory.create(appModule));
        // Unscoped String provider for the chat presenters; packageName() reaches the same
        // ContextStringFactory directly for fragment members.
        packageNameProvider = ContextStringFactory.create(appModule, contextProvider);
        // Needs eight providers, including the manager, fetcher, message manager, message state
        // and music player assigned above.
        contactListViewModelProvider = ContactListViewModelFactory.create(contactManagerProvider, contactFetcherProvider,
                profileServiceProvider, conversationLoaderProvider, messageManagerProvider, messageStateProvider,
                musicPlayerProvider, contextProvider);
        // Scoped DAO from the database; must precede the private conversation manager on the next
        // line.
        chatDaoProvider = DoubleCheck.provider(ConversationDaoFactory.create(appModule, appDatabaseProvider));
        // Unscoped manager provider; every chat presenter below captures it, so it comes before
        // them.
        privateConversationManagerProvider = PrivateConversationManagerFactory.create(batoConnectorProvider,
                accountDaoProvider, profileDaoProvider, apiClientProvider, attachmentDaoProvider, appPreferencesProvider,
                chatDaoProvider);
        // Unscoped provider taking ten inputs, six of them the same shared set the member
        // injectors use plus group, member and block DAOs and the loader.
        groupServiceProvider = GroupServiceFactory.create(batoConnectorProvider, accountDaoProvider, profileDaoProvider,
                apiClientProvider, attachmentDaoProvider, appPreferencesProvider, groupDaoProvider,
                groupMemberDaoProvider, blockDaoProvider, conversationLoaderProvider);
        // Unscoped bot service built from the shared six plus the executors.
        botServiceProvider = BotServiceFactory.create(batoConnectorProvider, accountDaoProvider, profileDaoProvider,
                apiClientProvider, attachmentDaoProvider, appPreferencesProvider, appExecutorsProvider);
        // MessageFactory built from the unscoped message manager provider and file storage; the
        // chat presenters and share view model take it.
        attachmentServiceProvider = MessageFactoryFactory.create(messageManagerProvider, apiClientProvider);
        // Unscoped channel service provider with nine inputs; the channel presenters, view models
        // and media gallery view model take it.
        channelServiceProvider = ChannelServiceFactory.create(batoConnectorProvider, accountDaoProvider,
                profileDaoProvider, apiClientProvider, attachmentDaoProvider, appPreferencesProvider, channelDaoProvider,
                channelFollowerDaoProvider, conversationLoaderProvider);
        // The first eleven arguments match the group, bot and conversation-menu presenters; this
        // one adds channelServiceProvider and channelFollowerDaoProvider, thirteen in all, while
        // the other three add one DAO each for twelve.
        channelMessagesViewModelProvider = ChannelMessagesPresenterFactory.create(profileServiceProvider,
                conversationLoaderProvider, messageManagerProvider, messageStateProvider, musicPlayerProvider,
                packageNameProvider, contextProvider, privateConversationManagerProvider, groupServiceProvider,
                botServiceProvider, attachmentServiceProvider, channelServiceProvider, channelFollowerDaoProvider);
        // Ends with groupMemberDaoProvider where the channel presenter ends with the channel
        // service and follower DAO.
        groupHistoryViewModelProvider = GroupConversationPresenter_Factory.create(profileServiceProvider,
                conversationLoaderProvider, messageManagerProvider, messageStateProvider, musicPlayerProvider,
                packageNameProvider, contextProvider, privateConversationManagerProvider, groupServiceProvider,
                botServiceProvider, attachmentServiceProvider, groupMemberDaoProvider);
        // Same eleven leading providers as the other chat presenters, ending with
        // attachmentDaoProvider.
        botChatViewModelProvider = BotPresenter_Factory.create(profileServiceProvider, conversationLoaderProvider,
                messageManagerProvider, messageStateProvider, musicPlayerProvider, packageNameProvider, contextProvider,
                privateConversationManagerProvider, groupServiceProvider, botServiceProvider, attachmentServiceProvider,
                attachmentDaoProvider);
        // Argument list is identical to the bot presenter's twelve providers; the two differ only
        // in the class each factory builds.
        conversationMenuViewModelProvider = ConversationInfoPresenter_Factory.create(profileServiceProvider,
                conversationLoaderProvider, messageManagerProvider, messageStateProvider, musicPlayerProvider,
                packageNameProvider, contextProvider, privateConversationManagerProvider, groupServiceProvider,
                botServiceProvider, attachmentServiceProvider, attachmentDaoProvider);
        // Builds garteto.typing.ConversationListViewModel, not the im.bato.common class of the
        // same simple name that shareViewModelProvider builds.
        chatViewModelProvider = ContactListFactory.create(profileServiceProvider, conversationLoaderProvider,
                privateConversationManagerProvider, groupServiceProvider);
        contactDetailViewModelProvider = ContactDetailViewModelFactory.newInstance(profileServiceProvider,
                conversationLoaderProvider, contactManagerProvider);
        // ContentPresenter provider; keyed in the view model map under ContentPresenter.class.
        mainViewModelProvider = ContentPresenterFactory.create(profileServiceProvider, conversationLoaderProvider,
                messageManagerProvider, messageStateProvider, musicPlayerProvider);
        newConversationViewModelProvider = NewConversationViewModelFactory.create(profileServiceProvider,
                conversationLoaderProvider);
        // ChannelFragmentFactory here builds ChannelProfilePresenter instances from the profile
        // service, loader and channel service.
        channelProfileViewModelProvider = ChannelFragmentFactory.create(profileServiceProvider,
                conversationLoaderProvider, channelServiceProvider);
        groupProfileViewModelProvider = GroupProfilePresenterFactory.create(profileServiceProvider,
                conversationLoaderProvider, groupServiceProvider);
        botProfileViewModelProvider = BotProfilePresenterFactory.create(profileServiceProvider,
                conversationLoaderProvider, botServiceProvider);
        // contextProvider fills two argument positions, so both Context parameters get the same
        // application Context.
        groupAdminViewModelProvider = GroupAdminViewModelFactory.create(profileServiceProvider,
                conversationLoaderProvider, contextProvider, contextProvider, groupServiceProvider);
        followersViewModelProvider = AdminListViewModelFactory.create(profileServiceProvider,
                conversationLoaderProvider, contextProvider, contextProvider, channelServiceProvider);
        // Factory-built LoginPresenter with the six shared inputs; unscoped, so each login view
        // model receives its own presenter.
        coreServiceProvider = LoginPresenter_Factory.create(batoConnectorProvider, accountDaoProvider, profileDaoProvider,
                apiClientProvider, attachmentDaoProvider, appPreferencesProvider);
        loginViewModelProvider = LoginViewModel_Factory.create(profileServiceProvider, conversationLoaderProvider,
                coreServiceProvider, appPreferencesProvider);
        // Builds im.bato.common.ConversationListViewModel, keyed separately from
        // garteto.typing.ConversationListViewModel.
        shareViewModelProvider = ConversationListViewModelFactory.newInstance(privateConversationManagerProvider,
                profileServiceProvider, conversationLoaderProvider, contextProvider, attachmentServiceProvider,
                messageManagerProvider);
        // Here the two Context arguments sit in positions three and five, around the group
        // service.
        createGroupViewModelProvider = GroupBlockViewModelFactory2.create(profileServiceProvider,
                conversationLoaderProvider, contextProvider, groupServiceProvider, contextProvider);
        createChannelViewModelProvider = FollowerListViewModelFactory.create(profileServiceProvider,
                conversationLoaderProvider, contextProvider, channelServiceProvider, contextProvider);
        groupEditViewModelProvider = GroupEditPresenter_Factory.create(profileServiceProvider,
                conversationLoaderProvider, contextProvider, contextProvider, groupServiceProvider);
        sessionViewModelProvider = SessionListViewModel_Factory.create(profileServiceProvider, conversationLoaderProvider);
        // Builds im.bato.contact.ProfileViewModel, which is a different map key from the imported
        // garteto.settings.ProfileViewModel.
        contactChooserViewModelProvider = im.bato.contact.ProfileViewModelFactory.newInstance(profileServiceProvider,
                conversationLoaderProvider, contactManagerProvider);
        // Builds garteto.groupmember.ContactListViewModel, distinct from the imported
        // im.bato.contact.ContactListViewModel.
        adminChooserViewModelProvider = garteto.groupmember.ContactListViewModelFactory.create(profileServiceProvider,
                conversationLoaderProvider, contextProvider, contextProvider, groupServiceProvider);
        groupBlockViewModelProvider = GroupBlockViewModelFactory.create(profileServiceProvider,
                conversationLoaderProvider, contextProvider, groupServiceProvider, contextProvider);
        channelAdminViewModelProvider = ContactSelectionViewModelFactory.create(profileServiceProvider,
                conversationLoaderProvider, contextProvider, contextProvider, channelServiceProvider);
        membersViewModelProvider = GroupMemberViewModelFactory.create(profileServiceProvider, conversationLoaderProvider,
                contextProvider, contextProvider, groupServiceProvider);
        editChannelViewModelProvider = ChannelPresenterFactory.create(profileServiceProvider,
                conversationLoaderProvider, contextProvider, contextProvider, channelServiceProvider);
        // Uses the unscoped contactManagerProvider, so each block list view model gets a fresh
        // ContactManager.
        blockListViewModelProvider = BlockListViewModelFactory.create(profileServiceProvider,
                conversationLoaderProvider, contextProvider, contactManagerProvider, contextProvider);
        mediaGalleryViewModelProvider = ProfileGalleryPresenterFactory.create(profileServiceProvider,
                conversationLoaderProvider, groupServiceProvider, channelServiceProvider);
        // MediaManager is keyed in the view model map like the view models, though it comes from
        // MediaManagerFactory.
        videoPlayerViewModelProvider = MediaManagerFactory.create(profileServiceProvider,
                conversationLoaderProvider, messageManagerProvider);
        // The argument 36 is the number of .put(...) entries that follow. Each view model provider
        // above has to be assigned before this line, because its current value is passed here. A
        // view model added to the graph needs both its provider assignment above and an entry
        // here.
        viewModelMapProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(36)
                .put(ProfileViewModel.class, (Provider) profileViewModelProvider)
                .put(SettingsViewModel.class, (Provider) settingsViewModelProvider)
                .put(NearbyViewModel.class, (Provider) nearbyViewModelProvider)
                .put(NearbyRequestViewModel.class, (Provider) nearbyRequestViewModelProvider)
                .put(NearbyResponseViewModel.class, (Provider) nearbyResponseViewModelProvider)
                .put(ContactViewModel.class, (Provider) contactViewModelProvider)
                .put(ContactListViewModel.class, (Provider) contactListViewModelProvider)
                .put(ServiceListViewModel.class, (Provider) serviceListViewModelProvider)
                .put(ChannelMessagesPresenter.class, (Provider) channelMessagesViewModelProvider)
                .put(GroupConversationPresenter.class, (Provider) groupHistoryViewModelProvider)
                .put(BotPresenter.class, (Provider) botChatViewModelProvider)
                .put(ConversationInfoPresenter.class, (Provider) conversationMenuViewModelProvider)
                .put(garteto.typing.ConversationListViewModel.class, (Provider) chatViewModelProvider)
                .put(ContactDetailViewModel.class, (Provider) contactDetailViewModelProvider)
                .put(ContentPresenter.class, (Provider) mainViewModelProvider)
                .put(NewConversationViewModel.class, (Provider) newConversationViewModelProvider)
                .put(ChannelProfilePresenter.class, (Provider) channelProfileViewModelProvider)
                .put(GroupProfilePresenter.class, (Provider) groupProfileViewModelProvider)
                .put(BotProfilePresenter.class, (Provider) botProfileViewModelProvider)
                .put(GroupAdminViewModel.class, (Provider) groupAdminViewModelProvider)
                .put(AdminListViewModel.class, (Provider) followersViewModelProvider)
                .put(LoginViewModel.class, (Provider) loginViewModelProvider)
                .put(ConversationListViewModel.class, (Provider) shareViewModelProvider)
                .put(GroupBlockViewModel2.class, (Provider) createGroupViewModelProvider)
                .put(FollowerListViewModel.class, (Provider) createChannelViewModelProvider)
                .put(GroupEditPresenter.class, (Provider) groupEditViewModelProvider)
                .put(SessionListViewModel.class, (Provider) sessionViewModelProvider)
                .put(im.bato.contact.ProfileViewModel.class, (Provider) contactChooserViewModelProvider)
                .put(garteto.groupmember.ContactListViewModel.class, (Provider) adminChooserViewModelProvider)
                .put(GroupBlockViewModel.class, (Provider) groupBlockViewModelProvider)
                .put(ContactSelectionViewModel.class, (Provider) channelAdminViewModelProvider)
                .put(GroupMemberViewModel.class, (Provider) membersViewModelProvider)
                .put(ChannelPresenter.class, (Provider) editChannelViewModelProvider)
                .put(BlockListViewModel.class, (Provider) blockListViewModelProvider)
                .put(AvatarViewModel.class, (Provider) mediaGalleryViewModelProvider)
                .put(MediaManager.class, (Provider) videoPlayerViewModelProvider)
                .build();
        // One ViewModelFactory per component, built over the map provider assigned just above.
        viewModelFactoryProvider = DoubleCheck.provider(ViewModelFactoryFactory.create(viewModelMapProvider));
        // Nothing in initialize reads this provider; its placement only has to follow its seven
        // inputs.
        updateCheckerProvider = DoubleCheck.provider(UpdateChecker_Factory.create(batoConnectorProvider,
                accountDaoProvider, profileDaoProvider, apiClientProvider, attachmentDaoProvider, appPreferencesProvider,
                appExecutorsProvider));
    }

    /**
     * Sets ten members of the application; a second call sets them again with a new dispatcher,
     * LoginPresenter and NotificationHelper.
     */
    @Override
    public void inject(BatoApplication application) {
        injectBatoApplication(application);
    }

    /**
     * All six values come from scoped providers, so every LoginPresenter built by coreService()
     * shares the same connector, DAOs, storage and preferences.
     */
    private LoginPresenter injectCoreService(LoginPresenter instance) {
        LoginPresenter_MembersInjector.injectClient(instance, batoConnectorProvider.get());
        LoginPresenter_MembersInjector.injectSettings(instance, accountDaoProvider.get());
        LoginPresenter_MembersInjector.injectPreferences(instance, profileDaoProvider.get());
        LoginPresenter_MembersInjector.injectStorage(instance, apiClientProvider.get());
        LoginPresenter_MembersInjector.injectRepository(instance, attachmentDaoProvider.get());
        LoginPresenter_MembersInjector.injectDatabase(instance, appPreferencesProvider.get());
        return instance;
    }

    /**
     * Sets the same six shared objects as injectCoreService, through the same member injector, on
     * a new MessageManager.
     */
    private MessageManager injectMessageManager(MessageManager instance) {
        LoginPresenter_MembersInjector.injectClient(instance, batoConnectorProvider.get());
        LoginPresenter_MembersInjector.injectSettings(instance, accountDaoProvider.get());
        LoginPresenter_MembersInjector.injectPreferences(instance, profileDaoProvider.get());
        LoginPresenter_MembersInjector.injectStorage(instance, apiClientProvider.get());
        LoginPresenter_MembersInjector.injectRepository(instance, attachmentDaoProvider.get());
        LoginPresenter_MembersInjector.injectDatabase(instance, appPreferencesProvider.get());
        return instance;
    }

    /**
     * After the six shared members, adds group and member DAOs, the block DAO and the loader; all
     * ten values come from scoped providers.
     */
    private GroupService injectGroupService(GroupService instance) {
        LoginPresenter_MembersInjector.injectClient(instance, batoConnectorProvider.get());
        LoginPresenter_MembersInjector.injectSettings(instance, accountDaoProvider.get());
        LoginPresenter_MembersInjector.injectPreferences(instance, profileDaoProvider.get());
        LoginPresenter_MembersInjector.injectStorage(instance, apiClientProvider.get());
        LoginPresenter_MembersInjector.injectRepository(instance, attachmentDaoProvider.get());
        LoginPresenter_MembersInjector.injectDatabase(instance, appPreferencesProvider.get());
        GroupServiceMembersInjector.injectConversationStore(instance, groupDaoProvider.get());
        GroupServiceMembersInjector.injectMessageStore(instance, groupMemberDaoProvider.get());
        GroupServiceMembersInjector.injectBlockRepository(instance, blockDaoProvider.get());
        GroupServiceMembersInjector.injectConversationLoader(instance, conversationLoaderProvider.get());
        return instance;
    }

    /**
     * Each of the ten setters receives a value produced at call time, so values from unscoped
     * helpers here are built fresh on every call.
     */
    private BatoApplication injectBatoApplication(BatoApplication application) {
        // dispatchingAndroidInjector() reads the eight injector-factory providers that initialize
        // assigns first; since the constructor always runs initialize, they are set before any
        // inject call.
        BatoApplication_MembersInjector.setDispatcher(application, dispatchingAndroidInjector());
        BatoApplication_MembersInjector.setConnector(application, coreService());
        BatoApplication_MembersInjector.setAnalytics(application, profileServiceProvider.get());
        BatoApplication_MembersInjector.setNotificationManager(application, batoConnectorProvider.get());
        BatoApplication_MembersInjector.setContactManager(application, contactFetcherProvider.get());
        BatoApplication_MembersInjector.setConversationLoader(application, conversationLoaderProvider.get());
        BatoApplication_MembersInjector.setAccountManager(application, contactsChangeObserverProvider.get());
        // notificationHelper() builds a new helper, which itself builds a new MessageManager and
        // GroupService.
        BatoApplication_MembersInjector.setContentStore(application, notificationHelper());
        BatoApplication_MembersInjector.setDatabase(application, appPreferencesProvider.get());
        BatoApplication_MembersInjector.setMessageDao(application, attachmentDaoProvider.get());
        return application;
    }

    /**
     * The six shared members plus the one nearby notification cache, so all interactors share one
     * cache.
     */
    private NearbyInteractor injectNearbyInteractor(NearbyInteractor instance) {
        LoginPresenter_MembersInjector.injectClient(instance, batoConnectorProvider.get());
        LoginPresenter_MembersInjector.injectSettings(instance, accountDaoProvider.get());
        LoginPresenter_MembersInjector.injectPreferences(instance, profileDaoProvider.get());
        LoginPresenter_MembersInjector.injectStorage(instance, apiClientProvider.get());
        LoginPresenter_MembersInjector.injectRepository(instance, attachmentDaoProvider.get());
        LoginPresenter_MembersInjector.injectDatabase(instance, appPreferencesProvider.get());
        NearbyInteractor_MembersInjector.setRepository(instance, nearbyNotificationCacheProvider.get());
        return instance;
    }

    /**
     * After the shared six, adds the contact DAO and the block DAO, both scoped.
     */
    private ContactManager injectContactManager(ContactManager instance) {
        LoginPresenter_MembersInjector.injectClient(instance, batoConnectorProvider.get());
        LoginPresenter_MembersInjector.injectSettings(instance, accountDaoProvider.get());
        LoginPresenter_MembersInjector.injectPreferences(instance, profileDaoProvider.get());
        LoginPresenter_MembersInjector.injectStorage(instance, apiClientProvider.get());
        LoginPresenter_MembersInjector.injectRepository(instance, attachmentDaoProvider.get());
        LoginPresenter_MembersInjector.injectDatabase(instance, appPreferencesProvider.get());
        ContactManagerMembersInjector.setContactDao(instance, contactDaoProvider.get());
        ContactManagerMembersInjector.setRelationService(instance, blockDaoProvider.get());
        return instance;
    }

    /**
     * Adds the channel and follower DAOs and the loader after the shared six.
     */
    private ChannelService injectChannelService(ChannelService instance) {
        LoginPresenter_MembersInjector.injectClient(instance, batoConnectorProvider.get());
        LoginPresenter_MembersInjector.injectSettings(instance, accountDaoProvider.get());
        LoginPresenter_MembersInjector.injectPreferences(instance, profileDaoProvider.get());
        LoginPresenter_MembersInjector.injectStorage(instance, apiClientProvider.get());
        LoginPresenter_MembersInjector.injectRepository(instance, attachmentDaoProvider.get());
        LoginPresenter_MembersInjector.injectDatabase(instance, appPreferencesProvider.get());
        ChannelServiceMembersInjector.setRepository(instance, channelDaoProvider.get());
        ChannelServiceMembersInjector.setFollowerRepository(instance, channelFollowerDaoProvider.get());
        ChannelServiceMembersInjector.setConversationLoader(instance, conversationLoaderProvider.get());
        return instance;
    }

    /**
     * This injector handles the notification receiver. The constructor argument is not stored, so
     * injection acts only on the instance passed to inject(...).
     */
    private final class NotificationActionBroadcastReceiverInjector
            implements NotificationReceiverModule.NotificationReceiverSubcomponent {
        private NotificationActionBroadcastReceiverInjector(NotificationActionBroadcastReceiver receiver) {}

        @Override
        public void inject(NotificationActionBroadcastReceiver receiver) {
            injectNotificationActionBroadcastReceiver(receiver);
        }

        /**
         * Builds a new MessageManager, GroupService and ChannelService for each receiver injected;
         * only the profile service is the shared instance.
         */
        private NotificationActionBroadcastReceiver injectNotificationActionBroadcastReceiver(
                NotificationActionBroadcastReceiver receiver) {
            NotificationReceiverInjector.injectProfileManager(receiver,
                    profileServiceProvider.get());
            NotificationReceiverInjector.injectMessageSender(receiver, messageManager());
            NotificationReceiverInjector.injectGroupService(receiver, groupService());
            NotificationReceiverInjector.injectChannelService(receiver, channelService());
            return receiver;
        }
    }

    /**
     * Returned fresh by its provider on every get(), so the dispatcher creates a new factory and
     * then a new injector per receiver.
     */
    private final class NotificationActionBroadcastReceiverInjectorFactory
            implements NotificationReceiverModule.NotificationReceiverSubcomponent.Factory {
        @Override
        public NotificationReceiverModule.NotificationReceiverSubcomponent create(NotificationActionBroadcastReceiver receiver) {
            // Throws NullPointerException for a null receiver, so no injector is ever made for
            // null.
            Preconditions.checkNotNull(receiver);
            return new NotificationActionBroadcastReceiverInjector(receiver);
        }
    }

    /**
     * The constructor argument is not kept; inject(...) sets a single member, the component's one
     * BatoConnector.
     */
    private final class ConnectJobIntentServiceInjector implements ConnectJobServiceModule.ConnectJobServiceSubcomponent {
        private ConnectJobIntentServiceInjector(ConnectJobIntentService service) {}

        @Override
        public void inject(ConnectJobIntentService service) {
            injectConnectJobIntentService(service);
        }

        private ConnectJobIntentService injectConnectJobIntentService(ConnectJobIntentService service) {
            ConnectJobIntentService_MembersInjector.setJobManager(service, batoConnectorProvider.get());
            return service;
        }
    }

    /**
     * Rejects a null service with checkNotNull before building the injector.
     */
    private final class ConnectJobIntentServiceInjectorFactory implements ConnectJobServiceModule.ConnectJobServiceSubcomponent.Factory {
        @Override
        public ConnectJobServiceModule.ConnectJobServiceSubcomponent create(ConnectJobIntentService service) {
            Preconditions.checkNotNull(service);
            return new ConnectJobIntentServiceInjector(service);
        }
    }

    /**
     * Sets three members, all from scoped providers, so every injected SendJobIntentService shares
     * the same DAO-typed objects and connector.
     */
    private final class SendJobIntentServiceInjector implements SendJobServiceModule.SendJobServiceSubcomponent {
        private SendJobIntentServiceInjector(SendJobIntentService service) {}

        @Override
        public void inject(SendJobIntentService service) {
            injectSendJobIntentService(service);
        }

        private SendJobIntentService injectSendJobIntentService(SendJobIntentService service) {
            SendJobIntentService_MembersInjector.setTracker(service, attachmentDaoProvider.get());
            SendJobIntentService_MembersInjector.setEventBus(service, accountDaoProvider.get());
            SendJobIntentService_MembersInjector.setJobManager(service, batoConnectorProvider.get());
            return service;
        }
    }

    /**
     * New factory per provider get(); create(...) yields a new injector for each service instance.
     */
    private final class SendJobIntentServiceInjectorFactory implements SendJobServiceModule.SendJobServiceSubcomponent.Factory {
        @Override
        public SendJobServiceModule.SendJobServiceSubcomponent create(SendJobIntentService service) {
            Preconditions.checkNotNull(service);
            return new SendJobIntentServiceInjector(service);
        }
    }

    /**
     * Mixes fresh objects (a ContactManager and a LoginPresenter) with scoped ones (profile
     * service, preferences, fetcher and syncer) in six members.
     */
    private final class SyncServiceInjector implements SyncServiceModule.SyncServiceSubcomponent {
        private SyncServiceInjector(SyncService service) {}

        @Override
        public void inject(SyncService service) {
            injectSyncService(service);
        }

        private SyncService injectSyncService(SyncService service) {
            SyncServiceMembersInjector.injectContactRepository(service, contactManager());
            SyncServiceMembersInjector.injectSettings(service, coreService());
            SyncServiceMembersInjector.injectAccountStore(service, profileServiceProvider.get());
            SyncServiceMembersInjector.injectDatabase(service, appPreferencesProvider.get());
            SyncServiceMembersInjector.injectContactCollector(service, contactFetcherProvider.get());
            SyncServiceMembersInjector.injectSyncResultHandler(service, contactSyncerProvider.get());
            return service;
        }
    }

    /**
     * Null input fails in checkNotNull before any injector exists.
     */
    private final class SyncServiceInjectorFactory implements SyncServiceModule.SyncServiceSubcomponent.Factory {
        @Override
        public SyncServiceModule.SyncServiceSubcomponent create(SyncService service) {
            Preconditions.checkNotNull(service);
            return new SyncServiceInjector(service);
        }
    }

    /**
     * Each injection gives the service a new MessageManager built by messageManager().
     */
    private final class MusicServiceInjector implements MusicServiceModule.MusicServiceSubcomponent {
        private MusicServiceInjector(MusicService service) {}

        @Override
        public void inject(MusicService service) {
            injectMusicService(service);
        }

        private MusicService injectMusicService(MusicService service) {
            MusicServiceMembersInjector.setRepository(service, messageManager());
            return service;
        }
    }

    /**
     * Same null check and fresh injector per create(...) as the other service factories.
     */
    private final class MusicServiceInjectorFactory implements MusicServiceModule.MusicServiceSubcomponent.Factory {
        @Override
        public MusicServiceModule.MusicServiceSubcomponent create(MusicService service) {
            Preconditions.checkNotNull(service);
            return new MusicServiceInjector(service);
        }
    }

    /**
     * Sets one member, the shared BatoConnector.
     */
    private final class BatoFirebaseMessagingServiceInjector implements FirebaseServiceModule.FirebaseServiceSubcomponent {
        private BatoFirebaseMessagingServiceInjector(BatoFirebaseMessagingService service) {}

        @Override
        public void inject(BatoFirebaseMessagingService service) {
            injectBatoFirebaseMessagingService(service);
        }

        private BatoFirebaseMessagingService injectBatoFirebaseMessagingService(BatoFirebaseMessagingService service) {
            BatoFirebaseMessagingService_MembersInjector.setNotificationManager(service, batoConnectorProvider.get());
            return service;
        }
    }

    /**
     * Rejects a null service; otherwise wraps it in a new injector.
     */
    private final class BatoFirebaseMessagingServiceInjectorFactory
            implements FirebaseServiceModule.FirebaseServiceSubcomponent.Factory {
        @Override
        public FirebaseServiceModule.FirebaseServiceSubcomponent create(BatoFirebaseMessagingService service) {
            Preconditions.checkNotNull(service);
            return new BatoFirebaseMessagingServiceInjector(service);
        }
    }

    /**
     * Sets four members: the shared profile service, preferences and executors, and a new
     * LoginPresenter from coreService().
     */
    private final class BatoBackgroundServiceInjector implements BackgroundServiceModule.BackgroundServiceSubcomponent {
        private BatoBackgroundServiceInjector(BatoBackgroundService service) {}

        @Override
        public void inject(BatoBackgroundService service) {
            injectBatoBackgroundService(service);
        }

        private BatoBackgroundService injectBatoBackgroundService(BatoBackgroundService service) {
            BatoBackgroundService_MembersInjector.setAnalytics(service, profileServiceProvider.get());
            BatoBackgroundService_MembersInjector.setConnector(service, coreService());
            BatoBackgroundService_MembersInjector.setDatabase(service, appPreferencesProvider.get());
            BatoBackgroundService_MembersInjector.setExecutors(service, appExecutorsProvider.get());
            return service;
        }
    }

    /**
     * Null check, then a new injector that ignores its argument.
     */
    private final class BatoBackgroundServiceInjectorFactory implements BackgroundServiceModule.BackgroundServiceSubcomponent.Factory {
        @Override
        public BackgroundServiceModule.BackgroundServiceSubcomponent create(BatoBackgroundService service) {
            Preconditions.checkNotNull(service);
            return new BatoBackgroundServiceInjector(service);
        }
    }

    /**
     * This is the activity-level injector. It holds providers for 57 fragment injector factories
     * plus navigatorProvider. A new instance is built for every MainActivityInjectorFactory.create
     * call, so these fields belong to one activity injector only. As a non-static inner class, it
     * and its nested injectors read the component's providers through the enclosing
     * DaggerAppComponent.
     */
    private final class MainActivityInjector implements MainActivityModule.MainActivitySubcomponent {
        /**
         * Assigned in initialize and read by injectorFactories; a fragment factory field that is
         * assigned but left out of that map is never reached by the dispatcher.
         */
        private Provider<TargetModule.TargetSubcomponent.Factory> aboutFragmentFactoryProvider;
        private Provider<ChatSubcomponentModule.Subcomponent2.Factory> groupContactChooserFragmentFactoryProvider;
        private Provider<ContactChooserActivityModule.ContactChooserComponent.ContactChooserComponentFactory> contactChooserFragmentFactoryProvider;
        private Provider<CreateGroupSubcomponentModule.CreateGroupSubcomponent.CreateGroupSubcomponentFactory> createGroupFragmentFactoryProvider;
        private Provider<CreateChannelSubcomponentModule.CreateChannelSubcomponent.CreateChannelSubcomponentFactory> createChannelFragmentFactoryProvider;
        private Provider<CameraSubcomponentModule.Subcomponent2.Factory> groupEditFragmentFactoryProvider;
        private Provider<EditChannelSubcomponentModule.EditChannelSubcomponent.EditChannelSubcomponentFactory> editChannelFragmentFactoryProvider;
        private Provider<NotificationSubcomponentModule.Subcomponent2.Factory> groupIntroFragmentFactoryProvider;
        private Provider<ContactsSubcomponentModule.Subcomponent2.Factory> groupBlockFragmentFactoryProvider;
        private Provider<FollowerListActivityModule.FollowerListComponent.FollowerListComponentFactory> followerListFragmentFactoryProvider;
        private Provider<GroupMemberListActivityModule.GroupMemberListComponent.GroupMemberListComponentFactory> groupBlockListFragmentFactoryProvider;
        private Provider<UploadSubcomponentModule.Subcomponent2.Factory> usernameEditFragmentFactoryProvider;
        private Provider<EditContactSubcomponentModule.EditContactSubcomponent.EditContactSubcomponentFactory> editContactFragmentFactoryProvider;
        private Provider<EditProfileSubcomponentModule.EditProfileSubcomponent.EditProfileSubcomponentFactory> editProfileFragmentFactoryProvider;
        private Provider<DownloadSubcomponentModule.Subcomponent2.Factory> videoPlayerFragmentFactoryProvider;
        private Provider<ReportSubcomponentModule.Subcomponent2.Factory> profileGalleryFragmentFactoryProvider;
        private Provider<ChatMediaGalleryActivityModule.ChatMediaGalleryComponent.ChatMediaGalleryComponentFactory> chatMediaGalleryFragmentFactoryProvider;
        private Provider<LoginSubcomponentModule.Subcomponent2.Factory> nearbyRequestFragmentFactoryProvider;
        private Provider<SearchSubcomponentModule.Subcomponent2.Factory> nearbyResponseFragmentFactoryProvider;
        private Provider<NearbySettingsActivityModule.NearbySettingsComponent.NearbySettingsComponentFactory> nearbySettingsFragmentFactoryProvider;
        private Provider<StorySubcomponentModule.Subcomponent2.Factory> localeFragmentFactoryProvider;
        private Provider<LanguageSubcomponentModule.Subcomponent2.Factory> shareFragmentFactoryProvider;
        private Provider<AudioSubcomponentModule.Subcomponent2.Factory> privacyFragmentFactoryProvider;
        private Provider<InviteSubcomponentModule.Subcomponent2.Factory> sessionFragmentFactoryProvider;
        private Provider<CropperSubcomponentModule.CropperSubcomponent.CropperSubcomponentFactory> cropperFragmentFactoryProvider;
        private Provider<SecondaryModule.SecondarySubcomponent.Factory> channelAdminFragmentFactoryProvider;
        private Provider<FeedSubcomponentModule.Subcomponent2.Factory> previewFragmentFactoryProvider;
        private Provider<ChannelIntroActivityModule.ChannelIntroComponent.ChannelIntroComponentFactory> channelIntroFragmentFactoryProvider;
        private Provider<GroupMemberActivityModule.GroupMemberComponent.GroupMemberComponentFactory> groupPreviewFragmentFactoryProvider;
        private Provider<ThirdModule.ThirdSubcomponent.Factory> adminChooserFragmentFactoryProvider;
        private Provider<ChannelPreviewActivityModule.ChannelPreviewComponent.ChannelPreviewComponentFactory> channelPreviewFragmentFactoryProvider;
        private Provider<BlockListActivityModule.BlockListComponent.BlockListComponentFactory> blockListFragmentFactoryProvider;
        /**
         * DoubleCheck-scoped inside this injector: one ContentNavigator shared by the activity and
         * every fragment that this injector's dispatcher fills.
         */
        private Provider<ContentNavigator> navigatorProvider;
        private Provider<ContactListActivityModule.ContactListComponent.ContactListComponentFactory> batoContactListFragmentFactoryProvider;
        private Provider<ConversationListActivityModule.ConversationListComponent.ConversationListComponentFactory> chatFragmentFactoryProvider;
        private Provider<GroupSubcomponentModule.Subcomponent2.Factory> nearbyFragmentFactoryProvider;
        private Provider<BlockSubcomponentModule.Subcomponent2.Factory> serviceListFragmentFactoryProvider;
        private Provider<ThemeSubcomponentModule.Subcomponent2.Factory> profileSettingsFragmentFactoryProvider;
        private Provider<VideoSubcomponentModule.Subcomponent2.Factory> phoneContactListFragmentFactoryProvider;
        private Provider<CallSubcomponentModule.Subcomponent2.Factory> newConversationFragmentFactoryProvider;
        private Provider<ContactActivityModule.ContactComponent.ContactComponentFactory> addContactFragmentFactoryProvider;
        private Provider<LocationSubcomponentModule.Subcomponent2.Factory> profileFragmentFactoryProvider;
        private Provider<StickerSubcomponentModule.Subcomponent2.Factory> conversationMenuFragmentFactoryProvider;
        private Provider<GallerySubcomponentModule.Subcomponent2.Factory> groupHistoryFragmentFactoryProvider;
        private Provider<ChannelMessagesActivityModule.ChannelMessagesComponent.ChannelMessagesComponentFactory> channelMessagesFragmentFactoryProvider;
        private Provider<BotActivityModule.BotComponent.BotComponentFactory> botFragmentFactoryProvider;
        private Provider<BackupSubcomponentModule.Subcomponent2.Factory> splashFragmentFactoryProvider;
        private Provider<ProfileSubcomponentModule.Subcomponent2.Factory> phoneLoginFragmentFactoryProvider;
        private Provider<ActivationSubcomponentModule.ActivationSubcomponent.ActivationSubcomponentFactory> activationFragmentFactoryProvider;
        private Provider<SettingsSubcomponentModule.Subcomponent2.Factory> userInfoFragmentFactoryProvider;
        private Provider<SyncSubcomponentModule.Subcomponent2.Factory> updateDialogFragmentFactoryProvider;
        private Provider<WalletSubcomponentModule.Subcomponent2.Factory> channelProfileFragmentFactoryProvider;
        private Provider<ShareSubcomponentModule.Subcomponent2.Factory> groupProfileFragmentFactoryProvider;
        private Provider<BotProfileActivityModule.BotProfileComponent.BotProfileComponentFactory> botProfileFragmentFactoryProvider;
        private Provider<FollowersActivityModule.FollowersComponent.FollowersComponentFactory> followersFragmentFactoryProvider;
        private Provider<AdminListActivityModule.AdminListComponent.AdminListComponentFactory> adminListFragmentFactoryProvider;
        private Provider<MediaSubcomponentModule.Subcomponent2.Factory> groupAdminFragmentFactoryProvider;
        private Provider<PaymentSubcomponentModule.Subcomponent2.Factory> membersFragmentFactoryProvider;

        /**
         * All of this injector's providers are assigned here, before any inject call on it can
         * run.
         */
        private MainActivityInjector(MainActivity activity) {
            initialize(activity);
        }

        /**
         * 65 is the capacity for the eight activity, service and receiver entries copied from the
         * component plus the 57 fragment entries; those eight come from the enclosing component's
         * fields.
         */
        private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectorFactories() {
            return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(65)
                    .put(MainActivity.class, (Provider) mainActivityInjectorFactoryProvider)
                    .put(BatoBackgroundService.class, (Provider) batoBackgroundServiceInjectorFactoryProvider)
                    .put(BatoFirebaseMessagingService.class, (Provider) batoFirebaseMessagingServiceInjectorFactoryProvider)
                    .put(MusicService.class, (Provider) musicServiceInjectorFactoryProvider)
                    .put(SyncService.class, (Provider) syncServiceInjectorFactoryProvider)
                    .put(SendJobIntentService.class, (Provider) sendJobIntentServiceInjectorFactoryProvider)
                    .put(ConnectJobIntentService.class, (Provider) connectJobIntentServiceInjectorFactoryProvider)
                    .put(NotificationActionBroadcastReceiver.class,
                            (Provider) notificationActionBroadcastReceiverInjectorFactoryProvider)
                    .put(BatoContactListFragment.class, (Provider) batoContactListFragmentFactoryProvider)
                    .put(ConversationListFragment.class, (Provider) chatFragmentFactoryProvider)
                    .put(NearbyFragment.class, (Provider) nearbyFragmentFactoryProvider)
                    .put(ServiceListFragment.class, (Provider) serviceListFragmentFactoryProvider)
                    .put(ProfileSettingsFragment.class, (Provider) profileSettingsFragmentFactoryProvider)
                    .put(PhoneContactListFragment.class, (Provider) phoneContactListFragmentFactoryProvider)
                    .put(NewConversationFragment.class, (Provider) newConversationFragmentFactoryProvider)
                    .put(AddContactFragment.class, (Provider) addContactFragmentFactoryProvider)
                    .put(ProfileFragment.class, (Provider) profileFragmentFactoryProvider)
                    .put(ConversationMenuFragment.class, (Provider) conversationMenuFragmentFactoryProvider)
                    .put(GroupHistoryFragment.class, (Provider) groupHistoryFragmentFactoryProvider)
                    .put(ChannelMessagesFragment.class, (Provider) channelMessagesFragmentFactoryProvider)
                    .put(BotFragment.class, (Provider) botFragmentFactoryProvider)
                    .put(SplashFragment.class, (Provider) splashFragmentFactoryProvider)
                    .put(PhoneLoginFragment.class, (Provider) phoneLoginFragmentFactoryProvider)
                    .put(ActivationFragment.class, (Provider) activationFragmentFactoryProvider)
                    .put(GetUserInfoFragment.class, (Provider) userInfoFragmentFactoryProvider)
                    .put(UpdateDialogFragment.class, (Provider) updateDialogFragmentFactoryProvider)
                    .put(ChannelProfileFragment.class, (Provider) channelProfileFragmentFactoryProvider)
                    .put(GroupProfileFragment.class, (Provider) groupProfileFragmentFactoryProvider)
                    .put(BotProfileFragment.class, (Provider) botProfileFragmentFactoryProvider)
                    .put(FollowersFragment.class, (Provider) followersFragmentFactoryProvider)
                    .put(AdminListFragment.class, (Provider) adminListFragmentFactoryProvider)
                    .put(GroupAdminFragment.class, (Provider) groupAdminFragmentFactoryProvider)
                    .put(MembersFragment.class, (Provider) membersFragmentFactoryProvider)
                    .put(AboutFragment.class, (Provider) aboutFragmentFactoryProvider)
                    .put(GroupContactChooserFragment.class, (Provider) groupContactChooserFragmentFactoryProvider)
                    .put(ContactChooserFragment2.class, (Provider) contactChooserFragmentFactoryProvider)
                    .put(CreateGroupFragment.class, (Provider) createGroupFragmentFactoryProvider)
                    .put(CreateChannelFragment.class, (Provider) createChannelFragmentFactoryProvider)
                    .put(GroupEditFragment.class, (Provider) groupEditFragmentFactoryProvider)
                    .put(EditChannelFragment.class, (Provider) editChannelFragmentFactoryProvider)
                    .put(GroupIntroFragment.class, (Provider) groupIntroFragmentFactoryProvider)
                    .put(GroupBlockFragment.class, (Provider) groupBlockFragmentFactoryProvider)
                    .put(FollowerListFragment.class, (Provider) followerListFragmentFactoryProvider)
                    .put(GroupBlockFragment2.class, (Provider) groupBlockListFragmentFactoryProvider)
                    .put(UsernameEditFragment.class, (Provider) usernameEditFragmentFactoryProvider)
                    .put(EditContactFragment.class, (Provider) editContactFragmentFactoryProvider)
                    .put(EditProfileFragment.class, (Provider) editProfileFragmentFactoryProvider)
                    .put(VideoPlayerFragment.class, (Provider) videoPlayerFragmentFactoryProvider)
                    .put(ProfileGalleryFragment.class, (Provider) profileGalleryFragmentFactoryProvider)
                    .put(ChatMediaGalleryFragment.class, (Provider) chatMediaGalleryFragmentFactoryProvider)
                    .put(NearbyRequestFragment.class, (Provider) nearbyRequestFragmentFactoryProvider)
                    .put(NearbyResponseFragment.class, (Provider) nearbyResponseFragmentFactoryProvider)
                    .put(NearbySettingsFragment.class, (Provider) nearbySettingsFragmentFactoryProvider)
                    .put(LocaleSettingsFragment.class, (Provider) localeFragmentFactoryProvider)
                    .put(ShareFragment.class, (Provider) shareFragmentFactoryProvider)
                    .put(PrivacyFragment.class, (Provider) privacyFragmentFactoryProvider)
                    .put(SessionFragment.class, (Provider) sessionFragmentFactoryProvider)
                    .put(CropImageFragment.class, (Provider) cropperFragmentFactoryProvider)
                    .put(ChannelAdminFragment.class, (Provider) channelAdminFragmentFactoryProvider)
                    .put(PreviewFragment.class, (Provider) previewFragmentFactoryProvider)
                    .put(ChannelIntroFragment.class, (Provider) channelIntroFragmentFactoryProvider)
                    .put(GroupMemberFragment.class, (Provider) groupPreviewFragmentFactoryProvider)
                    .put(AdminChooserFragment.class, (Provider) adminChooserFragmentFactoryProvider)
                    .put(ChannelPreviewFragment.class, (Provider) channelPreviewFragmentFactoryProvider)
                    .put(BlockListFragment.class, (Provider) blockListFragmentFactoryProvider)
                    .build();
        }

        /**
         * Same name as the component's method but shadows it inside this class, so
         * injectMainActivity hands the activity this fragment-capable dispatcher rather than the
         * application's.
         */
        private DispatchingAndroidInjector<Object> dispatchingAndroidInjector() {
            return DispatchingAndroidInjector_Factory.newInstance(injectorFactories(), Collections.emptyMap());
        }

        private void initialize(MainActivity activity) {
            // Each anonymous provider here returns a new fragment injector factory on every get(),
            // matching the pattern of the component's own injector factories.
            batoContactListFragmentFactoryProvider = new Provider<ContactListActivityModule.ContactListComponent.ContactListComponentFactory>() {
                @Override
                public ContactListActivityModule.ContactListComponent.ContactListComponentFactory get() {
                    return new BatoContactListFragmentInjectorFactory();
                }
            };
            // Despite the chat name, this provider serves ConversationListFragment through
            // ChatFragmentInjectorFactory.
            chatFragmentFactoryProvider = new Provider<ConversationListActivityModule.ConversationListComponent.ConversationListComponentFactory>() {
                @Override
                public ConversationListActivityModule.ConversationListComponent.ConversationListComponentFactory get() {
                    return new ChatFragmentInjectorFactory();
                }
            };
            // Registered under NearbyFragment.class; the factory type comes from
            // GroupSubcomponentModule despite the fragment it serves.
            nearbyFragmentFactoryProvider = new Provider<GroupSubcomponentModule.Subcomponent2.Factory>() {
                @Override
                public GroupSubcomponentModule.Subcomponent2.Factory get() {
                    return new NearbyFragmentInjectorFactory();
                }
            };
            serviceListFragmentFactoryProvider = new Provider<BlockSubcomponentModule.Subcomponent2.Factory>() {
                @Override
                public BlockSubcomponentModule.Subcomponent2.Factory get() {
                    return new ServiceListFragmentInjectorFactory();
                }
            };
            profileSettingsFragmentFactoryProvider = new Provider<ThemeSubcomponentModule.Subcomponent2.Factory>() {
                @Override
                public ThemeSubcomponentModule.Subcomponent2.Factory get() {
                    return new ProfileSettingsFragmentInjectorFactory();
                }
            };
            phoneContactListFragmentFactoryProvider = new Provider<VideoSubcomponentModule.Subcomponent2.Factory>() {
                @Override
                public VideoSubcomponentModule.Subcomponent2.Factory get() {
                    return new PhoneContactListFragmentInjectorFactory();
                }
            };
            newConversationFragmentFactoryProvider = new Provider<CallSubcomponentModule.Subcomponent2.Factory>() {
                @Override
                public CallSubcomponentModule.Subcomponent2.Factory get() {
                    return new NewConversationFragmentInjectorFactory();
                }
            };
            addContactFragmentFactoryProvider = new Provider<ContactActivityModule.ContactComponent.ContactComponentFactory>() {
                @Override
                public ContactActivityModule.ContactComponent.ContactComponentFactory get() {
                    return new AddContactFragmentInjectorFactory();
                }
            };
            profileFragmentFactoryProvider = new Provider<LocationSubcomponentModule.Subcomponent2.Factory>() {
                @Override
                public LocationSubcomponentModule.Subcomponent2.Factory get() {
                    return new ProfileFragmentInjectorFactory();
                }
            };
            conversationMenuFragmentFactoryProvider = new Provider<StickerSubcomponentModule.Subcomponent2.Factory>() {
                @Override
                public StickerSubcomponentModule.Subcomponent2.Factory get() {
                    return new ConversationMenuFragmentInjectorFactory();
                }
            };
            groupHistoryFragmentFactoryProvider = new Provider<GallerySubcomponentModule.Subcomponent2.Factory>() {
                @Override
                public GallerySubcomponentModule.Subcomponent2.Factory get() {
                    return new GroupHistoryFragmentInjectorFactory();
                }
            };
            channelMessagesFragmentFactoryProvider = new Provider<ChannelMessagesActivityModule.ChannelMessagesComponent.ChannelMessagesComponentFactory>() {
                @Override
                public ChannelMessagesActivityModule.ChannelMessagesComponent.ChannelMessagesComponentFactory get() {
                    return new ChannelMessagesFragmentInjectorFactory();
                }
            };
            botFragmentFactoryProvider = new Provider<BotActivityModule.BotComponent.BotComponentFactory>() {
                @Override
                public BotActivityModule.BotComponent.BotComponentFactory get() {
                    return new BotFragmentInjectorFactory();
                }
            };
            splashFragmentFactoryProvider = new Provider<BackupSubcomponentModule.Subcomponent2.Factory>() {
                @Override
                public BackupSubcomponentModule.Subcomponent2.Factory get() {
                    return new SplashFragmentInjectorFactory();
                }
            };
            phoneLoginFragmentFactoryProvider = new Provider<ProfileSubcomponentModule.Subcomponent2.Factory>() {
                @Override
                public ProfileSubcomponentModule.Subcomponent2.Factory get() {
                    return new PhoneLoginFragmentInjectorFactory();
                }
            };
            activationFragmentFactoryProvider = new Provider<ActivationSubcomponentModule.ActivationSubcomponent.ActivationSubcomponentFactory>() {
                @Override
                public ActivationSubcomponentModule.ActivationSubcomponent.ActivationSubcomponentFactory get() {
                    return new ActivationFragmentInjectorFactory();
                }
            };
            // Serves GetUserInfoFragment, keyed under GetUserInfoFragment.class in
            // injectorFactories.
            userInfoFragmentFactoryProvider = new Provider<SettingsSubcomponentModule.Subcomponent2.Factory>() {
                @Override
                public SettingsSubcomponentModule.Subcomponent2.Factory get() {
                    return new UserInfoFragmentInjectorFactory();
                }
            };
            updateDialogFragmentFactoryProvider = new Provider<SyncSubcomponentModule.Subcomponent2.Factory>() {
                @Override
                public SyncSubcomponentModule.Subcomponent2.Factory get() {
                    return new UpdateDialogFragmentInjectorFactory();
                }
            };
            channelProfileFragmentFactoryProvider = new Provider<WalletSubcomponentModule.Subcomponent2.Factory>() {
                @Override
                public WalletSubcomponentModule.Subcomponent2.Factory get() {
                    return new ChannelProfileFragmentInjectorFactory();
                }
            };
            groupProfileFragmentFactoryProvider = new Provider<ShareSubcomponentModule.Subcomponent2.Factory>() {
                @Override
                public ShareSubcomponentModule.Subcomponent2.Factory get() {
                    return new GroupProfileFragmentInjectorFactory();
                }
            };
            botProfileFragmentFactoryProvider = new Provider<BotProfileActivityModule.BotProfileComponent.BotProfileComponentFactory>() {
                @Override
                public BotProfileActivityModule.BotProfileComponent.BotProfileComponentFactory get() {
                    return new BotProfileFragmentInjectorFactory();
                }
            };
            followersFragmentFactoryProvider = new Provider<FollowersActivityModule.FollowersComponent.FollowersComponentFactory>() {
                @Override
                public FollowersActivityModule.FollowersComponent.FollowersComponentFactory get() {
                    return new FollowersFragmentInjectorFactory();
                }
            };
            adminListFragmentFactoryProvider = new Provider<AdminListActivityModule.AdminListComponent.AdminListComponentFactory>() {
                @Override
                public AdminListActivityModule.AdminListComponent.AdminListComponentFactory get() {
                    return new AdminListFragmentInjectorFactory();
                }
            };
            groupAdminFragmentFactoryProvider = new Provider<MediaSubcomponentModule.Subcomponent2.Factory>() {
                @Override
                public MediaSubcomponentModule.Subcomponent2.Factory get() {
                    return new GroupAdminFragmentInjectorFactory();
                }
            };
            membersFragmentFactoryProvider = new Provider<PaymentSubcomponentModule.Subcomponent2.Factory>() {
                @Override
                public PaymentSubcomponentModule.Subcomponent2.Factory get() {
                    return new MembersFragmentInjectorFactory();
                }
            };
            aboutFragmentFactoryProvider = new Provider<TargetModule.TargetSubcomponent.Factory>() {
                @Override
                public TargetModule.TargetSubcomponent.Factory get() {
                    return new AboutFragmentInjectorFactory();
                }
            };
            groupContactChooserFragmentFactoryProvider =
                    new Provider<ChatSubcomponentModule.Subcomponent2.Factory>() {
                @Override
                public ChatSubcomponentModule.Subcomponent2.Factory get() {
                    return new GroupContactChooserFragmentInjectorFactory();
                }
            };
            contactChooserFragmentFactoryProvider = new Provider<ContactChooserActivityModule.ContactChooserComponent.ContactChooserComponentFactory>() {
                @Override
                public ContactChooserActivityModule.ContactChooserComponent.ContactChooserComponentFactory get() {
                    return new ContactChooserFragmentInjectorFactory();
                }
            };
            createGroupFragmentFactoryProvider = new Provider<CreateGroupSubcomponentModule.CreateGroupSubcomponent.CreateGroupSubcomponentFactory>() {
                @Override
                public CreateGroupSubcomponentModule.CreateGroupSubcomponent.CreateGroupSubcomponentFactory get() {
                    return new CreateGroupFragmentInjectorFactory();
                }
            };
            createChannelFragmentFactoryProvider = new Provider<CreateChannelSubcomponentModule.CreateChannelSubcomponent.CreateChannelSubcomponentFactory>() {
                @Override
                public CreateChannelSubcomponentModule.CreateChannelSubcomponent.CreateChannelSubcomponentFactory get() {
                    return new CreateChannelFragmentInjectorFactory();
                }
            };
            groupEditFragmentFactoryProvider = new Provider<CameraSubcomponentModule.Subcomponent2.Factory>() {
                @Override
                public CameraSubcomponentModule.Subcomponent2.Factory get() {
                    return new GroupEditFragmentInjectorFactory();
                }
            };
            editChannelFragmentFactoryProvider = new Provider<EditChannelSubcomponentModule.EditChannelSubcomponent.EditChannelSubcomponentFactory>() {
                @Override
                public EditChannelSubcomponentModule.EditChannelSubcomponent.EditChannelSubcomponentFactory get() {
                    return new EditChannelFragmentInjectorFactory();
                }
            };
            groupIntroFragmentFactoryProvider = new Provider<NotificationSubcomponentModule.Subcomponent2.Factory>() {
                @Override
                public NotificationSubcomponentModule.Subcomponent2.Factory get() {
                    return new GroupIntroFragmentInjectorFactory();
                }
            };
            groupBlockFragmentFactoryProvider = new Provider<ContactsSubcomponentModule.Subcomponent2.Factory>() {
                @Override
                public ContactsSubcomponentModule.Subcomponent2.Factory get() {
                    return new GroupBlockFragmentInjectorFactory();
                }
            };
            followerListFragmentFactoryProvider = new Provider<FollowerListActivityModule.FollowerListComponent.FollowerListComponentFactory>() {
                @Override
                public FollowerListActivityModule.FollowerListComponent.FollowerListComponentFactory get() {
                    return new FollowerListFragmentInjectorFactory();
                }
            };
            // Serves GroupBlockFragment2, not GroupBlockFragment, which has its own
            // groupBlockFragmentFactoryProvider.
            groupBlockListFragmentFactoryProvider = new Provider<GroupMemberListActivityModule.GroupMemberListComponent.GroupMemberListComponentFactory>() {
                @Override
                public GroupMemberListActivityModule.GroupMemberListComponent.GroupMemberListComponentFactory get() {
                    return new GroupBlockListFragmentInjectorFactory();
                }
            };
            usernameEditFragmentFactoryProvider = new Provider<UploadSubcomponentModule.Subcomponent2.Factory>() {
                @Override
                public UploadSubcomponentModule.Subcomponent2.Factory get() {
                    return new UsernameEditFragmentInjectorFactory();
                }
            };
            editContactFragmentFactoryProvider = new Provider<EditContactSubcomponentModule.EditContactSubcomponent.EditContactSubcomponentFactory>() {
                @Override
                public EditContactSubcomponentModule.EditContactSubcomponent.EditContactSubcomponentFactory get() {
                    return new EditContactFragmentInjectorFactory();
                }
            };
            editProfileFragmentFactoryProvider = new Provider<EditProfileSubcomponentModule.EditProfileSubcomponent.EditProfileSubcomponentFactory>() {
                @Override
                public EditProfileSubcomponentModule.EditProfileSubcomponent.EditProfileSubcomponentFactory get() {
                    return new EditProfileFragmentInjectorFactory();
                }
            };
            videoPlayerFragmentFactoryProvider = new Provider<DownloadSubcomponentModule.Subcomponent2.Factory>() {
                @Override
                public DownloadSubcomponentModule.Subcomponent2.Factory get() {
                    return new VideoPlayerFragmentInjectorFactory();
                }
            };
            profileGalleryFragmentFactoryProvider = new Provider<ReportSubcomponentModule.Subcomponent2.Factory>() {
                @Override
                public ReportSubcomponentModule.Subcomponent2.Factory get() {
                    return new ProfileGalleryFragmentInjectorFactory();
                }
            };
            chatMediaGalleryFragmentFactoryProvider = new Provider<ChatMediaGalleryActivityModule.ChatMediaGalleryComponent.ChatMediaGalleryComponentFactory>() {
                @Override
                public ChatMediaGalleryActivityModule.ChatMediaGalleryComponent.ChatMediaGalleryComponentFactory get() {
                    return new ChatMediaGalleryFragmentInjectorFactory();
                }
            };
            nearbyRequestFragmentFactoryProvider = new Provider<LoginSubcomponentModule.Subcomponent2.Factory>() {
                @Override
                public LoginSubcomponentModule.Subcomponent2.Factory get() {
                    return new NearbyRequestFragmentInjectorFactory();
                }
            };
            nearbyResponseFragmentFactoryProvider = new Provider<SearchSubcomponentModule.Subcomponent2.Factory>() {
                @Override
                public SearchSubcomponentModule.Subcomponent2.Factory get() {
                    return new NearbyResponseFragmentInjectorFactory();
                }
            };
            nearbySettingsFragmentFactoryProvider = new Provider<NearbySettingsActivityModule.NearbySettingsComponent.NearbySettingsComponentFactory>() {
                @Override
                public NearbySettingsActivityModule.NearbySettingsComponent.NearbySettingsComponentFactory get() {
                    return new NearbySettingsFragmentInjectorFactory();
                }
            };
            // Serves LocaleSettingsFragment through LocaleFragmentInjectorFactory.
            localeFragmentFactoryProvider = new Provider<StorySubcomponentModule.Subcomponent2.Factory>() {
                @Override
                public StorySubcomponentModule.Subcomponent2.Factory get() {
                    return new LocaleFragmentInjectorFactory();
                }
            };
            shareFragmentFactoryProvider = new Provider<LanguageSubcomponentModule.Subcomponent2.Factory>() {
                @Override
                public LanguageSubcomponentModule.Subcomponent2.Factory get() {
                    return new ShareFragmentInjectorFactory();
                }
            };
            privacyFragmentFactoryProvider = new Provider<AudioSubcomponentModule.Subcomponent2.Factory>() {
                @Override
                public AudioSubcomponentModule.Subcomponent2.Factory get() {
                    return new PrivacyFragmentInjectorFactory();
                }
            };
            sessionFragmentFactoryProvider = new Provider<InviteSubcomponentModule.Subcomponent2.Factory>() {
                @Override
                public InviteSubcomponentModule.Subcomponent2.Factory get() {
                    return new SessionFragmentInjectorFactory();
                }
            };
            // Serves CropImageFragment through CropperFragmentInjectorFactory.
            cropperFragmentFactoryProvider = new Provider<CropperSubcomponentModule.CropperSubcomponent.CropperSubcomponentFactory>() {
                @Override
                public CropperSubcomponentModule.CropperSubcomponent.CropperSubcomponentFactory get() {
                    return new CropperFragmentInjectorFactory();
                }
            };
            channelAdminFragmentFactoryProvider = new Provider<SecondaryModule.SecondarySubcomponent.Factory>() {
                @Override
                public SecondaryModule.SecondarySubcomponent.Factory get() {
                    return new ChannelAdminFragmentInjectorFactory();
                }
            };
            previewFragmentFactoryProvider = new Provider<FeedSubcomponentModule.Subcomponent2.Factory>() {
                @Override
                public FeedSubcomponentModule.Subcomponent2.Factory get() {
                    return new PreviewFragmentInjectorFactory();
                }
            };
            channelIntroFragmentFactoryProvider = new Provider<ChannelIntroActivityModule.ChannelIntroComponent.ChannelIntroComponentFactory>() {
                @Override
                public ChannelIntroActivityModule.ChannelIntroComponent.ChannelIntroComponentFactory get() {
                    return new ChannelIntroFragmentInjectorFactory();
                }
            };
            // Despite the preview name, this provider serves GroupMemberFragment.
            groupPreviewFragmentFactoryProvider = new Provider<GroupMemberActivityModule.GroupMemberComponent.GroupMemberComponentFactory>() {
                @Override
                public GroupMemberActivityModule.GroupMemberComponent.GroupMemberComponentFactory get() {
                    return new GroupPreviewFragmentInjectorFactory();
                }
            };
            adminChooserFragmentFactoryProvider = new Provider<ThirdModule.ThirdSubcomponent.Factory>() {
                @Override
                public ThirdModule.ThirdSubcomponent.Factory get() {
                    return new AdminChooserFragmentInjectorFactory();
                }
            };
            channelPreviewFragmentFactoryProvider = new Provider<ChannelPreviewActivityModule.ChannelPreviewComponent.ChannelPreviewComponentFactory>() {
                @Override
                public ChannelPreviewActivityModule.ChannelPreviewComponent.ChannelPreviewComponentFactory get() {
                    return new ChannelPreviewFragmentInjectorFactory();
                }
            };
            blockListFragmentFactoryProvider = new Provider<BlockListActivityModule.BlockListComponent.BlockListComponentFactory>() {
                @Override
                public BlockListActivityModule.BlockListComponent.BlockListComponentFactory get() {
                    return new BlockListFragmentInjectorFactory();
                }
            };
            // Assigned last; nothing in this method reads it, but every fragment injector and
            // injectMainActivity call get() on it later.
            navigatorProvider = DoubleCheck.provider(ContentNavigatorFactory.getInstance());
        }

        @Override
        public void inject(MainActivity activity) {
            injectMainActivity(activity);
        }

        private MainActivity injectMainActivity(MainActivity activity) {
            // The first eight setters fill ActivityMembersInjector members and the last six fill
            // MainActivity_MembersInjector members; every value is produced at call time.
            ActivityMembersInjector.setApplication(activity, appExecutorsProvider.get());
            // Calls this class's own dispatchingAndroidInjector(), so the activity gets a
            // dispatcher that also knows the 57 fragment types.
            ActivityMembersInjector.setFactory(activity, dispatchingAndroidInjector());
            ActivityMembersInjector.setSettings(activity, musicPlayerProvider.get());
            ActivityMembersInjector.setRepository(activity, nearbyNotificationCacheProvider.get());
            ActivityMembersInjector.setDatabase(activity, appDatabaseProvider.get());
            ActivityMembersInjector.setDatabaseHelper(activity, appPreferencesProvider.get());
            // coreService() builds a new LoginPresenter here, separate from the ones given to
            // fragments.
            ActivityMembersInjector.setCache(activity, coreService());
            ActivityMembersInjector.setViewModelFactory(activity, viewModelFactoryProvider.get());
            MainActivity_MembersInjector.setRepository(activity, profileServiceProvider.get());
            // A new NearbyInteractor for this activity, distinct from those given to the nearby
            // bottom sheet fragments.
            MainActivity_MembersInjector.setSession(activity, nearbyInteractor());
            MainActivity_MembersInjector.setLoader(activity, conversationLoaderProvider.get());
            // The same navigator object that this injector's fragments receive through
            // injectNavigator.
            MainActivity_MembersInjector.setNavigator(activity, navigatorProvider.get());
            MainActivity_MembersInjector.setNotifier(activity, updateCheckerProvider.get());
            MainActivity_MembersInjector.setContactManager(activity, contactsChangeObserverProvider.get());
            return activity;
        }

        /**
         * All fragment injectors below share one shape: a constructor that discards its argument,
         * inject(...) that delegates to an inject method, and four BaseFragment fields. Only the
         * nearby, media, chat-style, update-dialog and add-contact fragments set more fields after
         * those four.
         */
        private final class BlockListFragmentInjector implements BlockListActivityModule.BlockListComponent {
            private BlockListFragmentInjector(BlockListFragment fragment) {}

            @Override
            public void inject(BlockListFragment fragment) {
                injectBlockListFragment(fragment);
            }

            /**
             * Fills the shared AppExecutors, the component's ViewModelFactory, this activity's
             * navigator and a new LoginPresenter.
             */
            private BlockListFragment injectBlockListFragment(BlockListFragment fragment) {
                BaseFragmentMembersInjector.injectApp(fragment, appExecutorsProvider.get());
                BaseFragmentMembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
                BaseFragmentMembersInjector.injectNavigator(fragment, navigatorProvider.get());
                BaseFragmentMembersInjector.injectConnectionManager(fragment, coreService());
                return fragment;
            }
        }

        /**
         * The dispatcher reaches this factory through blockListFragmentFactoryProvider under
         * BlockListFragment.class.
         */
        private final class BlockListFragmentInjectorFactory implements BlockListActivityModule.BlockListComponent.BlockListComponentFactory {
            @Override
            public BlockListActivityModule.BlockListComponent create(BlockListFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new BlockListFragmentInjector(fragment);
            }
        }

        /**
         * Reached through the ChannelPreviewFragment.class entry; fills only the four base
         * members.
         */
        private final class ChannelPreviewFragmentInjector implements ChannelPreviewActivityModule.ChannelPreviewComponent {
            private ChannelPreviewFragmentInjector(ChannelPreviewFragment fragment) {}

            @Override
            public void inject(ChannelPreviewFragment fragment) {
                injectChannelPreviewFragment(fragment);
            }

            private ChannelPreviewFragment injectChannelPreviewFragment(ChannelPreviewFragment fragment) {
                BaseFragmentMembersInjector.injectApp(fragment, appExecutorsProvider.get());
                BaseFragmentMembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
                BaseFragmentMembersInjector.injectNavigator(fragment, navigatorProvider.get());
                BaseFragmentMembersInjector.injectConnectionManager(fragment, coreService());
                return fragment;
            }
        }

        /**
         * checkNotNull stops a null fragment before an injector is created.
         */
        private final class ChannelPreviewFragmentInjectorFactory
                implements ChannelPreviewActivityModule.ChannelPreviewComponent.ChannelPreviewComponentFactory {
            @Override
            public ChannelPreviewActivityModule.ChannelPreviewComponent create(ChannelPreviewFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new ChannelPreviewFragmentInjector(fragment);
            }
        }

        /**
         * Serves AdminChooserFragment under ThirdModule's subcomponent interface; four base
         * members only.
         */
        private final class AdminChooserFragmentInjector implements ThirdModule.ThirdSubcomponent {
            private AdminChooserFragmentInjector(AdminChooserFragment fragment) {}

            @Override
            public void inject(AdminChooserFragment fragment) {
                injectAdminChooserFragment(fragment);
            }

            private AdminChooserFragment injectAdminChooserFragment(AdminChooserFragment fragment) {
                BaseFragmentMembersInjector.injectApp(fragment, appExecutorsProvider.get());
                BaseFragmentMembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
                BaseFragmentMembersInjector.injectNavigator(fragment, navigatorProvider.get());
                BaseFragmentMembersInjector.injectConnectionManager(fragment, coreService());
                return fragment;
            }
        }

        /**
         * New injector per create(...) call, after a null check.
         */
        private final class AdminChooserFragmentInjectorFactory implements ThirdModule.ThirdSubcomponent.Factory {
            @Override
            public ThirdModule.ThirdSubcomponent create(AdminChooserFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new AdminChooserFragmentInjector(fragment);
            }
        }

        /**
         * Handles GroupMemberFragment despite the GroupPreview name; reached through
         * groupPreviewFragmentFactoryProvider.
         */
        private final class GroupPreviewFragmentInjector implements GroupMemberActivityModule.GroupMemberComponent {
            private GroupPreviewFragmentInjector(GroupMemberFragment fragment) {}

            @Override
            public void inject(GroupMemberFragment fragment) {
                injectGroupPreviewFragment(fragment);
            }

            private GroupMemberFragment injectGroupPreviewFragment(GroupMemberFragment fragment) {
                BaseFragmentMembersInjector.injectApp(fragment, appExecutorsProvider.get());
                BaseFragmentMembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
                BaseFragmentMembersInjector.injectNavigator(fragment, navigatorProvider.get());
                BaseFragmentMembersInjector.injectConnectionManager(fragment, coreService());
                return fragment;
            }
        }

        /**
         * Builds the GroupMemberFragment injector after rejecting null.
         */
        private final class GroupPreviewFragmentInjectorFactory implements GroupMemberActivityModule.GroupMemberComponent.GroupMemberComponentFactory {
            @Override
            public GroupMemberActivityModule.GroupMemberComponent create(GroupMemberFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new GroupPreviewFragmentInjector(fragment);
            }
        }

        /**
         * Reached under ChannelIntroFragment.class; sets only the four base members.
         */
        private final class ChannelIntroFragmentInjector implements ChannelIntroActivityModule.ChannelIntroComponent {
            private ChannelIntroFragmentInjector(ChannelIntroFragment fragment) {}

            @Override
            public void inject(ChannelIntroFragment fragment) {
                injectChannelIntroFragment(fragment);
            }

            private ChannelIntroFragment injectChannelIntroFragment(ChannelIntroFragment fragment) {
                BaseFragmentMembersInjector.injectApp(fragment, appExecutorsProvider.get());
                BaseFragmentMembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
                BaseFragmentMembersInjector.injectNavigator(fragment, navigatorProvider.get());
                BaseFragmentMembersInjector.injectConnectionManager(fragment, coreService());
                return fragment;
            }
        }

        private final class ChannelIntroFragmentInjectorFactory implements ChannelIntroActivityModule.ChannelIntroComponent.ChannelIntroComponentFactory {
            @Override
            public ChannelIntroActivityModule.ChannelIntroComponent create(ChannelIntroFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new ChannelIntroFragmentInjector(fragment);
            }
        }

        /**
         * Serves PreviewFragment through FeedSubcomponentModule's interface; base members only.
         */
        private final class PreviewFragmentInjector implements FeedSubcomponentModule.Subcomponent2 {
            private PreviewFragmentInjector(PreviewFragment fragment) {}

            @Override
            public void inject(PreviewFragment fragment) {
                injectPreviewFragment(fragment);
            }

            private PreviewFragment injectPreviewFragment(PreviewFragment fragment) {
                BaseFragmentMembersInjector.injectApp(fragment, appExecutorsProvider.get());
                BaseFragmentMembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
                BaseFragmentMembersInjector.injectNavigator(fragment, navigatorProvider.get());
                BaseFragmentMembersInjector.injectConnectionManager(fragment, coreService());
                return fragment;
            }
        }

        private final class PreviewFragmentInjectorFactory implements FeedSubcomponentModule.Subcomponent2.Factory {
            @Override
            public FeedSubcomponentModule.Subcomponent2 create(PreviewFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new PreviewFragmentInjector(fragment);
            }
        }

        /**
         * Handles ChannelAdminFragment via SecondaryModule's subcomponent; four base members.
         */
        private final class ChannelAdminFragmentInjector implements SecondaryModule.SecondarySubcomponent {
            private ChannelAdminFragmentInjector(ChannelAdminFragment fragment) {}

            @Override
            public void inject(ChannelAdminFragment fragment) {
                injectChannelAdminFragment(fragment);
            }

            private ChannelAdminFragment injectChannelAdminFragment(ChannelAdminFragment fragment) {
                BaseFragmentMembersInjector.injectApp(fragment, appExecutorsProvider.get());
                BaseFragmentMembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
                BaseFragmentMembersInjector.injectNavigator(fragment, navigatorProvider.get());
                BaseFragmentMembersInjector.injectConnectionManager(fragment, coreService());
                return fragment;
            }
        }

        private final class ChannelAdminFragmentInjectorFactory implements SecondaryModule.SecondarySubcomponent.Factory {
            @Override
            public SecondaryModule.SecondarySubcomponent create(ChannelAdminFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new ChannelAdminFragmentInjector(fragment);
            }
        }

        /**
         * Handles CropImageFragment, keyed under CropImageFragment.class; base members only.
         */
        private final class CropperFragmentInjector implements CropperSubcomponentModule.CropperSubcomponent {
            private CropperFragmentInjector(CropImageFragment fragment) {}

            @Override
            public void inject(CropImageFragment fragment) {
                injectCropperFragment(fragment);
            }

            private CropImageFragment injectCropperFragment(CropImageFragment fragment) {
                BaseFragmentMembersInjector.injectApp(fragment, appExecutorsProvider.get());
                BaseFragmentMembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
                BaseFragmentMembersInjector.injectNavigator(fragment, navigatorProvider.get());
                BaseFragmentMembersInjector.injectConnectionManager(fragment, coreService());
                return fragment;
            }
        }

        private final class CropperFragmentInjectorFactory implements CropperSubcomponentModule.CropperSubcomponent.CropperSubcomponentFactory {
            @Override
            public CropperSubcomponentModule.CropperSubcomponent create(CropImageFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new CropperFragmentInjector(fragment);
            }
        }

        /**
         * SessionFragment injector under InviteSubcomponentModule; four base members.
         */
        private final class SessionFragmentInjector implements InviteSubcomponentModule.Subcomponent2 {
            private SessionFragmentInjector(SessionFragment fragment) {}

            @Override
            public void inject(SessionFragment fragment) {
                injectSessionFragment(fragment);
            }

            private SessionFragment injectSessionFragment(SessionFragment fragment) {
                BaseFragmentMembersInjector.injectApp(fragment, appExecutorsProvider.get());
                BaseFragmentMembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
                BaseFragmentMembersInjector.injectNavigator(fragment, navigatorProvider.get());
                BaseFragmentMembersInjector.injectConnectionManager(fragment, coreService());
                return fragment;
            }
        }

        private final class SessionFragmentInjectorFactory implements InviteSubcomponentModule.Subcomponent2.Factory {
            @Override
            public InviteSubcomponentModule.Subcomponent2 create(SessionFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new SessionFragmentInjector(fragment);
            }
        }

        /**
         * PrivacyFragment injector under AudioSubcomponentModule; four base members.
         */
        private final class PrivacyFragmentInjector implements AudioSubcomponentModule.Subcomponent2 {
            private PrivacyFragmentInjector(PrivacyFragment fragment) {}

            @Override
            public void inject(PrivacyFragment fragment) {
                injectPrivacyFragment(fragment);
            }

            private PrivacyFragment injectPrivacyFragment(PrivacyFragment fragment) {
                BaseFragmentMembersInjector.injectApp(fragment, appExecutorsProvider.get());
                BaseFragmentMembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
                BaseFragmentMembersInjector.injectNavigator(fragment, navigatorProvider.get());
                BaseFragmentMembersInjector.injectConnectionManager(fragment, coreService());
                return fragment;
            }
        }

        private final class PrivacyFragmentInjectorFactory implements AudioSubcomponentModule.Subcomponent2.Factory {
            @Override
            public AudioSubcomponentModule.Subcomponent2 create(PrivacyFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new PrivacyFragmentInjector(fragment);
            }
        }

        /**
         * ShareFragment injector under LanguageSubcomponentModule; four base members.
         */
        private final class ShareFragmentInjector implements LanguageSubcomponentModule.Subcomponent2 {
            private ShareFragmentInjector(ShareFragment fragment) {}

            @Override
            public void inject(ShareFragment fragment) {
                injectShareFragment(fragment);
            }

            private ShareFragment injectShareFragment(ShareFragment fragment) {
                BaseFragmentMembersInjector.injectApp(fragment, appExecutorsProvider.get());
                BaseFragmentMembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
                BaseFragmentMembersInjector.injectNavigator(fragment, navigatorProvider.get());
                BaseFragmentMembersInjector.injectConnectionManager(fragment, coreService());
                return fragment;
            }
        }

        private final class ShareFragmentInjectorFactory implements LanguageSubcomponentModule.Subcomponent2.Factory {
            @Override
            public LanguageSubcomponentModule.Subcomponent2 create(ShareFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new ShareFragmentInjector(fragment);
            }
        }

        /**
         * Handles LocaleSettingsFragment; the class name says Locale while the map key is
         * LocaleSettingsFragment.class.
         */
        private final class LocaleFragmentInjector implements StorySubcomponentModule.Subcomponent2 {
            private LocaleFragmentInjector(LocaleSettingsFragment fragment) {}

            @Override
            public void inject(LocaleSettingsFragment fragment) {
                injectLocaleFragment(fragment);
            }

            private LocaleSettingsFragment injectLocaleFragment(LocaleSettingsFragment fragment) {
                BaseFragmentMembersInjector.injectApp(fragment, appExecutorsProvider.get());
                BaseFragmentMembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
                BaseFragmentMembersInjector.injectNavigator(fragment, navigatorProvider.get());
                BaseFragmentMembersInjector.injectConnectionManager(fragment, coreService());
                return fragment;
            }
        }

        private final class LocaleFragmentInjectorFactory implements StorySubcomponentModule.Subcomponent2.Factory {
            @Override
            public StorySubcomponentModule.Subcomponent2 create(LocaleSettingsFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new LocaleFragmentInjector(fragment);
            }
        }

        /**
         * NearbySettingsFragment gets only the four base members, unlike the nearby request and
         * response fragments.
         */
        private final class NearbySettingsFragmentInjector implements NearbySettingsActivityModule.NearbySettingsComponent {
            private NearbySettingsFragmentInjector(NearbySettingsFragment fragment) {}

            @Override
            public void inject(NearbySettingsFragment fragment) {
                injectNearbySettingsFragment(fragment);
            }

            private NearbySettingsFragment injectNearbySettingsFragment(NearbySettingsFragment fragment) {
                BaseFragmentMembersInjector.injectApp(fragment, appExecutorsProvider.get());
                BaseFragmentMembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
                BaseFragmentMembersInjector.injectNavigator(fragment, navigatorProvider.get());
                BaseFragmentMembersInjector.injectConnectionManager(fragment, coreService());
                return fragment;
            }
        }

        private final class NearbySettingsFragmentInjectorFactory
                implements NearbySettingsActivityModule.NearbySettingsComponent.NearbySettingsComponentFactory {
            @Override
            public NearbySettingsActivityModule.NearbySettingsComponent create(NearbySettingsFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new NearbySettingsFragmentInjector(fragment);
            }
        }

        /**
         * Sets six members: the four base ones, then a new NearbyInteractor and the shared loader
         * through the bottom sheet member injector.
         */
        private final class NearbyResponseFragmentInjector implements SearchSubcomponentModule.Subcomponent2 {
            private NearbyResponseFragmentInjector(NearbyResponseFragment fragment) {}

            @Override
            public void inject(NearbyResponseFragment fragment) {
                injectNearbyResponseFragment(fragment);
            }

            private NearbyResponseFragment injectNearbyResponseFragment(NearbyResponseFragment fragment) {
                BaseFragmentMembersInjector.injectApp(fragment, appExecutorsProvider.get());
                BaseFragmentMembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
                BaseFragmentMembersInjector.injectNavigator(fragment, navigatorProvider.get());
                BaseFragmentMembersInjector.injectConnectionManager(fragment, coreService());
                // nearbyInteractor() builds a separate interactor for this fragment, with the
                // shared notification cache.
                NearbyBottomSheetFragment_MembersInjector.injectPresenter(fragment, nearbyInteractor());
                NearbyBottomSheetFragment_MembersInjector.injectLoader(fragment, conversationLoaderProvider.get());
                return fragment;
            }
        }

        private final class NearbyResponseFragmentInjectorFactory
                implements SearchSubcomponentModule.Subcomponent2.Factory {
            @Override
            public SearchSubcomponentModule.Subcomponent2 create(NearbyResponseFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new NearbyResponseFragmentInjector(fragment);
            }
        }

        /**
         * Same six members as the nearby response injector, through the same bottom sheet member
         * injector.
         */
        private final class NearbyRequestFragmentInjector implements LoginSubcomponentModule.Subcomponent2 {
            private NearbyRequestFragmentInjector(NearbyRequestFragment fragment) {}

            @Override
            public void inject(NearbyRequestFragment fragment) {
                injectNearbyRequestFragment(fragment);
            }

            private NearbyRequestFragment injectNearbyRequestFragment(NearbyRequestFragment fragment) {
                BaseFragmentMembersInjector.injectApp(fragment, appExecutorsProvider.get());
                BaseFragmentMembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
                BaseFragmentMembersInjector.injectNavigator(fragment, navigatorProvider.get());
                BaseFragmentMembersInjector.injectConnectionManager(fragment, coreService());
                // Each injection builds a new interactor; the loader on the next line is the
                // component's one instance.
                NearbyBottomSheetFragment_MembersInjector.injectPresenter(fragment, nearbyInteractor());
                NearbyBottomSheetFragment_MembersInjector.injectLoader(fragment, conversationLoaderProvider.get());
                return fragment;
            }
        }

        private final class NearbyRequestFragmentInjectorFactory implements LoginSubcomponentModule.Subcomponent2.Factory {
            @Override
            public LoginSubcomponentModule.Subcomponent2 create(NearbyRequestFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new NearbyRequestFragmentInjector(fragment);
            }
        }

        /**
         * After the base members, sets a new GroupService and a new ChannelService for group and
         * channel messages.
         */
        private final class ChatMediaGalleryFragmentInjector implements ChatMediaGalleryActivityModule.ChatMediaGalleryComponent {
            private ChatMediaGalleryFragmentInjector(ChatMediaGalleryFragment fragment) {}

            @Override
            public void inject(ChatMediaGalleryFragment fragment) {
                injectChatMediaGalleryFragment(fragment);
            }

            private ChatMediaGalleryFragment injectChatMediaGalleryFragment(ChatMediaGalleryFragment fragment) {
                BaseFragmentMembersInjector.injectApp(fragment, appExecutorsProvider.get());
                BaseFragmentMembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
                BaseFragmentMembersInjector.injectNavigator(fragment, navigatorProvider.get());
                BaseFragmentMembersInjector.injectConnectionManager(fragment, coreService());
                // groupService() and channelService() each build and member-inject a fresh service
                // per fragment injection.
                ChatMediaGalleryInjector.injectGroupMessageRepository(fragment, groupService());
                ChatMediaGalleryInjector.injectChannelMessageRepository(fragment, channelService());
                return fragment;
            }
        }

        private final class ChatMediaGalleryFragmentInjectorFactory
                implements ChatMediaGalleryActivityModule.ChatMediaGalleryComponent.ChatMediaGalleryComponentFactory {
            @Override
            public ChatMediaGalleryActivityModule.ChatMediaGalleryComponent create(ChatMediaGalleryFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new ChatMediaGalleryFragmentInjector(fragment);
            }
        }

        /**
         * ProfileGalleryFragment gets only the four base members.
         */
        private final class ProfileGalleryFragmentInjector implements ReportSubcomponentModule.Subcomponent2 {
            private ProfileGalleryFragmentInjector(ProfileGalleryFragment fragment) {}

            @Override
            public void inject(ProfileGalleryFragment fragment) {
                injectProfileGalleryFragment(fragment);
            }

            private ProfileGalleryFragment injectProfileGalleryFragment(ProfileGalleryFragment fragment) {
                BaseFragmentMembersInjector.injectApp(fragment, appExecutorsProvider.get());
                BaseFragmentMembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
                BaseFragmentMembersInjector.injectNavigator(fragment, navigatorProvider.get());
                BaseFragmentMembersInjector.injectConnectionManager(fragment, coreService());
                return fragment;
            }
        }

        private final class ProfileGalleryFragmentInjectorFactory
                implements ReportSubcomponentModule.Subcomponent2.Factory {
            @Override
            public ReportSubcomponentModule.Subcomponent2 create(ProfileGalleryFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new ProfileGalleryFragmentInjector(fragment);
            }
        }

        /**
         * After the base members, sets two more through VideoPlayerFragmentMembersInjector, from
         * fresh group and channel services.
         */
        private final class VideoPlayerFragmentInjector implements DownloadSubcomponentModule.Subcomponent2 {
            private VideoPlayerFragmentInjector(VideoPlayerFragment fragment) {}

            @Override
            public void inject(VideoPlayerFragment fragment) {
                injectVideoPlayerFragment(fragment);
            }

            private VideoPlayerFragment injectVideoPlayerFragment(VideoPlayerFragment fragment) {
                BaseFragmentMembersInjector.injectApp(fragment, appExecutorsProvider.get());
                BaseFragmentMembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
                BaseFragmentMembersInjector.injectNavigator(fragment, navigatorProvider.get());
                BaseFragmentMembersInjector.injectConnectionManager(fragment, coreService());
                // The media loader member receives a new GroupService and the file cache member a
                // new ChannelService.
                VideoPlayerFragmentMembersInjector.injectMediaLoader(fragment, groupService());
                VideoPlayerFragmentMembersInjector.injectFileCache(fragment, channelService());
                return fragment;
            }
        }

        private final class VideoPlayerFragmentInjectorFactory implements DownloadSubcomponentModule.Subcomponent2.Factory {
            @Override
            public DownloadSubcomponentModule.Subcomponent2 create(VideoPlayerFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new VideoPlayerFragmentInjector(fragment);
            }
        }

        /**
         * EditProfileFragment gets only the four base members.
         */
        private final class EditProfileFragmentInjector implements EditProfileSubcomponentModule.EditProfileSubcomponent {
            private EditProfileFragmentInjector(EditProfileFragment fragment) {}

            @Override
            public void inject(EditProfileFragment fragment) {
                injectEditProfileFragment(fragment);
            }

            private EditProfileFragment injectEditProfileFragment(EditProfileFragment fragment) {
                BaseFragmentMembersInjector.injectApp(fragment, appExecutorsProvider.get());
                BaseFragmentMembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
                BaseFragmentMembersInjector.injectNavigator(fragment, navigatorProvider.get());
                BaseFragmentMembersInjector.injectConnectionManager(fragment, coreService());
                return fragment;
            }
        }

        private final class EditProfileFragmentInjectorFactory implements EditProfileSubcomponentModule.EditProfileSubcomponent.EditProfileSubcomponentFactory {
            @Override
            public EditProfileSubcomponentModule.EditProfileSubcomponent create(EditProfileFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new EditProfileFragmentInjector(fragment);
            }
        }

        /**
         * EditContactFragment gets only the four base members.
         */
        private final class EditContactFragmentInjector implements EditContactSubcomponentModule.EditContactSubcomponent {
            private EditContactFragmentInjector(EditContactFragment fragment) {}

            @Override
            public void inject(EditContactFragment fragment) {
                injectEditContactFragment(fragment);
            }

            private EditContactFragment injectEditContactFragment(EditContactFragment fragment) {
                BaseFragmentMembersInjector.injectApp(fragment, appExecutorsProvider.get());
                BaseFragmentMembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
                BaseFragmentMembersInjector.injectNavigator(fragment, navigatorProvider.get());
                BaseFragmentMembersInjector.injectConnectionManager(fragment, coreService());
                return fragment;
            }
        }

        private final class EditContactFragmentInjectorFactory implements EditContactSubcomponentModule.EditContactSubcomponent.EditContactSubcomponentFactory {
            @Override
            public EditContactSubcomponentModule.EditContactSubcomponent create(EditContactFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new EditContactFragmentInjector(fragment);
            }
        }

        /**
         * UsernameEditFragment injector under UploadSubcomponentModule; base members only.
         */
        private final class UsernameEditFragmentInjector implements UploadSubcomponentModule.Subcomponent2 {
            private UsernameEditFragmentInjector(UsernameEditFragment fragment) {}

            @Override
            public void inject(UsernameEditFragment fragment) {
                injectUsernameEditFragment(fragment);
            }

            private UsernameEditFragment injectUsernameEditFragment(UsernameEditFragment fragment) {
                BaseFragmentMembersInjector.injectApp(fragment, appExecutorsProvider.get());
                BaseFragmentMembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
                BaseFragmentMembersInjector.injectNavigator(fragment, navigatorProvider.get());
                BaseFragmentMembersInjector.injectConnectionManager(fragment, coreService());
                return fragment;
            }
        }

        private final class UsernameEditFragmentInjectorFactory implements UploadSubcomponentModule.Subcomponent2.Factory {
            @Override
            public UploadSubcomponentModule.Subcomponent2 create(UsernameEditFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new UsernameEditFragmentInjector(fragment);
            }
        }

        /**
         * Handles GroupBlockFragment2, keyed under GroupBlockFragment2.class; base members only.
         */
        private final class GroupBlockListFragmentInjector implements GroupMemberListActivityModule.GroupMemberListComponent {
            private GroupBlockListFragmentInjector(GroupBlockFragment2 fragment) {}

            @Override
            public void inject(GroupBlockFragment2 fragment) {
                injectGroupBlockListFragment(fragment);
            }

            private GroupBlockFragment2 injectGroupBlockListFragment(GroupBlockFragment2 fragment) {
                BaseFragmentMembersInjector.injectApp(fragment, appExecutorsProvider.get());
                BaseFragmentMembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
                BaseFragmentMembersInjector.injectNavigator(fragment, navigatorProvider.get());
                BaseFragmentMembersInjector.injectConnectionManager(fragment, coreService());
                return fragment;
            }
        }

        private final class GroupBlockListFragmentInjectorFactory
                implements GroupMemberListActivityModule.GroupMemberListComponent.GroupMemberListComponentFactory {
            @Override
            public GroupMemberListActivityModule.GroupMemberListComponent create(GroupBlockFragment2 fragment) {
                Preconditions.checkNotNull(fragment);
                return new GroupBlockListFragmentInjector(fragment);
            }
        }

        /**
         * FollowerListFragment injector; four base members.
         */
        private final class FollowerListFragmentInjector implements FollowerListActivityModule.FollowerListComponent {
            private FollowerListFragmentInjector(FollowerListFragment fragment) {}

            @Override
            public void inject(FollowerListFragment fragment) {
                injectFollowerListFragment(fragment);
            }

            private FollowerListFragment injectFollowerListFragment(FollowerListFragment fragment) {
                BaseFragmentMembersInjector.injectApp(fragment, appExecutorsProvider.get());
                BaseFragmentMembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
                BaseFragmentMembersInjector.injectNavigator(fragment, navigatorProvider.get());
                BaseFragmentMembersInjector.injectConnectionManager(fragment, coreService());
                return fragment;
            }
        }

        private final class FollowerListFragmentInjectorFactory implements FollowerListActivityModule.FollowerListComponent.FollowerListComponentFactory {
            @Override
            public FollowerListActivityModule.FollowerListComponent create(FollowerListFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new FollowerListFragmentInjector(fragment);
            }
        }

        /**
         * Handles GroupBlockFragment, separate from the GroupBlockFragment2 injector; base members
         * only.
         */
        private final class GroupBlockFragmentInjector implements ContactsSubcomponentModule.Subcomponent2 {
            private GroupBlockFragmentInjector(GroupBlockFragment fragment) {}

            @Override
            public void inject(GroupBlockFragment fragment) {
                injectGroupBlockFragment(fragment);
            }

            private GroupBlockFragment injectGroupBlockFragment(GroupBlockFragment fragment) {
                BaseFragmentMembersInjector.injectApp(fragment, appExecutorsProvider.get());
                BaseFragmentMembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
                BaseFragmentMembersInjector.injectNavigator(fragment, navigatorProvider.get());
                BaseFragmentMembersInjector.injectConnectionManager(fragment, coreService());
                return fragment;
            }
        }

        private final class GroupBlockFragmentInjectorFactory implements ContactsSubcomponentModule.Subcomponent2.Factory {
            @Override
            public ContactsSubcomponentModule.Subcomponent2 create(GroupBlockFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new GroupBlockFragmentInjector(fragment);
            }
        }

        /**
         * GroupIntroFragment injector under NotificationSubcomponentModule; four base members.
         */
        private final class GroupIntroFragmentInjector implements NotificationSubcomponentModule.Subcomponent2 {
            private GroupIntroFragmentInjector(GroupIntroFragment fragment) {}

            @Override
            public void inject(GroupIntroFragment fragment) {
                injectGroupIntroFragment(fragment);
            }

            private GroupIntroFragment injectGroupIntroFragment(GroupIntroFragment fragment) {
                BaseFragmentMembersInjector.injectApp(fragment, appExecutorsProvider.get());
                BaseFragmentMembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
                BaseFragmentMembersInjector.injectNavigator(fragment, navigatorProvider.get());
                BaseFragmentMembersInjector.injectConnectionManager(fragment, coreService());
                return fragment;
            }
        }

        private final class GroupIntroFragmentInjectorFactory implements NotificationSubcomponentModule.Subcomponent2.Factory {
            @Override
            public NotificationSubcomponentModule.Subcomponent2 create(GroupIntroFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new GroupIntroFragmentInjector(fragment);
            }
        }

        /**
         * EditChannelFragment injector; four base members.
         */
        private final class EditChannelFragmentInjector implements EditChannelSubcomponentModule.EditChannelSubcomponent {
            private EditChannelFragmentInjector(EditChannelFragment fragment) {}

            @Override
            public void inject(EditChannelFragment fragment) {
                injectEditChannelFragment(fragment);
            }

            private EditChannelFragment injectEditChannelFragment(EditChannelFragment fragment) {
                BaseFragmentMembersInjector.injectApp(fragment, appExecutorsProvider.get());
                BaseFragmentMembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
                BaseFragmentMembersInjector.injectNavigator(fragment, navigatorProvider.get());
                BaseFragmentMembersInjector.injectConnectionManager(fragment, coreService());
                return fragment;
            }
        }

        private final class EditChannelFragmentInjectorFactory implements EditChannelSubcomponentModule.EditChannelSubcomponent.EditChannelSubcomponentFactory {
            @Override
            public EditChannelSubcomponentModule.EditChannelSubcomponent create(EditChannelFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new EditChannelFragmentInjector(fragment);
            }
        }

        /**
         * GroupEditFragment injector under CameraSubcomponentModule; four base members.
         */
        private final class GroupEditFragmentInjector implements CameraSubcomponentModule.Subcomponent2 {
            private GroupEditFragmentInjector(GroupEditFragment fragment) {}

            @Override
            public void inject(GroupEditFragment fragment) {
                injectGroupEditFragment(fragment);
            }

            private GroupEditFragment injectGroupEditFragment(GroupEditFragment fragment) {
                BaseFragmentMembersInjector.injectApp(fragment, appExecutorsProvider.get());
                BaseFragmentMembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
                BaseFragmentMembersInjector.injectNavigator(fragment, navigatorProvider.get());
                BaseFragmentMembersInjector.injectConnectionManager(fragment, coreService());
                return fragment;
            }
        }

        private final class GroupEditFragmentInjectorFactory implements CameraSubcomponentModule.Subcomponent2.Factory {
            @Override
            public CameraSubcomponentModule.Subcomponent2 create(GroupEditFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new GroupEditFragmentInjector(fragment);
            }
        }

        /**
         * CreateChannelFragment injector; four base members.
         */
        private final class CreateChannelFragmentInjector implements CreateChannelSubcomponentModule.CreateChannelSubcomponent {
            private CreateChannelFragmentInjector(CreateChannelFragment fragment) {}

            @Override
            public void inject(CreateChannelFragment fragment) {
                injectCreateChannelFragment(fragment);
            }

            private CreateChannelFragment injectCreateChannelFragment(CreateChannelFragment fragment) {
                BaseFragmentMembersInjector.injectApp(fragment, appExecutorsProvider.get());
                BaseFragmentMembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
                BaseFragmentMembersInjector.injectNavigator(fragment, navigatorProvider.get());
                BaseFragmentMembersInjector.injectConnectionManager(fragment, coreService());
                return fragment;
            }
        }

        private final class CreateChannelFragmentInjectorFactory implements CreateChannelSubcomponentModule.CreateChannelSubcomponent.CreateChannelSubcomponentFactory {
            @Override
            public CreateChannelSubcomponentModule.CreateChannelSubcomponent create(CreateChannelFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new CreateChannelFragmentInjector(fragment);
            }
        }

        /**
         * CreateGroupFragment injector; four base members.
         */
        private final class CreateGroupFragmentInjector implements CreateGroupSubcomponentModule.CreateGroupSubcomponent {
            private CreateGroupFragmentInjector(CreateGroupFragment fragment) {}

            @Override
            public void inject(CreateGroupFragment fragment) {
                injectCreateGroupFragment(fragment);
            }

            private CreateGroupFragment injectCreateGroupFragment(CreateGroupFragment fragment) {
                BaseFragmentMembersInjector.injectApp(fragment, appExecutorsProvider.get());
                BaseFragmentMembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
                BaseFragmentMembersInjector.injectNavigator(fragment, navigatorProvider.get());
                BaseFragmentMembersInjector.injectConnectionManager(fragment, coreService());
                return fragment;
            }
        }

        private final class CreateGroupFragmentInjectorFactory implements CreateGroupSubcomponentModule.CreateGroupSubcomponent.CreateGroupSubcomponentFactory {
            @Override
            public CreateGroupSubcomponentModule.CreateGroupSubcomponent create(CreateGroupFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new CreateGroupFragmentInjector(fragment);
            }
        }

        /**
         * Handles ContactChooserFragment2; base members only.
         */
        private final class ContactChooserFragmentInjector implements ContactChooserActivityModule.ContactChooserComponent {
            private ContactChooserFragmentInjector(ContactChooserFragment2 fragment) {}

            @Override
            public void inject(ContactChooserFragment2 fragment) {
                injectContactChooserFragment(fragment);
            }

            private ContactChooserFragment2 injectContactChooserFragment(ContactChooserFragment2 fragment) {
                BaseFragmentMembersInjector.injectApp(fragment, appExecutorsProvider.get());
                BaseFragmentMembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
                BaseFragmentMembersInjector.injectNavigator(fragment, navigatorProvider.get());
                BaseFragmentMembersInjector.injectConnectionManager(fragment, coreService());
                return fragment;
            }
        }

        private final class ContactChooserFragmentInjectorFactory
                implements ContactChooserActivityModule.ContactChooserComponent.ContactChooserComponentFactory {
            @Override
            public ContactChooserActivityModule.ContactChooserComponent create(ContactChooserFragment2 fragment) {
                Preconditions.checkNotNull(fragment);
                return new ContactChooserFragmentInjector(fragment);
            }
        }

        /**
         * GroupContactChooserFragment injector under ChatSubcomponentModule; four base members.
         */
        private final class GroupContactChooserFragmentInjector implements ChatSubcomponentModule.Subcomponent2 {
            private GroupContactChooserFragmentInjector(GroupContactChooserFragment fragment) {}

            @Override
            public void inject(GroupContactChooserFragment fragment) {
                injectGroupContactChooserFragment(fragment);
            }

            private GroupContactChooserFragment injectGroupContactChooserFragment(GroupContactChooserFragment fragment) {
                BaseFragmentMembersInjector.injectApp(fragment, appExecutorsProvider.get());
                BaseFragmentMembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
                BaseFragmentMembersInjector.injectNavigator(fragment, navigatorProvider.get());
                BaseFragmentMembersInjector.injectConnectionManager(fragment, coreService());
                return fragment;
            }
        }

        private final class GroupContactChooserFragmentInjectorFactory
                implements ChatSubcomponentModule.Subcomponent2.Factory {
            @Override
            public ChatSubcomponentModule.Subcomponent2 create(GroupContactChooserFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new GroupContactChooserFragmentInjector(fragment);
            }
        }

        /**
         * AboutFragment injector under TargetModule; four base members.
         */
        private final class AboutFragmentInjector implements TargetModule.TargetSubcomponent {
            private AboutFragmentInjector(AboutFragment fragment) {}

            @Override
            public void inject(AboutFragment fragment) {
                injectAboutFragment(fragment);
            }

            private AboutFragment injectAboutFragment(AboutFragment fragment) {
                BaseFragmentMembersInjector.injectApp(fragment, appExecutorsProvider.get());
                BaseFragmentMembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
                BaseFragmentMembersInjector.injectNavigator(fragment, navigatorProvider.get());
                BaseFragmentMembersInjector.injectConnectionManager(fragment, coreService());
                return fragment;
            }
        }

        private final class AboutFragmentInjectorFactory implements TargetModule.TargetSubcomponent.Factory {
            @Override
            public TargetModule.TargetSubcomponent create(AboutFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new AboutFragmentInjector(fragment);
            }
        }

        /**
         * MembersFragment injector under PaymentSubcomponentModule; four base members.
         */
        private final class MembersFragmentInjector implements PaymentSubcomponentModule.Subcomponent2 {
            private MembersFragmentInjector(MembersFragment fragment) {}

            @Override
            public void inject(MembersFragment fragment) {
                injectMembersFragment(fragment);
            }

            private MembersFragment injectMembersFragment(MembersFragment fragment) {
                BaseFragmentMembersInjector.injectApp(fragment, appExecutorsProvider.get());
                BaseFragmentMembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
                BaseFragmentMembersInjector.injectNavigator(fragment, navigatorProvider.get());
                BaseFragmentMembersInjector.injectConnectionManager(fragment, coreService());
                return fragment;
            }
        }

        private final class MembersFragmentInjectorFactory implements PaymentSubcomponentModule.Subcomponent2.Factory {
            @Override
            public PaymentSubcomponentModule.Subcomponent2 create(MembersFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new MembersFragmentInjector(fragment);
            }
        }

        /**
         * GroupAdminFragment injector under MediaSubcomponentModule; four base members.
         */
        private final class GroupAdminFragmentInjector implements MediaSubcomponentModule.Subcomponent2 {
            private GroupAdminFragmentInjector(GroupAdminFragment fragment) {}

            @Override
            public void inject(GroupAdminFragment fragment) {
                injectGroupAdminFragment(fragment);
            }

            private GroupAdminFragment injectGroupAdminFragment(GroupAdminFragment fragment) {
                BaseFragmentMembersInjector.injectApp(fragment, appExecutorsProvider.get());
                BaseFragmentMembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
                BaseFragmentMembersInjector.injectNavigator(fragment, navigatorProvider.get());
                BaseFragmentMembersInjector.injectConnectionManager(fragment, coreService());
                return fragment;
            }
        }

        private final class GroupAdminFragmentInjectorFactory implements MediaSubcomponentModule.Subcomponent2.Factory {
            @Override
            public MediaSubcomponentModule.Subcomponent2 create(GroupAdminFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new GroupAdminFragmentInjector(fragment);
            }
        }

        /**
         * AdminListFragment injector; four base members.
         */
        private final class AdminListFragmentInjector implements AdminListActivityModule.AdminListComponent {
            private AdminListFragmentInjector(AdminListFragment fragment) {}

            @Override
            public void inject(AdminListFragment fragment) {
                injectAdminListFragment(fragment);
            }

            private AdminListFragment injectAdminListFragment(AdminListFragment fragment) {
                BaseFragmentMembersInjector.injectApp(fragment, appExecutorsProvider.get());
                BaseFragmentMembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
                BaseFragmentMembersInjector.injectNavigator(fragment, navigatorProvider.get());
                BaseFragmentMembersInjector.injectConnectionManager(fragment, coreService());
                return fragment;
            }
        }

        private final class AdminListFragmentInjectorFactory implements AdminListActivityModule.AdminListComponent.AdminListComponentFactory {
            @Override
            public AdminListActivityModule.AdminListComponent create(AdminListFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new AdminListFragmentInjector(fragment);
            }
        }

        /**
         * FollowersFragment injector; four base members.
         */
        private final class FollowersFragmentInjector implements FollowersActivityModule.FollowersComponent {
            private FollowersFragmentInjector(FollowersFragment fragment) {}

            @Override
            public void inject(FollowersFragment fragment) {
                injectFollowersFragment(fragment);
            }

            private FollowersFragment injectFollowersFragment(FollowersFragment fragment) {
                BaseFragmentMembersInjector.injectApp(fragment, appExecutorsProvider.get());
                BaseFragmentMembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
                BaseFragmentMembersInjector.injectNavigator(fragment, navigatorProvider.get());
                BaseFragmentMembersInjector.injectConnectionManager(fragment, coreService());
                return fragment;
            }
        }

        private final class FollowersFragmentInjectorFactory implements FollowersActivityModule.FollowersComponent.FollowersComponentFactory {
            @Override
            public FollowersActivityModule.FollowersComponent create(FollowersFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new FollowersFragmentInjector(fragment);
            }
        }

        /**
         * BotProfileFragment injector; four base members.
         */
        private final class BotProfileFragmentInjector implements BotProfileActivityModule.BotProfileComponent {
            private BotProfileFragmentInjector(BotProfileFragment fragment) {}

            @Override
            public void inject(BotProfileFragment fragment) {
                injectBotProfileFragment(fragment);
            }

            private BotProfileFragment injectBotProfileFragment(BotProfileFragment fragment) {
                BaseFragmentMembersInjector.injectApp(fragment, appExecutorsProvider.get());
                BaseFragmentMembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
                BaseFragmentMembersInjector.injectNavigator(fragment, navigatorProvider.get());
                BaseFragmentMembersInjector.injectConnectionManager(fragment, coreService());
                return fragment;
            }
        }

        private final class BotProfileFragmentInjectorFactory implements BotProfileActivityModule.BotProfileComponent.BotProfileComponentFactory {
            @Override
            public BotProfileActivityModule.BotProfileComponent create(BotProfileFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new BotProfileFragmentInjector(fragment);
            }
        }

        /**
         * GroupProfileFragment injector under ShareSubcomponentModule; four base members.
         */
        private final class GroupProfileFragmentInjector implements ShareSubcomponentModule.Subcomponent2 {
            private GroupProfileFragmentInjector(GroupProfileFragment fragment) {}

            @Override
            public void inject(GroupProfileFragment fragment) {
                injectGroupProfileFragment(fragment);
            }

            private GroupProfileFragment injectGroupProfileFragment(GroupProfileFragment fragment) {
                BaseFragmentMembersInjector.injectApp(fragment, appExecutorsProvider.get());
                BaseFragmentMembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
                BaseFragmentMembersInjector.injectNavigator(fragment, navigatorProvider.get());
                BaseFragmentMembersInjector.injectConnectionManager(fragment, coreService());
                return fragment;
            }
        }

        private final class GroupProfileFragmentInjectorFactory implements ShareSubcomponentModule.Subcomponent2.Factory {
            @Override
            public ShareSubcomponentModule.Subcomponent2 create(GroupProfileFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new GroupProfileFragmentInjector(fragment);
            }
        }

        /**
         * ChannelProfileFragment injector under WalletSubcomponentModule; four base members.
         */
        private final class ChannelProfileFragmentInjector implements WalletSubcomponentModule.Subcomponent2 {
            private ChannelProfileFragmentInjector(ChannelProfileFragment fragment) {}

            @Override
            public void inject(ChannelProfileFragment fragment) {
                injectChannelProfileFragment(fragment);
            }

            private ChannelProfileFragment injectChannelProfileFragment(ChannelProfileFragment fragment) {
                BaseFragmentMembersInjector.injectApp(fragment, appExecutorsProvider.get());
                BaseFragmentMembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
                BaseFragmentMembersInjector.injectNavigator(fragment, navigatorProvider.get());
                BaseFragmentMembersInjector.injectConnectionManager(fragment, coreService());
                return fragment;
            }
        }

        private final class ChannelProfileFragmentInjectorFactory
                implements WalletSubcomponentModule.Subcomponent2.Factory {
            @Override
            public WalletSubcomponentModule.Subcomponent2 create(ChannelProfileFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new ChannelProfileFragmentInjector(fragment);
            }
        }

        /**
         * Seven members: the base four, then the shared UpdateChecker, loader and preferences.
         */
        private final class UpdateDialogFragmentInjector implements SyncSubcomponentModule.Subcomponent2 {
            private UpdateDialogFragmentInjector(UpdateDialogFragment fragment) {}

            @Override
            public void inject(UpdateDialogFragment fragment) {
                injectUpdateDialogFragment(fragment);
            }

            private UpdateDialogFragment injectUpdateDialogFragment(UpdateDialogFragment fragment) {
                BaseFragmentMembersInjector.injectApp(fragment, appExecutorsProvider.get());
                BaseFragmentMembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
                BaseFragmentMembersInjector.injectNavigator(fragment, navigatorProvider.get());
                BaseFragmentMembersInjector.injectConnectionManager(fragment, coreService());
                // The UpdateChecker given here is the same scoped instance that MainActivity
                // received through setNotifier.
                UpdateDialogFragment_MembersInjector.injectUpdateChecker(fragment, updateCheckerProvider.get());
                UpdateDialogFragment_MembersInjector.injectMediaLoader(fragment, conversationLoaderProvider.get());
                UpdateDialogFragment_MembersInjector.injectDatabase(fragment, appPreferencesProvider.get());
                return fragment;
            }
        }

        private final class UpdateDialogFragmentInjectorFactory implements SyncSubcomponentModule.Subcomponent2.Factory {
            @Override
            public SyncSubcomponentModule.Subcomponent2 create(UpdateDialogFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new UpdateDialogFragmentInjector(fragment);
            }
        }

        /**
         * Handles GetUserInfoFragment; base members only.
         */
        private final class UserInfoFragmentInjector implements SettingsSubcomponentModule.Subcomponent2 {
            private UserInfoFragmentInjector(GetUserInfoFragment fragment) {}

            @Override
            public void inject(GetUserInfoFragment fragment) {
                injectUserInfoFragment(fragment);
            }

            private GetUserInfoFragment injectUserInfoFragment(GetUserInfoFragment fragment) {
                BaseFragmentMembersInjector.injectApp(fragment, appExecutorsProvider.get());
                BaseFragmentMembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
                BaseFragmentMembersInjector.injectNavigator(fragment, navigatorProvider.get());
                BaseFragmentMembersInjector.injectConnectionManager(fragment, coreService());
                return fragment;
            }
        }

        private final class UserInfoFragmentInjectorFactory implements SettingsSubcomponentModule.Subcomponent2.Factory {
            @Override
            public SettingsSubcomponentModule.Subcomponent2 create(GetUserInfoFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new UserInfoFragmentInjector(fragment);
            }
        }

        /**
         * ActivationFragment injector; four base members.
         */
        private final class ActivationFragmentInjector implements ActivationSubcomponentModule.ActivationSubcomponent {
            private ActivationFragmentInjector(ActivationFragment fragment) {}

            @Override
            public void inject(ActivationFragment fragment) {
                injectActivationFragment(fragment);
            }

            private ActivationFragment injectActivationFragment(ActivationFragment fragment) {
                BaseFragmentMembersInjector.injectApp(fragment, appExecutorsProvider.get());
                BaseFragmentMembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
                BaseFragmentMembersInjector.injectNavigator(fragment, navigatorProvider.get());
                BaseFragmentMembersInjector.injectConnectionManager(fragment, coreService());
                return fragment;
            }
        }

        private final class ActivationFragmentInjectorFactory implements ActivationSubcomponentModule.ActivationSubcomponent.ActivationSubcomponentFactory {
            @Override
            public ActivationSubcomponentModule.ActivationSubcomponent create(ActivationFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new ActivationFragmentInjector(fragment);
            }
        }

        /**
         * PhoneLoginFragment injector under ProfileSubcomponentModule; four base members.
         */
        private final class PhoneLoginFragmentInjector implements ProfileSubcomponentModule.Subcomponent2 {
            private PhoneLoginFragmentInjector(PhoneLoginFragment fragment) {}

            @Override
            public void inject(PhoneLoginFragment fragment) {
                injectPhoneLoginFragment(fragment);
            }

            private PhoneLoginFragment injectPhoneLoginFragment(PhoneLoginFragment fragment) {
                BaseFragmentMembersInjector.injectApp(fragment, appExecutorsProvider.get());
                BaseFragmentMembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
                BaseFragmentMembersInjector.injectNavigator(fragment, navigatorProvider.get());
                BaseFragmentMembersInjector.injectConnectionManager(fragment, coreService());
                return fragment;
            }
        }

        private final class PhoneLoginFragmentInjectorFactory implements ProfileSubcomponentModule.Subcomponent2.Factory {
            @Override
            public ProfileSubcomponentModule.Subcomponent2 create(PhoneLoginFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new PhoneLoginFragmentInjector(fragment);
            }
        }

        /**
         * SplashFragment injector under BackupSubcomponentModule; four base members.
         */
        private final class SplashFragmentInjector implements BackupSubcomponentModule.Subcomponent2 {
            private SplashFragmentInjector(SplashFragment fragment) {}

            @Override
            public void inject(SplashFragment fragment) {
                injectSplashFragment(fragment);
            }

            private SplashFragment injectSplashFragment(SplashFragment fragment) {
                BaseFragmentMembersInjector.injectApp(fragment, appExecutorsProvider.get());
                BaseFragmentMembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
                BaseFragmentMembersInjector.injectNavigator(fragment, navigatorProvider.get());
                BaseFragmentMembersInjector.injectConnectionManager(fragment, coreService());
                return fragment;
            }
        }

        private final class SplashFragmentInjectorFactory implements BackupSubcomponentModule.Subcomponent2.Factory {
            @Override
            public BackupSubcomponentModule.Subcomponent2 create(SplashFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new SplashFragmentInjector(fragment);
            }
        }

        /**
         * Chat-style injector: after the base four it sets the loader and a package name through
         * garteto.messages.BaseFragmentMembersInjector, a different class from the imported
         * BaseFragmentMembersInjector.
         */
        private final class BotFragmentInjector implements BotActivityModule.BotComponent {
            private BotFragmentInjector(BotFragment fragment) {}

            @Override
            public void inject(BotFragment fragment) {
                injectBotFragment(fragment);
            }

            private BotFragment injectBotFragment(BotFragment fragment) {
                BaseFragmentMembersInjector.injectApp(fragment, appExecutorsProvider.get());
                BaseFragmentMembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
                BaseFragmentMembersInjector.injectNavigator(fragment, navigatorProvider.get());
                BaseFragmentMembersInjector.injectConnectionManager(fragment, coreService());
                garteto.messages.BaseFragmentMembersInjector.setLoader(fragment, conversationLoaderProvider.get());
                // packageName() recomputes the string on every injection.
                garteto.messages.BaseFragmentMembersInjector.setPackageName(fragment, packageName());
                return fragment;
            }
        }

        private final class BotFragmentInjectorFactory implements BotActivityModule.BotComponent.BotComponentFactory {
            @Override
            public BotActivityModule.BotComponent create(BotFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new BotFragmentInjector(fragment);
            }
        }

        /**
         * Same six members as the bot fragment: the base four, the shared loader and the package
         * name.
         */
        private final class ChannelMessagesFragmentInjector implements ChannelMessagesActivityModule.ChannelMessagesComponent {
            private ChannelMessagesFragmentInjector(ChannelMessagesFragment fragment) {}

            @Override
            public void inject(ChannelMessagesFragment fragment) {
                injectChannelMessagesFragment(fragment);
            }

            private ChannelMessagesFragment injectChannelMessagesFragment(ChannelMessagesFragment fragment) {
                BaseFragmentMembersInjector.injectApp(fragment, appExecutorsProvider.get());
                BaseFragmentMembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
                BaseFragmentMembersInjector.injectNavigator(fragment, navigatorProvider.get());
                BaseFragmentMembersInjector.injectConnectionManager(fragment, coreService());
                garteto.messages.BaseFragmentMembersInjector.setLoader(fragment, conversationLoaderProvider.get());
                garteto.messages.BaseFragmentMembersInjector.setPackageName(fragment, packageName());
                return fragment;
            }
        }

        private final class ChannelMessagesFragmentInjectorFactory
                implements ChannelMessagesActivityModule.ChannelMessagesComponent.ChannelMessagesComponentFactory {
            @Override
            public ChannelMessagesActivityModule.ChannelMessagesComponent create(ChannelMessagesFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new ChannelMessagesFragmentInjector(fragment);
            }
        }

        /**
         * GroupHistoryFragment gets the same six members as the other chat-style fragments.
         */
        private final class GroupHistoryFragmentInjector implements GallerySubcomponentModule.Subcomponent2 {
            private GroupHistoryFragmentInjector(GroupHistoryFragment fragment) {}

            @Override
            public void inject(GroupHistoryFragment fragment) {
                injectGroupHistoryFragment(fragment);
            }

            private GroupHistoryFragment injectGroupHistoryFragment(GroupHistoryFragment fragment) {
                BaseFragmentMembersInjector.injectApp(fragment, appExecutorsProvider.get());
                BaseFragmentMembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
                BaseFragmentMembersInjector.injectNavigator(fragment, navigatorProvider.get());
                BaseFragmentMembersInjector.injectConnectionManager(fragment, coreService());
                garteto.messages.BaseFragmentMembersInjector.setLoader(fragment, conversationLoaderProvider.get());
                garteto.messages.BaseFragmentMembersInjector.setPackageName(fragment, packageName());
                return fragment;
            }
        }

        private final class GroupHistoryFragmentInjectorFactory implements GallerySubcomponentModule.Subcomponent2.Factory {
            @Override
            public GallerySubcomponentModule.Subcomponent2 create(GroupHistoryFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new GroupHistoryFragmentInjector(fragment);
            }
        }

        /**
         * ConversationMenuFragment also receives the loader and package name after the base four.
         */
        private final class ConversationMenuFragmentInjector implements StickerSubcomponentModule.Subcomponent2 {
            private ConversationMenuFragmentInjector(ConversationMenuFragment fragment) {}

            @Override
            public void inject(ConversationMenuFragment fragment) {
                injectConversationMenuFragment(fragment);
            }

            private ConversationMenuFragment injectConversationMenuFragment(ConversationMenuFragment fragment) {
                BaseFragmentMembersInjector.injectApp(fragment, appExecutorsProvider.get());
                BaseFragmentMembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
                BaseFragmentMembersInjector.injectNavigator(fragment, navigatorProvider.get());
                BaseFragmentMembersInjector.injectConnectionManager(fragment, coreService());
                garteto.messages.BaseFragmentMembersInjector.setLoader(fragment, conversationLoaderProvider.get());
                garteto.messages.BaseFragmentMembersInjector.setPackageName(fragment, packageName());
                return fragment;
            }
        }

        private final class ConversationMenuFragmentInjectorFactory
                implements StickerSubcomponentModule.Subcomponent2.Factory {
            @Override
            public StickerSubcomponentModule.Subcomponent2 create(ConversationMenuFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new ConversationMenuFragmentInjector(fragment);
            }
        }

        /**
         * ProfileFragment injector under LocationSubcomponentModule; four base members.
         */
        private final class ProfileFragmentInjector implements LocationSubcomponentModule.Subcomponent2 {
            private ProfileFragmentInjector(ProfileFragment fragment) {}

            @Override
            public void inject(ProfileFragment fragment) {
                injectProfileFragment(fragment);
            }

            private ProfileFragment injectProfileFragment(ProfileFragment fragment) {
                BaseFragmentMembersInjector.injectApp(fragment, appExecutorsProvider.get());
                BaseFragmentMembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
                BaseFragmentMembersInjector.injectNavigator(fragment, navigatorProvider.get());
                BaseFragmentMembersInjector.injectConnectionManager(fragment, coreService());
                return fragment;
            }
        }

        private final class ProfileFragmentInjectorFactory implements LocationSubcomponentModule.Subcomponent2.Factory {
            @Override
            public LocationSubcomponentModule.Subcomponent2 create(ProfileFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new ProfileFragmentInjector(fragment);
            }
        }

        /**
         * After the base four, sets a new ContactManager built by contactManager().
         */
        private final class AddContactFragmentInjector implements ContactActivityModule.ContactComponent {
            private AddContactFragmentInjector(AddContactFragment fragment) {}

            @Override
            public void inject(AddContactFragment fragment) {
                injectAddContactFragment(fragment);
            }

            private AddContactFragment injectAddContactFragment(AddContactFragment fragment) {
                BaseFragmentMembersInjector.injectApp(fragment, appExecutorsProvider.get());
                BaseFragmentMembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
                BaseFragmentMembersInjector.injectNavigator(fragment, navigatorProvider.get());
                BaseFragmentMembersInjector.injectConnectionManager(fragment, coreService());
                // Each injection builds its own ContactManager with the shared contact and block
                // DAOs.
                ContactActivityMembersInjector.setRepository(fragment, contactManager());
                return fragment;
            }
        }

        private final class AddContactFragmentInjectorFactory implements ContactActivityModule.ContactComponent.ContactComponentFactory {
            @Override
            public ContactActivityModule.ContactComponent create(AddContactFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new AddContactFragmentInjector(fragment);
            }
        }

        /**
         * NewConversationFragment injector under CallSubcomponentModule; four base members.
         */
        private final class NewConversationFragmentInjector implements CallSubcomponentModule.Subcomponent2 {
            private NewConversationFragmentInjector(NewConversationFragment fragment) {}

            @Override
            public void inject(NewConversationFragment fragment) {
                injectNewConversationFragment(fragment);
            }

            private NewConversationFragment injectNewConversationFragment(NewConversationFragment fragment) {
                BaseFragmentMembersInjector.injectApp(fragment, appExecutorsProvider.get());
                BaseFragmentMembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
                BaseFragmentMembersInjector.injectNavigator(fragment, navigatorProvider.get());
                BaseFragmentMembersInjector.injectConnectionManager(fragment, coreService());
                return fragment;
            }
        }

        private final class NewConversationFragmentInjectorFactory
                implements CallSubcomponentModule.Subcomponent2.Factory {
            @Override
            public CallSubcomponentModule.Subcomponent2 create(NewConversationFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new NewConversationFragmentInjector(fragment);
            }
        }

        /**
         * PhoneContactListFragment injector under VideoSubcomponentModule; four base members.
         */
        private final class PhoneContactListFragmentInjector implements VideoSubcomponentModule.Subcomponent2 {
            private PhoneContactListFragmentInjector(PhoneContactListFragment fragment) {}

            @Override
            public void inject(PhoneContactListFragment fragment) {
                injectPhoneContactListFragment(fragment);
            }

            private PhoneContactListFragment injectPhoneContactListFragment(PhoneContactListFragment fragment) {
                BaseFragmentMembersInjector.injectApp(fragment, appExecutorsProvider.get());
                BaseFragmentMembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
                BaseFragmentMembersInjector.injectNavigator(fragment, navigatorProvider.get());
                BaseFragmentMembersInjector.injectConnectionManager(fragment, coreService());
                return fragment;
            }
        }

        private final class PhoneContactListFragmentInjectorFactory
                implements VideoSubcomponentModule.Subcomponent2.Factory {
            @Override
            public VideoSubcomponentModule.Subcomponent2 create(PhoneContactListFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new PhoneContactListFragmentInjector(fragment);
            }
        }

        /**
         * ProfileSettingsFragment injector under ThemeSubcomponentModule; four base members.
         */
        private final class ProfileSettingsFragmentInjector implements ThemeSubcomponentModule.Subcomponent2 {
            private ProfileSettingsFragmentInjector(ProfileSettingsFragment fragment) {}

            @Override
            public void inject(ProfileSettingsFragment fragment) {
                injectProfileSettingsFragment(fragment);
            }

            private ProfileSettingsFragment injectProfileSettingsFragment(ProfileSettingsFragment fragment) {
                BaseFragmentMembersInjector.injectApp(fragment, appExecutorsProvider.get());
                BaseFragmentMembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
                BaseFragmentMembersInjector.injectNavigator(fragment, navigatorProvider.get());
                BaseFragmentMembersInjector.injectConnectionManager(fragment, coreService());
                return fragment;
            }
        }

        private final class ProfileSettingsFragmentInjectorFactory
                implements ThemeSubcomponentModule.Subcomponent2.Factory {
            @Override
            public ThemeSubcomponentModule.Subcomponent2 create(ProfileSettingsFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new ProfileSettingsFragmentInjector(fragment);
            }
        }

        /**
         * ServiceListFragment injector under BlockSubcomponentModule; four base members.
         */
        private final class ServiceListFragmentInjector implements BlockSubcomponentModule.Subcomponent2 {
            private ServiceListFragmentInjector(ServiceListFragment fragment) {}

            @Override
            public void inject(ServiceListFragment fragment) {
                injectServiceListFragment(fragment);
            }

            private ServiceListFragment injectServiceListFragment(ServiceListFragment fragment) {
                BaseFragmentMembersInjector.injectApp(fragment, appExecutorsProvider.get());
                BaseFragmentMembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
                BaseFragmentMembersInjector.injectNavigator(fragment, navigatorProvider.get());
                BaseFragmentMembersInjector.injectConnectionManager(fragment, coreService());
                return fragment;
            }
        }

        private final class ServiceListFragmentInjectorFactory implements BlockSubcomponentModule.Subcomponent2.Factory {
            @Override
            public BlockSubcomponentModule.Subcomponent2 create(ServiceListFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new ServiceListFragmentInjector(fragment);
            }
        }

        /**
         * After the base four, sets the shared loader through NearbyFragment_MembersInjector; no
         * interactor here, unlike the bottom sheet fragments.
         */
        private final class NearbyFragmentInjector implements GroupSubcomponentModule.Subcomponent2 {
            private NearbyFragmentInjector(NearbyFragment fragment) {}

            @Override
            public void inject(NearbyFragment fragment) {
                injectNearbyFragment(fragment);
            }

            private NearbyFragment injectNearbyFragment(NearbyFragment fragment) {
                BaseFragmentMembersInjector.injectApp(fragment, appExecutorsProvider.get());
                BaseFragmentMembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
                BaseFragmentMembersInjector.injectNavigator(fragment, navigatorProvider.get());
                BaseFragmentMembersInjector.injectConnectionManager(fragment, coreService());
                NearbyFragment_MembersInjector.injectLoader(fragment, conversationLoaderProvider.get());
                return fragment;
            }
        }

        private final class NearbyFragmentInjectorFactory implements GroupSubcomponentModule.Subcomponent2.Factory {
            @Override
            public GroupSubcomponentModule.Subcomponent2 create(NearbyFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new NearbyFragmentInjector(fragment);
            }
        }

        /**
         * Handles ConversationListFragment; after the base four it sets the shared loader through
         * ConversationListFragmentInjector.
         */
        private final class ChatFragmentInjector implements ConversationListActivityModule.ConversationListComponent {
            private ChatFragmentInjector(ConversationListFragment fragment) {}

            @Override
            public void inject(ConversationListFragment fragment) {
                injectChatFragment(fragment);
            }

            private ConversationListFragment injectChatFragment(ConversationListFragment fragment) {
                BaseFragmentMembersInjector.injectApp(fragment, appExecutorsProvider.get());
                BaseFragmentMembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
                BaseFragmentMembersInjector.injectNavigator(fragment, navigatorProvider.get());
                BaseFragmentMembersInjector.injectConnectionManager(fragment, coreService());
                ConversationListFragmentInjector.injectConversationLoader(fragment, conversationLoaderProvider.get());
                return fragment;
            }
        }

        private final class ChatFragmentInjectorFactory implements ConversationListActivityModule.ConversationListComponent.ConversationListComponentFactory {
            @Override
            public ConversationListActivityModule.ConversationListComponent create(ConversationListFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new ChatFragmentInjector(fragment);
            }
        }

        /**
         * BatoContactListFragment injector; four base members.
         */
        private final class BatoContactListFragmentInjector implements ContactListActivityModule.ContactListComponent {
            private BatoContactListFragmentInjector(BatoContactListFragment fragment) {}

            @Override
            public void inject(BatoContactListFragment fragment) {
                injectBatoContactListFragment(fragment);
            }

            private BatoContactListFragment injectBatoContactListFragment(BatoContactListFragment fragment) {
                BaseFragmentMembersInjector.injectApp(fragment, appExecutorsProvider.get());
                BaseFragmentMembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
                BaseFragmentMembersInjector.injectNavigator(fragment, navigatorProvider.get());
                BaseFragmentMembersInjector.injectConnectionManager(fragment, coreService());
                return fragment;
            }
        }

        private final class BatoContactListFragmentInjectorFactory
                implements ContactListActivityModule.ContactListComponent.ContactListComponentFactory {
            @Override
            public ContactListActivityModule.ContactListComponent create(BatoContactListFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new BatoContactListFragmentInjector(fragment);
            }
        }
    }

    /**
     * Each create(...) builds a new MainActivityInjector, which runs its own initialize, so every
     * MainActivity instance gets its own fragment factories and navigator.
     */
    private final class MainActivityInjectorFactory implements MainActivityModule.MainActivitySubcomponent.Factory {
        @Override
        public MainActivityModule.MainActivitySubcomponent create(MainActivity activity) {
            // A null activity fails here, before any per-activity provider is built.
            Preconditions.checkNotNull(activity);
            return new MainActivityInjector(activity);
        }
    }

    /**
     * Holds only the Application; build() supplies a new AppModule itself.
     */
    private static final class Builder implements AppComponent.Builder {
        private Application application;

        @Override
        public Builder setApplication(Application application) {
            // checkNotNull throws NullPointerException at once for null, so a null never sits in
            // the builder.
            this.application = Preconditions.checkNotNull(application);
            return this;
        }

        @Override
        public AppComponent build() {
            // Throws IllegalStateException when setApplication was never called.
            Preconditions.checkBuilderRequirement(application, Application.class);
            // Each build() makes a new module and component, so DoubleCheck instances are not
            // shared between separately built graphs.
            return new DaggerAppComponent(new AppModule(), application);
        }
    }
}
