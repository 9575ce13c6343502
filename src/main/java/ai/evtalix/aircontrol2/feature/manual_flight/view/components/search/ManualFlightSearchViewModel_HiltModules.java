/*
 * Registers ManualFlightSearchViewModel with Hilt's view model lookup through two map entries that
 * share the same class key. BindsModule maps the class to the injected instance as a ViewModel,
 * and KeyModule maps it to true in the key set.
 */
package ai.evtalix.aircontrol2.feature.manual_flight.view.components.search;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ManualFlightSearchViewModel_HiltModules {
  private ManualFlightSearchViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ManualFlightSearchViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ManualFlightSearchViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ManualFlightSearchViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the presence of the key matters here, and the value is always true.
      return true;
    }
  }
}
