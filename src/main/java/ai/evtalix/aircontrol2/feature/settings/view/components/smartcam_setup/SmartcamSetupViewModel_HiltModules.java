/*
 * Declares two Dagger modules keyed by the SmartcamSetupViewModel class. BindsModule puts the view
 * model into the Hilt view model map, typed as ViewModel. KeyModule adds a constant true entry
 * under the same class key to the key set map.
 */
package ai.evtalix.aircontrol2.feature.settings.view.components.smartcam_setup;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SmartcamSetupViewModel_HiltModules {
  private SmartcamSetupViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds {@link SmartcamSetupViewModel} into the {@link ViewModel} map.
     */
    @Binds
    @IntoMap
    @LazyClassKey(SmartcamSetupViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(SmartcamSetupViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SmartcamSetupViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is constant; the entry matters only because its class key joins the key set.
      return true;
    }
  }
}
