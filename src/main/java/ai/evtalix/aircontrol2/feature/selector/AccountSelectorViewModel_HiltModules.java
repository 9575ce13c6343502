/*
 * Declares two Dagger modules keyed by the AccountSelectorViewModel class. BindsModule puts the
 * view model into the Hilt view model map, typed as ViewModel. KeyModule adds a constant true
 * entry under the same class key to the key set map.
 */
package ai.evtalix.aircontrol2.feature.selector;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AccountSelectorViewModel_HiltModules {
  private AccountSelectorViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds {@link AccountSelectorViewModel} into the {@link ViewModel} map.
     */
    @Binds
    @IntoMap
    @LazyClassKey(AccountSelectorViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(AccountSelectorViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AccountSelectorViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is constant; the entry exists so that the class key appears in the key set.
      return true;
    }
  }
}
