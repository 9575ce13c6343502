/*
 * Registers LaancRequestDateTimeViewModel with Hilt. BindsModule maps the view model's class key
 * to it typed as ViewModel, and KeyModule puts the same class key into Hilt's key set with the
 * value true.
 */
package ai.evtalix.aircontrol2.feature.map.tabs.laanc.date_time;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class LaancRequestDateTimeViewModel_HiltModules {
  private LaancRequestDateTimeViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(LaancRequestDateTimeViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(LaancRequestDateTimeViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(LaancRequestDateTimeViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
