/*
 * Registers SmartcamTerrainViewModel with Hilt's view model map. BindsModule puts the injected
 * instance into a ViewModel map keyed by its class, and KeyModule records a true flag under the
 * same class key in the key set.
 */
package ai.evtalix.aircontrol2.feature.settings.view.components.smartcam_terrain;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SmartcamTerrainViewModel_HiltModules {
  private SmartcamTerrainViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SmartcamTerrainViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(SmartcamTerrainViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SmartcamTerrainViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The constant carries no data of its own. What gets recorded is the entry's class key.
      return true;
    }
  }
}
