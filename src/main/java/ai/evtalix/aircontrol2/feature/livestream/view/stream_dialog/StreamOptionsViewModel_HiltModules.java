/*
 * Registers StreamOptionsViewModel in Hilt's view model maps. BindsModule puts the instance
 * binding into the map under the class key, and KeyModule adds the same class key to the key set.
 */
package ai.evtalix.aircontrol2.feature.livestream.view.stream_dialog;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class StreamOptionsViewModel_HiltModules {
  /**
   * Private, so the outer class is never instantiated and only its nested modules are used.
   */
  private StreamOptionsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(StreamOptionsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(StreamOptionsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(StreamOptionsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
