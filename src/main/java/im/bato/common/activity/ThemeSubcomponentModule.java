package im.bato.common.activity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import garteto.settings.ProfileSettingsFragment;

/**
 * Only components that include this module can create the ProfileSettingsFragment subcomponent
 * through its Factory.
 */
@Module(subcomponents = ThemeSubcomponentModule.Subcomponent2.class)
public abstract class ThemeSubcomponentModule {
    private ThemeSubcomponentModule() {}

    /**
     * Every sibling module binds this same wildcard key, so two of them cannot share one
     * component.
     */
    @Binds
    abstract garteto.hf.c.a<?> bindFactory(Subcomponent2.Factory factory);

    @Subcomponent
    public interface Subcomponent2 extends garteto.hf.c<ProfileSettingsFragment> {

        @Subcomponent.Factory
        interface Factory extends garteto.hf.c.a<ProfileSettingsFragment> {
        }
    }

}
