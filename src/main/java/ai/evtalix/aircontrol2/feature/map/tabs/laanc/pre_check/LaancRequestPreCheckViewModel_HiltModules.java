/*
 * Wires LaancRequestPreCheckViewModel into Hilt's view model map. BindsModule binds the view model
 * under its class key, and KeyModule adds that same key with a true marker to the key set.
 */
package ai.evtalix.aircontrol2.feature.map.tabs.laanc.pre_check;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class LaancRequestPreCheckViewModel_HiltModules {
  private LaancRequestPreCheckViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The lazy class key identifies the entry by the class name string, the same one held in the
     * matching LazyMapKey class, rather than by a Class object.
     */
    @Binds
    @IntoMap
    @LazyClassKey(LaancRequestPreCheckViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(LaancRequestPreCheckViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(LaancRequestPreCheckViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
