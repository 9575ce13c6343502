/*
 * Registers MapLocationViewModel with Hilt through two Dagger modules under one lazy class key.
 * BindsModule puts the view model into Hilt's view-model map as a ViewModel. KeyModule adds the
 * same key to the key set with the value true.
 */
package ai.evtalix.aircontrol2.ui.widgets.map_location_picker.view.picker;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MapLocationViewModel_HiltModules {
  private MapLocationViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(MapLocationViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(MapLocationViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(MapLocationViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
