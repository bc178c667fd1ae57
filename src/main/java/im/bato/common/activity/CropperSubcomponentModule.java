package im.bato.common.activity;

import dagger.Binds;
import dagger.Subcomponent;
import im.bato.common.imagepicker.cropper.CropperFragment;

@dagger.Module(subcomponents = CropperSubcomponentModule.CropperSubcomponent.class)
public abstract class CropperSubcomponentModule {

    private CropperSubcomponentModule() {

    }

    @Subcomponent
    public interface CropperSubcomponent extends garteto.hf.c<CropperFragment> {

        @Subcomponent.Factory
        interface CropperSubcomponentFactory extends
                garteto.hf.c.a<CropperFragment> {
        }
    }

    @Binds
    abstract garteto.hf.c.a<?> bindFactory(CropperSubcomponent
                                                        .CropperSubcomponentFactory factory);
}
