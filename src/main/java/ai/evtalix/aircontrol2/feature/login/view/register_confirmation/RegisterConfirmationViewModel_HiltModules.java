/*
 * Registers RegisterConfirmationViewModel in Hilt's view-model map under one lazy class key.
 * BindsModule exposes the concrete view model as a ViewModel under that key, and KeyModule places
 * the same key in the key set.
 */
package ai.evtalix.aircontrol2.feature.login.view.register_confirmation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class RegisterConfirmationViewModel_HiltModules {
  private RegisterConfirmationViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(RegisterConfirmationViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(RegisterConfirmationViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(RegisterConfirmationViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The returned value carries no meaning; the key's entry in the set is what matters.
      return true;
    }
  }
}
