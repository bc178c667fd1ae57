/*
 * Dagger factory for ViewModelFactory. get() reads the class-to-provider map from providerOfMap
 * and wraps it in a new ViewModelFactory through createViewModelFactory. This class caches
 * nothing, so each get() yields a fresh factory. A single shared instance depends on the component
 * honoring ViewModelFactory's @Singleton scope.
 */
package garteto.di;

import androidx.lifecycle.ViewModel;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

public final class ViewModelFactoryFactory implements Factory<ViewModelFactory> {
  private final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> providerOfMap;

  public ViewModelFactoryFactory(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> providerOfMap) {
    this.providerOfMap = providerOfMap;
  }

  @Override
  public ViewModelFactory get() {
    return createViewModelFactory(providerOfMap.get());
  }

  public static ViewModelFactoryFactory create(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> providerOfMap) {
    return new ViewModelFactoryFactory(providerOfMap);
  }

  /** Proxies {@link ViewModelFactory#ViewModelFactory(Map)}. */
  public static ViewModelFactory createViewModelFactory(
      Map<Class<? extends ViewModel>, Provider<ViewModel>> providerOfMap) {
    // The map is passed as given, so the new factory sees exactly the entries the component
    // assembled.
    return new ViewModelFactory(providerOfMap);
  }
}
