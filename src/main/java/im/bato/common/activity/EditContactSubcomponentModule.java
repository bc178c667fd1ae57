package im.bato.common.activity;

import dagger.Binds;
import dagger.Subcomponent;
import im.bato.contact.EditContactFragment;

@dagger.Module(subcomponents = EditContactSubcomponentModule.EditContactSubcomponent.class)
public abstract class EditContactSubcomponentModule {

    private EditContactSubcomponentModule() {

    }

    @Subcomponent
    public interface EditContactSubcomponent extends dagger.android.AndroidInjector<EditContactFragment> {
        @Subcomponent.Factory
        interface EditContactSubcomponentFactory extends
                dagger.android.AndroidInjector.Factory<EditContactFragment> {}
    }

    @Binds
    @dagger.multibindings.IntoMap
    @dagger.multibindings.ClassKey(EditContactFragment.class)
    abstract dagger.android.AndroidInjector.Factory<?> bindFactory(
            EditContactSubcomponent.EditContactSubcomponentFactory factory);
}
