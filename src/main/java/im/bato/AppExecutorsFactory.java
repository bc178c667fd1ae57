/*
 * Supplies AppExecutors to the injector. Each get or provideAppExecutors call builds a new
 * instance with its own thread pools, while the factory itself is one shared object created on
 * first use.
 */
package im.bato;

public final class AppExecutorsFactory implements dagger.internal.Factory {
  @Override
  public Object get() {
    return provideAppExecutors();
  }

  public AppExecutors provideAppExecutors() {
    return createAppExecutors();
  }

  public static AppExecutorsFactory getInstance() {
    return SingletonHolder.INSTANCE;
  }

  public static AppExecutors createAppExecutors() {
    return new AppExecutors();
  }

  private static final class SingletonHolder {
    private static final AppExecutorsFactory INSTANCE = new AppExecutorsFactory();
  }
}
