/*
 * Fills the injectable members of an already built ContactViewModel: first the session and image
 * loader through ConversationViewModelInjector, then the context. Each inject call reads every
 * provider again.
 */
package im.bato.contact;

import android.content.Context;

import dagger.MembersInjector;

import im.bato.common.ConversationViewModelInjector;
import im.bato.conversation.loader.MediaLoader;
import garteto.profile.ProfileService;

import javax.inject.Provider;

public final class ContactViewModelMembersInjector
        implements MembersInjector<ContactViewModel> {
    private Provider<ProfileService> repository;

    private Provider<MediaLoader> loader;

    private Provider<Context> context;

    public ContactViewModelMembersInjector(Provider<ProfileService> repository,
            Provider<MediaLoader> loader, Provider<Context> context) {
        this.repository = repository;
        this.loader = loader;
        this.context = context;
    }

    @Override
    public void injectMembers( ContactViewModel instance) {
        inject(instance);
    }

    public  void inject( ContactViewModel instance) {
        // Uses the same order as the factory, so both paths leave the instance in the same state.
        ConversationViewModelInjector.injectSession(instance, repository.get());
        ConversationViewModelInjector.injectImageLoader(instance, loader.get());

        injectContext(instance, context.get());
    }

    public static void injectContext( ContactViewModel instance, Context context) {
        // Writes the protected field directly, which works because this class shares its package.
        instance.context = context;
    }
}
