/*
 * Supplies the key-set entry value for FlightWorkflowContainerViewModel: get boxes the boolean
 * from provide, which delegates to KeyModule.provide, and create hands out one shared instance.
 */
package ai.evtalix.aircontrol2.feature.flight_session.view.workflow;

import dagger.internal.Factory;

public final class FlightWorkflowContainerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FlightWorkflowContainerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FlightWorkflowContainerViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: INSTANCE is built once, when the first create call loads this class.
   */
  private static final class InstanceHolder {
    static final FlightWorkflowContainerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FlightWorkflowContainerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
