package im.bato.common.activity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import im.bato.contact.ContactChooserFragment2;
import garteto.hf.c;

@Module(subcomponents = ContactChooserActivityModule.ContactChooserComponent.class)
public abstract class ContactChooserActivityModule {

    private ContactChooserActivityModule() {
    }

    @Binds
    abstract c.a<?> bindFactory(ContactChooserComponent.ContactChooserComponentFactory factory);

    /**
     * Typed to ContactChooserFragment2 specifically; changing the fragment class means changing
     * this interface and its factory together.
     */
    @Subcomponent
    public interface ContactChooserComponent extends c<ContactChooserFragment2> {
        /**
         * ContactChooserComponent sub component factory.
         */
        @Subcomponent.Factory
        interface ContactChooserComponentFactory extends c.a<ContactChooserFragment2> {
        }
    }
}
