/*
 * Registers LocalFlightLogViewModel through two Dagger modules. BindsModule maps the
 * LocalFlightLogViewModel class key to the injected instance, typed as ViewModel, in the
 * HiltViewModelMap. KeyModule puts the same class key, with the value true, into the map marked as
 * the key set, so both entries share one key.
 */
package ai.evtalix.aircontrol2.feature.log.view.flight_logs;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class LocalFlightLogViewModel_HiltModules {
  private LocalFlightLogViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(LocalFlightLogViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(LocalFlightLogViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(LocalFlightLogViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
