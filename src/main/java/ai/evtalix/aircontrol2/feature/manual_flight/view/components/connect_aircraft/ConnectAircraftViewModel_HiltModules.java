/*
 * Registers ConnectAircraftViewModel with Hilt's view model lookup. BindsModule maps the class key
 * to the ViewModel built from its injection binding. KeyModule puts the same class key, mapped to
 * true, into the key set.
 */
package ai.evtalix.aircontrol2.feature.manual_flight.view.components.connect_aircraft;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ConnectAircraftViewModel_HiltModules {
  private ConnectAircraftViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * The lazy class key matches the one in KeyModule, so the two map entries describe the same
     * view model.
     */
    @Binds
    @IntoMap
    @LazyClassKey(ConnectAircraftViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ConnectAircraftViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ConnectAircraftViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
