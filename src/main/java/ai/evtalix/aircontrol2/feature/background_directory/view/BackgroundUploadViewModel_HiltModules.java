/*
 * Registers BackgroundUploadViewModel in the view-model maps used by Hilt. BindsModule maps the
 * class key to the injected instance, typed as a ViewModel. KeyModule adds the same class key to a
 * key set, with a constant true value. Both use the same lazy class key, so the two entries stay
 * paired.
 */
package ai.evtalix.aircontrol2.feature.background_directory.view;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class BackgroundUploadViewModel_HiltModules {
  private BackgroundUploadViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(BackgroundUploadViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(BackgroundUploadViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(BackgroundUploadViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Constant value; the entry's class key is what identifies the view model.
      return true;
    }
  }
}
