/*
 * Registers NetworkViewModel with Hilt under one class key in two maps. BindsModule adds the view
 * model to the ViewModel map, and KeyModule adds a flag to the key-set map. The private
 * constructors keep any of these classes from being instantiated.
 */
package ai.evtalix.aircontrol2.feature.network;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class NetworkViewModel_HiltModules {
  private NetworkViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(NetworkViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(NetworkViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(NetworkViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Always true; the key's presence is what counts.
      return true;
    }
  }
}
