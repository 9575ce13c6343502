/*
 * Builds a LogoutUseCase on demand. It takes six dependencies from providers: a token service, a
 * shared-preferences helper, a profile repository, a live-stream service, an API service and an
 * analytics tracker. It hands them, with the stored AppModule, to that module's
 * providesLogoutUseCase method. The constructor is private, so instances come only from create,
 * and get() resolves the dependencies in argument order before the result passes a null check. The
 * static providesLogoutUseCase lets a caller that already holds the six objects build the use case
 * without any providers.
 */
package ai.evtalix.aircontrol2.di;

import ai.evtalix.aircontrol2.feature.account.repository.ProfileRepository;
import ai.evtalix.aircontrol2.feature.account.usecases.LogoutUseCase;
import ai.evtalix.aircontrol2.managers.firebase_analytics.AnalyticTracker;
import ai.evtalix.aircontrol2.services.EvtalixTokenService;
import ai.evtalix.aircontrol2.services.api.EvtalixApiService;
import ai.evtalix.aircontrol2.services.api.livestream.LiveStreamService;
import ai.evtalix.aircontrol2.util.prefs.SharedPreferencesHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Silences unchecked, raw-type, cast and Kotlin internal-access warnings for the whole class.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class AppModule_ProvidesLogoutUseCaseFactory implements Factory<LogoutUseCase> {
  // AppModule instance whose method actually builds the use case; this factory only gathers its
  // arguments.
  private final AppModule module;

  private final Provider<EvtalixTokenService> evtalixTokenServiceProvider;

  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<LiveStreamService> liveStreamServiceProvider;

  private final Provider<EvtalixApiService> evtalixApiServiceProvider;

  private final Provider<AnalyticTracker> analyticTrackerProvider;

  // Reachable only through create; it stores the providers without calling them, so no dependency
  // is built until get() runs.
  private AppModule_ProvidesLogoutUseCaseFactory(AppModule module,
      Provider<EvtalixTokenService> evtalixTokenServiceProvider,
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<LiveStreamService> liveStreamServiceProvider,
      Provider<EvtalixApiService> evtalixApiServiceProvider,
      Provider<AnalyticTracker> analyticTrackerProvider) {
    this.module = module;
    this.evtalixTokenServiceProvider = evtalixTokenServiceProvider;
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.liveStreamServiceProvider = liveStreamServiceProvider;
    this.evtalixApiServiceProvider = evtalixApiServiceProvider;
    this.analyticTrackerProvider = analyticTrackerProvider;
  }

  @Override
  public LogoutUseCase get() {
    // Java evaluates these arguments left to right, so the token service is obtained first and the
    // analytics tracker last; if any provider throws, the module method is never called. Nothing
    // is cached here, so every get() repeats the whole sequence.
    return providesLogoutUseCase(module, evtalixTokenServiceProvider.get(), sharedPreferencesHelperProvider.get(), profileRepositoryProvider.get(), liveStreamServiceProvider.get(), evtalixApiServiceProvider.get(), analyticTrackerProvider.get());
  }

  public static AppModule_ProvidesLogoutUseCaseFactory create(AppModule module,
      Provider<EvtalixTokenService> evtalixTokenServiceProvider,
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<LiveStreamService> liveStreamServiceProvider,
      Provider<EvtalixApiService> evtalixApiServiceProvider,
      Provider<AnalyticTracker> analyticTrackerProvider) {
    return new AppModule_ProvidesLogoutUseCaseFactory(module, evtalixTokenServiceProvider, sharedPreferencesHelperProvider, profileRepositoryProvider, liveStreamServiceProvider, evtalixApiServiceProvider, analyticTrackerProvider);
  }

  public static LogoutUseCase providesLogoutUseCase(AppModule instance,
      EvtalixTokenService evtalixTokenService,
      SharedPreferencesHelper sharedPreferencesHelper,
      ProfileRepository profileRepository,
      LiveStreamService liveStreamService,
      EvtalixApiService evtalixApiService,
      AnalyticTracker analyticTracker) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so callers never receive a null use case.
    return Preconditions.checkNotNullFromProvides(instance.providesLogoutUseCase(evtalixTokenService, sharedPreferencesHelper, profileRepository, liveStreamService, evtalixApiService, analyticTracker));
  }
}
