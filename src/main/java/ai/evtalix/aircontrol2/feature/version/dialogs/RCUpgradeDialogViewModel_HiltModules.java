/*
 * Registers RCUpgradeDialogViewModel with Hilt through two Dagger modules. BindsModule maps the
 * view model's class key to the view model itself. KeyModule maps the same class key to true in
 * Hilt's key set.
 */
package ai.evtalix.aircontrol2.feature.version.dialogs;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class RCUpgradeDialogViewModel_HiltModules {
  private RCUpgradeDialogViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(RCUpgradeDialogViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(RCUpgradeDialogViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(RCUpgradeDialogViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value carries no data of its own; what matters is that the class key is present in the
      // set.
      return true;
    }
  }
}
