/*
 * Registers MapSettingsViewModel in Hilt's view-model map in two parts. BindsModule maps the class
 * key to the injected instance, typed as a ViewModel. KeyModule adds the same class key to the key
 * set, with the value true. Neither module can be created from outside, because both constructors
 * are private.
 */
package ai.evtalix.aircontrol2.feature.map.map_settings;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MapSettingsViewModel_HiltModules {
  private MapSettingsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(MapSettingsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(MapSettingsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(MapSettingsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
