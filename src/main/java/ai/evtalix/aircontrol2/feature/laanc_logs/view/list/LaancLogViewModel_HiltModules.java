/*
 * Adds LaancLogViewModel to Hilt's view model maps under a lazy class key. KeyModule puts the
 * class into the key set, and BindsModule maps the same key to the view model as a ViewModel.
 */
package ai.evtalix.aircontrol2.feature.laanc_logs.view.list;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class LaancLogViewModel_HiltModules {
  private LaancLogViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(LaancLogViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key must match the KeyModule key, or the key set and the instance map would disagree.
     */
    @Binds
    @IntoMap
    @LazyClassKey(LaancLogViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(LaancLogViewModel vm);
  }
}
