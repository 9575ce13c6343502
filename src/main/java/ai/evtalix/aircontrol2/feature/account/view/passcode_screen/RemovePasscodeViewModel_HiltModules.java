package ai.evtalix.aircontrol2.feature.account.view.passcode_screen;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Registers RemovePasscodeViewModel with Hilt's view-model lookup through two modules, both keyed
 * by its class.
 */
public final class RemovePasscodeViewModel_HiltModules {
  private RemovePasscodeViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Places the injected view model, typed as ViewModel, into the HiltViewModelMap under its
     * class key so the lookup can create it by class.
     */
    @Binds
    @IntoMap
    @LazyClassKey(RemovePasscodeViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(RemovePasscodeViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Contributes the same class key to the key set; the value returned is always true.
     */
    @Provides
    @IntoMap
    @LazyClassKey(RemovePasscodeViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
