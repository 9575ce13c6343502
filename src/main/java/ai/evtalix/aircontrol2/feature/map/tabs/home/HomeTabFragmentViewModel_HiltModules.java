/*
 * Registers HomeTabFragmentViewModel in Hilt's view-model map. BindsModule binds the injected
 * instance as a ViewModel under the class key. KeyModule records that same key in the key set,
 * with true as its value. Both module constructors are private, which blocks instantiation from
 * outside.
 */
package ai.evtalix.aircontrol2.feature.map.tabs.home;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class HomeTabFragmentViewModel_HiltModules {
  private HomeTabFragmentViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(HomeTabFragmentViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(HomeTabFragmentViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(HomeTabFragmentViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
