/*
 * Injects the dependencies of an existing FollowerListViewModel. injectMembers delegates to
 * injectFields, which calls each provider once. repositoryField supplies the session, contextField
 * the image loader, appContextField the base list context, channelServiceField the repository and
 * contextProviderField the view model's own context. The static setters write the package-visible
 * fields directly and are shared with FollowerListViewModelFactory.
 */
package garteto.channel;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

import im.bato.common.ConversationViewModelInjector;
import im.bato.common.ListViewModelInjector;
import im.bato.conversation.loader.MediaLoader;
import garteto.profile.ProfileService;

public final class FollowerListViewModelMembersInjector implements MembersInjector<FollowerListViewModel> {

    private Provider<ProfileService> repositoryField;
    private Provider<MediaLoader> contextField;
    private Provider<Context> appContextField;
    private Provider<Context> contextProviderField;
    private Provider<ChannelService> channelServiceField;

    public FollowerListViewModelMembersInjector(Provider<ProfileService> repositoryField,
            Provider<MediaLoader> contextField, Provider<Context> appContextField,
            Provider<Context> contextProviderField, Provider<ChannelService> channelServiceField) {
        this.repositoryField = repositoryField;
        this.contextField = contextField;
        this.appContextField = appContextField;
        this.contextProviderField = contextProviderField;
        this.channelServiceField = channelServiceField;
    }

    public static void setRepository(FollowerListViewModel instance, ChannelService channelService) {
        instance.repository = channelService;
    }

    public static void setContext(FollowerListViewModel instance, Context context) {
        instance.context = context;
    }

    @Override
    public void injectMembers(FollowerListViewModel instance) {
        injectFields(instance);
    }

    /**
     * The repository is set before the context here; neither setter reads the other field, so
     * their order does not change the result.
     */
    public void injectFields(FollowerListViewModel instance) {
        ConversationViewModelInjector.injectSession(instance, repositoryField.get());
        ConversationViewModelInjector.injectImageLoader(instance, contextField.get());
        ListViewModelInjector.injectContext(instance, appContextField.get());
        setRepository(instance, channelServiceField.get());
        setContext(instance, contextProviderField.get());
    }
}
