/*
 * Registers FlightSearchViewModel in Hilt's view model map in two halves. BindsModule maps the
 * class key to the view model as a ViewModel, and KeyModule adds the same key to the key set.
 */
package ai.evtalix.aircontrol2.feature.maintenance.view.search;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class FlightSearchViewModel_HiltModules {
  private FlightSearchViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(FlightSearchViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(FlightSearchViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(FlightSearchViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is only a marker; Hilt reads the presence of the class key in the set.
      return true;
    }
  }
}
