/*
 * Registers MaintenanceDetailViewModel in Hilt's view model map. BindsModule maps the view model's
 * class key to its instance, and KeyModule adds that same key to the key set that Hilt checks to
 * see whether the view model is available.
 */
package ai.evtalix.aircontrol2.feature.maintenance.view.detail;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MaintenanceDetailViewModel_HiltModules {
  /**
   * Only holds the two nested modules and is never instantiated.
   */
  private MaintenanceDetailViewModel_HiltModules() {}

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @LazyClassKey(MaintenanceDetailViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(MaintenanceDetailViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoMap
    @LazyClassKey(MaintenanceDetailViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The boolean is only a marker; just the key's presence in the set matters.
      return true;
    }
  }
}
