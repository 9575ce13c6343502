/*
 * Registers WeatherViewModel with Hilt's view-model multibinding maps under a lazy class key.
 * BindsModule maps that key to the injected WeatherViewModel, exposed as a ViewModel, and
 * KeyModule adds the same key to the key set.
 */
package ai.evtalix.aircontrol2.feature.map.tabs.weather;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class WeatherViewModel_HiltModules {
  private WeatherViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(WeatherViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(WeatherViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(WeatherViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is only a marker; what matters is that the key is present in the set.
      return true;
    }
  }
}
