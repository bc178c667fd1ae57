/*
 * Registers BatoContactListFragment in the dagger.android factory map so that a dispatching
 * injector can build this subcomponent and inject an instance of that type.
 */
package im.bato.common.activity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import im.bato.contact.BatoContactListFragment;
import dagger.android.AndroidInjector;

@Module(subcomponents = ContactListActivityModule.ContactListComponent.class)
public abstract class ContactListActivityModule {

    private ContactListActivityModule() {
    }

    @Binds
    @dagger.multibindings.IntoMap
    @dagger.multibindings.ClassKey(BatoContactListFragment.class)
    abstract AndroidInjector.Factory<?> bindFactory(ContactListComponent.ContactListComponentFactory factory);

    /**
     * Injection here fills only the instance's injected fields and methods; dagger.android does
     * not construct the object itself.
     */
    @Subcomponent
    public interface ContactListComponent extends AndroidInjector<BatoContactListFragment> {
        /**
         * ContactListComponent sub component factory.
         */
        @Subcomponent.Factory
        interface ContactListComponentFactory extends AndroidInjector.Factory<BatoContactListFragment> {
        }
    }
}
