/*
 * Builds BasicStreamViewModel objects for Dagger from three providers: live stream, location and
 * button service. The providers are stored at construction, and each get reads all three and
 * passes them to newInstance. Callers obtain the factory through create, because the constructor
 * is private.
 */
package ai.evtalix.aircontrol2.feature.livestream.basic_stream;

import ai.evtalix.aircontrol2.services.api.livestream.LiveStreamService;
import ai.evtalix.aircontrol2.services.button.EvtalixButtonService;
import ai.evtalix.aircontrol2.services.location.LocationService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BasicStreamViewModel_Factory implements Factory<BasicStreamViewModel> {
  private final Provider<LiveStreamService> liveStreamServiceProvider;

  private final Provider<LocationService> locationServiceProvider;

  private final Provider<EvtalixButtonService> evtalixButtonServiceProvider;

  /**
   * The providers are kept in the same order as the view model's constructor parameters.
   */
  private BasicStreamViewModel_Factory(Provider<LiveStreamService> liveStreamServiceProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<EvtalixButtonService> evtalixButtonServiceProvider) {
    this.liveStreamServiceProvider = liveStreamServiceProvider;
    this.locationServiceProvider = locationServiceProvider;
    this.evtalixButtonServiceProvider = evtalixButtonServiceProvider;
  }

  @Override
  public BasicStreamViewModel get() {
    // The providers are queried left to right (live stream, location, then button), and every call
    // returns a new view model. Whether the services themselves are shared depends on the scoping
    // of their providers.
    return newInstance(liveStreamServiceProvider.get(), locationServiceProvider.get(), evtalixButtonServiceProvider.get());
  }

  public static BasicStreamViewModel_Factory create(
      Provider<LiveStreamService> liveStreamServiceProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<EvtalixButtonService> evtalixButtonServiceProvider) {
    // Argument order matters here, because all three parameters are distinct provider types that
    // must line up with the matching fields.
    return new BasicStreamViewModel_Factory(liveStreamServiceProvider, locationServiceProvider, evtalixButtonServiceProvider);
  }

  /**
   * Constructs the view model directly from ready instances, bypassing the providers.
   */
  public static BasicStreamViewModel newInstance(LiveStreamService liveStreamService,
      LocationService locationService, EvtalixButtonService evtalixButtonService) {
    return new BasicStreamViewModel(liveStreamService, locationService, evtalixButtonService);
  }
}
