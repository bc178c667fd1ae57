package im.bato.common.activity;

import dagger.Binds;
import dagger.Subcomponent;
import garteto.settings.EditProfileFragment;

@dagger.Module(subcomponents = EditProfileSubcomponentModule.EditProfileSubcomponent.class)
public abstract class EditProfileSubcomponentModule {

    private EditProfileSubcomponentModule() {

    }

    @Subcomponent
    public interface EditProfileSubcomponent extends garteto.hf.c<EditProfileFragment> {
        @Subcomponent.Factory
        interface EditProfileSubcomponentFactory extends
                garteto.hf.c.a<EditProfileFragment> {
        }
    }

    @Binds
    abstract garteto.hf.c.a<?> bindFactory(
            EditProfileSubcomponent.EditProfileSubcomponentFactory factory);
}
