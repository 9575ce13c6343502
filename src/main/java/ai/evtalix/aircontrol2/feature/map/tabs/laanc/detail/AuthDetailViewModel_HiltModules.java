/*
 * Registers AuthDetailViewModel with Hilt. BindsModule maps its class key to the view model typed
 * as ViewModel, and KeyModule enters the same class key into Hilt's key set.
 */
package ai.evtalix.aircontrol2.feature.map.tabs.laanc.detail;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AuthDetailViewModel_HiltModules {
  private AuthDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AuthDetailViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(AuthDetailViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AuthDetailViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The constant true is the map value stored under the class key.
      return true;
    }
  }
}
