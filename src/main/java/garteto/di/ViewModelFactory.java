package garteto.di;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

/**
 * Creates {@link ViewModel}s from the injected providers. If no provider is bound to the requested class, the first
 * provider bound to a subclass of it is used.
 */
@Singleton
public class ViewModelFactory implements ViewModelProvider.Factory {
  private final Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelProviders;

  @Inject
  public ViewModelFactory(Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelProviders) {
    this.viewModelProviders = viewModelProviders;
  }

  @Override
  @SuppressWarnings("unchecked")
  public <T extends ViewModel> T create(Class<T> modelClass) {
    // An exact class match wins over the subclass scan below.
    Provider<? extends ViewModel> provider = viewModelProviders.get(modelClass);
    if (provider == null) {
      // If several bound classes extend modelClass, the one chosen follows the map's iteration
      // order, which this code does not fix.
      for (Map.Entry<Class<? extends ViewModel>, Provider<ViewModel>> entry : viewModelProviders.entrySet()) {
        if (modelClass.isAssignableFrom(entry.getKey())) {
          provider = entry.getValue();
          break;
        }
      }
    }
    if (provider == null) {
      // Reached only when neither an exact nor a subclass binding exists.
      throw new IllegalArgumentException("unknown model class " + modelClass);
    }
    try {
      return (T) provider.get();
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }
}
