package garteto.di;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import im.bato.common.NotificationActionBroadcastReceiver;

/**
 * Registers a subcomponent that injects NotificationActionBroadcastReceiver instances.
 */
@Module(subcomponents = NotificationReceiverModule.NotificationReceiverSubcomponent.class)
public abstract class NotificationReceiverModule {
  /**
   * Never instantiated. Only its abstract bindings are read.
   */
  private NotificationReceiverModule() {
  }

  /**
   * Binds the factory into the map of AndroidInjector factories, keyed by the
   * NotificationActionBroadcastReceiver class, so sibling modules can share one component.
   */
  @Binds
  @dagger.multibindings.IntoMap
  @dagger.multibindings.ClassKey(NotificationActionBroadcastReceiver.class)
  abstract AndroidInjector.Factory<?> bindFactory(NotificationReceiverSubcomponent.Factory f);

  @Subcomponent
  public interface NotificationReceiverSubcomponent extends AndroidInjector<NotificationActionBroadcastReceiver> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<NotificationActionBroadcastReceiver> {
    }
  }
}
