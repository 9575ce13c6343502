/*
 * Registers RestartAppViewModel with Hilt's view-model lookup under a lazy class key: BindsModule
 * puts the instance into the view-model map, and KeyModule adds the same key to the key set.
 */
package ai.evtalix.aircontrol2.ui.widgets.restart_app;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class RestartAppViewModel_HiltModules {
  private RestartAppViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(RestartAppViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(RestartAppViewModel viewModel);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(RestartAppViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is only a marker; the entry's key is what records the view model.
      return true;
    }
  }
}
