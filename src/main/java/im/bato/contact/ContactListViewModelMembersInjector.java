package im.bato.contact;

import android.content.Context;

import dagger.MembersInjector;

import im.bato.common.BaseViewModelMembersInjector;
import im.bato.conversation.loader.ImageLoader;

import javax.inject.Provider;

import garteto.session.SessionManager;

/**
 * Sets the base-class members and the context on an existing ContactListViewModel, the same steps
 * the factory runs.
 */
public final class ContactListViewModelMembersInjector implements MembersInjector<ContactListViewModel> {
    private Provider<SessionManager> analyticsProvider;
    private Provider<ImageLoader> loaderProvider;
    private Provider<Context> contextProvider;

    @Override
    public void injectMembers(ContactListViewModel instance) {
        injectFields(instance);
    }

    public void injectFields(ContactListViewModel instance) {
        BaseViewModelMembersInjector.injectSession(instance, this.analyticsProvider.get());
        BaseViewModelMembersInjector.injectImageLoader(instance, this.loaderProvider.get());
        setContext(instance, this.contextProvider.get());
    }

    /**
     * Writes the package-visible field directly. compareByName reads it on every sort.
     */
    public static void setContext(ContactListViewModel instance, Context context) {
        instance.context = context;
    }
}
