/*
 * Registers MissionViewModel with Hilt's view-model support through two Dagger modules.
 * BindsModule puts the view model, typed as ViewModel, into a map under its class key. KeyModule
 * adds that same class key to the key set.
 */
package ai.evtalix.aircontrol2.feature.mission;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MissionViewModel_HiltModules {
  private MissionViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(MissionViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(MissionViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(MissionViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The true value serves only as a marker; the entry's class key is what places
      // MissionViewModel in the key set.
      return true;
    }
  }
}
