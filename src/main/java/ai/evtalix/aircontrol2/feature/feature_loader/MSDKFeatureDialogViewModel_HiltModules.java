/*
 * Registers MSDKFeatureDialogViewModel with Hilt's view-model lookup. BindsModule maps the class
 * key to the view model as a ViewModel. KeyModule puts the same class key into the key set.
 */
package ai.evtalix.aircontrol2.feature.feature_loader;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MSDKFeatureDialogViewModel_HiltModules {
  private MSDKFeatureDialogViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(MSDKFeatureDialogViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(MSDKFeatureDialogViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(MSDKFeatureDialogViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The constant true is the set entry's value, and the class key carries the meaning.
      return true;
    }
  }
}
