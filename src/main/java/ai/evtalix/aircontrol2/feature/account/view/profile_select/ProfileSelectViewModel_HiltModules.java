/*
 * Registers ProfileSelectViewModel with Hilt's view model multibindings. BindsModule puts the view
 * model into the view model map under its class key. KeyModule adds the same class key to the key
 * set, with a true marker value. Both entries use a lazy class key.
 */
package ai.evtalix.aircontrol2.feature.account.view.profile_select;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ProfileSelectViewModel_HiltModules {
  private ProfileSelectViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ProfileSelectViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ProfileSelectViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ProfileSelectViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
