/*
 * Registers LogExplorerViewModel through two Dagger modules. BindsModule maps the
 * LogExplorerViewModel class key to the injected instance, typed as ViewModel, in the
 * HiltViewModelMap. KeyModule puts the same class key, with the value true, into the map marked as
 * the key set.
 */
package ai.evtalix.aircontrol2.feature.log.view.log_explorer;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class LogExplorerViewModel_HiltModules {
  private LogExplorerViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(LogExplorerViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(LogExplorerViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(LogExplorerViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
