/*
 * Builds StreamOptionsViewModel instances for Dagger from an Application and a LiveStreamService.
 * create stores the two providers. Each get() call asks both providers for a value and passes them
 * to newInstance, which calls the constructor, so every get() returns a new view model.
 */
package ai.evtalix.aircontrol2.feature.livestream.view.stream_dialog;

import ai.evtalix.aircontrol2.services.api.livestream.LiveStreamService;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class StreamOptionsViewModel_Factory implements Factory<StreamOptionsViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<LiveStreamService> liveStreamServiceProvider;

  private StreamOptionsViewModel_Factory(Provider<Application> applicationProvider,
      Provider<LiveStreamService> liveStreamServiceProvider) {
    this.applicationProvider = applicationProvider;
    this.liveStreamServiceProvider = liveStreamServiceProvider;
  }

  @Override
  public StreamOptionsViewModel get() {
    // Arguments are fetched in constructor order, application first and then the live stream
    // service.
    return newInstance(applicationProvider.get(), liveStreamServiceProvider.get());
  }

  public static StreamOptionsViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<LiveStreamService> liveStreamServiceProvider) {
    return new StreamOptionsViewModel_Factory(applicationProvider, liveStreamServiceProvider);
  }

  /**
   * Static, so callers that already hold both values can build the view model without any
   * provider.
   */
  public static StreamOptionsViewModel newInstance(Application application,
      LiveStreamService liveStreamService) {
    return new StreamOptionsViewModel(application, liveStreamService);
  }
}
