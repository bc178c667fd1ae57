package garteto.di;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import im.bato.common.activity.MainActivity;
import im.bato.common.activity.MainActivityBindingModule;

@Module(subcomponents = MainActivityModule.MainActivitySubcomponent.class)
public abstract class MainActivityModule {
  private MainActivityModule() {
  }

  /**
   * Binds the factory into the map of AndroidInjector factories, keyed by the MainActivity class,
   * so sibling modules can share one component.
   */
  @Binds
  @dagger.multibindings.IntoMap
  @dagger.multibindings.ClassKey(MainActivity.class)
  abstract AndroidInjector.Factory<?> bindFactory(MainActivitySubcomponent.Factory f);

  /**
   * Unlike the service subcomponents, this one installs MainActivityBindingModule, so those
   * bindings exist only inside MainActivity's injector.
   */
  @Subcomponent(modules = MainActivityBindingModule.class)
  public interface MainActivitySubcomponent extends AndroidInjector<MainActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MainActivity> {
    }
  }
}
