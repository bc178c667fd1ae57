/*
 * Fills the injected fields of VideoPlayerFragment from six providers held since construction.
 * injectMembers delegates to injectFields, which calls get on each provider once per injection.
 * The first four values go to base-fragment fields through BaseFragmentMembersInjector's static
 * helpers, and the last two go to this fragment's own package-private fields.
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

public final class VideoPlayerFragmentMembersInjector implements
    MembersInjector<VideoPlayerFragment> {

  private Provider<AppExecutors> appProvider;
  private Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
  private Provider<ContentNavigator> activityProvider;
  private Provider<LoginPresenter> preferencesProvider;

  private Provider<GroupService> mediaLoaderProvider;
  private Provider<ChannelService> fileCacheProvider;

  /**
   * Stores the providers without calling them; values are fetched only when a fragment is
   * injected.
   */
  public VideoPlayerFragmentMembersInjector(Provider<AppExecutors> appProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ContentNavigator> activityProvider, Provider<LoginPresenter> preferencesProvider,
      Provider<GroupService> mediaLoaderProvider, Provider<ChannelService> fileCacheProvider) {

    this.appProvider = appProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.activityProvider = activityProvider;
    this.preferencesProvider = preferencesProvider;
    this.mediaLoaderProvider = mediaLoaderProvider;
    this.fileCacheProvider = fileCacheProvider;
  }

  @Override
  public void injectMembers(VideoPlayerFragment instance) {

    injectFields(instance);
  }

  public void injectFields(VideoPlayerFragment videoPlayerFragment) {

    // Base-class fields are set first, through the shared helpers, before the fragment's own two
    // fields.
    BaseFragmentMembersInjector.injectApp(videoPlayerFragment, appProvider.get());
    BaseFragmentMembersInjector.injectViewModelFactory(videoPlayerFragment, viewModelFactoryProvider.get());
    BaseFragmentMembersInjector.injectNavigator(videoPlayerFragment, activityProvider.get());
    BaseFragmentMembersInjector.injectConnectionManager(videoPlayerFragment, preferencesProvider.get());

    injectMediaLoader(videoPlayerFragment, mediaLoaderProvider.get());
    injectFileCache(videoPlayerFragment, fileCacheProvider.get());
  }

  /**
   * Static so the fragment's field can be assigned without an injector instance, using a value the
   * caller supplies.
   */
  public static void injectMediaLoader(VideoPlayerFragment instance, GroupService mediaLoader) {

    instance.mediaLoader = mediaLoader;
  }

  public static void injectFileCache(VideoPlayerFragment instance, ChannelService fileCache) {

    instance.fileCache = fileCache;
  }
}
