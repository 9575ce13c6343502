/*
 * Registers SmartcamSettingsViewModel with Hilt's view model map. BindsModule maps the class key
 * to the injected instance, and KeyModule adds a true flag under the same key to the key set.
 */
package ai.evtalix.aircontrol2.feature.smartcam.components;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SmartcamSettingsViewModel_HiltModules {
  private SmartcamSettingsViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SmartcamSettingsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(SmartcamSettingsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SmartcamSettingsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is constant, and only the entry's class key is recorded.
      return true;
    }
  }
}
