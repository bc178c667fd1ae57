/*
 * Dagger factory for the AppDatabase binding. get() asks applicationProvider for an Application
 * and passes it, with the stored AppModule, to provideAppDatabase, which calls the module method
 * of the same name. The class caches nothing, so each get() repeats both steps and any single
 * shared instance depends on the scoping applied around this factory.
 */
package garteto.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import im.bato.common.database.AppDatabase;

import javax.inject.Provider;

public final class AppDatabaseFactory implements Factory<AppDatabase> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  public AppDatabaseFactory(AppModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AppDatabase get() {
    return provideAppDatabase(module, applicationProvider.get());
  }

  public static AppDatabaseFactory create(AppModule module, Provider<Application> applicationProvider) {
    return new AppDatabaseFactory(module, applicationProvider);
  }

  /**
   * checkNotNull turns a null result from the module into a NullPointerException carrying the
   * given message.
   */
  public static AppDatabase provideAppDatabase(AppModule instance, Application application) {
    return Preconditions.checkNotNull(instance.provideAppDatabase(application),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
