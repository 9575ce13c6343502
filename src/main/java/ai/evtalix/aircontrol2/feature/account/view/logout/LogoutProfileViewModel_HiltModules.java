/*
 * Registers LogoutProfileViewModel with Hilt's view-model lookup through two modules, both keyed
 * by its class.
 */
package ai.evtalix.aircontrol2.feature.account.view.logout;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class LogoutProfileViewModel_HiltModules {
  private LogoutProfileViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Maps the class key to the injected view model, typed as ViewModel, so the lookup can build
     * it by class.
     */
    @Binds
    @IntoMap
    @LazyClassKey(LogoutProfileViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(LogoutProfileViewModel vm);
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
    @LazyClassKey(LogoutProfileViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
