/*
 * Builds LogoutUseCase instances for the dependency injector from six providers: token service,
 * shared-preferences helper, profile repository, live-stream service, API service and analytic
 * tracker. The injector gets a factory through create and then calls get whenever it needs a use
 * case. get resolves every provider and hands the six values to newInstance, which runs the
 * constructor. Because newInstance is public and static, code that already holds the six objects
 * can build the use case without any providers.
 */
package ai.evtalix.aircontrol2.feature.account.usecases;

import ai.evtalix.aircontrol2.feature.account.repository.ProfileRepository;
import ai.evtalix.aircontrol2.managers.firebase_analytics.AnalyticTracker;
import ai.evtalix.aircontrol2.services.EvtalixTokenService;
import ai.evtalix.aircontrol2.services.api.EvtalixApiService;
import ai.evtalix.aircontrol2.services.api.livestream.LiveStreamService;
import ai.evtalix.aircontrol2.util.prefs.SharedPreferencesHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LogoutUseCase_Factory implements Factory<LogoutUseCase> {
  /**
   * Providers are stored rather than the objects they return, so each dependency is resolved when
   * get runs, not when the factory is built.
   */
  private final Provider<EvtalixTokenService> evtalixTokenServiceProvider;

  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<LiveStreamService> liveStreamServiceProvider;

  private final Provider<EvtalixApiService> evtalixApiServiceProvider;

  private final Provider<AnalyticTracker> analyticTrackerProvider;

  /**
   * The constructor is private, so create is the only way to obtain a factory. It only stores the
   * six providers and calls none of them.
   */
  private LogoutUseCase_Factory(Provider<EvtalixTokenService> evtalixTokenServiceProvider,
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<LiveStreamService> liveStreamServiceProvider,
      Provider<EvtalixApiService> evtalixApiServiceProvider,
      Provider<AnalyticTracker> analyticTrackerProvider) {
    this.evtalixTokenServiceProvider = evtalixTokenServiceProvider;
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.liveStreamServiceProvider = liveStreamServiceProvider;
    this.evtalixApiServiceProvider = evtalixApiServiceProvider;
    this.analyticTrackerProvider = analyticTrackerProvider;
  }

  @Override
  public LogoutUseCase get() {
    // Resolves the providers left to right, in the order the LogoutUseCase constructor takes them.
    // It then builds one new use case per call, so two calls give two distinct objects. Any
    // sharing of the dependencies inside them depends on the providers themselves.
    return newInstance(evtalixTokenServiceProvider.get(), sharedPreferencesHelperProvider.get(), profileRepositoryProvider.get(), liveStreamServiceProvider.get(), evtalixApiServiceProvider.get(), analyticTrackerProvider.get());
  }

  public static LogoutUseCase_Factory create(Provider<EvtalixTokenService> evtalixTokenServiceProvider,
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<LiveStreamService> liveStreamServiceProvider,
      Provider<EvtalixApiService> evtalixApiServiceProvider,
      Provider<AnalyticTracker> analyticTrackerProvider) {
    return new LogoutUseCase_Factory(evtalixTokenServiceProvider, sharedPreferencesHelperProvider, profileRepositoryProvider, liveStreamServiceProvider, evtalixApiServiceProvider, analyticTrackerProvider);
  }

  /**
   * Passes its arguments straight to the constructor unchanged, with no null checks of its own.
   */
  public static LogoutUseCase newInstance(EvtalixTokenService evtalixTokenService,
      SharedPreferencesHelper sharedPreferencesHelper, ProfileRepository profileRepository,
      LiveStreamService liveStreamService, EvtalixApiService evtalixApiService,
      AnalyticTracker analyticTracker) {
    return new LogoutUseCase(evtalixTokenService, sharedPreferencesHelper, profileRepository, liveStreamService, evtalixApiService, analyticTracker);
  }
}
