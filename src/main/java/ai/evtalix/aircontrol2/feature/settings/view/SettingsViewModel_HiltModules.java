/*
 * Declares two Dagger modules keyed by the SettingsViewModel class. BindsModule places the view
 * model in the Hilt view model map, typed as ViewModel. KeyModule adds a constant true entry under
 * the same class key to the key set map.
 */
package ai.evtalix.aircontrol2.feature.settings.view;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SettingsViewModel_HiltModules {
  private SettingsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds {@link SettingsViewModel} into the {@link ViewModel} map.
     */
    @Binds
    @IntoMap
    @LazyClassKey(SettingsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(SettingsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SettingsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The boolean never varies; only the key it is stored under matters.
      return true;
    }
  }
}
