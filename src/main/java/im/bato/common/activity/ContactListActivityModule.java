package im.bato.common.activity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import im.bato.contact.BatoContactListFragment;
import garteto.hf.c;

@Module(subcomponents = ContactListActivityModule.ContactListComponent.class)
public abstract class ContactListActivityModule {

    private ContactListActivityModule() {
    }

    @Binds
    abstract c.a<?> bindFactory(ContactListComponent.ContactListComponentFactory factory);

    /**
     * Declares no modules of its own, so BatoContactListFragment's dependencies must come from
     * bindings in the parent component.
     */
    @Subcomponent
    public interface ContactListComponent extends c<BatoContactListFragment> {
        /**
         * ContactListComponent sub component factory.
         */
        @Subcomponent.Factory
        interface ContactListComponentFactory extends c.a<BatoContactListFragment> {
        }
    }
}
