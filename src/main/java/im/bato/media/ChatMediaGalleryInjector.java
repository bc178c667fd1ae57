/*
 * Fills a ChatMediaGalleryFragment's injected fields from six providers. Four base-fragment
 * dependencies go through BaseFragmentMembersInjector, and the group and channel services are
 * assigned straight to the fragment's package-private fields, which works because both classes
 * share a package. Every injectMembers call calls get() on each provider once.
 */
package im.bato.media;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import im.bato.AppExecutors;
import im.bato.common.BaseFragmentMembersInjector;
import im.bato.common.activity.ContentNavigator;

import javax.inject.Provider;

import garteto.channel.ChannelService;
import garteto.groupmember.GroupService;
import garteto.login2.LoginPresenter;

/**
 * Implements the raw MembersInjector type, so injectMembers receives a plain Object.
 */
public final class ChatMediaGalleryInjector implements MembersInjector {
    private Provider<GroupService> groupRepositoryProvider;

    private Provider<ChannelService> channelRepositoryProvider;

    private Provider<AppExecutors> applicationProvider;

    private Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    private Provider<LoginPresenter> dataProvider;

    private Provider<ContentNavigator> baseActivityProvider;

    /**
     * Providers are only stored here; none is resolved until injection runs.
     */
    public ChatMediaGalleryInjector(
            Provider<GroupService> groupRepositoryProvider,
            Provider<ChannelService> channelRepositoryProvider,
            Provider<AppExecutors> applicationProvider,
            Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
            Provider<LoginPresenter> dataProvider,
            Provider<ContentNavigator> baseActivityProvider) {
        this.groupRepositoryProvider = groupRepositoryProvider;
        this.channelRepositoryProvider = channelRepositoryProvider;
        this.applicationProvider = applicationProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.dataProvider = dataProvider;
        this.baseActivityProvider = baseActivityProvider;
    }

    /**
     * Any object that is not a ChatMediaGalleryFragment makes this cast throw ClassCastException.
     */
    @Override
    public void injectMembers(Object object) {
        injectFields((ChatMediaGalleryFragment) object);
    }

    public void injectFields(ChatMediaGalleryFragment fragment) {
        // dataProvider supplies the LoginPresenter stored as the connection manager, and
        // baseActivityProvider supplies the ContentNavigator stored as the navigator.
        BaseFragmentMembersInjector.injectApp(fragment, applicationProvider.get());
        BaseFragmentMembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
        BaseFragmentMembersInjector.injectNavigator(fragment, baseActivityProvider.get());
        BaseFragmentMembersInjector.injectConnectionManager(fragment, dataProvider.get());
        injectGroupMessageRepository(fragment, groupRepositoryProvider.get());
        injectChannelMessageRepository(fragment, channelRepositoryProvider.get());
    }

    /**
     * Static helpers that set one field each, usable without the other providers.
     */
    public static void injectGroupMessageRepository(ChatMediaGalleryFragment fragment,
                                                    GroupService aGroupMessageRepository) {
        fragment.groupMessageRepository = aGroupMessageRepository;
    }

    public static void injectChannelMessageRepository(ChatMediaGalleryFragment fragment,
                                                      ChannelService aChannelMessageRepository) {
        fragment.channelMessageRepository = aChannelMessageRepository;
    }

}
