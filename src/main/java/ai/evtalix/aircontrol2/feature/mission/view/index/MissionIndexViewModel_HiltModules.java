/*
 * Registers MissionIndexViewModel with Hilt's view model maps through two modules that share the
 * same class key. BindsModule puts the view model itself into the ViewModel map, and KeyModule
 * puts a flag under that key into the key-set map. The private constructors mean none of these
 * classes is ever instantiated.
 */
package ai.evtalix.aircontrol2.feature.mission.view.index;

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
public final class MissionIndexViewModel_HiltModules {
  private MissionIndexViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(MissionIndexViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(MissionIndexViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(MissionIndexViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is always true; only the presence of the key in the key-set map carries meaning.
      return true;
    }
  }
}
