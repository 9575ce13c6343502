/*
 * Declares two Dagger modules keyed by the LaancDetailViewModel class. BindsModule registers the
 * view model in Hilt's view-model map under the ViewModel type, and KeyModule adds an entry with
 * the same key to Hilt's key set.
 */
package ai.evtalix.aircontrol2.feature.laanc_logs.view.detail;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class LaancDetailViewModel_HiltModules {
  private LaancDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds exposes the concrete view model as a ViewModel, without a method body.
     */
    @Binds
    @IntoMap
    @LazyClassKey(LaancDetailViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(LaancDetailViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Always true, so the entry says nothing beyond its key.
     */
    @Provides
    @IntoMap
    @LazyClassKey(LaancDetailViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
