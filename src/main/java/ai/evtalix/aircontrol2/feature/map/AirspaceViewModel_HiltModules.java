/*
 * Registers AirspaceViewModel with Hilt's view model lookup. BindsModule adds the injected
 * instance as a ViewModel under the AirspaceViewModel class key, and KeyModule adds true under the
 * same key to the key set.
 */
package ai.evtalix.aircontrol2.feature.map;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AirspaceViewModel_HiltModules {
  private AirspaceViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AirspaceViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(AirspaceViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AirspaceViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
