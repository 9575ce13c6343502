/*
 * Registers LaancViewModel with Hilt through two Dagger modules. BindsModule maps its class key to
 * the view model typed as ViewModel, and KeyModule puts the same class key into Hilt's key set.
 */
package ai.evtalix.aircontrol2.feature.map.tabs.laanc;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class LaancViewModel_HiltModules {
  private LaancViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(LaancViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(LaancViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(LaancViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The constant true is the value stored under the class key.
      return true;
    }
  }
}
