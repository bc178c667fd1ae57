/*
 * Dagger factory for ChannelDataSource. Its static provideSettingsDao calls
 * AppModule.provideNotificationDao, the module method that returns ChannelDataSource. get()
 * fetches a fresh AppDatabase reference from databaseProvider on each call and stores no result.
 */
package garteto.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import im.bato.common.database.AppDatabase;

import javax.inject.Provider;

import garteto.channel.ChannelDataSource;

public final class SettingsDaoFactory implements Factory<ChannelDataSource> {
  private final AppModule module;

  private final Provider<AppDatabase> databaseProvider;

  public SettingsDaoFactory(AppModule module, Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ChannelDataSource get() {
    return provideSettingsDao(module, databaseProvider.get());
  }

  public static SettingsDaoFactory create(AppModule module, Provider<AppDatabase> databaseProvider) {
    return new SettingsDaoFactory(module, databaseProvider);
  }

  /**
   * A null returned by the module becomes a NullPointerException with the message.
   */
  public static ChannelDataSource provideSettingsDao(AppModule instance, AppDatabase database) {
    return Preconditions.checkNotNull(instance.provideNotificationDao(database),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
