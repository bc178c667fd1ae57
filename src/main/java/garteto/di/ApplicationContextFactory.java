/*
 * Supplies an Android Context by passing the Application from its provider to
 * AppModule.provideContext and rejecting a null result. Each get or provide call asks the provider
 * and the module again, because the factory keeps no instance of its own.
 */
package garteto.di;

import static dagger.internal.Preconditions.checkNotNull;

import android.app.Application;
import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ApplicationContextFactory implements Factory {
  private final AppModule module;

  private final Provider<Application> application;

  public ApplicationContextFactory(AppModule module, Provider<Application> application) {
    this.module = module;
    this.application = application;
  }

  @Override
  public Object get() {
    return provide();
  }

  public Context provide() {
    return provideChecked(module, application.get());
  }

  public static ApplicationContextFactory create(AppModule module,
      Provider<Application> application) {
    return new ApplicationContextFactory(module, application);
  }

  public static Context provideChecked(AppModule instance, Application application) {
    // checkNotNull throws a NullPointerException carrying this message when the module returns
    // null.
    return checkNotNull(instance.provideContext(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
