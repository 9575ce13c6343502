/*
 * Registers LaancPhoneViewModel with Hilt's view model lookup through two Dagger modules that
 * share one class key. BindsModule puts the view model binding into the map, and KeyModule puts a
 * marker for the same key into the key set.
 */
package ai.evtalix.aircontrol2.feature.map.tabs.laanc.phone;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class LaancPhoneViewModel_HiltModules {
  private LaancPhoneViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(LaancPhoneViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(LaancPhoneViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(LaancPhoneViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the presence of the key counts; the value is always a fixed true.
      return true;
    }
  }
}
