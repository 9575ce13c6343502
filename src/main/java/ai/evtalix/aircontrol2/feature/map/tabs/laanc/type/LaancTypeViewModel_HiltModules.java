/*
 * Adds LaancTypeViewModel to Hilt's view model registry with two modules keyed by the same lazy
 * class key. BindsModule maps the key to the injected view model, and KeyModule records the key in
 * the key set.
 */
package ai.evtalix.aircontrol2.feature.map.tabs.laanc.type;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class LaancTypeViewModel_HiltModules {
  private LaancTypeViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The abstract method has no body; the binding only exposes the injected view model as its
     * ViewModel supertype.
     */
    @Binds
    @IntoMap
    @LazyClassKey(LaancTypeViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(LaancTypeViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(LaancTypeViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
