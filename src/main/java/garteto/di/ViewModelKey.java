package garteto.di;

import androidx.lifecycle.ViewModel;

import dagger.MapKey;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Keys a view model's binding by its class in the map that ViewModelFactory takes.
 */
@MapKey
@Retention(RetentionPolicy.RUNTIME)
@interface ViewModelKey {
  Class<? extends ViewModel> value();
}
