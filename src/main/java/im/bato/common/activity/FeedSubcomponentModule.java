package im.bato.common.activity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import garteto.groupmember.PreviewFragment;

/**
 * Only components that include this module can create the PreviewFragment subcomponent through its
 * Factory.
 */
@Module(subcomponents = FeedSubcomponentModule.Subcomponent2.class)
public abstract class FeedSubcomponentModule {
    private FeedSubcomponentModule() {}

    /**
     * Every sibling module binds this same wildcard key, so two of them cannot share one
     * component.
     */
    @Binds
    abstract garteto.hf.c.a<?> bindFactory(Subcomponent2.Factory factory);

    @Subcomponent
    public interface Subcomponent2 extends garteto.hf.c<PreviewFragment> {

        @Subcomponent.Factory
        interface Factory extends garteto.hf.c.a<PreviewFragment> {
        }
    }

}
