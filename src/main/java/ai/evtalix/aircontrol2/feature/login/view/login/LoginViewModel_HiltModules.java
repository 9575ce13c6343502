/*
 * Lists LoginViewModel in two multibound maps keyed lazily by its class. BindsModule maps the key
 * to the view model instance, and KeyModule adds the same key to a key set that marks
 * LoginViewModel as one Hilt can supply.
 */
package ai.evtalix.aircontrol2.feature.login.view.login;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class LoginViewModel_HiltModules {
  private LoginViewModel_HiltModules() {
  }

  @Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * Exposes LoginViewModel as a ViewModel under its class key. Both modules have to use the same
     * key for the lookup to match.
     */
    @Binds
    @IntoMap
    @LazyClassKey(LoginViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(LoginViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Only the key's presence in the key set is used, so the boolean simply marks the entry.
     */
    @Provides
    @IntoMap
    @LazyClassKey(LoginViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
