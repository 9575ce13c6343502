/*
 * Registers IncidentDetailViewModel with Hilt's view model lookup in two parts. BindsModule maps
 * the class key to the instance Dagger builds. KeyModule adds the same key with the value true to
 * the key set that marks which classes Hilt may supply.
 */
package ai.evtalix.aircontrol2.feature.incidents.view.detail;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class IncidentDetailViewModel_HiltModules {
  /**
   * Private, because the outer class only groups the two modules.
   */
  private IncidentDetailViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(IncidentDetailViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(IncidentDetailViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(IncidentDetailViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
