package im.bato.common.activity;

import dagger.Binds;
import dagger.Subcomponent;
import garteto.settings.EditProfileFragment;

@dagger.Module(subcomponents = EditProfileSubcomponentModule.EditProfileSubcomponent.class)
public abstract class EditProfileSubcomponentModule {

    private EditProfileSubcomponentModule() {

    }

    @Subcomponent
    public interface EditProfileSubcomponent extends dagger.android.AndroidInjector<EditProfileFragment> {
        @Subcomponent.Factory
        interface EditProfileSubcomponentFactory extends
                dagger.android.AndroidInjector.Factory<EditProfileFragment> {
        }
    }

    @Binds
    @dagger.multibindings.IntoMap
    @dagger.multibindings.ClassKey(EditProfileFragment.class)
    abstract dagger.android.AndroidInjector.Factory<?> bindFactory(
            EditProfileSubcomponent.EditProfileSubcomponentFactory factory);
}
