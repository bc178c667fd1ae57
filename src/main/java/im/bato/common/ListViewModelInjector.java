/*
 * Dagger members injector for BaseListViewModel. It sets the session and image loader through
 * ConversationViewModelInjector's static setters, then sets the context through its own setter.
 * Each injectFields call takes fresh values from the three providers in that order. injectMembers
 * casts its raw argument first, so any other type fails with ClassCastException.
 */
package im.bato.common;

import android.content.Context;

import dagger.MembersInjector;

import im.bato.conversation.loader.MediaLoader;

import javax.inject.Provider;

import garteto.profile.ProfileService;

public final class ListViewModelInjector implements MembersInjector {

    public static void injectContext(BaseListViewModel instance, Context context) {
        instance.context = context;
    }

    private Provider<ProfileService> sessionProvider;
    private Provider<MediaLoader> loaderProvider;
    private Provider<Context> contextProvider;

    public ListViewModelInjector(Provider<ProfileService> sessionProvider, Provider<MediaLoader> loaderProvider, Provider<Context> contextProvider) {
        this.sessionProvider = sessionProvider;
        this.loaderProvider = loaderProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public void injectMembers(Object instance) {
        injectFields((BaseListViewModel) instance);
    }

    public void injectFields(BaseListViewModel instance) {

        ConversationViewModelInjector.injectSession(instance, this.sessionProvider.get());
        ConversationViewModelInjector.injectImageLoader(instance, this.loaderProvider.get());
        // The context must be set before the view model handles its first query, because filtering
        // and sorting read display names through it.
        injectContext(instance, this.contextProvider.get());
    }
}
