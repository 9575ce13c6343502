/*
 * Registers ProfileSetPasscodeViewModel with Hilt's view-model lookup through two modules, both
 * keyed by its class.
 */
package ai.evtalix.aircontrol2.feature.account.view.passcode_screen;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ProfileSetPasscodeViewModel_HiltModules {
  private ProfileSetPasscodeViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds the injected view model as a ViewModel under its class key in the HiltViewModelMap,
     * which lets the lookup construct it by class.
     */
    @Binds
    @IntoMap
    @LazyClassKey(ProfileSetPasscodeViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ProfileSetPasscodeViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds the same class key to the key set; the value returned is always true.
     */
    @Provides
    @IntoMap
    @LazyClassKey(ProfileSetPasscodeViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
