/*
 * Dagger members injector for ConversationViewModel: it holds one Provider for each dependency,
 * and injectFields takes a value from each one and writes it into a view model. The first five
 * values go through the injector helpers ConversationViewModelInjector and
 * BaseViewModelMembersInjector, and the last six through the static methods here, which assign the
 * view model's package-private and protected fields directly. Injection must run before the view
 * model's LiveData sources fire, because their handlers read these fields.
 */
package garteto.messages;

import android.content.Context;

import dagger.MembersInjector;

import im.bato.common.BaseViewModelMembersInjector;
import im.bato.common.ConversationViewModelInjector;
import im.bato.conversation.loader.MediaLoader;

import javax.inject.Named;
import javax.inject.Provider;

import garteto.bot2.BotService;
import garteto.data2.MessageFactory;
import garteto.format.MusicPlayer;
import garteto.groupmember.GroupService;
import garteto.profile.ProfileService;
import garteto.manager.MessageManager;
import garteto.typing.PrivateConversationManager;

public final class ConversationViewModelMembersInjector implements MembersInjector
{
    private Provider<ProfileService> sessionProvider;
    private Provider<MediaLoader> imageLoaderProvider;
    private Provider<MessageManager> imageRepositoryProvider;
    private Provider<MessageState> connectionRepositoryProvider;
    private Provider<MusicPlayer> conversationRepositoryProvider;
    private Provider<String> packageNameProvider;
    private Provider<Context> contextProvider;
    private Provider<PrivateConversationManager> chatRepositoryProvider;
    private Provider<GroupService> requestManagerProvider;
    private Provider<BotService> formRepositoryProvider;
    private Provider<MessageFactory> fileMessageSenderProvider;

    /**
     * Only stores the providers; no dependency is created until injectFields calls get, so each
     * view model receives whatever the providers return at that moment.
     */
    public ConversationViewModelMembersInjector(
            Provider<ProfileService> sessionProvider,
            Provider<MediaLoader> imageLoaderProvider,
            Provider<MessageManager> imageRepositoryProvider,
            Provider<MessageState> connectionRepositoryProvider,
            Provider<MusicPlayer> conversationRepositoryProvider,
            Provider<String> packageNameProvider,
            Provider<Context> contextProvider,
            Provider<PrivateConversationManager> chatRepositoryProvider,
            Provider<GroupService> requestManagerProvider,
            Provider<BotService> formRepositoryProvider,
            Provider<MessageFactory> fileMessageSenderProvider) {
        this.sessionProvider = sessionProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.imageRepositoryProvider = imageRepositoryProvider;
        this.connectionRepositoryProvider = connectionRepositoryProvider;
        this.conversationRepositoryProvider = conversationRepositoryProvider;
        this.packageNameProvider = packageNameProvider;
        this.contextProvider = contextProvider;
        this.chatRepositoryProvider = chatRepositoryProvider;
        this.requestManagerProvider = requestManagerProvider;
        this.formRepositoryProvider = formRepositoryProvider;
        this.fileMessageSenderProvider = fileMessageSenderProvider;
    }

    /**
     * The argument is cast without a check; anything that is not a ConversationViewModel fails
     * with a ClassCastException.
     */
    @Override
    public void injectMembers(final Object o) {
        this.injectFields((ConversationViewModel) o);
    }

    /**
     * Fields handled by the injector helpers are filled first, then the six declared on
     * ConversationViewModel; get is called once per field for each injection.
     */
    public void injectFields(final ConversationViewModel conversationViewModel) {
        ConversationViewModelInjector.injectSession(conversationViewModel, (ProfileService)this.sessionProvider.get());
        ConversationViewModelInjector.injectImageLoader(conversationViewModel, (MediaLoader)this.imageLoaderProvider.get());
        BaseViewModelMembersInjector.injectImageRepository(conversationViewModel, (MessageManager)this.imageRepositoryProvider.get());
        BaseViewModelMembersInjector.injectConnectionRepository(conversationViewModel, (MessageState)this.connectionRepositoryProvider.get());
        BaseViewModelMembersInjector.injectConversationRepository(conversationViewModel, (MusicPlayer)this.conversationRepositoryProvider.get());
        injectAppPackageName(conversationViewModel, (String)this.packageNameProvider.get());
        injectContext(conversationViewModel, (Context)this.contextProvider.get());
        injectChatRepository(conversationViewModel, (PrivateConversationManager)this.chatRepositoryProvider.get());
        injectRequestManager(conversationViewModel, (GroupService)this.requestManagerProvider.get());
        injectFormRepository(conversationViewModel, (BotService)this.formRepositoryProvider.get());
        injectFileMessageSender(conversationViewModel, (MessageFactory)this.fileMessageSenderProvider.get());
    }

    /**
     * Carries the same qualifier as the injected field, so the value comes from the package name
     * binding rather than from any other String.
     */
    @Named("packageName")
    public static void injectAppPackageName(final ConversationViewModel conversationViewModel, final String appPackageName) {
        conversationViewModel.appPackageName = appPackageName;
    }

    /**
     * Each static injector only assigns its field, so it can also be called without an injector
     * instance.
     */
    public static void injectContext(final ConversationViewModel conversationViewModel, final Context context) {
        conversationViewModel.context = context;
    }

    /**
     * Sets the manager that searchMembers, deleteConversation and forwardMessages use.
     */
    public static void injectChatRepository(final ConversationViewModel conversationViewModel, final PrivateConversationManager chatRepository) {
        conversationViewModel.chatRepository = chatRepository;
    }

    public static void injectRequestManager(final ConversationViewModel conversationViewModel, final GroupService requestManager) {
        conversationViewModel.requestManager = requestManager;
    }

    /**
     * Sets the service behind checkPayment, sendPaymentData and submitFilledForm.
     */
    public static void injectFormRepository(final ConversationViewModel conversationViewModel, final BotService formRepository) {
        conversationViewModel.formRepository = formRepository;
    }

    /**
     * Sets the factory that sendFile uses to build file messages.
     */
    public static void injectFileMessageSender(final ConversationViewModel conversationViewModel, final MessageFactory fileMessageSender) {
        conversationViewModel.fileMessageSender = fileMessageSender;
    }
}
