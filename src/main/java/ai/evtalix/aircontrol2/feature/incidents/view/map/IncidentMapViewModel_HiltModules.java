/*
 * Declares two Dagger modules, both keyed by the IncidentMapViewModel class. BindsModule registers
 * the view model as a ViewModel in Hilt's view-model map, and KeyModule adds an entry under the
 * same key to Hilt's key set.
 */
package ai.evtalix.aircontrol2.feature.incidents.view.map;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class IncidentMapViewModel_HiltModules {
  private IncidentMapViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds exposes the concrete view model under the ViewModel type, without any method body.
     */
    @Binds
    @IntoMap
    @LazyClassKey(IncidentMapViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(IncidentMapViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Always returns true, so the entry carries no information beyond its class key.
     */
    @Provides
    @IntoMap
    @LazyClassKey(IncidentMapViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
