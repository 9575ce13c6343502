/*
 * Declares two Dagger modules keyed by the AircraftSearchViewModel class. BindsModule puts the
 * view model into Hilt's view-model map as a ViewModel, and KeyModule records a matching entry
 * under the same lazy class key in Hilt's key set.
 */
package ai.evtalix.aircontrol2.feature.incidents.view.search;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AircraftSearchViewModel_HiltModules {
  private AircraftSearchViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds maps the concrete view model to the ViewModel type, with no body needed.
     */
    @Binds
    @IntoMap
    @LazyClassKey(AircraftSearchViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(AircraftSearchViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The value is always true, so the entry means nothing beyond its key.
     */
    @Provides
    @IntoMap
    @LazyClassKey(AircraftSearchViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
