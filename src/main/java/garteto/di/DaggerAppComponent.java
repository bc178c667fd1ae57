package garteto.di;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import im.bato.AppExecutors;
import im.bato.AppExecutors_Factory;
import im.bato.BatoApplication;
import im.bato.BatoApplication_MembersInjector;
import im.bato.BatoBackgroundService;
import im.bato.BatoBackgroundService_MembersInjector;
import im.bato.BatoConnector;
import im.bato.BatoConnector_Factory;
import im.bato.BatoFirebaseMessagingService;
import im.bato.BatoFirebaseMessagingService_MembersInjector;
import im.bato.ConnectJobIntentService;
import im.bato.ConnectJobIntentService_MembersInjector;
import im.bato.SendJobIntentService;
import im.bato.SendJobIntentService_MembersInjector;
import im.bato.common.BaseFragment_MembersInjector;
import im.bato.common.NotificationActionBroadcastReceiver;
import im.bato.common.NotificationActionBroadcastReceiver_MembersInjector;
import im.bato.common.NotificationHelper;
import im.bato.common.ShareFragment;
import im.bato.common.ShareViewModel;
import im.bato.common.ShareViewModel_Factory;
import im.bato.common.activity.AboutFragmentModule;
import im.bato.common.activity.ActivationFragmentModule;
import im.bato.common.activity.AddContactFragmentModule;
import im.bato.common.activity.AdminChooserFragmentModule;
import im.bato.common.activity.AdminListFragmentModule;
import im.bato.common.activity.BaseActivity_MembersInjector;
import im.bato.common.activity.BatoContactListFragmentModule;
import im.bato.common.activity.BlockListFragmentModule;
import im.bato.common.activity.BotFragmentModule;
import im.bato.common.activity.BotProfileFragmentModule;
import im.bato.common.activity.ChannelAdminFragmentModule;
import im.bato.common.activity.ChannelIntroFragmentModule;
import im.bato.common.activity.ChannelMessagesFragmentModule;
import im.bato.common.activity.ChannelPreviewFragmentModule;
import im.bato.common.activity.ChannelProfileFragmentModule;
import im.bato.common.activity.ChatFragmentModule;
import im.bato.common.activity.ChatMediaGalleryFragmentModule;
import im.bato.common.activity.ContactChooserFragmentModule;
import im.bato.common.activity.ConversationMenuFragmentModule;
import im.bato.common.activity.CreateChannelFragmentModule;
import im.bato.common.activity.CreateGroupFragmentModule;
import im.bato.common.activity.CropperFragmentModule;
import im.bato.common.activity.EditChannelFragmentModule;
import im.bato.common.activity.EditContactFragmentModule;
import im.bato.common.activity.EditProfileFragmentModule;
import im.bato.common.activity.FollowerListFragmentModule;
import im.bato.common.activity.FollowersFragmentModule;
import im.bato.common.activity.GroupAdminFragmentModule;
import im.bato.common.activity.GroupBlockFragmentModule;
import im.bato.common.activity.GroupBlockListFragmentModule;
import im.bato.common.activity.GroupContactChooserFragmentModule;
import im.bato.common.activity.GroupEditFragmentModule;
import im.bato.common.activity.GroupHistoryFragmentModule;
import im.bato.common.activity.GroupIntroFragmentModule;
import im.bato.common.activity.GroupPreviewFragmentModule;
import im.bato.common.activity.GroupProfileFragmentModule;
import im.bato.common.activity.LocaleFragmentModule;
import im.bato.common.activity.MainActivity;
import im.bato.common.activity.MainActivity_MembersInjector;
import im.bato.common.activity.MainViewModel;
import im.bato.common.activity.MainViewModel_Factory;
import im.bato.common.activity.MembersFragmentModule;
import im.bato.common.activity.Navigator;
import im.bato.common.activity.Navigator_Factory;
import im.bato.common.activity.NearbyFragmentModule;
import im.bato.common.activity.NearbyRequestFragmentModule;
import im.bato.common.activity.NearbyResponseFragmentModule;
import im.bato.common.activity.NearbySettingsFragmentModule;
import im.bato.common.activity.NewConversationFragmentModule;
import im.bato.common.activity.PhoneContactListFragmentModule;
import im.bato.common.activity.PhoneLoginFragmentModule;
import im.bato.common.activity.PreviewFragmentModule;
import im.bato.common.activity.PrivacyFragmentModule;
import im.bato.common.activity.ProfileFragmentModule;
import im.bato.common.activity.ProfileGalleryFragmentModule;
import im.bato.common.activity.ProfileSettingsFragmentModule;
import im.bato.common.activity.ServiceListFragmentModule;
import im.bato.common.activity.SessionFragmentModule;
import im.bato.common.activity.ShareFragmentModule;
import im.bato.common.activity.SplashFragment;
import im.bato.common.activity.SplashFragmentModule;
import im.bato.common.activity.UpdateDialogFragmentModule;
import im.bato.common.activity.UserInfoFragment;
import im.bato.common.activity.UserInfoFragmentModule;
import im.bato.common.activity.UsernameEditFragmentModule;
import im.bato.common.activity.VideoPlayerFragmentModule;
import im.bato.common.database.AppDatabase;
import im.bato.common.database.AppPreferences;
import im.bato.common.imagepicker.cropper.CropperFragment;
import im.bato.contact.AddContactFragment;
import im.bato.contact.AddContactFragment_MembersInjector;
import im.bato.contact.BatoContactListFragment;
import im.bato.contact.ContactChooserFragment;
import im.bato.contact.ContactChooserViewModel;
import im.bato.contact.ContactChooserViewModel_Factory;
import im.bato.contact.ContactDao;
import im.bato.contact.ContactDetailViewModel;
import im.bato.contact.ContactDetailViewModel_Factory;
import im.bato.contact.ContactFetcher;
import im.bato.contact.ContactFetcher_Factory;
import im.bato.contact.ContactListViewModel;
import im.bato.contact.ContactListViewModel_Factory;
import im.bato.contact.ContactManager;
import im.bato.contact.ContactManager_Factory;
import im.bato.contact.ContactManager_MembersInjector;
import im.bato.contact.ContactViewModel;
import im.bato.contact.ContactViewModel_Factory;
import im.bato.contact.ContactsChangeObserver;
import im.bato.contact.EditContactFragment;
import im.bato.contact.GroupContactChooserFragment;
import im.bato.contact.PhoneContactListFragment;
import im.bato.contact.ProfileFragment;
import im.bato.contact.sync.ContactSyncer;
import im.bato.contact.sync.SyncService;
import im.bato.contact.sync.SyncService_MembersInjector;
import im.bato.conversation.loader.ConversationLoader;
import im.bato.media.ChatMediaGalleryFragment;
import im.bato.media.ChatMediaGalleryFragment_MembersInjector;
import im.bato.media.MediaGalleryViewModel;
import im.bato.media.MediaGalleryViewModel_Factory;
import im.bato.media.MusicService;
import im.bato.media.MusicService_MembersInjector;
import im.bato.media.ProfileGalleryFragment;
import im.bato.media.VideoPlayerFragment;
import im.bato.media.VideoPlayerFragment_MembersInjector;
import im.bato.media.VideoPlayerViewModel;
import im.bato.media.VideoPlayerViewModel_Factory;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import garteto.client.ApiClient;
import garteto.api.RequestDao;
import garteto.attachment.AttachmentDao;
import garteto.attachment.AttachmentService;
import garteto.attachment.AttachmentService_Factory;
import garteto.block.BlockDao;
import garteto.relation.BlockListFragment;
import garteto.relation.BlockListViewModel;
import garteto.block.BlockListViewModel_Factory;
import garteto.bot2.BotProfileFragment;
import garteto.bot.BotProfileViewModel;
import garteto.bot.BotProfileViewModel_Factory;
import garteto.bot2.BotService;
import garteto.bot.BotService_Factory;
import garteto.bot2.ServiceListFragment;
import garteto.bot2.ServiceListViewModel;
import garteto.bot.ServiceListViewModel_Factory;
import garteto.botchat.BotChatViewModel;
import garteto.botchat.BotChatViewModel_Factory;
import garteto.bot.BotFragment;
import garteto.channel.AdminListFragment;
import garteto.channel.ChannelAdminFragment;
import garteto.channel.ChannelAdminViewModel;
import garteto.channel.ChannelAdminViewModel_Factory;
import garteto.channel.ChannelDao;
import garteto.channel.ChannelFollowerDao;
import garteto.channel.ChannelIntroFragment;
import garteto.channel.ChannelPreviewFragment;
import garteto.channel.ChannelProfileFragment;
import garteto.channel.ChannelProfileViewModel;
import garteto.channel.ChannelProfileViewModel_Factory;
import garteto.channel.ChannelService;
import garteto.channel.ChannelService_Factory;
import garteto.channel.ChannelService_MembersInjector;
import garteto.channel.CreateChannelFragment;
import garteto.channel.CreateChannelViewModel;
import garteto.channel.CreateChannelViewModel_Factory;
import garteto.channel.EditChannelFragment;
import garteto.channel.EditChannelViewModel;
import garteto.channel.EditChannelViewModel_Factory;
import garteto.channel.FollowerListFragment;
import garteto.channel.FollowersFragment;
import garteto.channel.FollowersViewModel;
import garteto.channel.FollowersViewModel_Factory;
import garteto.channel2.ChannelMessagesFragment;
import garteto.channelmessages.ChannelMessagesViewModel;
import garteto.channelmessages.ChannelMessagesViewModel_Factory;
import garteto.chat.ChatDao;
import garteto.chat.ChatFragment;
import garteto.chat.ChatFragment_MembersInjector;
import garteto.chat.ChatViewModel;
import garteto.chat.ChatViewModel_Factory;
import garteto.typing.NewConversationFragment;
import garteto.typing.NewConversationViewModel;
import garteto.chat.NewConversationViewModel_Factory;
import garteto.typing.PrivateConversationManager;
import garteto.chat.PrivateConversationManager_Factory;
import garteto.chatcommon.ChatBaseFragment_MembersInjector;
import garteto.messages.MessageState;
import garteto.io.ConversationMenuFragment;
import garteto.conversationmenu.ConversationMenuViewModel;
import garteto.conversationmenu.ConversationMenuViewModel_Factory;
import garteto.groupmember.AdminChooserFragment;
import garteto.group.AdminChooserViewModel;
import garteto.group.AdminChooserViewModel_Factory;
import garteto.groupmember.CreateGroupFragment;
import garteto.group.CreateGroupViewModel;
import garteto.group.CreateGroupViewModel_Factory;
import garteto.groupmember.GroupAdminFragment;
import garteto.groupmember.GroupAdminViewModel;
import garteto.group.GroupAdminViewModel_Factory;
import garteto.groupmember.GroupBlockFragment;
import garteto.group.GroupBlockListFragment;
import garteto.groupmember.GroupBlockViewModel;
import garteto.group.GroupBlockViewModel_Factory;
import garteto.group.GroupDao;
import garteto.groupmember.GroupEditFragment;
import garteto.group.GroupEditViewModel;
import garteto.group.GroupEditViewModel_Factory;
import garteto.groupmember.GroupIntroFragment;
import garteto.group.GroupMemberDao;
import garteto.group.GroupPreviewFragment;
import garteto.groupmember.GroupProfileFragment;
import garteto.group.GroupProfileViewModel;
import garteto.group.GroupProfileViewModel_Factory;
import garteto.groupmember.GroupService;
import garteto.group.GroupService_Factory;
import garteto.group.GroupService_MembersInjector;
import garteto.groupmember.MembersFragment;
import garteto.group.MembersViewModel;
import garteto.group.MembersViewModel_Factory;
import garteto.groupmember.PreviewFragment;
import garteto.groupchat.GroupHistoryFragment;
import garteto.grouphistory.GroupHistoryViewModel;
import garteto.grouphistory.GroupHistoryViewModel_Factory;
import garteto.login.ActivationFragment;
import garteto.login.LoginViewModel;
import garteto.login.LoginViewModel_Factory;
import garteto.login.PhoneLoginFragment;
import garteto.manager.MessageManager;
import garteto.message.MessageManager_Factory;
import garteto.format.MusicPlayer;
import garteto.nearby.NearbyBaseFragment_MembersInjector;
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
import garteto.profile.AccountDao;
import garteto.profile.ProfileDao;
import garteto.profile.ProfileService;
import garteto.profile.ProfileService_Factory;
import garteto.service.CoreService;
import garteto.service.CoreService_Factory;
import garteto.service.CoreService_MembersInjector;
import garteto.session.SessionFragment;
import garteto.session.SessionViewModel;
import garteto.session.SessionViewModel_Factory;
import garteto.settings.AboutFragment;
import garteto.settings.EditProfileFragment;
import garteto.settings.LocaleFragment;
import garteto.settings.NearbySettingsFragment;
import garteto.settings.PrivacyFragment;
import garteto.settings.ProfileSettingsFragment;
import garteto.settings.ProfileViewModel;
import garteto.settings.ProfileViewModel_Factory;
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
     * Every provider field is assigned only in initialize, which the constructor calls at once.
     * Until that call each field is null. Both injectorFactories() methods, and every inject
     * method, read these fields when they run, not when the component is built.
     */
    private Provider<ContactsChangeObserver> contactsChangeObserverProvider;
    private Provider<ContactSyncer> contactSyncerProvider;
    private Provider<BatoConnector> batoConnectorProvider;
    private Provider<AppExecutors> appExecutorsProvider;
    private Provider<ConversationLoader> conversationLoaderProvider;
    private Provider<ProfileService> profileServiceProvider;
    private Provider<ContactManager> contactManagerProvider;
    private Provider<ContactFetcher> contactFetcherProvider;
    private Provider<MusicPlayer> musicPlayerProvider;
    private Provider<ProfileViewModel> profileViewModelProvider;
    private Provider<NearbyInteractor> nearbyInteractorProvider;
    private Provider<SettingsViewModel> settingsViewModelProvider;
    private Provider<NearbyViewModel> nearbyViewModelProvider;
    private Provider<NearbyRequestViewModel> nearbyRequestViewModelProvider;
    private Provider<NearbyResponseViewModel> nearbyResponseViewModelProvider;
    private Provider<ContactViewModel> contactViewModelProvider;
    private Provider<ContactListViewModel> contactListViewModelProvider;
    private Provider<ServiceListViewModel> serviceListViewModelProvider;
    private Provider<MessageManager> messageManagerProvider;
    private Provider<MessageState> messageStateProvider;
    private Provider<String> packageNameProvider;
    private Provider<ChatDao> chatDaoProvider;
    private Provider<PrivateConversationManager> privateConversationManagerProvider;
    private Provider<GroupService> groupServiceProvider;
    private Provider<BotService> botServiceProvider;
    private Provider<AttachmentService> attachmentServiceProvider;
    private Provider<EditChannelViewModel> editChannelViewModelProvider;
    private Provider<BlockListViewModel> blockListViewModelProvider;
    private Provider<MediaGalleryViewModel> mediaGalleryViewModelProvider;
    private Provider<VideoPlayerViewModel> videoPlayerViewModelProvider;
    /**
     * This map is keyed by view model class. viewModelFactoryProvider is built from this map and
     * nothing else.
     */
    private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelMapProvider;
    private Provider<ViewModelFactory> viewModelFactoryProvider;
    private Provider<UpdateChecker> updateCheckerProvider;
    private Provider<ChannelService> channelServiceProvider;
    private Provider<ChannelMessagesViewModel> channelMessagesViewModelProvider;
    private Provider<GroupHistoryViewModel> groupHistoryViewModelProvider;
    private Provider<BotChatViewModel> botChatViewModelProvider;
    private Provider<ConversationMenuViewModel> conversationMenuViewModelProvider;
    private Provider<ChatViewModel> chatViewModelProvider;
    private Provider<ContactDetailViewModel> contactDetailViewModelProvider;
    private Provider<MainViewModel> mainViewModelProvider;
    private Provider<NewConversationViewModel> newConversationViewModelProvider;
    private Provider<ChannelProfileViewModel> channelProfileViewModelProvider;
    private Provider<GroupProfileViewModel> groupProfileViewModelProvider;
    private Provider<BotProfileViewModel> botProfileViewModelProvider;
    private Provider<GroupAdminViewModel> groupAdminViewModelProvider;
    private Provider<FollowersViewModel> followersViewModelProvider;
    private Provider<CoreService> coreServiceProvider;
    private Provider<LoginViewModel> loginViewModelProvider;
    private Provider<ShareViewModel> shareViewModelProvider;
    private Provider<CreateGroupViewModel> createGroupViewModelProvider;
    private Provider<CreateChannelViewModel> createChannelViewModelProvider;
    private Provider<GroupEditViewModel> groupEditViewModelProvider;
    private Provider<SessionViewModel> sessionViewModelProvider;
    private Provider<ContactChooserViewModel> contactChooserViewModelProvider;
    private Provider<AdminChooserViewModel> adminChooserViewModelProvider;
    private Provider<GroupBlockViewModel> groupBlockViewModelProvider;
    private Provider<ChannelAdminViewModel> channelAdminViewModelProvider;
    private Provider<MembersViewModel> membersViewModelProvider;
    /**
     * The eight application-level injector-factory providers are read by both injectorFactories()
     * methods. MainActivityInjector reuses these fields and does not keep copies of its own.
     */
    private Provider<MainActivityModule.Injector.Factory> mainActivityInjectorFactoryProvider;
    private Provider<BatoBackgroundServiceModule.Injector.Factory> batoBackgroundServiceInjectorFactoryProvider;
    private Provider<BatoFirebaseMessagingServiceModule.Injector.Factory> batoFirebaseMessagingServiceInjectorFactoryProvider;
    private Provider<MusicServiceModule.Injector.Factory> musicServiceInjectorFactoryProvider;
    private Provider<SyncServiceModule.Injector.Factory> syncServiceInjectorFactoryProvider;
    private Provider<SendJobIntentServiceModule.Injector.Factory> sendJobIntentServiceInjectorFactoryProvider;
    private Provider<ConnectJobIntentServiceModule.Injector.Factory> connectJobIntentServiceInjectorFactoryProvider;
    private Provider<NotificationActionBroadcastReceiverModule.Injector.Factory> notificationActionBroadcastReceiverInjectorFactoryProvider;
    private Provider<Application> applicationProvider;
    private Provider<Context> contextProvider;
    private Provider<String> connectorIdProvider;
    private Provider<AppDatabase> appDatabaseProvider;
    private Provider<ProfileDao> profileDaoProvider;
    private Provider<AccountDao> accountDaoProvider;
    private Provider<AttachmentDao> attachmentDaoProvider;
    private Provider<GroupDao> groupDaoProvider;
    private Provider<BlockDao> blockDaoProvider;
    private Provider<ChannelDao> channelDaoProvider;
    private Provider<ChannelFollowerDao> channelFollowerDaoProvider;
    private Provider<GroupMemberDao> groupMemberDaoProvider;
    private Provider<ContactDao> contactDaoProvider;
    private Provider<AppPreferences> appPreferencesProvider;
    private Provider<NearbyNotificationCache> nearbyNotificationCacheProvider;
    private Provider<ApiClient> apiClientProvider;
    private Provider<RequestDao> requestDaoProvider;
    /**
     * This is the only final field. packageName() reads it after construction, while initialize
     * works from its parameter.
     */
    private final AppModule appModule;

    /**
     * The constructor is private, so instances come only from Builder.build. That method always
     * passes a freshly constructed AppModule.
     */
    private DaggerAppComponent(AppModule appModule, Application application) {
        // The field is stored before initialize runs, so it is already set for any later
        // packageName() call. initialize itself uses the parameter.
        this.appModule = appModule;
        initialize(appModule, application);
    }

    /**
     * This is the entry point for building the graph. Call application(...) on the returned
     * builder before build().
     */
    public static AppComponent.Builder builder() {
        return new Builder();
    }

    /**
     * This is the application-level map, with one entry per activity, service and receiver type.
     * The argument 8 is the number of .a(...) calls that follow. No fragment type appears here.
     * Fragments are listed only in MainActivityInjector's map, so they are reached through the
     * injector that MainActivity receives.
     */
    private Map<Class<?>, Provider<garteto.hf.c.a<?>>> injectorFactories() {
        // Each (Provider) cast is raw. Java generics are invariant, so the specifically typed
        // factory providers would not fit the single value type of this map without it. The cast
        // also means a mismatched key and provider pair is not caught at compile time.
        return garteto.hh.f.<Class<?>, Provider<garteto.hf.c.a<?>>>a(8)
                .a(MainActivity.class, (Provider) mainActivityInjectorFactoryProvider)
                .a(BatoBackgroundService.class, (Provider) batoBackgroundServiceInjectorFactoryProvider)
                .a(BatoFirebaseMessagingService.class, (Provider) batoFirebaseMessagingServiceInjectorFactoryProvider)
                .a(MusicService.class, (Provider) musicServiceInjectorFactoryProvider)
                .a(SyncService.class, (Provider) syncServiceInjectorFactoryProvider)
                .a(SendJobIntentService.class, (Provider) sendJobIntentServiceInjectorFactoryProvider)
                .a(ConnectJobIntentService.class, (Provider) connectJobIntentServiceInjectorFactoryProvider)
                .a(NotificationActionBroadcastReceiver.class,
                        (Provider) notificationActionBroadcastReceiverInjectorFactoryProvider)
                .a();
    }

    /**
     * A new map and a new injector are built on every call. BatoApplication receives the one built
     * during injectBatoApplication. The second argument is an immutable empty map.
     */
    private garteto.hf.d<Object> dispatchingAndroidInjector() {
        return garteto.hf.e.a(injectorFactories(), Collections.emptyMap());
    }

    /**
     * No instance is kept. Each call runs the factory and the member injection again, so every
     * activity, fragment and service injected below holds its own CoreService. coreServiceProvider
     * in initialize is a separate construction path, read only by loginViewModelProvider.
     */
    private CoreService coreService() {
        return injectCoreService(CoreService_Factory.newInstance());
    }

    /**
     * Each call builds a new MessageManager. It is filled by the CoreService_MembersInjector
     * methods, which accept it, and it has no fields of its own here. View models get theirs from
     * messageManagerProvider instead. A dependency added to one path therefore has to be added to
     * the other: injectMessageManager and the MessageManager_Factory.create call.
     */
    private MessageManager messageManager() {
        return injectMessageManager(MessageManager_Factory.newInstance());
    }

    /**
     * Each call builds a new GroupService with the six base fields plus GroupDao, GroupMemberDao,
     * BlockDao and ConversationLoader. The receiver and the media fragments use this method. View
     * models use groupServiceProvider, which passes the same ten dependencies to
     * GroupService_Factory.create, so the two lists have to stay alike.
     */
    private GroupService groupService() {
        return injectGroupService(GroupService_Factory.newInstance());
    }

    /**
     * A new NotificationHelper is built on each call, with its own MessageManager and
     * GroupService. Those are separate from the instances any receiver or fragment holds. The
     * constructor arguments are positional and follow the NotificationHelper constructor's order.
     */
    private NotificationHelper notificationHelper() {
        return new NotificationHelper(profileServiceProvider.get(), messageManager(), groupService(),
                appExecutorsProvider.get(), conversationLoaderProvider.get());
    }

    /**
     * Each call builds a new NearbyInteractor, so MainActivity and each nearby fragment hold
     * separate instances. nearbyInteractorProvider in initialize supplies the view models. It
     * passes the same seven dependencies, and the two lists have to stay alike.
     */
    private NearbyInteractor nearbyInteractor() {
        return injectNearbyInteractor(NearbyInteractor_Factory.newInstance());
    }

    /**
     * ContactManager receives the six base fields plus ContactDao and BlockDao, the same eight
     * that contactManagerProvider passes in initialize. This method is used only by SyncService
     * and AddContactFragment.
     */
    private ContactManager contactManager() {
        return injectContactManager(ContactManager_Factory.newInstance());
    }

    /**
     * This calls the AppModule method directly on every call, instead of going through
     * packageNameProvider, which wraps the same method for the view models. It reads the appModule
     * field, not a parameter.
     */
    private String packageName() {
        return AppModule_ProvidePackageNameFactory.providePackageName(appModule, contextProvider.get());
    }

    /**
     * ChannelService receives the six base fields plus ChannelDao, ChannelFollowerDao and
     * ConversationLoader. These are the same nine that channelServiceProvider passes to
     * ChannelService_Factory.create.
     */
    private ChannelService channelService() {
        return injectChannelService(ChannelService_Factory.newInstance());
    }

    /**
     * Each create call reads the provider fields passed to it at that moment. A provider must
     * therefore be assigned above every line that passes it. Moving a line above one of its inputs
     * hands a null provider to that factory. The eight anonymous providers at the top read no
     * other field, so their order among themselves does not matter.
     */
    private void initialize(AppModule appModule, Application application) {
        // Each get() creates a new factory. Each factory creates a new MainActivityInjector, which
        // in turn builds its whole set of fragment providers.
        mainActivityInjectorFactoryProvider = new Provider<MainActivityModule.Injector.Factory>() {
            @Override
            public MainActivityModule.Injector.Factory get() {
                return new MainActivityInjectorFactory();
            }
        };
        batoBackgroundServiceInjectorFactoryProvider = new Provider<BatoBackgroundServiceModule.Injector.Factory>() {
            @Override
            public BatoBackgroundServiceModule.Injector.Factory get() {
                return new BatoBackgroundServiceInjectorFactory();
            }
        };
        batoFirebaseMessagingServiceInjectorFactoryProvider =
                new Provider<BatoFirebaseMessagingServiceModule.Injector.Factory>() {
            @Override
            public BatoFirebaseMessagingServiceModule.Injector.Factory get() {
                return new BatoFirebaseMessagingServiceInjectorFactory();
            }
        };
        musicServiceInjectorFactoryProvider = new Provider<MusicServiceModule.Injector.Factory>() {
            @Override
            public MusicServiceModule.Injector.Factory get() {
                return new MusicServiceInjectorFactory();
            }
        };
        syncServiceInjectorFactoryProvider = new Provider<SyncServiceModule.Injector.Factory>() {
            @Override
            public SyncServiceModule.Injector.Factory get() {
                return new SyncServiceInjectorFactory();
            }
        };
        sendJobIntentServiceInjectorFactoryProvider = new Provider<SendJobIntentServiceModule.Injector.Factory>() {
            @Override
            public SendJobIntentServiceModule.Injector.Factory get() {
                return new SendJobIntentServiceInjectorFactory();
            }
        };
        connectJobIntentServiceInjectorFactoryProvider =
                new Provider<ConnectJobIntentServiceModule.Injector.Factory>() {
            @Override
            public ConnectJobIntentServiceModule.Injector.Factory get() {
                return new ConnectJobIntentServiceInjectorFactory();
            }
        };
        notificationActionBroadcastReceiverInjectorFactoryProvider =
                new Provider<NotificationActionBroadcastReceiverModule.Injector.Factory>() {
            @Override
            public NotificationActionBroadcastReceiverModule.Injector.Factory get() {
                return new NotificationActionBroadcastReceiverInjectorFactory();
            }
        };
        // The Application from the builder enters the graph only here. contextProvider and
        // appDatabaseProvider are both built from applicationProvider, so this line comes first.
        applicationProvider = garteto.hh.e.a(application);
        // contextProvider must precede connectorIdProvider, appPreferencesProvider,
        // contactSyncerProvider, packageNameProvider and the view models that take a context.
        contextProvider = garteto.hh.c.a(AppModule_ProvideContextFactory.create(appModule, applicationProvider));
        connectorIdProvider = AppModule_ProvideConnectorIdFactory.create(appModule, contextProvider);
        // Every DAO provider below, including chatDaoProvider and requestDaoProvider, is built
        // from appDatabaseProvider. This line must stay above all of them.
        appDatabaseProvider = garteto.hh.c.a(
                AppModule_ProvideAppDatabaseFactory.create(appModule, applicationProvider));
        profileDaoProvider = garteto.hh.c.a(AppModule_ProvideProfileDaoFactory.create(appModule, appDatabaseProvider));
        accountDaoProvider = garteto.hh.c.a(AppModule_ProvideAccountDaoFactory.create(appModule, appDatabaseProvider));
        attachmentDaoProvider = garteto.hh.c.a(
                AppModule_ProvideAttachmentDaoFactory.create(appModule, appDatabaseProvider));
        groupDaoProvider = garteto.hh.c.a(AppModule_ProvideGroupDaoFactory.create(appModule, appDatabaseProvider));
        blockDaoProvider = garteto.hh.c.a(AppModule_ProvideBlockDaoFactory.create(appModule, appDatabaseProvider));
        channelDaoProvider = garteto.hh.c.a(AppModule_ProvideChannelDaoFactory.create(appModule, appDatabaseProvider));
        channelFollowerDaoProvider = garteto.hh.c.a(
                AppModule_ProvideChannelFollowerDaoFactory.create(appModule, appDatabaseProvider));
        groupMemberDaoProvider = garteto.hh.c.a(
                AppModule_ProvideGroupMemberDaoFactory.create(appModule, appDatabaseProvider));
        contactDaoProvider = garteto.hh.c.a(AppModule_ProvideContactDaoFactory.create(appModule, appDatabaseProvider));
        // Preferences are built from contextProvider, not from the database.
        // contactsChangeObserverProvider two steps below depends on them.
        appPreferencesProvider = garteto.hh.c.a(
                AppModule_ProvideAppPreferencesFactory.create(appModule, contextProvider));
        // The nearby notification cache and the API client take only the module. Their position is
        // bound only by their readers, starting with batoConnectorProvider.
        nearbyNotificationCacheProvider = garteto.hh.c.a(
                AppModule_ProvideNearbyNotificationCacheFactory.create(appModule));
        apiClientProvider = garteto.hh.c.a(AppModule_ProvideApiClientFactory.create(appModule));
        requestDaoProvider = garteto.hh.c.a(AppModule_ProvideRequestDaoFactory.create(appModule, appDatabaseProvider));
        // contactsChangeObserverProvider must precede contactSyncerProvider. That one in turn must
        // precede batoConnectorProvider, where it is the last argument.
        contactsChangeObserverProvider = garteto.hh.c.a(
                AppModule_ProvideContactsChangeObserverFactory.create(appModule, appPreferencesProvider));
        contactSyncerProvider = garteto.hh.c.a(
                AppModule_ProvideContactSyncerFactory.create(appModule, contextProvider, contactsChangeObserverProvider));
        // These fifteen providers are positional and follow BatoConnector_Factory.create's
        // parameter order. All of them must already be assigned, which is why this comes after
        // every DAO, the preferences, the cache, the API client and contactSyncerProvider.
        batoConnectorProvider = garteto.hh.c.a(BatoConnector_Factory.create(connectorIdProvider, profileDaoProvider,
                accountDaoProvider, attachmentDaoProvider, groupDaoProvider, blockDaoProvider, channelDaoProvider,
                channelFollowerDaoProvider, groupMemberDaoProvider, contactDaoProvider, appPreferencesProvider,
                nearbyNotificationCacheProvider, apiClientProvider, requestDaoProvider, contactSyncerProvider));
        // appExecutorsProvider has no inputs, but it must precede conversationLoaderProvider,
        // botServiceProvider and updateCheckerProvider.
        appExecutorsProvider = garteto.hh.c.a(AppExecutors_Factory.create());
        // conversationLoaderProvider is an input to profileServiceProvider and to nearly every
        // view model. It stays directly after batoConnectorProvider and appExecutorsProvider,
        // which it needs.
        conversationLoaderProvider = garteto.hh.c.a(AppModule_ProvideConversationLoaderFactory.create(appModule,
                appExecutorsProvider, batoConnectorProvider, apiClientProvider, attachmentDaoProvider,
                requestDaoProvider));
        // profileServiceProvider is the first argument of almost every view model factory below,
        // so it has to be assigned before all of them.
        profileServiceProvider = garteto.hh.c.a(ProfileService_Factory.create(batoConnectorProvider,
                accountDaoProvider, profileDaoProvider, apiClientProvider, attachmentDaoProvider, appPreferencesProvider,
                conversationLoaderProvider));
        // contactManagerProvider has to be assigned before contactFetcherProvider and before the
        // contact view models that take it.
        contactManagerProvider = ContactManager_Factory.create(batoConnectorProvider, accountDaoProvider,
                profileDaoProvider, apiClientProvider, attachmentDaoProvider, appPreferencesProvider, contactDaoProvider,
                blockDaoProvider);
        contactFetcherProvider = garteto.hh.c.a(ContactFetcher_Factory.create(contactManagerProvider));
        musicPlayerProvider = garteto.hh.c.a(AppModule_ProvideMusicPlayerFactory.create(appModule));
        profileViewModelProvider = ProfileViewModel_Factory.create(profileServiceProvider, conversationLoaderProvider);
        // nearbyInteractorProvider must precede settingsViewModelProvider and
        // nearbyViewModelProvider, which take it.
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
        contactViewModelProvider = ContactViewModel_Factory.create(contactManagerProvider, profileServiceProvider,
                conversationLoaderProvider, contextProvider);
        contactListViewModelProvider = ContactListViewModel_Factory.create(contactManagerProvider, contactFetcherProvider,
                profileServiceProvider, conversationLoaderProvider, contextProvider);
        serviceListViewModelProvider = ServiceListViewModel_Factory.create(profileServiceProvider,
                conversationLoaderProvider);
        // messageManagerProvider must precede attachmentServiceProvider, the chat-style view
        // models, mainViewModelProvider, shareViewModelProvider and videoPlayerViewModelProvider.
        messageManagerProvider = MessageManager_Factory.create(batoConnectorProvider, accountDaoProvider,
                profileDaoProvider, apiClientProvider, attachmentDaoProvider, appPreferencesProvider);
        // The message state and package name providers feed only the view models below that list
        // them.
        messageStateProvider = garteto.hh.c.a(AppModule_ProvideMessageStateFactory.create(appModule));
        packageNameProvider = AppModule_ProvidePackageNameFactory.create(appModule, contextProvider);
        // chatDaoProvider is read only by privateConversationManagerProvider, so it sits just
        // before it.
        chatDaoProvider = garteto.hh.c.a(AppModule_ProvideChatDaoFactory.create(appModule, appDatabaseProvider));
        privateConversationManagerProvider = PrivateConversationManager_Factory.create(batoConnectorProvider,
                accountDaoProvider, profileDaoProvider, apiClientProvider, attachmentDaoProvider, appPreferencesProvider,
                chatDaoProvider);
        groupServiceProvider = GroupService_Factory.create(batoConnectorProvider, accountDaoProvider, profileDaoProvider,
                apiClientProvider, attachmentDaoProvider, appPreferencesProvider, groupDaoProvider,
                groupMemberDaoProvider, blockDaoProvider, conversationLoaderProvider);
        botServiceProvider = BotService_Factory.create(batoConnectorProvider, accountDaoProvider, profileDaoProvider,
                apiClientProvider, attachmentDaoProvider, appPreferencesProvider, appExecutorsProvider);
        // AttachmentService takes the MessageManager provider, so messageManagerProvider has to
        // come first.
        attachmentServiceProvider = AttachmentService_Factory.create(messageManagerProvider, apiClientProvider);
        // channelServiceProvider is defined ahead of its first reader,
        // channelMessagesViewModelProvider.
        channelServiceProvider = ChannelService_Factory.create(batoConnectorProvider, accountDaoProvider,
                profileDaoProvider, apiClientProvider, attachmentDaoProvider, appPreferencesProvider, channelDaoProvider,
                channelFollowerDaoProvider, conversationLoaderProvider);
        // The four chat-style view models share their first eleven arguments and differ only at
        // the end. ChannelMessages ends with channelService and channelFollowerDao, GroupHistory
        // with groupMemberDao, and BotChat and ConversationMenu with attachmentDao.
        channelMessagesViewModelProvider = ChannelMessagesViewModel_Factory.create(profileServiceProvider,
                conversationLoaderProvider, messageManagerProvider, messageStateProvider, musicPlayerProvider,
                packageNameProvider, contextProvider, privateConversationManagerProvider, groupServiceProvider,
                botServiceProvider, attachmentServiceProvider, channelServiceProvider, channelFollowerDaoProvider);
        groupHistoryViewModelProvider = GroupHistoryViewModel_Factory.create(profileServiceProvider,
                conversationLoaderProvider, messageManagerProvider, messageStateProvider, musicPlayerProvider,
                packageNameProvider, contextProvider, privateConversationManagerProvider, groupServiceProvider,
                botServiceProvider, attachmentServiceProvider, groupMemberDaoProvider);
        botChatViewModelProvider = BotChatViewModel_Factory.create(profileServiceProvider, conversationLoaderProvider,
                messageManagerProvider, messageStateProvider, musicPlayerProvider, packageNameProvider, contextProvider,
                privateConversationManagerProvider, groupServiceProvider, botServiceProvider, attachmentServiceProvider,
                attachmentDaoProvider);
        conversationMenuViewModelProvider = ConversationMenuViewModel_Factory.create(profileServiceProvider,
                conversationLoaderProvider, messageManagerProvider, messageStateProvider, musicPlayerProvider,
                packageNameProvider, contextProvider, privateConversationManagerProvider, groupServiceProvider,
                botServiceProvider, attachmentServiceProvider, attachmentDaoProvider);
        chatViewModelProvider = ChatViewModel_Factory.create(profileServiceProvider, conversationLoaderProvider,
                privateConversationManagerProvider, groupServiceProvider);
        contactDetailViewModelProvider = ContactDetailViewModel_Factory.create(profileServiceProvider,
                conversationLoaderProvider, contactManagerProvider);
        mainViewModelProvider = MainViewModel_Factory.create(profileServiceProvider, conversationLoaderProvider,
                messageManagerProvider, messageStateProvider, musicPlayerProvider);
        newConversationViewModelProvider = NewConversationViewModel_Factory.create(profileServiceProvider,
                conversationLoaderProvider);
        channelProfileViewModelProvider = ChannelProfileViewModel_Factory.create(profileServiceProvider,
                conversationLoaderProvider, channelServiceProvider);
        groupProfileViewModelProvider = GroupProfileViewModel_Factory.create(profileServiceProvider,
                conversationLoaderProvider, groupServiceProvider);
        botProfileViewModelProvider = BotProfileViewModel_Factory.create(profileServiceProvider,
                conversationLoaderProvider, botServiceProvider);
        // Arguments are positional. In this factory and the admin, member, follower, group-edit,
        // channel-edit, block and create factories, contextProvider fills two slots. The service
        // provider sits fifth in some of these factories and fourth in others, such as
        // CreateGroupViewModel. Each call has to follow its own factory's parameter order.
        groupAdminViewModelProvider = GroupAdminViewModel_Factory.create(profileServiceProvider,
                conversationLoaderProvider, contextProvider, contextProvider, groupServiceProvider);
        followersViewModelProvider = FollowersViewModel_Factory.create(profileServiceProvider,
                conversationLoaderProvider, contextProvider, contextProvider, channelServiceProvider);
        // This constructor-style CoreService provider is read only by loginViewModelProvider.
        // Every other CoreService in the graph comes from coreService().
        coreServiceProvider = CoreService_Factory.create(batoConnectorProvider, accountDaoProvider, profileDaoProvider,
                apiClientProvider, attachmentDaoProvider, appPreferencesProvider);
        loginViewModelProvider = LoginViewModel_Factory.create(profileServiceProvider, conversationLoaderProvider,
                coreServiceProvider, appPreferencesProvider);
        shareViewModelProvider = ShareViewModel_Factory.create(privateConversationManagerProvider,
                profileServiceProvider, conversationLoaderProvider, contextProvider, attachmentServiceProvider,
                messageManagerProvider);
        createGroupViewModelProvider = CreateGroupViewModel_Factory.create(profileServiceProvider,
                conversationLoaderProvider, contextProvider, groupServiceProvider, contextProvider);
        createChannelViewModelProvider = CreateChannelViewModel_Factory.create(profileServiceProvider,
                conversationLoaderProvider, contextProvider, channelServiceProvider, contextProvider);
        groupEditViewModelProvider = GroupEditViewModel_Factory.create(profileServiceProvider,
                conversationLoaderProvider, contextProvider, contextProvider, groupServiceProvider);
        sessionViewModelProvider = SessionViewModel_Factory.create(profileServiceProvider, conversationLoaderProvider);
        contactChooserViewModelProvider = ContactChooserViewModel_Factory.create(profileServiceProvider,
                conversationLoaderProvider, contactManagerProvider);
        adminChooserViewModelProvider = AdminChooserViewModel_Factory.create(profileServiceProvider,
                conversationLoaderProvider, contextProvider, contextProvider, groupServiceProvider);
        groupBlockViewModelProvider = GroupBlockViewModel_Factory.create(profileServiceProvider,
                conversationLoaderProvider, contextProvider, groupServiceProvider, contextProvider);
        channelAdminViewModelProvider = ChannelAdminViewModel_Factory.create(profileServiceProvider,
                conversationLoaderProvider, contextProvider, contextProvider, channelServiceProvider);
        membersViewModelProvider = MembersViewModel_Factory.create(profileServiceProvider, conversationLoaderProvider,
                contextProvider, contextProvider, groupServiceProvider);
        editChannelViewModelProvider = EditChannelViewModel_Factory.create(profileServiceProvider,
                conversationLoaderProvider, contextProvider, contextProvider, channelServiceProvider);
        blockListViewModelProvider = BlockListViewModel_Factory.create(profileServiceProvider,
                conversationLoaderProvider, contextProvider, contactManagerProvider, contextProvider);
        mediaGalleryViewModelProvider = MediaGalleryViewModel_Factory.create(profileServiceProvider,
                conversationLoaderProvider, groupServiceProvider, channelServiceProvider);
        videoPlayerViewModelProvider = VideoPlayerViewModel_Factory.create(profileServiceProvider,
                conversationLoaderProvider, messageManagerProvider);
        // The argument 36 is the number of .b(...) entries that follow. Each view model provider
        // above has to be assigned before this line, because its current value is passed here. A
        // view model added to the graph needs both its provider assignment above and an entry
        // here.
        viewModelMapProvider = garteto.hh.g.<Class<? extends ViewModel>, ViewModel>a(36)
                .b(ProfileViewModel.class, (Provider) profileViewModelProvider)
                .b(SettingsViewModel.class, (Provider) settingsViewModelProvider)
                .b(NearbyViewModel.class, (Provider) nearbyViewModelProvider)
                .b(NearbyRequestViewModel.class, (Provider) nearbyRequestViewModelProvider)
                .b(NearbyResponseViewModel.class, (Provider) nearbyResponseViewModelProvider)
                .b(ContactViewModel.class, (Provider) contactViewModelProvider)
                .b(ContactListViewModel.class, (Provider) contactListViewModelProvider)
                .b(ServiceListViewModel.class, (Provider) serviceListViewModelProvider)
                .b(ChannelMessagesViewModel.class, (Provider) channelMessagesViewModelProvider)
                .b(GroupHistoryViewModel.class, (Provider) groupHistoryViewModelProvider)
                .b(BotChatViewModel.class, (Provider) botChatViewModelProvider)
                .b(ConversationMenuViewModel.class, (Provider) conversationMenuViewModelProvider)
                .b(ChatViewModel.class, (Provider) chatViewModelProvider)
                .b(ContactDetailViewModel.class, (Provider) contactDetailViewModelProvider)
                .b(MainViewModel.class, (Provider) mainViewModelProvider)
                .b(NewConversationViewModel.class, (Provider) newConversationViewModelProvider)
                .b(ChannelProfileViewModel.class, (Provider) channelProfileViewModelProvider)
                .b(GroupProfileViewModel.class, (Provider) groupProfileViewModelProvider)
                .b(BotProfileViewModel.class, (Provider) botProfileViewModelProvider)
                .b(GroupAdminViewModel.class, (Provider) groupAdminViewModelProvider)
                .b(FollowersViewModel.class, (Provider) followersViewModelProvider)
                .b(LoginViewModel.class, (Provider) loginViewModelProvider)
                .b(ShareViewModel.class, (Provider) shareViewModelProvider)
                .b(CreateGroupViewModel.class, (Provider) createGroupViewModelProvider)
                .b(CreateChannelViewModel.class, (Provider) createChannelViewModelProvider)
                .b(GroupEditViewModel.class, (Provider) groupEditViewModelProvider)
                .b(SessionViewModel.class, (Provider) sessionViewModelProvider)
                .b(ContactChooserViewModel.class, (Provider) contactChooserViewModelProvider)
                .b(AdminChooserViewModel.class, (Provider) adminChooserViewModelProvider)
                .b(GroupBlockViewModel.class, (Provider) groupBlockViewModelProvider)
                .b(ChannelAdminViewModel.class, (Provider) channelAdminViewModelProvider)
                .b(MembersViewModel.class, (Provider) membersViewModelProvider)
                .b(EditChannelViewModel.class, (Provider) editChannelViewModelProvider)
                .b(BlockListViewModel.class, (Provider) blockListViewModelProvider)
                .b(MediaGalleryViewModel.class, (Provider) mediaGalleryViewModelProvider)
                .b(VideoPlayerViewModel.class, (Provider) videoPlayerViewModelProvider)
                .a();
        // viewModelFactoryProvider must follow viewModelMapProvider. MainActivity and every
        // fragment below receive their ViewModelFactory from here.
        viewModelFactoryProvider = garteto.hh.c.a(ViewModelFactory_Factory.create(viewModelMapProvider));
        // This is the last assignment. Its provider is read only at injection time, by
        // MainActivity and UpdateDialogFragment.
        updateCheckerProvider = garteto.hh.c.a(UpdateChecker_Factory.create(batoConnectorProvider,
                accountDaoProvider, profileDaoProvider, apiClientProvider, attachmentDaoProvider, appPreferencesProvider,
                appExecutorsProvider));
    }

    /**
     * This is the only inject method on the component itself. Every other type is reached through
     * the injector that this call places into the application.
     */
    @Override
    public void inject(BatoApplication application) {
        injectBatoApplication(application);
    }

    /**
     * These are the six base fields. MessageManager, GroupService, NearbyInteractor,
     * ContactManager and ChannelService receive them through the same CoreService_MembersInjector
     * calls.
     */
    private CoreService injectCoreService(CoreService instance) {
        CoreService_MembersInjector.injectBatoConnector(instance, batoConnectorProvider.get());
        CoreService_MembersInjector.injectAccountDao(instance, accountDaoProvider.get());
        CoreService_MembersInjector.injectProfileDao(instance, profileDaoProvider.get());
        CoreService_MembersInjector.injectApiClient(instance, apiClientProvider.get());
        CoreService_MembersInjector.injectAttachmentDao(instance, attachmentDaoProvider.get());
        CoreService_MembersInjector.injectAppPreferences(instance, appPreferencesProvider.get());
        return instance;
    }

    private MessageManager injectMessageManager(MessageManager instance) {
        CoreService_MembersInjector.injectBatoConnector(instance, batoConnectorProvider.get());
        CoreService_MembersInjector.injectAccountDao(instance, accountDaoProvider.get());
        CoreService_MembersInjector.injectProfileDao(instance, profileDaoProvider.get());
        CoreService_MembersInjector.injectApiClient(instance, apiClientProvider.get());
        CoreService_MembersInjector.injectAttachmentDao(instance, attachmentDaoProvider.get());
        CoreService_MembersInjector.injectAppPreferences(instance, appPreferencesProvider.get());
        return instance;
    }

    /**
     * The base fields come first, then the four GroupService fields, through
     * GroupService_MembersInjector.
     */
    private GroupService injectGroupService(GroupService instance) {
        CoreService_MembersInjector.injectBatoConnector(instance, batoConnectorProvider.get());
        CoreService_MembersInjector.injectAccountDao(instance, accountDaoProvider.get());
        CoreService_MembersInjector.injectProfileDao(instance, profileDaoProvider.get());
        CoreService_MembersInjector.injectApiClient(instance, apiClientProvider.get());
        CoreService_MembersInjector.injectAttachmentDao(instance, attachmentDaoProvider.get());
        CoreService_MembersInjector.injectAppPreferences(instance, appPreferencesProvider.get());
        GroupService_MembersInjector.injectGroupDao(instance, groupDaoProvider.get());
        GroupService_MembersInjector.injectGroupMemberDao(instance, groupMemberDaoProvider.get());
        GroupService_MembersInjector.injectBlockDao(instance, blockDaoProvider.get());
        GroupService_MembersInjector.injectConversationLoader(instance, conversationLoaderProvider.get());
        return instance;
    }

    /**
     * androidInjector is set from a map built on this call. The CoreService and NotificationHelper
     * passed here are new instances, not ones held anywhere else in the graph.
     */
    private BatoApplication injectBatoApplication(BatoApplication application) {
        BatoApplication_MembersInjector.injectAndroidInjector(application, dispatchingAndroidInjector());
        BatoApplication_MembersInjector.injectCoreService(application, coreService());
        BatoApplication_MembersInjector.injectProfileService(application, profileServiceProvider.get());
        BatoApplication_MembersInjector.injectBatoConnector(application, batoConnectorProvider.get());
        BatoApplication_MembersInjector.injectContactFetcher(application, contactFetcherProvider.get());
        BatoApplication_MembersInjector.injectConversationLoader(application, conversationLoaderProvider.get());
        BatoApplication_MembersInjector.injectContactsChangeObserver(application, contactsChangeObserverProvider.get());
        // notificationHelper() also creates a MessageManager and a GroupService for the helper
        // alone.
        BatoApplication_MembersInjector.injectNotificationHelper(application, notificationHelper());
        BatoApplication_MembersInjector.injectAppPreferences(application, appPreferencesProvider.get());
        BatoApplication_MembersInjector.injectAttachmentDao(application, attachmentDaoProvider.get());
        return application;
    }

    /**
     * NearbyInteractor takes the six base fields plus the nearby notification cache.
     */
    private NearbyInteractor injectNearbyInteractor(NearbyInteractor instance) {
        CoreService_MembersInjector.injectBatoConnector(instance, batoConnectorProvider.get());
        CoreService_MembersInjector.injectAccountDao(instance, accountDaoProvider.get());
        CoreService_MembersInjector.injectProfileDao(instance, profileDaoProvider.get());
        CoreService_MembersInjector.injectApiClient(instance, apiClientProvider.get());
        CoreService_MembersInjector.injectAttachmentDao(instance, attachmentDaoProvider.get());
        CoreService_MembersInjector.injectAppPreferences(instance, appPreferencesProvider.get());
        NearbyInteractor_MembersInjector.injectNearbyNotificationCache(instance, nearbyNotificationCacheProvider.get());
        return instance;
    }

    /**
     * ContactManager adds ContactDao and BlockDao after the base fields.
     */
    private ContactManager injectContactManager(ContactManager instance) {
        CoreService_MembersInjector.injectBatoConnector(instance, batoConnectorProvider.get());
        CoreService_MembersInjector.injectAccountDao(instance, accountDaoProvider.get());
        CoreService_MembersInjector.injectProfileDao(instance, profileDaoProvider.get());
        CoreService_MembersInjector.injectApiClient(instance, apiClientProvider.get());
        CoreService_MembersInjector.injectAttachmentDao(instance, attachmentDaoProvider.get());
        CoreService_MembersInjector.injectAppPreferences(instance, appPreferencesProvider.get());
        ContactManager_MembersInjector.injectContactDao(instance, contactDaoProvider.get());
        ContactManager_MembersInjector.injectBlockDao(instance, blockDaoProvider.get());
        return instance;
    }

    /**
     * ChannelService adds its two DAOs and the loader after the base fields.
     */
    private ChannelService injectChannelService(ChannelService instance) {
        CoreService_MembersInjector.injectBatoConnector(instance, batoConnectorProvider.get());
        CoreService_MembersInjector.injectAccountDao(instance, accountDaoProvider.get());
        CoreService_MembersInjector.injectProfileDao(instance, profileDaoProvider.get());
        CoreService_MembersInjector.injectApiClient(instance, apiClientProvider.get());
        CoreService_MembersInjector.injectAttachmentDao(instance, attachmentDaoProvider.get());
        CoreService_MembersInjector.injectAppPreferences(instance, appPreferencesProvider.get());
        ChannelService_MembersInjector.injectChannelDao(instance, channelDaoProvider.get());
        ChannelService_MembersInjector.injectChannelFollowerDao(instance, channelFollowerDaoProvider.get());
        ChannelService_MembersInjector.injectConversationLoader(instance, conversationLoaderProvider.get());
        return instance;
    }

    /**
     * This injector handles the notification receiver. The constructor argument is not stored, so
     * injection acts only on the instance passed to a(...).
     */
    private final class NotificationActionBroadcastReceiverInjector
            implements NotificationActionBroadcastReceiverModule.Injector {
        private NotificationActionBroadcastReceiverInjector(NotificationActionBroadcastReceiver receiver) {}

        @Override
        public void a(NotificationActionBroadcastReceiver receiver) {
            injectNotificationActionBroadcastReceiver(receiver);
        }

        /**
         * The receiver gets a MessageManager, GroupService and ChannelService built on this call,
         * plus the profile service from its provider.
         */
        private NotificationActionBroadcastReceiver injectNotificationActionBroadcastReceiver(
                NotificationActionBroadcastReceiver receiver) {
            NotificationActionBroadcastReceiver_MembersInjector.injectProfileService(receiver,
                    profileServiceProvider.get());
            NotificationActionBroadcastReceiver_MembersInjector.injectMessageManager(receiver, messageManager());
            NotificationActionBroadcastReceiver_MembersInjector.injectGroupService(receiver, groupService());
            NotificationActionBroadcastReceiver_MembersInjector.injectChannelService(receiver, channelService());
            return receiver;
        }
    }

    private final class NotificationActionBroadcastReceiverInjectorFactory
            implements NotificationActionBroadcastReceiverModule.Injector.Factory {
        @Override
        public NotificationActionBroadcastReceiverModule.Injector a(NotificationActionBroadcastReceiver receiver) {
            garteto.hh.i.a(receiver);
            return new NotificationActionBroadcastReceiverInjector(receiver);
        }
    }

    /**
     * ConnectJobIntentService receives only BatoConnector.
     */
    private final class ConnectJobIntentServiceInjector implements ConnectJobIntentServiceModule.Injector {
        private ConnectJobIntentServiceInjector(ConnectJobIntentService service) {}

        @Override
        public void a(ConnectJobIntentService service) {
            injectConnectJobIntentService(service);
        }

        private ConnectJobIntentService injectConnectJobIntentService(ConnectJobIntentService service) {
            ConnectJobIntentService_MembersInjector.injectBatoConnector(service, batoConnectorProvider.get());
            return service;
        }
    }

    private final class ConnectJobIntentServiceInjectorFactory implements ConnectJobIntentServiceModule.Injector.Factory {
        @Override
        public ConnectJobIntentServiceModule.Injector a(ConnectJobIntentService service) {
            garteto.hh.i.a(service);
            return new ConnectJobIntentServiceInjector(service);
        }
    }

    /**
     * SendJobIntentService receives the attachment DAO, the account DAO and BatoConnector, in that
     * order.
     */
    private final class SendJobIntentServiceInjector implements SendJobIntentServiceModule.Injector {
        private SendJobIntentServiceInjector(SendJobIntentService service) {}

        @Override
        public void a(SendJobIntentService service) {
            injectSendJobIntentService(service);
        }

        private SendJobIntentService injectSendJobIntentService(SendJobIntentService service) {
            SendJobIntentService_MembersInjector.injectAttachmentDao(service, attachmentDaoProvider.get());
            SendJobIntentService_MembersInjector.injectAccountDao(service, accountDaoProvider.get());
            SendJobIntentService_MembersInjector.injectBatoConnector(service, batoConnectorProvider.get());
            return service;
        }
    }

    private final class SendJobIntentServiceInjectorFactory implements SendJobIntentServiceModule.Injector.Factory {
        @Override
        public SendJobIntentServiceModule.Injector a(SendJobIntentService service) {
            garteto.hh.i.a(service);
            return new SendJobIntentServiceInjector(service);
        }
    }

    /**
     * SyncService gets a ContactManager and a CoreService built for it on this call. The profile
     * service, preferences, fetcher and syncer come from providers.
     */
    private final class SyncServiceInjector implements SyncServiceModule.Injector {
        private SyncServiceInjector(SyncService service) {}

        @Override
        public void a(SyncService service) {
            injectSyncService(service);
        }

        private SyncService injectSyncService(SyncService service) {
            SyncService_MembersInjector.injectContactManager(service, contactManager());
            SyncService_MembersInjector.injectCoreService(service, coreService());
            SyncService_MembersInjector.injectProfileService(service, profileServiceProvider.get());
            SyncService_MembersInjector.injectAppPreferences(service, appPreferencesProvider.get());
            SyncService_MembersInjector.injectContactFetcher(service, contactFetcherProvider.get());
            SyncService_MembersInjector.injectContactSyncer(service, contactSyncerProvider.get());
            return service;
        }
    }

    private final class SyncServiceInjectorFactory implements SyncServiceModule.Injector.Factory {
        @Override
        public SyncServiceModule.Injector a(SyncService service) {
            garteto.hh.i.a(service);
            return new SyncServiceInjector(service);
        }
    }

    /**
     * MusicService receives a MessageManager built for it alone by messageManager().
     */
    private final class MusicServiceInjector implements MusicServiceModule.Injector {
        private MusicServiceInjector(MusicService service) {}

        @Override
        public void a(MusicService service) {
            injectMusicService(service);
        }

        private MusicService injectMusicService(MusicService service) {
            MusicService_MembersInjector.injectMessageManager(service, messageManager());
            return service;
        }
    }

    private final class MusicServiceInjectorFactory implements MusicServiceModule.Injector.Factory {
        @Override
        public MusicServiceModule.Injector a(MusicService service) {
            garteto.hh.i.a(service);
            return new MusicServiceInjector(service);
        }
    }

    /**
     * BatoFirebaseMessagingService receives only BatoConnector.
     */
    private final class BatoFirebaseMessagingServiceInjector implements BatoFirebaseMessagingServiceModule.Injector {
        private BatoFirebaseMessagingServiceInjector(BatoFirebaseMessagingService service) {}

        @Override
        public void a(BatoFirebaseMessagingService service) {
            injectBatoFirebaseMessagingService(service);
        }

        private BatoFirebaseMessagingService injectBatoFirebaseMessagingService(BatoFirebaseMessagingService service) {
            BatoFirebaseMessagingService_MembersInjector.injectBatoConnector(service, batoConnectorProvider.get());
            return service;
        }
    }

    private final class BatoFirebaseMessagingServiceInjectorFactory
            implements BatoFirebaseMessagingServiceModule.Injector.Factory {
        @Override
        public BatoFirebaseMessagingServiceModule.Injector a(BatoFirebaseMessagingService service) {
            garteto.hh.i.a(service);
            return new BatoFirebaseMessagingServiceInjector(service);
        }
    }

    /**
     * BatoBackgroundService gets a CoreService built for it, plus the profile service, preferences
     * and executors from providers.
     */
    private final class BatoBackgroundServiceInjector implements BatoBackgroundServiceModule.Injector {
        private BatoBackgroundServiceInjector(BatoBackgroundService service) {}

        @Override
        public void a(BatoBackgroundService service) {
            injectBatoBackgroundService(service);
        }

        private BatoBackgroundService injectBatoBackgroundService(BatoBackgroundService service) {
            BatoBackgroundService_MembersInjector.injectProfileService(service, profileServiceProvider.get());
            BatoBackgroundService_MembersInjector.injectCoreService(service, coreService());
            BatoBackgroundService_MembersInjector.injectAppPreferences(service, appPreferencesProvider.get());
            BatoBackgroundService_MembersInjector.injectAppExecutors(service, appExecutorsProvider.get());
            return service;
        }
    }

    private final class BatoBackgroundServiceInjectorFactory implements BatoBackgroundServiceModule.Injector.Factory {
        @Override
        public BatoBackgroundServiceModule.Injector a(BatoBackgroundService service) {
            garteto.hh.i.a(service);
            return new BatoBackgroundServiceInjector(service);
        }
    }

    /**
     * This is the activity-level injector. It holds providers for 57 fragment injector factories
     * plus navigatorProvider. A new instance is built for every MainActivityInjectorFactory.a
     * call, so these fields belong to one activity injector only. As a non-static inner class, it
     * and its nested injectors read the component's providers through the enclosing
     * DaggerAppComponent.
     */
    private final class MainActivityInjector implements MainActivityModule.Injector {
        private Provider<AboutFragmentModule.Injector.Factory> aboutFragmentFactoryProvider;
        private Provider<GroupContactChooserFragmentModule.Injector.Factory> groupContactChooserFragmentFactoryProvider;
        private Provider<ContactChooserFragmentModule.Injector.Factory> contactChooserFragmentFactoryProvider;
        private Provider<CreateGroupFragmentModule.Injector.Factory> createGroupFragmentFactoryProvider;
        private Provider<CreateChannelFragmentModule.Injector.Factory> createChannelFragmentFactoryProvider;
        private Provider<GroupEditFragmentModule.Injector.Factory> groupEditFragmentFactoryProvider;
        private Provider<EditChannelFragmentModule.Injector.Factory> editChannelFragmentFactoryProvider;
        private Provider<GroupIntroFragmentModule.Injector.Factory> groupIntroFragmentFactoryProvider;
        private Provider<GroupBlockFragmentModule.Injector.Factory> groupBlockFragmentFactoryProvider;
        private Provider<FollowerListFragmentModule.Injector.Factory> followerListFragmentFactoryProvider;
        private Provider<GroupBlockListFragmentModule.Injector.Factory> groupBlockListFragmentFactoryProvider;
        private Provider<UsernameEditFragmentModule.Injector.Factory> usernameEditFragmentFactoryProvider;
        private Provider<EditContactFragmentModule.Injector.Factory> editContactFragmentFactoryProvider;
        private Provider<EditProfileFragmentModule.Injector.Factory> editProfileFragmentFactoryProvider;
        private Provider<VideoPlayerFragmentModule.Injector.Factory> videoPlayerFragmentFactoryProvider;
        private Provider<ProfileGalleryFragmentModule.Injector.Factory> profileGalleryFragmentFactoryProvider;
        private Provider<ChatMediaGalleryFragmentModule.Injector.Factory> chatMediaGalleryFragmentFactoryProvider;
        private Provider<NearbyRequestFragmentModule.Injector.Factory> nearbyRequestFragmentFactoryProvider;
        private Provider<NearbyResponseFragmentModule.Injector.Factory> nearbyResponseFragmentFactoryProvider;
        private Provider<NearbySettingsFragmentModule.Injector.Factory> nearbySettingsFragmentFactoryProvider;
        private Provider<LocaleFragmentModule.Injector.Factory> localeFragmentFactoryProvider;
        private Provider<ShareFragmentModule.Injector.Factory> shareFragmentFactoryProvider;
        private Provider<PrivacyFragmentModule.Injector.Factory> privacyFragmentFactoryProvider;
        private Provider<SessionFragmentModule.Injector.Factory> sessionFragmentFactoryProvider;
        private Provider<CropperFragmentModule.Injector.Factory> cropperFragmentFactoryProvider;
        private Provider<ChannelAdminFragmentModule.Injector.Factory> channelAdminFragmentFactoryProvider;
        private Provider<PreviewFragmentModule.Injector.Factory> previewFragmentFactoryProvider;
        private Provider<ChannelIntroFragmentModule.Injector.Factory> channelIntroFragmentFactoryProvider;
        private Provider<GroupPreviewFragmentModule.Injector.Factory> groupPreviewFragmentFactoryProvider;
        private Provider<AdminChooserFragmentModule.Injector.Factory> adminChooserFragmentFactoryProvider;
        private Provider<ChannelPreviewFragmentModule.Injector.Factory> channelPreviewFragmentFactoryProvider;
        private Provider<BlockListFragmentModule.Injector.Factory> blockListFragmentFactoryProvider;
        /**
         * navigatorProvider is the only field here that is not an injector-factory provider. Every
         * fragment injector below reads it through this enclosing MainActivityInjector.
         */
        private Provider<Navigator> navigatorProvider;
        private Provider<BatoContactListFragmentModule.Injector.Factory> batoContactListFragmentFactoryProvider;
        private Provider<ChatFragmentModule.Injector.Factory> chatFragmentFactoryProvider;
        private Provider<NearbyFragmentModule.Injector.Factory> nearbyFragmentFactoryProvider;
        private Provider<ServiceListFragmentModule.Injector.Factory> serviceListFragmentFactoryProvider;
        private Provider<ProfileSettingsFragmentModule.Injector.Factory> profileSettingsFragmentFactoryProvider;
        private Provider<PhoneContactListFragmentModule.Injector.Factory> phoneContactListFragmentFactoryProvider;
        private Provider<NewConversationFragmentModule.Injector.Factory> newConversationFragmentFactoryProvider;
        private Provider<AddContactFragmentModule.Injector.Factory> addContactFragmentFactoryProvider;
        private Provider<ProfileFragmentModule.Injector.Factory> profileFragmentFactoryProvider;
        private Provider<ConversationMenuFragmentModule.Injector.Factory> conversationMenuFragmentFactoryProvider;
        private Provider<GroupHistoryFragmentModule.Injector.Factory> groupHistoryFragmentFactoryProvider;
        private Provider<ChannelMessagesFragmentModule.Injector.Factory> channelMessagesFragmentFactoryProvider;
        private Provider<BotFragmentModule.Injector.Factory> botFragmentFactoryProvider;
        private Provider<SplashFragmentModule.Injector.Factory> splashFragmentFactoryProvider;
        private Provider<PhoneLoginFragmentModule.Injector.Factory> phoneLoginFragmentFactoryProvider;
        private Provider<ActivationFragmentModule.Injector.Factory> activationFragmentFactoryProvider;
        private Provider<UserInfoFragmentModule.Injector.Factory> userInfoFragmentFactoryProvider;
        private Provider<UpdateDialogFragmentModule.Injector.Factory> updateDialogFragmentFactoryProvider;
        private Provider<ChannelProfileFragmentModule.Injector.Factory> channelProfileFragmentFactoryProvider;
        private Provider<GroupProfileFragmentModule.Injector.Factory> groupProfileFragmentFactoryProvider;
        private Provider<BotProfileFragmentModule.Injector.Factory> botProfileFragmentFactoryProvider;
        private Provider<FollowersFragmentModule.Injector.Factory> followersFragmentFactoryProvider;
        private Provider<AdminListFragmentModule.Injector.Factory> adminListFragmentFactoryProvider;
        private Provider<GroupAdminFragmentModule.Injector.Factory> groupAdminFragmentFactoryProvider;
        private Provider<MembersFragmentModule.Injector.Factory> membersFragmentFactoryProvider;

        /**
         * This calls the inner initialize(MainActivity), not the component's initialize(AppModule,
         * Application). The activity argument is not stored.
         */
        private MainActivityInjector(MainActivity activity) {
            initialize(activity);
        }

        /**
         * This shadows the component's injectorFactories(). It repeats the eight application-level
         * entries and adds the 57 fragment entries, 65 in all, matching the argument. A new
         * fragment needs a field, a provider in initialize and an entry here.
         */
        private Map<Class<?>, Provider<garteto.hf.c.a<?>>> injectorFactories() {
            return garteto.hh.f.<Class<?>, Provider<garteto.hf.c.a<?>>>a(65)
                    .a(MainActivity.class, (Provider) mainActivityInjectorFactoryProvider)
                    .a(BatoBackgroundService.class, (Provider) batoBackgroundServiceInjectorFactoryProvider)
                    .a(BatoFirebaseMessagingService.class, (Provider) batoFirebaseMessagingServiceInjectorFactoryProvider)
                    .a(MusicService.class, (Provider) musicServiceInjectorFactoryProvider)
                    .a(SyncService.class, (Provider) syncServiceInjectorFactoryProvider)
                    .a(SendJobIntentService.class, (Provider) sendJobIntentServiceInjectorFactoryProvider)
                    .a(ConnectJobIntentService.class, (Provider) connectJobIntentServiceInjectorFactoryProvider)
                    .a(NotificationActionBroadcastReceiver.class,
                            (Provider) notificationActionBroadcastReceiverInjectorFactoryProvider)
                    .a(BatoContactListFragment.class, (Provider) batoContactListFragmentFactoryProvider)
                    .a(ChatFragment.class, (Provider) chatFragmentFactoryProvider)
                    .a(NearbyFragment.class, (Provider) nearbyFragmentFactoryProvider)
                    .a(ServiceListFragment.class, (Provider) serviceListFragmentFactoryProvider)
                    .a(ProfileSettingsFragment.class, (Provider) profileSettingsFragmentFactoryProvider)
                    .a(PhoneContactListFragment.class, (Provider) phoneContactListFragmentFactoryProvider)
                    .a(NewConversationFragment.class, (Provider) newConversationFragmentFactoryProvider)
                    .a(AddContactFragment.class, (Provider) addContactFragmentFactoryProvider)
                    .a(ProfileFragment.class, (Provider) profileFragmentFactoryProvider)
                    .a(ConversationMenuFragment.class, (Provider) conversationMenuFragmentFactoryProvider)
                    .a(GroupHistoryFragment.class, (Provider) groupHistoryFragmentFactoryProvider)
                    .a(ChannelMessagesFragment.class, (Provider) channelMessagesFragmentFactoryProvider)
                    .a(BotFragment.class, (Provider) botFragmentFactoryProvider)
                    .a(SplashFragment.class, (Provider) splashFragmentFactoryProvider)
                    .a(PhoneLoginFragment.class, (Provider) phoneLoginFragmentFactoryProvider)
                    .a(ActivationFragment.class, (Provider) activationFragmentFactoryProvider)
                    .a(UserInfoFragment.class, (Provider) userInfoFragmentFactoryProvider)
                    .a(UpdateDialogFragment.class, (Provider) updateDialogFragmentFactoryProvider)
                    .a(ChannelProfileFragment.class, (Provider) channelProfileFragmentFactoryProvider)
                    .a(GroupProfileFragment.class, (Provider) groupProfileFragmentFactoryProvider)
                    .a(BotProfileFragment.class, (Provider) botProfileFragmentFactoryProvider)
                    .a(FollowersFragment.class, (Provider) followersFragmentFactoryProvider)
                    .a(AdminListFragment.class, (Provider) adminListFragmentFactoryProvider)
                    .a(GroupAdminFragment.class, (Provider) groupAdminFragmentFactoryProvider)
                    .a(MembersFragment.class, (Provider) membersFragmentFactoryProvider)
                    .a(AboutFragment.class, (Provider) aboutFragmentFactoryProvider)
                    .a(GroupContactChooserFragment.class, (Provider) groupContactChooserFragmentFactoryProvider)
                    .a(ContactChooserFragment.class, (Provider) contactChooserFragmentFactoryProvider)
                    .a(CreateGroupFragment.class, (Provider) createGroupFragmentFactoryProvider)
                    .a(CreateChannelFragment.class, (Provider) createChannelFragmentFactoryProvider)
                    .a(GroupEditFragment.class, (Provider) groupEditFragmentFactoryProvider)
                    .a(EditChannelFragment.class, (Provider) editChannelFragmentFactoryProvider)
                    .a(GroupIntroFragment.class, (Provider) groupIntroFragmentFactoryProvider)
                    .a(GroupBlockFragment.class, (Provider) groupBlockFragmentFactoryProvider)
                    .a(FollowerListFragment.class, (Provider) followerListFragmentFactoryProvider)
                    .a(GroupBlockListFragment.class, (Provider) groupBlockListFragmentFactoryProvider)
                    .a(UsernameEditFragment.class, (Provider) usernameEditFragmentFactoryProvider)
                    .a(EditContactFragment.class, (Provider) editContactFragmentFactoryProvider)
                    .a(EditProfileFragment.class, (Provider) editProfileFragmentFactoryProvider)
                    .a(VideoPlayerFragment.class, (Provider) videoPlayerFragmentFactoryProvider)
                    .a(ProfileGalleryFragment.class, (Provider) profileGalleryFragmentFactoryProvider)
                    .a(ChatMediaGalleryFragment.class, (Provider) chatMediaGalleryFragmentFactoryProvider)
                    .a(NearbyRequestFragment.class, (Provider) nearbyRequestFragmentFactoryProvider)
                    .a(NearbyResponseFragment.class, (Provider) nearbyResponseFragmentFactoryProvider)
                    .a(NearbySettingsFragment.class, (Provider) nearbySettingsFragmentFactoryProvider)
                    .a(LocaleFragment.class, (Provider) localeFragmentFactoryProvider)
                    .a(ShareFragment.class, (Provider) shareFragmentFactoryProvider)
                    .a(PrivacyFragment.class, (Provider) privacyFragmentFactoryProvider)
                    .a(SessionFragment.class, (Provider) sessionFragmentFactoryProvider)
                    .a(CropperFragment.class, (Provider) cropperFragmentFactoryProvider)
                    .a(ChannelAdminFragment.class, (Provider) channelAdminFragmentFactoryProvider)
                    .a(PreviewFragment.class, (Provider) previewFragmentFactoryProvider)
                    .a(ChannelIntroFragment.class, (Provider) channelIntroFragmentFactoryProvider)
                    .a(GroupPreviewFragment.class, (Provider) groupPreviewFragmentFactoryProvider)
                    .a(AdminChooserFragment.class, (Provider) adminChooserFragmentFactoryProvider)
                    .a(ChannelPreviewFragment.class, (Provider) channelPreviewFragmentFactoryProvider)
                    .a(BlockListFragment.class, (Provider) blockListFragmentFactoryProvider)
                    .a();
        }

        /**
         * This calls this class's injectorFactories(), so the result covers fragments as well as
         * the eight application-level types. A new map and injector are built on each call.
         */
        private garteto.hf.d<Object> dispatchingAndroidInjector() {
            return garteto.hf.e.a(injectorFactories(), Collections.emptyMap());
        }

        /**
         * The anonymous providers read no fields, so their order does not matter.
         * navigatorProvider has no inputs and is assigned last.
         */
        private void initialize(MainActivity activity) {
            // Each get() returns a new factory object. Every provider below follows the same
            // pattern.
            batoContactListFragmentFactoryProvider = new Provider<BatoContactListFragmentModule.Injector.Factory>() {
                @Override
                public BatoContactListFragmentModule.Injector.Factory get() {
                    return new BatoContactListFragmentInjectorFactory();
                }
            };
            chatFragmentFactoryProvider = new Provider<ChatFragmentModule.Injector.Factory>() {
                @Override
                public ChatFragmentModule.Injector.Factory get() {
                    return new ChatFragmentInjectorFactory();
                }
            };
            nearbyFragmentFactoryProvider = new Provider<NearbyFragmentModule.Injector.Factory>() {
                @Override
                public NearbyFragmentModule.Injector.Factory get() {
                    return new NearbyFragmentInjectorFactory();
                }
            };
            serviceListFragmentFactoryProvider = new Provider<ServiceListFragmentModule.Injector.Factory>() {
                @Override
                public ServiceListFragmentModule.Injector.Factory get() {
                    return new ServiceListFragmentInjectorFactory();
                }
            };
            profileSettingsFragmentFactoryProvider = new Provider<ProfileSettingsFragmentModule.Injector.Factory>() {
                @Override
                public ProfileSettingsFragmentModule.Injector.Factory get() {
                    return new ProfileSettingsFragmentInjectorFactory();
                }
            };
            phoneContactListFragmentFactoryProvider = new Provider<PhoneContactListFragmentModule.Injector.Factory>() {
                @Override
                public PhoneContactListFragmentModule.Injector.Factory get() {
                    return new PhoneContactListFragmentInjectorFactory();
                }
            };
            newConversationFragmentFactoryProvider = new Provider<NewConversationFragmentModule.Injector.Factory>() {
                @Override
                public NewConversationFragmentModule.Injector.Factory get() {
                    return new NewConversationFragmentInjectorFactory();
                }
            };
            addContactFragmentFactoryProvider = new Provider<AddContactFragmentModule.Injector.Factory>() {
                @Override
                public AddContactFragmentModule.Injector.Factory get() {
                    return new AddContactFragmentInjectorFactory();
                }
            };
            profileFragmentFactoryProvider = new Provider<ProfileFragmentModule.Injector.Factory>() {
                @Override
                public ProfileFragmentModule.Injector.Factory get() {
                    return new ProfileFragmentInjectorFactory();
                }
            };
            conversationMenuFragmentFactoryProvider = new Provider<ConversationMenuFragmentModule.Injector.Factory>() {
                @Override
                public ConversationMenuFragmentModule.Injector.Factory get() {
                    return new ConversationMenuFragmentInjectorFactory();
                }
            };
            groupHistoryFragmentFactoryProvider = new Provider<GroupHistoryFragmentModule.Injector.Factory>() {
                @Override
                public GroupHistoryFragmentModule.Injector.Factory get() {
                    return new GroupHistoryFragmentInjectorFactory();
                }
            };
            channelMessagesFragmentFactoryProvider = new Provider<ChannelMessagesFragmentModule.Injector.Factory>() {
                @Override
                public ChannelMessagesFragmentModule.Injector.Factory get() {
                    return new ChannelMessagesFragmentInjectorFactory();
                }
            };
            botFragmentFactoryProvider = new Provider<BotFragmentModule.Injector.Factory>() {
                @Override
                public BotFragmentModule.Injector.Factory get() {
                    return new BotFragmentInjectorFactory();
                }
            };
            splashFragmentFactoryProvider = new Provider<SplashFragmentModule.Injector.Factory>() {
                @Override
                public SplashFragmentModule.Injector.Factory get() {
                    return new SplashFragmentInjectorFactory();
                }
            };
            phoneLoginFragmentFactoryProvider = new Provider<PhoneLoginFragmentModule.Injector.Factory>() {
                @Override
                public PhoneLoginFragmentModule.Injector.Factory get() {
                    return new PhoneLoginFragmentInjectorFactory();
                }
            };
            activationFragmentFactoryProvider = new Provider<ActivationFragmentModule.Injector.Factory>() {
                @Override
                public ActivationFragmentModule.Injector.Factory get() {
                    return new ActivationFragmentInjectorFactory();
                }
            };
            userInfoFragmentFactoryProvider = new Provider<UserInfoFragmentModule.Injector.Factory>() {
                @Override
                public UserInfoFragmentModule.Injector.Factory get() {
                    return new UserInfoFragmentInjectorFactory();
                }
            };
            updateDialogFragmentFactoryProvider = new Provider<UpdateDialogFragmentModule.Injector.Factory>() {
                @Override
                public UpdateDialogFragmentModule.Injector.Factory get() {
                    return new UpdateDialogFragmentInjectorFactory();
                }
            };
            channelProfileFragmentFactoryProvider = new Provider<ChannelProfileFragmentModule.Injector.Factory>() {
                @Override
                public ChannelProfileFragmentModule.Injector.Factory get() {
                    return new ChannelProfileFragmentInjectorFactory();
                }
            };
            groupProfileFragmentFactoryProvider = new Provider<GroupProfileFragmentModule.Injector.Factory>() {
                @Override
                public GroupProfileFragmentModule.Injector.Factory get() {
                    return new GroupProfileFragmentInjectorFactory();
                }
            };
            botProfileFragmentFactoryProvider = new Provider<BotProfileFragmentModule.Injector.Factory>() {
                @Override
                public BotProfileFragmentModule.Injector.Factory get() {
                    return new BotProfileFragmentInjectorFactory();
                }
            };
            followersFragmentFactoryProvider = new Provider<FollowersFragmentModule.Injector.Factory>() {
                @Override
                public FollowersFragmentModule.Injector.Factory get() {
                    return new FollowersFragmentInjectorFactory();
                }
            };
            adminListFragmentFactoryProvider = new Provider<AdminListFragmentModule.Injector.Factory>() {
                @Override
                public AdminListFragmentModule.Injector.Factory get() {
                    return new AdminListFragmentInjectorFactory();
                }
            };
            groupAdminFragmentFactoryProvider = new Provider<GroupAdminFragmentModule.Injector.Factory>() {
                @Override
                public GroupAdminFragmentModule.Injector.Factory get() {
                    return new GroupAdminFragmentInjectorFactory();
                }
            };
            membersFragmentFactoryProvider = new Provider<MembersFragmentModule.Injector.Factory>() {
                @Override
                public MembersFragmentModule.Injector.Factory get() {
                    return new MembersFragmentInjectorFactory();
                }
            };
            aboutFragmentFactoryProvider = new Provider<AboutFragmentModule.Injector.Factory>() {
                @Override
                public AboutFragmentModule.Injector.Factory get() {
                    return new AboutFragmentInjectorFactory();
                }
            };
            groupContactChooserFragmentFactoryProvider =
                    new Provider<GroupContactChooserFragmentModule.Injector.Factory>() {
                @Override
                public GroupContactChooserFragmentModule.Injector.Factory get() {
                    return new GroupContactChooserFragmentInjectorFactory();
                }
            };
            contactChooserFragmentFactoryProvider = new Provider<ContactChooserFragmentModule.Injector.Factory>() {
                @Override
                public ContactChooserFragmentModule.Injector.Factory get() {
                    return new ContactChooserFragmentInjectorFactory();
                }
            };
            createGroupFragmentFactoryProvider = new Provider<CreateGroupFragmentModule.Injector.Factory>() {
                @Override
                public CreateGroupFragmentModule.Injector.Factory get() {
                    return new CreateGroupFragmentInjectorFactory();
                }
            };
            createChannelFragmentFactoryProvider = new Provider<CreateChannelFragmentModule.Injector.Factory>() {
                @Override
                public CreateChannelFragmentModule.Injector.Factory get() {
                    return new CreateChannelFragmentInjectorFactory();
                }
            };
            groupEditFragmentFactoryProvider = new Provider<GroupEditFragmentModule.Injector.Factory>() {
                @Override
                public GroupEditFragmentModule.Injector.Factory get() {
                    return new GroupEditFragmentInjectorFactory();
                }
            };
            editChannelFragmentFactoryProvider = new Provider<EditChannelFragmentModule.Injector.Factory>() {
                @Override
                public EditChannelFragmentModule.Injector.Factory get() {
                    return new EditChannelFragmentInjectorFactory();
                }
            };
            groupIntroFragmentFactoryProvider = new Provider<GroupIntroFragmentModule.Injector.Factory>() {
                @Override
                public GroupIntroFragmentModule.Injector.Factory get() {
                    return new GroupIntroFragmentInjectorFactory();
                }
            };
            groupBlockFragmentFactoryProvider = new Provider<GroupBlockFragmentModule.Injector.Factory>() {
                @Override
                public GroupBlockFragmentModule.Injector.Factory get() {
                    return new GroupBlockFragmentInjectorFactory();
                }
            };
            followerListFragmentFactoryProvider = new Provider<FollowerListFragmentModule.Injector.Factory>() {
                @Override
                public FollowerListFragmentModule.Injector.Factory get() {
                    return new FollowerListFragmentInjectorFactory();
                }
            };
            groupBlockListFragmentFactoryProvider = new Provider<GroupBlockListFragmentModule.Injector.Factory>() {
                @Override
                public GroupBlockListFragmentModule.Injector.Factory get() {
                    return new GroupBlockListFragmentInjectorFactory();
                }
            };
            usernameEditFragmentFactoryProvider = new Provider<UsernameEditFragmentModule.Injector.Factory>() {
                @Override
                public UsernameEditFragmentModule.Injector.Factory get() {
                    return new UsernameEditFragmentInjectorFactory();
                }
            };
            editContactFragmentFactoryProvider = new Provider<EditContactFragmentModule.Injector.Factory>() {
                @Override
                public EditContactFragmentModule.Injector.Factory get() {
                    return new EditContactFragmentInjectorFactory();
                }
            };
            editProfileFragmentFactoryProvider = new Provider<EditProfileFragmentModule.Injector.Factory>() {
                @Override
                public EditProfileFragmentModule.Injector.Factory get() {
                    return new EditProfileFragmentInjectorFactory();
                }
            };
            videoPlayerFragmentFactoryProvider = new Provider<VideoPlayerFragmentModule.Injector.Factory>() {
                @Override
                public VideoPlayerFragmentModule.Injector.Factory get() {
                    return new VideoPlayerFragmentInjectorFactory();
                }
            };
            profileGalleryFragmentFactoryProvider = new Provider<ProfileGalleryFragmentModule.Injector.Factory>() {
                @Override
                public ProfileGalleryFragmentModule.Injector.Factory get() {
                    return new ProfileGalleryFragmentInjectorFactory();
                }
            };
            chatMediaGalleryFragmentFactoryProvider = new Provider<ChatMediaGalleryFragmentModule.Injector.Factory>() {
                @Override
                public ChatMediaGalleryFragmentModule.Injector.Factory get() {
                    return new ChatMediaGalleryFragmentInjectorFactory();
                }
            };
            nearbyRequestFragmentFactoryProvider = new Provider<NearbyRequestFragmentModule.Injector.Factory>() {
                @Override
                public NearbyRequestFragmentModule.Injector.Factory get() {
                    return new NearbyRequestFragmentInjectorFactory();
                }
            };
            nearbyResponseFragmentFactoryProvider = new Provider<NearbyResponseFragmentModule.Injector.Factory>() {
                @Override
                public NearbyResponseFragmentModule.Injector.Factory get() {
                    return new NearbyResponseFragmentInjectorFactory();
                }
            };
            nearbySettingsFragmentFactoryProvider = new Provider<NearbySettingsFragmentModule.Injector.Factory>() {
                @Override
                public NearbySettingsFragmentModule.Injector.Factory get() {
                    return new NearbySettingsFragmentInjectorFactory();
                }
            };
            localeFragmentFactoryProvider = new Provider<LocaleFragmentModule.Injector.Factory>() {
                @Override
                public LocaleFragmentModule.Injector.Factory get() {
                    return new LocaleFragmentInjectorFactory();
                }
            };
            shareFragmentFactoryProvider = new Provider<ShareFragmentModule.Injector.Factory>() {
                @Override
                public ShareFragmentModule.Injector.Factory get() {
                    return new ShareFragmentInjectorFactory();
                }
            };
            privacyFragmentFactoryProvider = new Provider<PrivacyFragmentModule.Injector.Factory>() {
                @Override
                public PrivacyFragmentModule.Injector.Factory get() {
                    return new PrivacyFragmentInjectorFactory();
                }
            };
            sessionFragmentFactoryProvider = new Provider<SessionFragmentModule.Injector.Factory>() {
                @Override
                public SessionFragmentModule.Injector.Factory get() {
                    return new SessionFragmentInjectorFactory();
                }
            };
            cropperFragmentFactoryProvider = new Provider<CropperFragmentModule.Injector.Factory>() {
                @Override
                public CropperFragmentModule.Injector.Factory get() {
                    return new CropperFragmentInjectorFactory();
                }
            };
            channelAdminFragmentFactoryProvider = new Provider<ChannelAdminFragmentModule.Injector.Factory>() {
                @Override
                public ChannelAdminFragmentModule.Injector.Factory get() {
                    return new ChannelAdminFragmentInjectorFactory();
                }
            };
            previewFragmentFactoryProvider = new Provider<PreviewFragmentModule.Injector.Factory>() {
                @Override
                public PreviewFragmentModule.Injector.Factory get() {
                    return new PreviewFragmentInjectorFactory();
                }
            };
            channelIntroFragmentFactoryProvider = new Provider<ChannelIntroFragmentModule.Injector.Factory>() {
                @Override
                public ChannelIntroFragmentModule.Injector.Factory get() {
                    return new ChannelIntroFragmentInjectorFactory();
                }
            };
            groupPreviewFragmentFactoryProvider = new Provider<GroupPreviewFragmentModule.Injector.Factory>() {
                @Override
                public GroupPreviewFragmentModule.Injector.Factory get() {
                    return new GroupPreviewFragmentInjectorFactory();
                }
            };
            adminChooserFragmentFactoryProvider = new Provider<AdminChooserFragmentModule.Injector.Factory>() {
                @Override
                public AdminChooserFragmentModule.Injector.Factory get() {
                    return new AdminChooserFragmentInjectorFactory();
                }
            };
            channelPreviewFragmentFactoryProvider = new Provider<ChannelPreviewFragmentModule.Injector.Factory>() {
                @Override
                public ChannelPreviewFragmentModule.Injector.Factory get() {
                    return new ChannelPreviewFragmentInjectorFactory();
                }
            };
            blockListFragmentFactoryProvider = new Provider<BlockListFragmentModule.Injector.Factory>() {
                @Override
                public BlockListFragmentModule.Injector.Factory get() {
                    return new BlockListFragmentInjectorFactory();
                }
            };
            // Navigator_Factory.create takes no inputs, so Navigator depends on nothing else in
            // the graph.
            navigatorProvider = garteto.hh.c.a(Navigator_Factory.create());
        }

        @Override
        public void a(MainActivity activity) {
            injectMainActivity(activity);
        }

        /**
         * The BaseActivity fields are set before MainActivity's own. The activity's
         * androidInjector is the map with the fragment entries, from this class's
         * dispatchingAndroidInjector(). coreService() and nearbyInteractor() give this activity
         * instances of its own.
         */
        private MainActivity injectMainActivity(MainActivity activity) {
            BaseActivity_MembersInjector.injectAppExecutors(activity, appExecutorsProvider.get());
            BaseActivity_MembersInjector.injectAndroidInjector(activity, dispatchingAndroidInjector());
            BaseActivity_MembersInjector.injectMusicPlayer(activity, musicPlayerProvider.get());
            BaseActivity_MembersInjector.injectNearbyNotificationCache(activity, nearbyNotificationCacheProvider.get());
            BaseActivity_MembersInjector.injectAppDatabase(activity, appDatabaseProvider.get());
            BaseActivity_MembersInjector.injectAppPreferences(activity, appPreferencesProvider.get());
            BaseActivity_MembersInjector.injectCoreService(activity, coreService());
            BaseActivity_MembersInjector.injectViewModelFactory(activity, viewModelFactoryProvider.get());
            MainActivity_MembersInjector.injectProfileService(activity, profileServiceProvider.get());
            MainActivity_MembersInjector.injectNearbyInteractor(activity, nearbyInteractor());
            MainActivity_MembersInjector.injectConversationLoader(activity, conversationLoaderProvider.get());
            MainActivity_MembersInjector.injectNavigator(activity, navigatorProvider.get());
            MainActivity_MembersInjector.injectUpdateChecker(activity, updateCheckerProvider.get());
            MainActivity_MembersInjector.injectContactsChangeObserver(activity, contactsChangeObserverProvider.get());
            return activity;
        }

        /**
         * All fragment injectors below share one shape: a constructor that discards its argument,
         * a(...) that delegates to an inject method, and four BaseFragment fields. Only the
         * nearby, media, chat-style, update-dialog and add-contact fragments set more fields after
         * those four.
         */
        private final class BlockListFragmentInjector implements BlockListFragmentModule.Injector {
            private BlockListFragmentInjector(BlockListFragment fragment) {}

            @Override
            public void a(BlockListFragment fragment) {
                injectBlockListFragment(fragment);
            }

            /**
             * coreService() gives each fragment its own CoreService. The navigator and the view
             * model factory come from providers.
             */
            private BlockListFragment injectBlockListFragment(BlockListFragment fragment) {
                BaseFragment_MembersInjector.injectAppExecutors(fragment, appExecutorsProvider.get());
                BaseFragment_MembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
                BaseFragment_MembersInjector.injectNavigator(fragment, navigatorProvider.get());
                BaseFragment_MembersInjector.injectCoreService(fragment, coreService());
                return fragment;
            }
        }

        private final class BlockListFragmentInjectorFactory implements BlockListFragmentModule.Injector.Factory {
            @Override
            public BlockListFragmentModule.Injector a(BlockListFragment fragment) {
                garteto.hh.i.a(fragment);
                return new BlockListFragmentInjector(fragment);
            }
        }

        private final class ChannelPreviewFragmentInjector implements ChannelPreviewFragmentModule.Injector {
            private ChannelPreviewFragmentInjector(ChannelPreviewFragment fragment) {}

            @Override
            public void a(ChannelPreviewFragment fragment) {
                injectChannelPreviewFragment(fragment);
            }

            private ChannelPreviewFragment injectChannelPreviewFragment(ChannelPreviewFragment fragment) {
                BaseFragment_MembersInjector.injectAppExecutors(fragment, appExecutorsProvider.get());
                BaseFragment_MembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
                BaseFragment_MembersInjector.injectNavigator(fragment, navigatorProvider.get());
                BaseFragment_MembersInjector.injectCoreService(fragment, coreService());
                return fragment;
            }
        }

        private final class ChannelPreviewFragmentInjectorFactory
                implements ChannelPreviewFragmentModule.Injector.Factory {
            @Override
            public ChannelPreviewFragmentModule.Injector a(ChannelPreviewFragment fragment) {
                garteto.hh.i.a(fragment);
                return new ChannelPreviewFragmentInjector(fragment);
            }
        }

        private final class AdminChooserFragmentInjector implements AdminChooserFragmentModule.Injector {
            private AdminChooserFragmentInjector(AdminChooserFragment fragment) {}

            @Override
            public void a(AdminChooserFragment fragment) {
                injectAdminChooserFragment(fragment);
            }

            private AdminChooserFragment injectAdminChooserFragment(AdminChooserFragment fragment) {
                BaseFragment_MembersInjector.injectAppExecutors(fragment, appExecutorsProvider.get());
                BaseFragment_MembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
                BaseFragment_MembersInjector.injectNavigator(fragment, navigatorProvider.get());
                BaseFragment_MembersInjector.injectCoreService(fragment, coreService());
                return fragment;
            }
        }

        private final class AdminChooserFragmentInjectorFactory implements AdminChooserFragmentModule.Injector.Factory {
            @Override
            public AdminChooserFragmentModule.Injector a(AdminChooserFragment fragment) {
                garteto.hh.i.a(fragment);
                return new AdminChooserFragmentInjector(fragment);
            }
        }

        private final class GroupPreviewFragmentInjector implements GroupPreviewFragmentModule.Injector {
            private GroupPreviewFragmentInjector(GroupPreviewFragment fragment) {}

            @Override
            public void a(GroupPreviewFragment fragment) {
                injectGroupPreviewFragment(fragment);
            }

            private GroupPreviewFragment injectGroupPreviewFragment(GroupPreviewFragment fragment) {
                BaseFragment_MembersInjector.injectAppExecutors(fragment, appExecutorsProvider.get());
                BaseFragment_MembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
                BaseFragment_MembersInjector.injectNavigator(fragment, navigatorProvider.get());
                BaseFragment_MembersInjector.injectCoreService(fragment, coreService());
                return fragment;
            }
        }

        private final class GroupPreviewFragmentInjectorFactory implements GroupPreviewFragmentModule.Injector.Factory {
            @Override
            public GroupPreviewFragmentModule.Injector a(GroupPreviewFragment fragment) {
                garteto.hh.i.a(fragment);
                return new GroupPreviewFragmentInjector(fragment);
            }
        }

        private final class ChannelIntroFragmentInjector implements ChannelIntroFragmentModule.Injector {
            private ChannelIntroFragmentInjector(ChannelIntroFragment fragment) {}

            @Override
            public void a(ChannelIntroFragment fragment) {
                injectChannelIntroFragment(fragment);
            }

            private ChannelIntroFragment injectChannelIntroFragment(ChannelIntroFragment fragment) {
                BaseFragment_MembersInjector.injectAppExecutors(fragment, appExecutorsProvider.get());
                BaseFragment_MembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
                BaseFragment_MembersInjector.injectNavigator(fragment, navigatorProvider.get());
                BaseFragment_MembersInjector.injectCoreService(fragment, coreService());
                return fragment;
            }
        }

        private final class ChannelIntroFragmentInjectorFactory implements ChannelIntroFragmentModule.Injector.Factory {
            @Override
            public ChannelIntroFragmentModule.Injector a(ChannelIntroFragment fragment) {
                garteto.hh.i.a(fragment);
                return new ChannelIntroFragmentInjector(fragment);
            }
        }

        private final class PreviewFragmentInjector implements PreviewFragmentModule.Injector {
            private PreviewFragmentInjector(PreviewFragment fragment) {}

            @Override
            public void a(PreviewFragment fragment) {
                injectPreviewFragment(fragment);
            }

            private PreviewFragment injectPreviewFragment(PreviewFragment fragment) {
                BaseFragment_MembersInjector.injectAppExecutors(fragment, appExecutorsProvider.get());
                BaseFragment_MembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
                BaseFragment_MembersInjector.injectNavigator(fragment, navigatorProvider.get());
                BaseFragment_MembersInjector.injectCoreService(fragment, coreService());
                return fragment;
            }
        }

        private final class PreviewFragmentInjectorFactory implements PreviewFragmentModule.Injector.Factory {
            @Override
            public PreviewFragmentModule.Injector a(PreviewFragment fragment) {
                garteto.hh.i.a(fragment);
                return new PreviewFragmentInjector(fragment);
            }
        }

        private final class ChannelAdminFragmentInjector implements ChannelAdminFragmentModule.Injector {
            private ChannelAdminFragmentInjector(ChannelAdminFragment fragment) {}

            @Override
            public void a(ChannelAdminFragment fragment) {
                injectChannelAdminFragment(fragment);
            }

            private ChannelAdminFragment injectChannelAdminFragment(ChannelAdminFragment fragment) {
                BaseFragment_MembersInjector.injectAppExecutors(fragment, appExecutorsProvider.get());
                BaseFragment_MembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
                BaseFragment_MembersInjector.injectNavigator(fragment, navigatorProvider.get());
                BaseFragment_MembersInjector.injectCoreService(fragment, coreService());
                return fragment;
            }
        }

        private final class ChannelAdminFragmentInjectorFactory implements ChannelAdminFragmentModule.Injector.Factory {
            @Override
            public ChannelAdminFragmentModule.Injector a(ChannelAdminFragment fragment) {
                garteto.hh.i.a(fragment);
                return new ChannelAdminFragmentInjector(fragment);
            }
        }

        private final class CropperFragmentInjector implements CropperFragmentModule.Injector {
            private CropperFragmentInjector(CropperFragment fragment) {}

            @Override
            public void a(CropperFragment fragment) {
                injectCropperFragment(fragment);
            }

            private CropperFragment injectCropperFragment(CropperFragment fragment) {
                BaseFragment_MembersInjector.injectAppExecutors(fragment, appExecutorsProvider.get());
                BaseFragment_MembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
                BaseFragment_MembersInjector.injectNavigator(fragment, navigatorProvider.get());
                BaseFragment_MembersInjector.injectCoreService(fragment, coreService());
                return fragment;
            }
        }

        private final class CropperFragmentInjectorFactory implements CropperFragmentModule.Injector.Factory {
            @Override
            public CropperFragmentModule.Injector a(CropperFragment fragment) {
                garteto.hh.i.a(fragment);
                return new CropperFragmentInjector(fragment);
            }
        }

        private final class SessionFragmentInjector implements SessionFragmentModule.Injector {
            private SessionFragmentInjector(SessionFragment fragment) {}

            @Override
            public void a(SessionFragment fragment) {
                injectSessionFragment(fragment);
            }

            private SessionFragment injectSessionFragment(SessionFragment fragment) {
                BaseFragment_MembersInjector.injectAppExecutors(fragment, appExecutorsProvider.get());
                BaseFragment_MembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
                BaseFragment_MembersInjector.injectNavigator(fragment, navigatorProvider.get());
                BaseFragment_MembersInjector.injectCoreService(fragment, coreService());
                return fragment;
            }
        }

        private final class SessionFragmentInjectorFactory implements SessionFragmentModule.Injector.Factory {
            @Override
            public SessionFragmentModule.Injector a(SessionFragment fragment) {
                garteto.hh.i.a(fragment);
                return new SessionFragmentInjector(fragment);
            }
        }

        private final class PrivacyFragmentInjector implements PrivacyFragmentModule.Injector {
            private PrivacyFragmentInjector(PrivacyFragment fragment) {}

            @Override
            public void a(PrivacyFragment fragment) {
                injectPrivacyFragment(fragment);
            }

            private PrivacyFragment injectPrivacyFragment(PrivacyFragment fragment) {
                BaseFragment_MembersInjector.injectAppExecutors(fragment, appExecutorsProvider.get());
                BaseFragment_MembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
                BaseFragment_MembersInjector.injectNavigator(fragment, navigatorProvider.get());
                BaseFragment_MembersInjector.injectCoreService(fragment, coreService());
                return fragment;
            }
        }

        private final class PrivacyFragmentInjectorFactory implements PrivacyFragmentModule.Injector.Factory {
            @Override
            public PrivacyFragmentModule.Injector a(PrivacyFragment fragment) {
                garteto.hh.i.a(fragment);
                return new PrivacyFragmentInjector(fragment);
            }
        }

        private final class ShareFragmentInjector implements ShareFragmentModule.Injector {
            private ShareFragmentInjector(ShareFragment fragment) {}

            @Override
            public void a(ShareFragment fragment) {
                injectShareFragment(fragment);
            }

            private ShareFragment injectShareFragment(ShareFragment fragment) {
                BaseFragment_MembersInjector.injectAppExecutors(fragment, appExecutorsProvider.get());
                BaseFragment_MembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
                BaseFragment_MembersInjector.injectNavigator(fragment, navigatorProvider.get());
                BaseFragment_MembersInjector.injectCoreService(fragment, coreService());
                return fragment;
            }
        }

        private final class ShareFragmentInjectorFactory implements ShareFragmentModule.Injector.Factory {
            @Override
            public ShareFragmentModule.Injector a(ShareFragment fragment) {
                garteto.hh.i.a(fragment);
                return new ShareFragmentInjector(fragment);
            }
        }

        private final class LocaleFragmentInjector implements LocaleFragmentModule.Injector {
            private LocaleFragmentInjector(LocaleFragment fragment) {}

            @Override
            public void a(LocaleFragment fragment) {
                injectLocaleFragment(fragment);
            }

            private LocaleFragment injectLocaleFragment(LocaleFragment fragment) {
                BaseFragment_MembersInjector.injectAppExecutors(fragment, appExecutorsProvider.get());
                BaseFragment_MembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
                BaseFragment_MembersInjector.injectNavigator(fragment, navigatorProvider.get());
                BaseFragment_MembersInjector.injectCoreService(fragment, coreService());
                return fragment;
            }
        }

        private final class LocaleFragmentInjectorFactory implements LocaleFragmentModule.Injector.Factory {
            @Override
            public LocaleFragmentModule.Injector a(LocaleFragment fragment) {
                garteto.hh.i.a(fragment);
                return new LocaleFragmentInjector(fragment);
            }
        }

        private final class NearbySettingsFragmentInjector implements NearbySettingsFragmentModule.Injector {
            private NearbySettingsFragmentInjector(NearbySettingsFragment fragment) {}

            @Override
            public void a(NearbySettingsFragment fragment) {
                injectNearbySettingsFragment(fragment);
            }

            private NearbySettingsFragment injectNearbySettingsFragment(NearbySettingsFragment fragment) {
                BaseFragment_MembersInjector.injectAppExecutors(fragment, appExecutorsProvider.get());
                BaseFragment_MembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
                BaseFragment_MembersInjector.injectNavigator(fragment, navigatorProvider.get());
                BaseFragment_MembersInjector.injectCoreService(fragment, coreService());
                return fragment;
            }
        }

        private final class NearbySettingsFragmentInjectorFactory
                implements NearbySettingsFragmentModule.Injector.Factory {
            @Override
            public NearbySettingsFragmentModule.Injector a(NearbySettingsFragment fragment) {
                garteto.hh.i.a(fragment);
                return new NearbySettingsFragmentInjector(fragment);
            }
        }

        private final class NearbyResponseFragmentInjector implements NearbyResponseFragmentModule.Injector {
            private NearbyResponseFragmentInjector(NearbyResponseFragment fragment) {}

            @Override
            public void a(NearbyResponseFragment fragment) {
                injectNearbyResponseFragment(fragment);
            }

            /**
             * After the four BaseFragment fields come the NearbyBaseFragment fields: a
             * NearbyInteractor created for this fragment, and the loader.
             */
            private NearbyResponseFragment injectNearbyResponseFragment(NearbyResponseFragment fragment) {
                BaseFragment_MembersInjector.injectAppExecutors(fragment, appExecutorsProvider.get());
                BaseFragment_MembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
                BaseFragment_MembersInjector.injectNavigator(fragment, navigatorProvider.get());
                BaseFragment_MembersInjector.injectCoreService(fragment, coreService());
                NearbyBaseFragment_MembersInjector.injectNearbyInteractor(fragment, nearbyInteractor());
                NearbyBaseFragment_MembersInjector.injectConversationLoader(fragment, conversationLoaderProvider.get());
                return fragment;
            }
        }

        private final class NearbyResponseFragmentInjectorFactory
                implements NearbyResponseFragmentModule.Injector.Factory {
            @Override
            public NearbyResponseFragmentModule.Injector a(NearbyResponseFragment fragment) {
                garteto.hh.i.a(fragment);
                return new NearbyResponseFragmentInjector(fragment);
            }
        }

        private final class NearbyRequestFragmentInjector implements NearbyRequestFragmentModule.Injector {
            private NearbyRequestFragmentInjector(NearbyRequestFragment fragment) {}

            @Override
            public void a(NearbyRequestFragment fragment) {
                injectNearbyRequestFragment(fragment);
            }

            /**
             * This sets the same NearbyBaseFragment pair as NearbyResponseFragment, each with its
             * own NearbyInteractor.
             */
            private NearbyRequestFragment injectNearbyRequestFragment(NearbyRequestFragment fragment) {
                BaseFragment_MembersInjector.injectAppExecutors(fragment, appExecutorsProvider.get());
                BaseFragment_MembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
                BaseFragment_MembersInjector.injectNavigator(fragment, navigatorProvider.get());
                BaseFragment_MembersInjector.injectCoreService(fragment, coreService());
                NearbyBaseFragment_MembersInjector.injectNearbyInteractor(fragment, nearbyInteractor());
                NearbyBaseFragment_MembersInjector.injectConversationLoader(fragment, conversationLoaderProvider.get());
                return fragment;
            }
        }

        private final class NearbyRequestFragmentInjectorFactory implements NearbyRequestFragmentModule.Injector.Factory {
            @Override
            public NearbyRequestFragmentModule.Injector a(NearbyRequestFragment fragment) {
                garteto.hh.i.a(fragment);
                return new NearbyRequestFragmentInjector(fragment);
            }
        }

        private final class ChatMediaGalleryFragmentInjector implements ChatMediaGalleryFragmentModule.Injector {
            private ChatMediaGalleryFragmentInjector(ChatMediaGalleryFragment fragment) {}

            @Override
            public void a(ChatMediaGalleryFragment fragment) {
                injectChatMediaGalleryFragment(fragment);
            }

            /**
             * This fragment gets a GroupService and a ChannelService built on this call by
             * groupService() and channelService().
             */
            private ChatMediaGalleryFragment injectChatMediaGalleryFragment(ChatMediaGalleryFragment fragment) {
                BaseFragment_MembersInjector.injectAppExecutors(fragment, appExecutorsProvider.get());
                BaseFragment_MembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
                BaseFragment_MembersInjector.injectNavigator(fragment, navigatorProvider.get());
                BaseFragment_MembersInjector.injectCoreService(fragment, coreService());
                ChatMediaGalleryFragment_MembersInjector.injectGroupService(fragment, groupService());
                ChatMediaGalleryFragment_MembersInjector.injectChannelService(fragment, channelService());
                return fragment;
            }
        }

        private final class ChatMediaGalleryFragmentInjectorFactory
                implements ChatMediaGalleryFragmentModule.Injector.Factory {
            @Override
            public ChatMediaGalleryFragmentModule.Injector a(ChatMediaGalleryFragment fragment) {
                garteto.hh.i.a(fragment);
                return new ChatMediaGalleryFragmentInjector(fragment);
            }
        }

        private final class ProfileGalleryFragmentInjector implements ProfileGalleryFragmentModule.Injector {
            private ProfileGalleryFragmentInjector(ProfileGalleryFragment fragment) {}

            @Override
            public void a(ProfileGalleryFragment fragment) {
                injectProfileGalleryFragment(fragment);
            }

            private ProfileGalleryFragment injectProfileGalleryFragment(ProfileGalleryFragment fragment) {
                BaseFragment_MembersInjector.injectAppExecutors(fragment, appExecutorsProvider.get());
                BaseFragment_MembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
                BaseFragment_MembersInjector.injectNavigator(fragment, navigatorProvider.get());
                BaseFragment_MembersInjector.injectCoreService(fragment, coreService());
                return fragment;
            }
        }

        private final class ProfileGalleryFragmentInjectorFactory
                implements ProfileGalleryFragmentModule.Injector.Factory {
            @Override
            public ProfileGalleryFragmentModule.Injector a(ProfileGalleryFragment fragment) {
                garteto.hh.i.a(fragment);
                return new ProfileGalleryFragmentInjector(fragment);
            }
        }

        private final class VideoPlayerFragmentInjector implements VideoPlayerFragmentModule.Injector {
            private VideoPlayerFragmentInjector(VideoPlayerFragment fragment) {}

            @Override
            public void a(VideoPlayerFragment fragment) {
                injectVideoPlayerFragment(fragment);
            }

            /**
             * This sets the same extra pair as ChatMediaGalleryFragment, built fresh for this
             * fragment.
             */
            private VideoPlayerFragment injectVideoPlayerFragment(VideoPlayerFragment fragment) {
                BaseFragment_MembersInjector.injectAppExecutors(fragment, appExecutorsProvider.get());
                BaseFragment_MembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
                BaseFragment_MembersInjector.injectNavigator(fragment, navigatorProvider.get());
                BaseFragment_MembersInjector.injectCoreService(fragment, coreService());
                VideoPlayerFragment_MembersInjector.injectGroupService(fragment, groupService());
                VideoPlayerFragment_MembersInjector.injectChannelService(fragment, channelService());
                return fragment;
            }
        }

        private final class VideoPlayerFragmentInjectorFactory implements VideoPlayerFragmentModule.Injector.Factory {
            @Override
            public VideoPlayerFragmentModule.Injector a(VideoPlayerFragment fragment) {
                garteto.hh.i.a(fragment);
                return new VideoPlayerFragmentInjector(fragment);
            }
        }

        private final class EditProfileFragmentInjector implements EditProfileFragmentModule.Injector {
            private EditProfileFragmentInjector(EditProfileFragment fragment) {}

            @Override
            public void a(EditProfileFragment fragment) {
                injectEditProfileFragment(fragment);
            }

            private EditProfileFragment injectEditProfileFragment(EditProfileFragment fragment) {
                BaseFragment_MembersInjector.injectAppExecutors(fragment, appExecutorsProvider.get());
                BaseFragment_MembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
                BaseFragment_MembersInjector.injectNavigator(fragment, navigatorProvider.get());
                BaseFragment_MembersInjector.injectCoreService(fragment, coreService());
                return fragment;
            }
        }

        private final class EditProfileFragmentInjectorFactory implements EditProfileFragmentModule.Injector.Factory {
            @Override
            public EditProfileFragmentModule.Injector a(EditProfileFragment fragment) {
                garteto.hh.i.a(fragment);
                return new EditProfileFragmentInjector(fragment);
            }
        }

        private final class EditContactFragmentInjector implements EditContactFragmentModule.Injector {
            private EditContactFragmentInjector(EditContactFragment fragment) {}

            @Override
            public void a(EditContactFragment fragment) {
                injectEditContactFragment(fragment);
            }

            private EditContactFragment injectEditContactFragment(EditContactFragment fragment) {
                BaseFragment_MembersInjector.injectAppExecutors(fragment, appExecutorsProvider.get());
                BaseFragment_MembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
                BaseFragment_MembersInjector.injectNavigator(fragment, navigatorProvider.get());
                BaseFragment_MembersInjector.injectCoreService(fragment, coreService());
                return fragment;
            }
        }

        private final class EditContactFragmentInjectorFactory implements EditContactFragmentModule.Injector.Factory {
            @Override
            public EditContactFragmentModule.Injector a(EditContactFragment fragment) {
                garteto.hh.i.a(fragment);
                return new EditContactFragmentInjector(fragment);
            }
        }

        private final class UsernameEditFragmentInjector implements UsernameEditFragmentModule.Injector {
            private UsernameEditFragmentInjector(UsernameEditFragment fragment) {}

            @Override
            public void a(UsernameEditFragment fragment) {
                injectUsernameEditFragment(fragment);
            }

            private UsernameEditFragment injectUsernameEditFragment(UsernameEditFragment fragment) {
                BaseFragment_MembersInjector.injectAppExecutors(fragment, appExecutorsProvider.get());
                BaseFragment_MembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
                BaseFragment_MembersInjector.injectNavigator(fragment, navigatorProvider.get());
                BaseFragment_MembersInjector.injectCoreService(fragment, coreService());
                return fragment;
            }
        }

        private final class UsernameEditFragmentInjectorFactory implements UsernameEditFragmentModule.Injector.Factory {
            @Override
            public UsernameEditFragmentModule.Injector a(UsernameEditFragment fragment) {
                garteto.hh.i.a(fragment);
                return new UsernameEditFragmentInjector(fragment);
            }
        }

        private final class GroupBlockListFragmentInjector implements GroupBlockListFragmentModule.Injector {
            private GroupBlockListFragmentInjector(GroupBlockListFragment fragment) {}

            @Override
            public void a(GroupBlockListFragment fragment) {
                injectGroupBlockListFragment(fragment);
            }

            private GroupBlockListFragment injectGroupBlockListFragment(GroupBlockListFragment fragment) {
                BaseFragment_MembersInjector.injectAppExecutors(fragment, appExecutorsProvider.get());
                BaseFragment_MembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
                BaseFragment_MembersInjector.injectNavigator(fragment, navigatorProvider.get());
                BaseFragment_MembersInjector.injectCoreService(fragment, coreService());
                return fragment;
            }
        }

        private final class GroupBlockListFragmentInjectorFactory
                implements GroupBlockListFragmentModule.Injector.Factory {
            @Override
            public GroupBlockListFragmentModule.Injector a(GroupBlockListFragment fragment) {
                garteto.hh.i.a(fragment);
                return new GroupBlockListFragmentInjector(fragment);
            }
        }

        private final class FollowerListFragmentInjector implements FollowerListFragmentModule.Injector {
            private FollowerListFragmentInjector(FollowerListFragment fragment) {}

            @Override
            public void a(FollowerListFragment fragment) {
                injectFollowerListFragment(fragment);
            }

            private FollowerListFragment injectFollowerListFragment(FollowerListFragment fragment) {
                BaseFragment_MembersInjector.injectAppExecutors(fragment, appExecutorsProvider.get());
                BaseFragment_MembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
                BaseFragment_MembersInjector.injectNavigator(fragment, navigatorProvider.get());
                BaseFragment_MembersInjector.injectCoreService(fragment, coreService());
                return fragment;
            }
        }

        private final class FollowerListFragmentInjectorFactory implements FollowerListFragmentModule.Injector.Factory {
            @Override
            public FollowerListFragmentModule.Injector a(FollowerListFragment fragment) {
                garteto.hh.i.a(fragment);
                return new FollowerListFragmentInjector(fragment);
            }
        }

        private final class GroupBlockFragmentInjector implements GroupBlockFragmentModule.Injector {
            private GroupBlockFragmentInjector(GroupBlockFragment fragment) {}

            @Override
            public void a(GroupBlockFragment fragment) {
                injectGroupBlockFragment(fragment);
            }

            private GroupBlockFragment injectGroupBlockFragment(GroupBlockFragment fragment) {
                BaseFragment_MembersInjector.injectAppExecutors(fragment, appExecutorsProvider.get());
                BaseFragment_MembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
                BaseFragment_MembersInjector.injectNavigator(fragment, navigatorProvider.get());
                BaseFragment_MembersInjector.injectCoreService(fragment, coreService());
                return fragment;
            }
        }

        private final class GroupBlockFragmentInjectorFactory implements GroupBlockFragmentModule.Injector.Factory {
            @Override
            public GroupBlockFragmentModule.Injector a(GroupBlockFragment fragment) {
                garteto.hh.i.a(fragment);
                return new GroupBlockFragmentInjector(fragment);
            }
        }

        private final class GroupIntroFragmentInjector implements GroupIntroFragmentModule.Injector {
            private GroupIntroFragmentInjector(GroupIntroFragment fragment) {}

            @Override
            public void a(GroupIntroFragment fragment) {
                injectGroupIntroFragment(fragment);
            }

            private GroupIntroFragment injectGroupIntroFragment(GroupIntroFragment fragment) {
                BaseFragment_MembersInjector.injectAppExecutors(fragment, appExecutorsProvider.get());
                BaseFragment_MembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
                BaseFragment_MembersInjector.injectNavigator(fragment, navigatorProvider.get());
                BaseFragment_MembersInjector.injectCoreService(fragment, coreService());
                return fragment;
            }
        }

        private final class GroupIntroFragmentInjectorFactory implements GroupIntroFragmentModule.Injector.Factory {
            @Override
            public GroupIntroFragmentModule.Injector a(GroupIntroFragment fragment) {
                garteto.hh.i.a(fragment);
                return new GroupIntroFragmentInjector(fragment);
            }
        }

        private final class EditChannelFragmentInjector implements EditChannelFragmentModule.Injector {
            private EditChannelFragmentInjector(EditChannelFragment fragment) {}

            @Override
            public void a(EditChannelFragment fragment) {
                injectEditChannelFragment(fragment);
            }

            private EditChannelFragment injectEditChannelFragment(EditChannelFragment fragment) {
                BaseFragment_MembersInjector.injectAppExecutors(fragment, appExecutorsProvider.get());
                BaseFragment_MembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
                BaseFragment_MembersInjector.injectNavigator(fragment, navigatorProvider.get());
                BaseFragment_MembersInjector.injectCoreService(fragment, coreService());
                return fragment;
            }
        }

        private final class EditChannelFragmentInjectorFactory implements EditChannelFragmentModule.Injector.Factory {
            @Override
            public EditChannelFragmentModule.Injector a(EditChannelFragment fragment) {
                garteto.hh.i.a(fragment);
                return new EditChannelFragmentInjector(fragment);
            }
        }

        private final class GroupEditFragmentInjector implements GroupEditFragmentModule.Injector {
            private GroupEditFragmentInjector(GroupEditFragment fragment) {}

            @Override
            public void a(GroupEditFragment fragment) {
                injectGroupEditFragment(fragment);
            }

            private GroupEditFragment injectGroupEditFragment(GroupEditFragment fragment) {
                BaseFragment_MembersInjector.injectAppExecutors(fragment, appExecutorsProvider.get());
                BaseFragment_MembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
                BaseFragment_MembersInjector.injectNavigator(fragment, navigatorProvider.get());
                BaseFragment_MembersInjector.injectCoreService(fragment, coreService());
                return fragment;
            }
        }

        private final class GroupEditFragmentInjectorFactory implements GroupEditFragmentModule.Injector.Factory {
            @Override
            public GroupEditFragmentModule.Injector a(GroupEditFragment fragment) {
                garteto.hh.i.a(fragment);
                return new GroupEditFragmentInjector(fragment);
            }
        }

        private final class CreateChannelFragmentInjector implements CreateChannelFragmentModule.Injector {
            private CreateChannelFragmentInjector(CreateChannelFragment fragment) {}

            @Override
            public void a(CreateChannelFragment fragment) {
                injectCreateChannelFragment(fragment);
            }

            private CreateChannelFragment injectCreateChannelFragment(CreateChannelFragment fragment) {
                BaseFragment_MembersInjector.injectAppExecutors(fragment, appExecutorsProvider.get());
                BaseFragment_MembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
                BaseFragment_MembersInjector.injectNavigator(fragment, navigatorProvider.get());
                BaseFragment_MembersInjector.injectCoreService(fragment, coreService());
                return fragment;
            }
        }

        private final class CreateChannelFragmentInjectorFactory implements CreateChannelFragmentModule.Injector.Factory {
            @Override
            public CreateChannelFragmentModule.Injector a(CreateChannelFragment fragment) {
                garteto.hh.i.a(fragment);
                return new CreateChannelFragmentInjector(fragment);
            }
        }

        private final class CreateGroupFragmentInjector implements CreateGroupFragmentModule.Injector {
            private CreateGroupFragmentInjector(CreateGroupFragment fragment) {}

            @Override
            public void a(CreateGroupFragment fragment) {
                injectCreateGroupFragment(fragment);
            }

            private CreateGroupFragment injectCreateGroupFragment(CreateGroupFragment fragment) {
                BaseFragment_MembersInjector.injectAppExecutors(fragment, appExecutorsProvider.get());
                BaseFragment_MembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
                BaseFragment_MembersInjector.injectNavigator(fragment, navigatorProvider.get());
                BaseFragment_MembersInjector.injectCoreService(fragment, coreService());
                return fragment;
            }
        }

        private final class CreateGroupFragmentInjectorFactory implements CreateGroupFragmentModule.Injector.Factory {
            @Override
            public CreateGroupFragmentModule.Injector a(CreateGroupFragment fragment) {
                garteto.hh.i.a(fragment);
                return new CreateGroupFragmentInjector(fragment);
            }
        }

        private final class ContactChooserFragmentInjector implements ContactChooserFragmentModule.Injector {
            private ContactChooserFragmentInjector(ContactChooserFragment fragment) {}

            @Override
            public void a(ContactChooserFragment fragment) {
                injectContactChooserFragment(fragment);
            }

            private ContactChooserFragment injectContactChooserFragment(ContactChooserFragment fragment) {
                BaseFragment_MembersInjector.injectAppExecutors(fragment, appExecutorsProvider.get());
                BaseFragment_MembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
                BaseFragment_MembersInjector.injectNavigator(fragment, navigatorProvider.get());
                BaseFragment_MembersInjector.injectCoreService(fragment, coreService());
                return fragment;
            }
        }

        private final class ContactChooserFragmentInjectorFactory
                implements ContactChooserFragmentModule.Injector.Factory {
            @Override
            public ContactChooserFragmentModule.Injector a(ContactChooserFragment fragment) {
                garteto.hh.i.a(fragment);
                return new ContactChooserFragmentInjector(fragment);
            }
        }

        private final class GroupContactChooserFragmentInjector implements GroupContactChooserFragmentModule.Injector {
            private GroupContactChooserFragmentInjector(GroupContactChooserFragment fragment) {}

            @Override
            public void a(GroupContactChooserFragment fragment) {
                injectGroupContactChooserFragment(fragment);
            }

            private GroupContactChooserFragment injectGroupContactChooserFragment(GroupContactChooserFragment fragment) {
                BaseFragment_MembersInjector.injectAppExecutors(fragment, appExecutorsProvider.get());
                BaseFragment_MembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
                BaseFragment_MembersInjector.injectNavigator(fragment, navigatorProvider.get());
                BaseFragment_MembersInjector.injectCoreService(fragment, coreService());
                return fragment;
            }
        }

        private final class GroupContactChooserFragmentInjectorFactory
                implements GroupContactChooserFragmentModule.Injector.Factory {
            @Override
            public GroupContactChooserFragmentModule.Injector a(GroupContactChooserFragment fragment) {
                garteto.hh.i.a(fragment);
                return new GroupContactChooserFragmentInjector(fragment);
            }
        }

        private final class AboutFragmentInjector implements AboutFragmentModule.Injector {
            private AboutFragmentInjector(AboutFragment fragment) {}

            @Override
            public void a(AboutFragment fragment) {
                injectAboutFragment(fragment);
            }

            private AboutFragment injectAboutFragment(AboutFragment fragment) {
                BaseFragment_MembersInjector.injectAppExecutors(fragment, appExecutorsProvider.get());
                BaseFragment_MembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
                BaseFragment_MembersInjector.injectNavigator(fragment, navigatorProvider.get());
                BaseFragment_MembersInjector.injectCoreService(fragment, coreService());
                return fragment;
            }
        }

        private final class AboutFragmentInjectorFactory implements AboutFragmentModule.Injector.Factory {
            @Override
            public AboutFragmentModule.Injector a(AboutFragment fragment) {
                garteto.hh.i.a(fragment);
                return new AboutFragmentInjector(fragment);
            }
        }

        private final class MembersFragmentInjector implements MembersFragmentModule.Injector {
            private MembersFragmentInjector(MembersFragment fragment) {}

            @Override
            public void a(MembersFragment fragment) {
                injectMembersFragment(fragment);
            }

            private MembersFragment injectMembersFragment(MembersFragment fragment) {
                BaseFragment_MembersInjector.injectAppExecutors(fragment, appExecutorsProvider.get());
                BaseFragment_MembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
                BaseFragment_MembersInjector.injectNavigator(fragment, navigatorProvider.get());
                BaseFragment_MembersInjector.injectCoreService(fragment, coreService());
                return fragment;
            }
        }

        private final class MembersFragmentInjectorFactory implements MembersFragmentModule.Injector.Factory {
            @Override
            public MembersFragmentModule.Injector a(MembersFragment fragment) {
                garteto.hh.i.a(fragment);
                return new MembersFragmentInjector(fragment);
            }
        }

        private final class GroupAdminFragmentInjector implements GroupAdminFragmentModule.Injector {
            private GroupAdminFragmentInjector(GroupAdminFragment fragment) {}

            @Override
            public void a(GroupAdminFragment fragment) {
                injectGroupAdminFragment(fragment);
            }

            private GroupAdminFragment injectGroupAdminFragment(GroupAdminFragment fragment) {
                BaseFragment_MembersInjector.injectAppExecutors(fragment, appExecutorsProvider.get());
                BaseFragment_MembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
                BaseFragment_MembersInjector.injectNavigator(fragment, navigatorProvider.get());
                BaseFragment_MembersInjector.injectCoreService(fragment, coreService());
                return fragment;
            }
        }

        private final class GroupAdminFragmentInjectorFactory implements GroupAdminFragmentModule.Injector.Factory {
            @Override
            public GroupAdminFragmentModule.Injector a(GroupAdminFragment fragment) {
                garteto.hh.i.a(fragment);
                return new GroupAdminFragmentInjector(fragment);
            }
        }

        private final class AdminListFragmentInjector implements AdminListFragmentModule.Injector {
            private AdminListFragmentInjector(AdminListFragment fragment) {}

            @Override
            public void a(AdminListFragment fragment) {
                injectAdminListFragment(fragment);
            }

            private AdminListFragment injectAdminListFragment(AdminListFragment fragment) {
                BaseFragment_MembersInjector.injectAppExecutors(fragment, appExecutorsProvider.get());
                BaseFragment_MembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
                BaseFragment_MembersInjector.injectNavigator(fragment, navigatorProvider.get());
                BaseFragment_MembersInjector.injectCoreService(fragment, coreService());
                return fragment;
            }
        }

        private final class AdminListFragmentInjectorFactory implements AdminListFragmentModule.Injector.Factory {
            @Override
            public AdminListFragmentModule.Injector a(AdminListFragment fragment) {
                garteto.hh.i.a(fragment);
                return new AdminListFragmentInjector(fragment);
            }
        }

        private final class FollowersFragmentInjector implements FollowersFragmentModule.Injector {
            private FollowersFragmentInjector(FollowersFragment fragment) {}

            @Override
            public void a(FollowersFragment fragment) {
                injectFollowersFragment(fragment);
            }

            private FollowersFragment injectFollowersFragment(FollowersFragment fragment) {
                BaseFragment_MembersInjector.injectAppExecutors(fragment, appExecutorsProvider.get());
                BaseFragment_MembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
                BaseFragment_MembersInjector.injectNavigator(fragment, navigatorProvider.get());
                BaseFragment_MembersInjector.injectCoreService(fragment, coreService());
                return fragment;
            }
        }

        private final class FollowersFragmentInjectorFactory implements FollowersFragmentModule.Injector.Factory {
            @Override
            public FollowersFragmentModule.Injector a(FollowersFragment fragment) {
                garteto.hh.i.a(fragment);
                return new FollowersFragmentInjector(fragment);
            }
        }

        private final class BotProfileFragmentInjector implements BotProfileFragmentModule.Injector {
            private BotProfileFragmentInjector(BotProfileFragment fragment) {}

            @Override
            public void a(BotProfileFragment fragment) {
                injectBotProfileFragment(fragment);
            }

            private BotProfileFragment injectBotProfileFragment(BotProfileFragment fragment) {
                BaseFragment_MembersInjector.injectAppExecutors(fragment, appExecutorsProvider.get());
                BaseFragment_MembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
                BaseFragment_MembersInjector.injectNavigator(fragment, navigatorProvider.get());
                BaseFragment_MembersInjector.injectCoreService(fragment, coreService());
                return fragment;
            }
        }

        private final class BotProfileFragmentInjectorFactory implements BotProfileFragmentModule.Injector.Factory {
            @Override
            public BotProfileFragmentModule.Injector a(BotProfileFragment fragment) {
                garteto.hh.i.a(fragment);
                return new BotProfileFragmentInjector(fragment);
            }
        }

        private final class GroupProfileFragmentInjector implements GroupProfileFragmentModule.Injector {
            private GroupProfileFragmentInjector(GroupProfileFragment fragment) {}

            @Override
            public void a(GroupProfileFragment fragment) {
                injectGroupProfileFragment(fragment);
            }

            private GroupProfileFragment injectGroupProfileFragment(GroupProfileFragment fragment) {
                BaseFragment_MembersInjector.injectAppExecutors(fragment, appExecutorsProvider.get());
                BaseFragment_MembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
                BaseFragment_MembersInjector.injectNavigator(fragment, navigatorProvider.get());
                BaseFragment_MembersInjector.injectCoreService(fragment, coreService());
                return fragment;
            }
        }

        private final class GroupProfileFragmentInjectorFactory implements GroupProfileFragmentModule.Injector.Factory {
            @Override
            public GroupProfileFragmentModule.Injector a(GroupProfileFragment fragment) {
                garteto.hh.i.a(fragment);
                return new GroupProfileFragmentInjector(fragment);
            }
        }

        private final class ChannelProfileFragmentInjector implements ChannelProfileFragmentModule.Injector {
            private ChannelProfileFragmentInjector(ChannelProfileFragment fragment) {}

            @Override
            public void a(ChannelProfileFragment fragment) {
                injectChannelProfileFragment(fragment);
            }

            private ChannelProfileFragment injectChannelProfileFragment(ChannelProfileFragment fragment) {
                BaseFragment_MembersInjector.injectAppExecutors(fragment, appExecutorsProvider.get());
                BaseFragment_MembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
                BaseFragment_MembersInjector.injectNavigator(fragment, navigatorProvider.get());
                BaseFragment_MembersInjector.injectCoreService(fragment, coreService());
                return fragment;
            }
        }

        private final class ChannelProfileFragmentInjectorFactory
                implements ChannelProfileFragmentModule.Injector.Factory {
            @Override
            public ChannelProfileFragmentModule.Injector a(ChannelProfileFragment fragment) {
                garteto.hh.i.a(fragment);
                return new ChannelProfileFragmentInjector(fragment);
            }
        }

        private final class UpdateDialogFragmentInjector implements UpdateDialogFragmentModule.Injector {
            private UpdateDialogFragmentInjector(UpdateDialogFragment fragment) {}

            @Override
            public void a(UpdateDialogFragment fragment) {
                injectUpdateDialogFragment(fragment);
            }

            /**
             * After the base fields, UpdateDialogFragment_MembersInjector sets the UpdateChecker,
             * the loader and the preferences.
             */
            private UpdateDialogFragment injectUpdateDialogFragment(UpdateDialogFragment fragment) {
                BaseFragment_MembersInjector.injectAppExecutors(fragment, appExecutorsProvider.get());
                BaseFragment_MembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
                BaseFragment_MembersInjector.injectNavigator(fragment, navigatorProvider.get());
                BaseFragment_MembersInjector.injectCoreService(fragment, coreService());
                UpdateDialogFragment_MembersInjector.injectUpdateChecker(fragment, updateCheckerProvider.get());
                UpdateDialogFragment_MembersInjector.injectConversationLoader(fragment, conversationLoaderProvider.get());
                UpdateDialogFragment_MembersInjector.injectAppPreferences(fragment, appPreferencesProvider.get());
                return fragment;
            }
        }

        private final class UpdateDialogFragmentInjectorFactory implements UpdateDialogFragmentModule.Injector.Factory {
            @Override
            public UpdateDialogFragmentModule.Injector a(UpdateDialogFragment fragment) {
                garteto.hh.i.a(fragment);
                return new UpdateDialogFragmentInjector(fragment);
            }
        }

        private final class UserInfoFragmentInjector implements UserInfoFragmentModule.Injector {
            private UserInfoFragmentInjector(UserInfoFragment fragment) {}

            @Override
            public void a(UserInfoFragment fragment) {
                injectUserInfoFragment(fragment);
            }

            private UserInfoFragment injectUserInfoFragment(UserInfoFragment fragment) {
                BaseFragment_MembersInjector.injectAppExecutors(fragment, appExecutorsProvider.get());
                BaseFragment_MembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
                BaseFragment_MembersInjector.injectNavigator(fragment, navigatorProvider.get());
                BaseFragment_MembersInjector.injectCoreService(fragment, coreService());
                return fragment;
            }
        }

        private final class UserInfoFragmentInjectorFactory implements UserInfoFragmentModule.Injector.Factory {
            @Override
            public UserInfoFragmentModule.Injector a(UserInfoFragment fragment) {
                garteto.hh.i.a(fragment);
                return new UserInfoFragmentInjector(fragment);
            }
        }

        private final class ActivationFragmentInjector implements ActivationFragmentModule.Injector {
            private ActivationFragmentInjector(ActivationFragment fragment) {}

            @Override
            public void a(ActivationFragment fragment) {
                injectActivationFragment(fragment);
            }

            private ActivationFragment injectActivationFragment(ActivationFragment fragment) {
                BaseFragment_MembersInjector.injectAppExecutors(fragment, appExecutorsProvider.get());
                BaseFragment_MembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
                BaseFragment_MembersInjector.injectNavigator(fragment, navigatorProvider.get());
                BaseFragment_MembersInjector.injectCoreService(fragment, coreService());
                return fragment;
            }
        }

        private final class ActivationFragmentInjectorFactory implements ActivationFragmentModule.Injector.Factory {
            @Override
            public ActivationFragmentModule.Injector a(ActivationFragment fragment) {
                garteto.hh.i.a(fragment);
                return new ActivationFragmentInjector(fragment);
            }
        }

        private final class PhoneLoginFragmentInjector implements PhoneLoginFragmentModule.Injector {
            private PhoneLoginFragmentInjector(PhoneLoginFragment fragment) {}

            @Override
            public void a(PhoneLoginFragment fragment) {
                injectPhoneLoginFragment(fragment);
            }

            private PhoneLoginFragment injectPhoneLoginFragment(PhoneLoginFragment fragment) {
                BaseFragment_MembersInjector.injectAppExecutors(fragment, appExecutorsProvider.get());
                BaseFragment_MembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
                BaseFragment_MembersInjector.injectNavigator(fragment, navigatorProvider.get());
                BaseFragment_MembersInjector.injectCoreService(fragment, coreService());
                return fragment;
            }
        }

        private final class PhoneLoginFragmentInjectorFactory implements PhoneLoginFragmentModule.Injector.Factory {
            @Override
            public PhoneLoginFragmentModule.Injector a(PhoneLoginFragment fragment) {
                garteto.hh.i.a(fragment);
                return new PhoneLoginFragmentInjector(fragment);
            }
        }

        private final class SplashFragmentInjector implements SplashFragmentModule.Injector {
            private SplashFragmentInjector(SplashFragment fragment) {}

            @Override
            public void a(SplashFragment fragment) {
                injectSplashFragment(fragment);
            }

            private SplashFragment injectSplashFragment(SplashFragment fragment) {
                BaseFragment_MembersInjector.injectAppExecutors(fragment, appExecutorsProvider.get());
                BaseFragment_MembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
                BaseFragment_MembersInjector.injectNavigator(fragment, navigatorProvider.get());
                BaseFragment_MembersInjector.injectCoreService(fragment, coreService());
                return fragment;
            }
        }

        private final class SplashFragmentInjectorFactory implements SplashFragmentModule.Injector.Factory {
            @Override
            public SplashFragmentModule.Injector a(SplashFragment fragment) {
                garteto.hh.i.a(fragment);
                return new SplashFragmentInjector(fragment);
            }
        }

        private final class BotFragmentInjector implements BotFragmentModule.Injector {
            private BotFragmentInjector(BotFragment fragment) {}

            @Override
            public void a(BotFragment fragment) {
                injectBotFragment(fragment);
            }

            /**
             * After the base four come the ChatBaseFragment fields: the loader, and a package name
             * computed by packageName() on this call.
             */
            private BotFragment injectBotFragment(BotFragment fragment) {
                BaseFragment_MembersInjector.injectAppExecutors(fragment, appExecutorsProvider.get());
                BaseFragment_MembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
                BaseFragment_MembersInjector.injectNavigator(fragment, navigatorProvider.get());
                BaseFragment_MembersInjector.injectCoreService(fragment, coreService());
                ChatBaseFragment_MembersInjector.injectConversationLoader(fragment, conversationLoaderProvider.get());
                ChatBaseFragment_MembersInjector.injectPackageName(fragment, packageName());
                return fragment;
            }
        }

        private final class BotFragmentInjectorFactory implements BotFragmentModule.Injector.Factory {
            @Override
            public BotFragmentModule.Injector a(BotFragment fragment) {
                garteto.hh.i.a(fragment);
                return new BotFragmentInjector(fragment);
            }
        }

        private final class ChannelMessagesFragmentInjector implements ChannelMessagesFragmentModule.Injector {
            private ChannelMessagesFragmentInjector(ChannelMessagesFragment fragment) {}

            @Override
            public void a(ChannelMessagesFragment fragment) {
                injectChannelMessagesFragment(fragment);
            }

            /**
             * This sets the same ChatBaseFragment pair as BotFragment.
             */
            private ChannelMessagesFragment injectChannelMessagesFragment(ChannelMessagesFragment fragment) {
                BaseFragment_MembersInjector.injectAppExecutors(fragment, appExecutorsProvider.get());
                BaseFragment_MembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
                BaseFragment_MembersInjector.injectNavigator(fragment, navigatorProvider.get());
                BaseFragment_MembersInjector.injectCoreService(fragment, coreService());
                ChatBaseFragment_MembersInjector.injectConversationLoader(fragment, conversationLoaderProvider.get());
                ChatBaseFragment_MembersInjector.injectPackageName(fragment, packageName());
                return fragment;
            }
        }

        private final class ChannelMessagesFragmentInjectorFactory
                implements ChannelMessagesFragmentModule.Injector.Factory {
            @Override
            public ChannelMessagesFragmentModule.Injector a(ChannelMessagesFragment fragment) {
                garteto.hh.i.a(fragment);
                return new ChannelMessagesFragmentInjector(fragment);
            }
        }

        private final class GroupHistoryFragmentInjector implements GroupHistoryFragmentModule.Injector {
            private GroupHistoryFragmentInjector(GroupHistoryFragment fragment) {}

            @Override
            public void a(GroupHistoryFragment fragment) {
                injectGroupHistoryFragment(fragment);
            }

            /**
             * This sets the same ChatBaseFragment pair as BotFragment.
             */
            private GroupHistoryFragment injectGroupHistoryFragment(GroupHistoryFragment fragment) {
                BaseFragment_MembersInjector.injectAppExecutors(fragment, appExecutorsProvider.get());
                BaseFragment_MembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
                BaseFragment_MembersInjector.injectNavigator(fragment, navigatorProvider.get());
                BaseFragment_MembersInjector.injectCoreService(fragment, coreService());
                ChatBaseFragment_MembersInjector.injectConversationLoader(fragment, conversationLoaderProvider.get());
                ChatBaseFragment_MembersInjector.injectPackageName(fragment, packageName());
                return fragment;
            }
        }

        private final class GroupHistoryFragmentInjectorFactory implements GroupHistoryFragmentModule.Injector.Factory {
            @Override
            public GroupHistoryFragmentModule.Injector a(GroupHistoryFragment fragment) {
                garteto.hh.i.a(fragment);
                return new GroupHistoryFragmentInjector(fragment);
            }
        }

        private final class ConversationMenuFragmentInjector implements ConversationMenuFragmentModule.Injector {
            private ConversationMenuFragmentInjector(ConversationMenuFragment fragment) {}

            @Override
            public void a(ConversationMenuFragment fragment) {
                injectConversationMenuFragment(fragment);
            }

            /**
             * This sets the same ChatBaseFragment pair as BotFragment.
             */
            private ConversationMenuFragment injectConversationMenuFragment(ConversationMenuFragment fragment) {
                BaseFragment_MembersInjector.injectAppExecutors(fragment, appExecutorsProvider.get());
                BaseFragment_MembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
                BaseFragment_MembersInjector.injectNavigator(fragment, navigatorProvider.get());
                BaseFragment_MembersInjector.injectCoreService(fragment, coreService());
                ChatBaseFragment_MembersInjector.injectConversationLoader(fragment, conversationLoaderProvider.get());
                ChatBaseFragment_MembersInjector.injectPackageName(fragment, packageName());
                return fragment;
            }
        }

        private final class ConversationMenuFragmentInjectorFactory
                implements ConversationMenuFragmentModule.Injector.Factory {
            @Override
            public ConversationMenuFragmentModule.Injector a(ConversationMenuFragment fragment) {
                garteto.hh.i.a(fragment);
                return new ConversationMenuFragmentInjector(fragment);
            }
        }

        private final class ProfileFragmentInjector implements ProfileFragmentModule.Injector {
            private ProfileFragmentInjector(ProfileFragment fragment) {}

            @Override
            public void a(ProfileFragment fragment) {
                injectProfileFragment(fragment);
            }

            private ProfileFragment injectProfileFragment(ProfileFragment fragment) {
                BaseFragment_MembersInjector.injectAppExecutors(fragment, appExecutorsProvider.get());
                BaseFragment_MembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
                BaseFragment_MembersInjector.injectNavigator(fragment, navigatorProvider.get());
                BaseFragment_MembersInjector.injectCoreService(fragment, coreService());
                return fragment;
            }
        }

        private final class ProfileFragmentInjectorFactory implements ProfileFragmentModule.Injector.Factory {
            @Override
            public ProfileFragmentModule.Injector a(ProfileFragment fragment) {
                garteto.hh.i.a(fragment);
                return new ProfileFragmentInjector(fragment);
            }
        }

        private final class AddContactFragmentInjector implements AddContactFragmentModule.Injector {
            private AddContactFragmentInjector(AddContactFragment fragment) {}

            @Override
            public void a(AddContactFragment fragment) {
                injectAddContactFragment(fragment);
            }

            /**
             * This fragment gets a ContactManager built for it by contactManager().
             */
            private AddContactFragment injectAddContactFragment(AddContactFragment fragment) {
                BaseFragment_MembersInjector.injectAppExecutors(fragment, appExecutorsProvider.get());
                BaseFragment_MembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
                BaseFragment_MembersInjector.injectNavigator(fragment, navigatorProvider.get());
                BaseFragment_MembersInjector.injectCoreService(fragment, coreService());
                AddContactFragment_MembersInjector.injectContactManager(fragment, contactManager());
                return fragment;
            }
        }

        private final class AddContactFragmentInjectorFactory implements AddContactFragmentModule.Injector.Factory {
            @Override
            public AddContactFragmentModule.Injector a(AddContactFragment fragment) {
                garteto.hh.i.a(fragment);
                return new AddContactFragmentInjector(fragment);
            }
        }

        private final class NewConversationFragmentInjector implements NewConversationFragmentModule.Injector {
            private NewConversationFragmentInjector(NewConversationFragment fragment) {}

            @Override
            public void a(NewConversationFragment fragment) {
                injectNewConversationFragment(fragment);
            }

            private NewConversationFragment injectNewConversationFragment(NewConversationFragment fragment) {
                BaseFragment_MembersInjector.injectAppExecutors(fragment, appExecutorsProvider.get());
                BaseFragment_MembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
                BaseFragment_MembersInjector.injectNavigator(fragment, navigatorProvider.get());
                BaseFragment_MembersInjector.injectCoreService(fragment, coreService());
                return fragment;
            }
        }

        private final class NewConversationFragmentInjectorFactory
                implements NewConversationFragmentModule.Injector.Factory {
            @Override
            public NewConversationFragmentModule.Injector a(NewConversationFragment fragment) {
                garteto.hh.i.a(fragment);
                return new NewConversationFragmentInjector(fragment);
            }
        }

        private final class PhoneContactListFragmentInjector implements PhoneContactListFragmentModule.Injector {
            private PhoneContactListFragmentInjector(PhoneContactListFragment fragment) {}

            @Override
            public void a(PhoneContactListFragment fragment) {
                injectPhoneContactListFragment(fragment);
            }

            private PhoneContactListFragment injectPhoneContactListFragment(PhoneContactListFragment fragment) {
                BaseFragment_MembersInjector.injectAppExecutors(fragment, appExecutorsProvider.get());
                BaseFragment_MembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
                BaseFragment_MembersInjector.injectNavigator(fragment, navigatorProvider.get());
                BaseFragment_MembersInjector.injectCoreService(fragment, coreService());
                return fragment;
            }
        }

        private final class PhoneContactListFragmentInjectorFactory
                implements PhoneContactListFragmentModule.Injector.Factory {
            @Override
            public PhoneContactListFragmentModule.Injector a(PhoneContactListFragment fragment) {
                garteto.hh.i.a(fragment);
                return new PhoneContactListFragmentInjector(fragment);
            }
        }

        private final class ProfileSettingsFragmentInjector implements ProfileSettingsFragmentModule.Injector {
            private ProfileSettingsFragmentInjector(ProfileSettingsFragment fragment) {}

            @Override
            public void a(ProfileSettingsFragment fragment) {
                injectProfileSettingsFragment(fragment);
            }

            private ProfileSettingsFragment injectProfileSettingsFragment(ProfileSettingsFragment fragment) {
                BaseFragment_MembersInjector.injectAppExecutors(fragment, appExecutorsProvider.get());
                BaseFragment_MembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
                BaseFragment_MembersInjector.injectNavigator(fragment, navigatorProvider.get());
                BaseFragment_MembersInjector.injectCoreService(fragment, coreService());
                return fragment;
            }
        }

        private final class ProfileSettingsFragmentInjectorFactory
                implements ProfileSettingsFragmentModule.Injector.Factory {
            @Override
            public ProfileSettingsFragmentModule.Injector a(ProfileSettingsFragment fragment) {
                garteto.hh.i.a(fragment);
                return new ProfileSettingsFragmentInjector(fragment);
            }
        }

        private final class ServiceListFragmentInjector implements ServiceListFragmentModule.Injector {
            private ServiceListFragmentInjector(ServiceListFragment fragment) {}

            @Override
            public void a(ServiceListFragment fragment) {
                injectServiceListFragment(fragment);
            }

            private ServiceListFragment injectServiceListFragment(ServiceListFragment fragment) {
                BaseFragment_MembersInjector.injectAppExecutors(fragment, appExecutorsProvider.get());
                BaseFragment_MembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
                BaseFragment_MembersInjector.injectNavigator(fragment, navigatorProvider.get());
                BaseFragment_MembersInjector.injectCoreService(fragment, coreService());
                return fragment;
            }
        }

        private final class ServiceListFragmentInjectorFactory implements ServiceListFragmentModule.Injector.Factory {
            @Override
            public ServiceListFragmentModule.Injector a(ServiceListFragment fragment) {
                garteto.hh.i.a(fragment);
                return new ServiceListFragmentInjector(fragment);
            }
        }

        private final class NearbyFragmentInjector implements NearbyFragmentModule.Injector {
            private NearbyFragmentInjector(NearbyFragment fragment) {}

            @Override
            public void a(NearbyFragment fragment) {
                injectNearbyFragment(fragment);
            }

            /**
             * Only NearbyFragment_MembersInjector's loader is set here. NearbyFragment gets no
             * NearbyBaseFragment pair and no NearbyInteractor from this injector.
             */
            private NearbyFragment injectNearbyFragment(NearbyFragment fragment) {
                BaseFragment_MembersInjector.injectAppExecutors(fragment, appExecutorsProvider.get());
                BaseFragment_MembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
                BaseFragment_MembersInjector.injectNavigator(fragment, navigatorProvider.get());
                BaseFragment_MembersInjector.injectCoreService(fragment, coreService());
                NearbyFragment_MembersInjector.injectConversationLoader(fragment, conversationLoaderProvider.get());
                return fragment;
            }
        }

        private final class NearbyFragmentInjectorFactory implements NearbyFragmentModule.Injector.Factory {
            @Override
            public NearbyFragmentModule.Injector a(NearbyFragment fragment) {
                garteto.hh.i.a(fragment);
                return new NearbyFragmentInjector(fragment);
            }
        }

        private final class ChatFragmentInjector implements ChatFragmentModule.Injector {
            private ChatFragmentInjector(ChatFragment fragment) {}

            @Override
            public void a(ChatFragment fragment) {
                injectChatFragment(fragment);
            }

            /**
             * The loader is set through ChatFragment_MembersInjector, not
             * ChatBaseFragment_MembersInjector, and ChatFragment receives no package name.
             */
            private ChatFragment injectChatFragment(ChatFragment fragment) {
                BaseFragment_MembersInjector.injectAppExecutors(fragment, appExecutorsProvider.get());
                BaseFragment_MembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
                BaseFragment_MembersInjector.injectNavigator(fragment, navigatorProvider.get());
                BaseFragment_MembersInjector.injectCoreService(fragment, coreService());
                ChatFragment_MembersInjector.injectConversationLoader(fragment, conversationLoaderProvider.get());
                return fragment;
            }
        }

        private final class ChatFragmentInjectorFactory implements ChatFragmentModule.Injector.Factory {
            @Override
            public ChatFragmentModule.Injector a(ChatFragment fragment) {
                garteto.hh.i.a(fragment);
                return new ChatFragmentInjector(fragment);
            }
        }

        private final class BatoContactListFragmentInjector implements BatoContactListFragmentModule.Injector {
            private BatoContactListFragmentInjector(BatoContactListFragment fragment) {}

            @Override
            public void a(BatoContactListFragment fragment) {
                injectBatoContactListFragment(fragment);
            }

            private BatoContactListFragment injectBatoContactListFragment(BatoContactListFragment fragment) {
                BaseFragment_MembersInjector.injectAppExecutors(fragment, appExecutorsProvider.get());
                BaseFragment_MembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
                BaseFragment_MembersInjector.injectNavigator(fragment, navigatorProvider.get());
                BaseFragment_MembersInjector.injectCoreService(fragment, coreService());
                return fragment;
            }
        }

        private final class BatoContactListFragmentInjectorFactory
                implements BatoContactListFragmentModule.Injector.Factory {
            @Override
            public BatoContactListFragmentModule.Injector a(BatoContactListFragment fragment) {
                garteto.hh.i.a(fragment);
                return new BatoContactListFragmentInjector(fragment);
            }
        }
    }

    /**
     * Each call builds a new MainActivityInjector. That runs its initialize and creates 57
     * provider objects and a navigatorProvider.
     */
    private final class MainActivityInjectorFactory implements MainActivityModule.Injector.Factory {
        @Override
        public MainActivityModule.Injector a(MainActivity activity) {
            garteto.hh.i.a(activity);
            return new MainActivityInjector(activity);
        }
    }

    /**
     * The builder holds the Application until build(). An AppModule cannot be supplied from
     * outside.
     */
    private static final class Builder implements AppComponent.Builder {
        private Application application;

        @Override
        public Builder application(Application application) {
            this.application = garteto.hh.i.a(application);
            return this;
        }

        @Override
        public AppComponent build() {
            garteto.hh.i.a(application, Application.class);
            return new DaggerAppComponent(new AppModule(), application);
        }
    }
}
