/*
 * Registers RegisterViewModel in Hilt's view-model map in two halves that share one lazy class
 * key. BindsModule maps that key to the view model as a ViewModel, and KeyModule adds the key to
 * the map's key set.
 */
package ai.evtalix.aircontrol2.feature.login.view.register;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class RegisterViewModel_HiltModules {
  private RegisterViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(RegisterViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(RegisterViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(RegisterViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The Boolean value is only a marker; the presence of the key is what the key set records.
      return true;
    }
  }
}
