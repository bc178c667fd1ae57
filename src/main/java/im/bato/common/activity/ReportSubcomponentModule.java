package im.bato.common.activity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import im.bato.media.ProfileGalleryFragment;

/**
 * Only components that include this module can create the ProfileGalleryFragment subcomponent
 * through its Factory.
 */
@Module(subcomponents = ReportSubcomponentModule.Subcomponent2.class)
public abstract class ReportSubcomponentModule {
    private ReportSubcomponentModule() {}

    /**
     * Binds the factory into the map of AndroidInjector factories, keyed by the
     * ProfileGalleryFragment class, so sibling modules can share one component.
     */
    @Binds
    @dagger.multibindings.IntoMap
    @dagger.multibindings.ClassKey(ProfileGalleryFragment.class)
    abstract dagger.android.AndroidInjector.Factory<?> bindFactory(Subcomponent2.Factory factory);

    @Subcomponent
    public interface Subcomponent2 extends dagger.android.AndroidInjector<ProfileGalleryFragment> {

        @Subcomponent.Factory
        interface Factory extends dagger.android.AndroidInjector.Factory<ProfileGalleryFragment> {
        }
    }

}
