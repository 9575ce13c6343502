/*
 * Supplies the key-set entry value for FlightReviewViewModel: get boxes the result of provide,
 * which delegates to KeyModule.provide, and create hands out one shared instance.
 */
package ai.evtalix.aircontrol2.feature.flight_session.view.flight_review;

import dagger.internal.Factory;

public final class FlightReviewViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FlightReviewViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FlightReviewViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: INSTANCE is built once, when the first create call loads this class.
   */
  private static final class InstanceHolder {
    static final FlightReviewViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FlightReviewViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
