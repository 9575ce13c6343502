/*
 * Registers ExternalAppUploadViewModel in Hilt's view-model map. BindsModule puts the class into
 * the map of ViewModel bindings under a lazy class key, and KeyModule adds the same key with the
 * value true, so lookups can tell that this view model is available.
 */
package ai.evtalix.aircontrol2.feature.manual_flight.view.components.log_uploader;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ExternalAppUploadViewModel_HiltModules {
  private ExternalAppUploadViewModel_HiltModules() {
  }

  @Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ExternalAppUploadViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ExternalAppUploadViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ExternalAppUploadViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The boolean is only a marker; what counts is that the key is present.
      return true;
    }
  }
}
