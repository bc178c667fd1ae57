package im.bato.common.activity;

import dagger.Binds;
import dagger.Subcomponent;
import im.bato.common.imagepicker.cropper.CropImageFragment;

@dagger.Module(subcomponents = CropperSubcomponentModule.CropperSubcomponent.class)
public abstract class CropperSubcomponentModule {

    private CropperSubcomponentModule() {

    }

    @Subcomponent
    public interface CropperSubcomponent extends dagger.android.AndroidInjector<CropImageFragment> {

        @Subcomponent.Factory
        interface CropperSubcomponentFactory extends
                dagger.android.AndroidInjector.Factory<CropImageFragment> {
        }
    }

    @Binds
    @dagger.multibindings.IntoMap
    @dagger.multibindings.ClassKey(CropImageFragment.class)
    abstract dagger.android.AndroidInjector.Factory<?> bindFactory(CropperSubcomponent
                                                        .CropperSubcomponentFactory factory);
}
