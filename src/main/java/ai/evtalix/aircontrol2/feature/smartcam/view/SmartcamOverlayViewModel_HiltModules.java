/*
 * Registers SmartcamOverlayViewModel with Hilt's view model maps. BindsModule binds it as a
 * ViewModel under its class key, and KeyModule places an entry under that same class key in the
 * HiltViewModelMap key set.
 */
package ai.evtalix.aircontrol2.feature.smartcam.view;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SmartcamOverlayViewModel_HiltModules {
  private SmartcamOverlayViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SmartcamOverlayViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(SmartcamOverlayViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Returns a constant true; what this binding adds is the SmartcamOverlayViewModel class key in
     * the key set.
     */
    @Provides
    @IntoMap
    @LazyClassKey(SmartcamOverlayViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
