/*
 * Fills the injectable fields of an already constructed ContactListViewModel. injectMembers
 * delegates to injectFields, which pulls one value from each of the six providers. It passes them
 * to the session, image loader and repository injector helpers, then sets the context. The static
 * setContext is also used by ContactListViewModelFactory, so both paths assign the field the same
 * way.
 */
package im.bato.contact;

import android.content.Context;

import dagger.MembersInjector;

import im.bato.common.BaseViewModelMembersInjector;
import im.bato.common.ConversationViewModelInjector;
import im.bato.conversation.loader.MediaLoader;

import javax.inject.Provider;

import garteto.profile.ProfileService;
import garteto.format.MusicPlayer;
import garteto.manager.MessageManager;
import garteto.messages.MessageState;

public final class ContactListViewModelMembersInjector implements MembersInjector<ContactListViewModel> {
    /**
     * These fields are not final, but only the constructor assigns them.
     */
    private Provider<ProfileService> analyticsProvider;
    private Provider<MediaLoader> loaderProvider;
    private Provider<MessageManager> imageRepositoryProvider;
    private Provider<MessageState> connectionStatusRepositoryProvider;
    private Provider<MusicPlayer> conversationRepositoryProvider;
    private Provider<Context> contextProvider;

    public ContactListViewModelMembersInjector(Provider<ProfileService> analyticsProvider, Provider<MediaLoader> loaderProvider, Provider<MessageManager> imageRepositoryProvider, Provider<MessageState> connectionStatusRepositoryProvider, Provider<MusicPlayer> conversationRepositoryProvider, Provider<Context> contextProvider) {
        this.analyticsProvider = analyticsProvider;
        this.loaderProvider = loaderProvider;
        this.imageRepositoryProvider = imageRepositoryProvider;
        this.connectionStatusRepositoryProvider = connectionStatusRepositoryProvider;
        this.conversationRepositoryProvider = conversationRepositoryProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public void injectMembers(ContactListViewModel instance) {
        injectFields(instance);
    }

    /**
     * Each call pulls values from every provider again, so injecting twice may replace
     * dependencies already set.
     */
    public void injectFields(ContactListViewModel instance) {
        ConversationViewModelInjector.injectSession(instance, this.analyticsProvider.get());
        ConversationViewModelInjector.injectImageLoader(instance, this.loaderProvider.get());
        BaseViewModelMembersInjector.injectImageRepository(instance, this.imageRepositoryProvider.get());
        BaseViewModelMembersInjector.injectConnectionRepository(instance, this.connectionStatusRepositoryProvider.get());
        BaseViewModelMembersInjector.injectConversationRepository(instance, this.conversationRepositoryProvider.get());
        setContext(instance, this.contextProvider.get());
    }

    /**
     * Writes the protected context field directly, which works because this class is in the view
     * model's package.
     */
    public static void setContext(ContactListViewModel instance, Context context) {
        instance.context = context;
    }
}
