/*
 * Fills the liveStreamService field of a LivestreamWidgetService from a Dagger Provider. create
 * wraps the provider, and each injectMembers call takes one value from it and assigns it through
 * the static injectLiveStreamService.
 */
package ai.evtalix.aircontrol2.feature.livestream.view.overlay;

import ai.evtalix.aircontrol2.services.api.livestream.LiveStreamService;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class LivestreamWidgetService_MembersInjector implements MembersInjector<LivestreamWidgetService> {
  private final Provider<LiveStreamService> liveStreamServiceProvider;

  /**
   * Private, so instances come only from create.
   */
  private LivestreamWidgetService_MembersInjector(Provider<LiveStreamService> liveStreamServiceProvider) {
    this.liveStreamServiceProvider = liveStreamServiceProvider;
  }

  @Override
  public void injectMembers(LivestreamWidgetService instance) {
    // Calls get() again on every injection, so whether two widgets share one service depends on
    // the provider.
    injectLiveStreamService(instance, liveStreamServiceProvider.get());
  }

  public static MembersInjector<LivestreamWidgetService> create(
      Provider<LiveStreamService> liveStreamServiceProvider) {
    return new LivestreamWidgetService_MembersInjector(liveStreamServiceProvider);
  }

  public static void injectLiveStreamService(LivestreamWidgetService instance,
      LiveStreamService liveStreamService) {
    // Writes the field directly, so it cannot be private in LivestreamWidgetService; a null
    // argument is stored as is.
    instance.liveStreamService = liveStreamService;
  }
}
