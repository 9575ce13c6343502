/*
 * Declares the Hilt registration for IncidentSearchViewModel. BindsModule places the view model
 * into Hilt's ViewModel map under its class key, while KeyModule puts that same key into the key
 * set.
 */
package ai.evtalix.aircontrol2.feature.maintenance.view.search;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class IncidentSearchViewModel_HiltModules {
  private IncidentSearchViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(IncidentSearchViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(IncidentSearchViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(IncidentSearchViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the key matters here; the constant true is a placeholder value for the set entry.
      return true;
    }
  }
}
