/*
 * Declares the method through which a LivestreamWidgetService instance receives its injected
 * members.
 */
package ai.evtalix.aircontrol2.feature.livestream.view.overlay;

public interface LivestreamWidgetService_GeneratedInjector {
  void injectLivestreamWidgetService(LivestreamWidgetService livestreamWidgetService);
}
