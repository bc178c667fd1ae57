package im.bato.common.activity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import im.bato.contact.AddContactFragment;
import garteto.hf.c;

/**
 * Listing the subcomponent here lets any component that installs this module inject
 * ContactComponentFactory; without it the factory has no binding.
 */
@Module(subcomponents = ContactActivityModule.ContactComponent.class)
public abstract class ContactActivityModule {

    private ContactActivityModule() {
    }

    @Binds
    abstract c.a<?> bindFactory(ContactComponent.ContactComponentFactory factory);

    @Subcomponent
    public interface ContactComponent extends c<AddContactFragment> {
        /**
         * ContactComponent sub component factory.
         */
        @Subcomponent.Factory
        interface ContactComponentFactory extends c.a<AddContactFragment> {
        }
    }
}
