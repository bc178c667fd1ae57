package im.bato.common.activity;

import dagger.Binds;
import dagger.Subcomponent;
import garteto.channel.EditChannelFragment;

@dagger.Module(subcomponents = EditChannelSubcomponentModule.EditChannelSubcomponent.class)
public abstract class EditChannelSubcomponentModule {

    private EditChannelSubcomponentModule() {

    }

    @Subcomponent
    public interface EditChannelSubcomponent extends dagger.android.AndroidInjector<EditChannelFragment> {
        @Subcomponent.Factory
        interface EditChannelSubcomponentFactory extends
                dagger.android.AndroidInjector.Factory<EditChannelFragment> {}
    }

    @Binds
    @dagger.multibindings.IntoMap
    @dagger.multibindings.ClassKey(EditChannelFragment.class)
    abstract dagger.android.AndroidInjector.Factory<?> bindFactory(
            EditChannelSubcomponent.EditChannelSubcomponentFactory factory);
}
