/*
 * Registers a dagger.android injector for ContactChooserFragment2: the class-keyed map entry leads
 * to this subcomponent factory, whose create call builds a component and injects the given
 * instance.
 */
package im.bato.common.activity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import im.bato.contact.ContactChooserFragment2;
import dagger.android.AndroidInjector;

@Module(subcomponents = ContactChooserActivityModule.ContactChooserComponent.class)
public abstract class ContactChooserActivityModule {

    /**
     * Stays private because Dagger never creates the module; its only method is an abstract
     * binding.
     */
    private ContactChooserActivityModule() {
    }

    @Binds
    @dagger.multibindings.IntoMap
    @dagger.multibindings.ClassKey(ContactChooserFragment2.class)
    abstract AndroidInjector.Factory<?> bindFactory(ContactChooserComponent.ContactChooserComponentFactory factory);

    @Subcomponent
    public interface ContactChooserComponent extends AndroidInjector<ContactChooserFragment2> {
        /**
         * ContactChooserComponent sub component factory.
         */
        @Subcomponent.Factory
        interface ContactChooserComponentFactory extends AndroidInjector.Factory<ContactChooserFragment2> {
        }
    }
}
