/*
 * Registers ManualFlightLogViewModel with Hilt's view model lookup. BindsModule maps the class key
 * to the ViewModel from its injection binding. KeyModule adds the same class key, mapped to true,
 * to the key set.
 */
package ai.evtalix.aircontrol2.feature.manual_flight.view.components.details;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ManualFlightLogViewModel_HiltModules {
  private ManualFlightLogViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * The lazy class key must equal the one in KeyModule so that both entries point to this view
     * model.
     */
    @Binds
    @IntoMap
    @LazyClassKey(ManualFlightLogViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ManualFlightLogViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ManualFlightLogViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
