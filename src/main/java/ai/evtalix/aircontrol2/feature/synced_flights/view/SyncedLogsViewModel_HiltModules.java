/*
 * Registers SyncedLogsViewModel with Hilt's view model map in two parts. BindsModule maps the
 * class key to the concrete view model, exposed as a ViewModel. KeyModule records the same class
 * key in Hilt's separate key set, with the value true.
 */
package ai.evtalix.aircontrol2.feature.synced_flights.view;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SyncedLogsViewModel_HiltModules {
  private SyncedLogsViewModel_HiltModules() {
  }

  @Module
  public static abstract class BindsModule {
    /**
     * The private constructor stops instances from being made; Dagger reads only the abstract
     * binding.
     */
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SyncedLogsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(SyncedLogsViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SyncedLogsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
