package im.bato.common.activity;

import dagger.Binds;
import dagger.Subcomponent;
import im.bato.contact.EditContactFragment;

@dagger.Module(subcomponents = EditContactSubcomponentModule.EditContactSubcomponent.class)
public abstract class EditContactSubcomponentModule {

    private EditContactSubcomponentModule() {

    }

    @Subcomponent
    public interface EditContactSubcomponent extends garteto.hf.c<EditContactFragment> {
        @Subcomponent.Factory
        interface EditContactSubcomponentFactory extends
                garteto.hf.c.a<EditContactFragment> {}
    }

    @Binds
    abstract garteto.hf.c.a<?> bindFactory(
            EditContactSubcomponent.EditContactSubcomponentFactory factory);
}
