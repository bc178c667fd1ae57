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
   * Binds the subcomponent factory to the wildcard AndroidInjector.Factory type.
   */
  @Binds
  abstract AndroidInjector.Factory<?> bindFactory(NotificationReceiverSubcomponent.Factory f);

  @Subcomponent
  public interface NotificationReceiverSubcomponent extends AndroidInjector<NotificationActionBroadcastReceiver> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<NotificationActionBroadcastReceiver> {
    }
  }
}
