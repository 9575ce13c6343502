/*
 * Declares the one call that fills the injected members of a given flight review fragment.
 */
package ai.evtalix.aircontrol2.feature.flight_session.view.flight_review;

public interface FlightReviewFragment_GeneratedInjector {
  void injectFlightReviewFragment(FlightReviewFragment flightReviewFragment);
}
