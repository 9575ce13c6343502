/*
 * Registers ManualFlightViewModel with Hilt's view model map. BindsModule binds the view model
 * under its class key as a ViewModel, and KeyModule records that key in the key set.
 */
package ai.evtalix.aircontrol2.feature.manual_flight.view;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ManualFlightViewModel_HiltModules {
  private ManualFlightViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ManualFlightViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ManualFlightViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ManualFlightViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The boolean itself is never inspected; the key in the set is what counts.
      return true;
    }
  }
}
