/*
 * Maps AddContactFragment to its subcomponent factory in the dagger.android injector map, so an
 * instance of that type can be injected by building this component.
 */
package im.bato.common.activity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import im.bato.contact.AddContactFragment;
import dagger.android.AndroidInjector;

@Module(subcomponents = ContactActivityModule.ContactComponent.class)
public abstract class ContactActivityModule {

    private ContactActivityModule() {
    }

    /**
     * The parameter type must be a subtype of the return type; ContactComponentFactory qualifies
     * because it extends AndroidInjector.Factory<AddContactFragment>.
     */
    @Binds
    @dagger.multibindings.IntoMap
    @dagger.multibindings.ClassKey(AddContactFragment.class)
    abstract AndroidInjector.Factory<?> bindFactory(ContactComponent.ContactComponentFactory factory);

    @Subcomponent
    public interface ContactComponent extends AndroidInjector<AddContactFragment> {
        /**
         * ContactComponent sub component factory.
         */
        @Subcomponent.Factory
        interface ContactComponentFactory extends AndroidInjector.Factory<AddContactFragment> {
        }
    }
}
