/*
 * Registers FlightSelectorViewModel in Hilt's view model maps under its class as a lazy key.
 * BindsModule maps that key to the injected instance as a ViewModel, and KeyModule adds the same
 * key to the key set with the value true.
 */
package ai.evtalix.aircontrol2.feature.manual_flight.view.components.flight_selector;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class FlightSelectorViewModel_HiltModules {
  /**
   * Private, because callers use only the nested modules.
   */
  private FlightSelectorViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(FlightSelectorViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(FlightSelectorViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(FlightSelectorViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The boolean carries no information; only the presence of the class key in the key set
      // counts.
      return true;
    }
  }
}
