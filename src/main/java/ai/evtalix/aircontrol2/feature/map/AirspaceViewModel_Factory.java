/*
 * Builds AirspaceViewModel instances for Dagger from 24 dependencies. The factory keeps one
 * Provider per constructor parameter, and these are fixed when the factory is built. Each get()
 * call asks every provider for a value and passes the results to newInstance, which calls the
 * AirspaceViewModel constructor. The constructor is private, so create() is the only way to build
 * the factory. newInstance lets callers that already hold all 24 dependencies skip the providers.
 */
package ai.evtalix.aircontrol2.feature.map;

import ai.evtalix.aircontrol2.feature.flight_session.repository.flight_session.FlightSessionRepository;
import ai.evtalix.aircontrol2.feature.link_rc.LinkRcProvider;
import ai.evtalix.aircontrol2.feature.login.account_repository.EvtalixAccountRepository;
import ai.evtalix.aircontrol2.feature.map.advisory_cache.repository.AdvisoryCacheRepository;
import ai.evtalix.aircontrol2.feature.map.airspace_repository.EvtalixAirspaceRepository;
import ai.evtalix.aircontrol2.feature.map.laanc_repository.EvtalixLaancRepository;
import ai.evtalix.aircontrol2.feature.map.tabs.home.service.HomeTabNavigationService;
import ai.evtalix.aircontrol2.feature.map.weather_repository.EvtalixWeatherRepository;
import ai.evtalix.aircontrol2.feature.mission.mission_repository.EvtalixMissionRepository;
import ai.evtalix.aircontrol2.feature.search.repository.SearchRepository;
import ai.evtalix.aircontrol2.managers.OfflineMapManager;
import ai.evtalix.aircontrol2.managers.OfflineUploadManager;
import ai.evtalix.aircontrol2.managers.firebase_analytics.AnalyticTracker;
import ai.evtalix.aircontrol2.services.api.livestream.LiveStreamService;
import ai.evtalix.aircontrol2.services.feature_loader.DynamicFeatureLoader;
import ai.evtalix.aircontrol2.services.flight.FlyService;
import ai.evtalix.aircontrol2.services.general_preferences.SettingsDataStore;
import ai.evtalix.aircontrol2.services.map.MapService;
import ai.evtalix.aircontrol2.services.network.NetworkConnection;
import ai.evtalix.aircontrol2.services.notificaiton.AutoNotificationHandler;
import ai.evtalix.aircontrol2.services.upgrade.UpgradeService;
import ai.evtalix.aircontrol2.util.prefs.SharedPreferencesHelper;
import ai.evtalix.common.drone.DroneConnectionMonitor;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The fields, the constructor, create, get and newInstance all list the dependencies in one shared
 * order. Adding, removing or reordering a view model constructor parameter means changing all five
 * places together. For example, a new parameter placed after networkConnection must become the
 * ninth field, the ninth argument of both constructor and create, the ninth get() call, and the
 * ninth newInstance parameter.
 */
public final class AirspaceViewModel_Factory implements Factory<AirspaceViewModel> {
  /**
   * Supplies the Application passed first to the view model. It is the only android platform type
   * among the dependencies.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<EvtalixAirspaceRepository> evtalixAirspaceRepositoryProvider;

  private final Provider<EvtalixWeatherRepository> evtalixWeatherRepositoryProvider;

  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  private final Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider;

  private final Provider<EvtalixLaancRepository> evtalixLaancRepositoryProvider;

  private final Provider<UpgradeService> upgradeServiceProvider;

  private final Provider<NetworkConnection> networkConnectionProvider;

  private final Provider<AdvisoryCacheRepository> advisoryCacheRepositoryProvider;

  private final Provider<SearchRepository> searchRepositoryProvider;

  private final Provider<FlightSessionRepository> flightSessionRepositoryProvider;

  /**
   * Named after the view model's missionRepository parameter, not after the EvtalixMissionRepository
   * type. Keep the name in step with that parameter, not the type.
   */
  private final Provider<EvtalixMissionRepository> missionRepositoryProvider;

  private final Provider<OfflineUploadManager> offlineUploadManagerProvider;

  private final Provider<OfflineMapManager> offlineMapManagerProvider;

  private final Provider<FlyService> flyServiceProvider;

  private final Provider<HomeTabNavigationService> homeTabNavigationServiceProvider;

  private final Provider<DroneConnectionMonitor> droneConnectionMonitorProvider;

  private final Provider<LiveStreamService> liveStreamServiceProvider;

  private final Provider<SettingsDataStore> settingsDataStoreProvider;

  private final Provider<MapService> mapServiceProvider;

  private final Provider<AutoNotificationHandler> autoNotificationHandlerProvider;

  /**
   * Holds a Provider of LinkRcProvider, and its name drops the usual Provider suffix. So
   * linkRcProvider.get() yields the LinkRcProvider itself, which newInstance receives under the
   * same name.
   */
  private final Provider<LinkRcProvider> linkRcProvider;

  /**
   * Named after the view model's featureLoader parameter rather than the DynamicFeatureLoader
   * type.
   */
  private final Provider<DynamicFeatureLoader> featureLoaderProvider;

  private final Provider<AnalyticTracker> analyticTrackerProvider;

  /**
   * Each argument is stored unchanged, with no null check. A null provider therefore shows up only
   * later, as a NullPointerException when get() dereferences it.
   */
  private AirspaceViewModel_Factory(Provider<Application> applicationProvider,
      Provider<EvtalixAirspaceRepository> evtalixAirspaceRepositoryProvider,
      Provider<EvtalixWeatherRepository> evtalixWeatherRepositoryProvider,
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider,
      Provider<EvtalixLaancRepository> evtalixLaancRepositoryProvider,
      Provider<UpgradeService> upgradeServiceProvider,
      Provider<NetworkConnection> networkConnectionProvider,
      Provider<AdvisoryCacheRepository> advisoryCacheRepositoryProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<FlightSessionRepository> flightSessionRepositoryProvider,
      Provider<EvtalixMissionRepository> missionRepositoryProvider,
      Provider<OfflineUploadManager> offlineUploadManagerProvider,
      Provider<OfflineMapManager> offlineMapManagerProvider,
      Provider<FlyService> flyServiceProvider,
      Provider<HomeTabNavigationService> homeTabNavigationServiceProvider,
      Provider<DroneConnectionMonitor> droneConnectionMonitorProvider,
      Provider<LiveStreamService> liveStreamServiceProvider,
      Provider<SettingsDataStore> settingsDataStoreProvider,
      Provider<MapService> mapServiceProvider,
      Provider<AutoNotificationHandler> autoNotificationHandlerProvider,
      Provider<LinkRcProvider> linkRcProvider,
      Provider<DynamicFeatureLoader> featureLoaderProvider,
      Provider<AnalyticTracker> analyticTrackerProvider) {
    // Every field is final and set only here, so a factory uses the same 24 providers for its
    // whole lifetime.
    this.applicationProvider = applicationProvider;
    this.evtalixAirspaceRepositoryProvider = evtalixAirspaceRepositoryProvider;
    this.evtalixWeatherRepositoryProvider = evtalixWeatherRepositoryProvider;
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
    this.evtalixAccountRepositoryProvider = evtalixAccountRepositoryProvider;
    this.evtalixLaancRepositoryProvider = evtalixLaancRepositoryProvider;
    this.upgradeServiceProvider = upgradeServiceProvider;
    this.networkConnectionProvider = networkConnectionProvider;
    this.advisoryCacheRepositoryProvider = advisoryCacheRepositoryProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.flightSessionRepositoryProvider = flightSessionRepositoryProvider;
    this.missionRepositoryProvider = missionRepositoryProvider;
    this.offlineUploadManagerProvider = offlineUploadManagerProvider;
    this.offlineMapManagerProvider = offlineMapManagerProvider;
    this.flyServiceProvider = flyServiceProvider;
    this.homeTabNavigationServiceProvider = homeTabNavigationServiceProvider;
    this.droneConnectionMonitorProvider = droneConnectionMonitorProvider;
    this.liveStreamServiceProvider = liveStreamServiceProvider;
    this.settingsDataStoreProvider = settingsDataStoreProvider;
    this.mapServiceProvider = mapServiceProvider;
    this.autoNotificationHandlerProvider = autoNotificationHandlerProvider;
    this.linkRcProvider = linkRcProvider;
    this.featureLoaderProvider = featureLoaderProvider;
    this.analyticTrackerProvider = analyticTrackerProvider;
  }

  /**
   * Each call returns a distinct AirspaceViewModel, because newInstance always invokes the
   * constructor. A caller that wants one shared instance must keep the result itself.
   */
  @Override
  public AirspaceViewModel get() {
    // Java evaluates these arguments left to right, so the providers are queried in exactly this
    // order, from applicationProvider to analyticTrackerProvider. If any get() throws, the
    // providers after it are not queried and no view model is built. For example, if
    // networkConnectionProvider.get() throws, seven providers have already been called and the
    // remaining sixteen have not.
    return newInstance(applicationProvider.get(), evtalixAirspaceRepositoryProvider.get(), evtalixWeatherRepositoryProvider.get(), sharedPreferencesHelperProvider.get(), evtalixAccountRepositoryProvider.get(), evtalixLaancRepositoryProvider.get(), upgradeServiceProvider.get(), networkConnectionProvider.get(), advisoryCacheRepositoryProvider.get(), searchRepositoryProvider.get(), flightSessionRepositoryProvider.get(), missionRepositoryProvider.get(), offlineUploadManagerProvider.get(), offlineMapManagerProvider.get(), flyServiceProvider.get(), homeTabNavigationServiceProvider.get(), droneConnectionMonitorProvider.get(), liveStreamServiceProvider.get(), settingsDataStoreProvider.get(), mapServiceProvider.get(), autoNotificationHandlerProvider.get(), linkRcProvider.get(), featureLoaderProvider.get(), analyticTrackerProvider.get());
  }

  /**
   * Takes the 24 providers in the same order as the constructor and returns a new factory on each
   * call. This differs from AirspaceViewModel_HiltModules_KeyModule_ProvideFactory.create(), which
   * returns one shared instance.
   */
  public static AirspaceViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<EvtalixAirspaceRepository> evtalixAirspaceRepositoryProvider,
      Provider<EvtalixWeatherRepository> evtalixWeatherRepositoryProvider,
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider,
      Provider<EvtalixLaancRepository> evtalixLaancRepositoryProvider,
      Provider<UpgradeService> upgradeServiceProvider,
      Provider<NetworkConnection> networkConnectionProvider,
      Provider<AdvisoryCacheRepository> advisoryCacheRepositoryProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<FlightSessionRepository> flightSessionRepositoryProvider,
      Provider<EvtalixMissionRepository> missionRepositoryProvider,
      Provider<OfflineUploadManager> offlineUploadManagerProvider,
      Provider<OfflineMapManager> offlineMapManagerProvider,
      Provider<FlyService> flyServiceProvider,
      Provider<HomeTabNavigationService> homeTabNavigationServiceProvider,
      Provider<DroneConnectionMonitor> droneConnectionMonitorProvider,
      Provider<LiveStreamService> liveStreamServiceProvider,
      Provider<SettingsDataStore> settingsDataStoreProvider,
      Provider<MapService> mapServiceProvider,
      Provider<AutoNotificationHandler> autoNotificationHandlerProvider,
      Provider<LinkRcProvider> linkRcProvider,
      Provider<DynamicFeatureLoader> featureLoaderProvider,
      Provider<AnalyticTracker> analyticTrackerProvider) {
    return new AirspaceViewModel_Factory(applicationProvider, evtalixAirspaceRepositoryProvider, evtalixWeatherRepositoryProvider, sharedPreferencesHelperProvider, evtalixAccountRepositoryProvider, evtalixLaancRepositoryProvider, upgradeServiceProvider, networkConnectionProvider, advisoryCacheRepositoryProvider, searchRepositoryProvider, flightSessionRepositoryProvider, missionRepositoryProvider, offlineUploadManagerProvider, offlineMapManagerProvider, flyServiceProvider, homeTabNavigationServiceProvider, droneConnectionMonitorProvider, liveStreamServiceProvider, settingsDataStoreProvider, mapServiceProvider, autoNotificationHandlerProvider, linkRcProvider, featureLoaderProvider, analyticTrackerProvider);
  }

  /**
   * Calls the constructor directly with ready values, so it bypasses the providers entirely.
   * Arguments are matched by position, not by name, so each one here must sit at the same place as
   * in the AirspaceViewModel constructor.
   */
  public static AirspaceViewModel newInstance(Application application,
      EvtalixAirspaceRepository evtalixAirspaceRepository,
      EvtalixWeatherRepository evtalixWeatherRepository,
      SharedPreferencesHelper sharedPreferencesHelper,
      EvtalixAccountRepository evtalixAccountRepository,
      EvtalixLaancRepository evtalixLaancRepository, UpgradeService upgradeService,
      NetworkConnection networkConnection, AdvisoryCacheRepository advisoryCacheRepository,
      SearchRepository searchRepository, FlightSessionRepository flightSessionRepository,
      EvtalixMissionRepository missionRepository, OfflineUploadManager offlineUploadManager,
      OfflineMapManager offlineMapManager, FlyService flyService,
      HomeTabNavigationService homeTabNavigationService,
      DroneConnectionMonitor droneConnectionMonitor, LiveStreamService liveStreamService,
      SettingsDataStore settingsDataStore, MapService mapService,
      AutoNotificationHandler autoNotificationHandler, LinkRcProvider linkRcProvider,
      DynamicFeatureLoader featureLoader, AnalyticTracker analyticTracker) {
    return new AirspaceViewModel(application, evtalixAirspaceRepository, evtalixWeatherRepository, sharedPreferencesHelper, evtalixAccountRepository, evtalixLaancRepository, upgradeService, networkConnection, advisoryCacheRepository, searchRepository, flightSessionRepository, missionRepository, offlineUploadManager, offlineMapManager, flyService, homeTabNavigationService, droneConnectionMonitor, liveStreamService, settingsDataStore, mapService, autoNotificationHandler, linkRcProvider, featureLoader, analyticTracker);
  }
}
