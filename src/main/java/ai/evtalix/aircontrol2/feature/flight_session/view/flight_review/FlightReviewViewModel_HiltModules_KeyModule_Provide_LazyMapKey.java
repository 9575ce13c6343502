/*
 * Holds the class name used as the lazy map key for the key-set entry.
 */
package ai.evtalix.aircontrol2.feature.flight_session.view.flight_review;

public final class FlightReviewViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static FlightReviewViewModel keepFieldType;

  public static String lazyClassKeyName = "ai.evtalix.aircontrol2.feature.flight_session.view.flight_review.FlightReviewViewModel";
}
