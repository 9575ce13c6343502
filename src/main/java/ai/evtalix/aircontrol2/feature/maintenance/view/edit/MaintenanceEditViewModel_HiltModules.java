/*
 * Registers MaintenanceEditViewModel in Hilt's view model map. BindsModule maps the class key to
 * the view model instance, and KeyModule places the same key in the key set that Hilt uses to see
 * which view models it can supply.
 */
package ai.evtalix.aircontrol2.feature.maintenance.view.edit;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MaintenanceEditViewModel_HiltModules {
  /**
   * Only holds the nested modules and is never instantiated.
   */
  private MaintenanceEditViewModel_HiltModules() {}

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @LazyClassKey(MaintenanceEditViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(MaintenanceEditViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoMap
    @LazyClassKey(MaintenanceEditViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is only a marker; what matters is that the key is in the set.
      return true;
    }
  }
}
