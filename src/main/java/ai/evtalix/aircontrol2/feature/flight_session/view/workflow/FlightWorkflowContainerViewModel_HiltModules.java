/*
 * Declares two Dagger modules that register FlightWorkflowContainerViewModel with Hilt's view
 * model maps: one maps the class to the instance, and the other records the class in the key set.
 */
package ai.evtalix.aircontrol2.feature.flight_session.view.workflow;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class FlightWorkflowContainerViewModel_HiltModules {
  private FlightWorkflowContainerViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(FlightWorkflowContainerViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(FlightWorkflowContainerViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(FlightWorkflowContainerViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
