/*
 * Dagger factory for MainViewModel. create() hands 23 providers to the private constructor, get()
 * resolves each one and passes the results by position to newInstance, and newInstance calls the
 * MainViewModel constructor. Providers are held, not resolved, so no dependency is built until
 * get() runs. Argument position is the only link between the lists, so adding or moving a
 * dependency means changing the fields, the constructor, create, get and newInstance together, in
 * the same place in each.
 */
package ai.evtalix.aircontrol2;

import ai.evtalix.aircontrol2.feature.account.usecases.LogoutUseCase;
import ai.evtalix.aircontrol2.feature.background_directory.repository.BackgroundDirectoryRepository;
import ai.evtalix.aircontrol2.feature.documents.repository.DocumentsRepository;
import ai.evtalix.aircontrol2.feature.login.account_repository.EvtalixAccountRepository;
import ai.evtalix.aircontrol2.feature.login.native_repository.NativeLoginRepository;
import ai.evtalix.aircontrol2.feature.smartcam.repository.SmartcamRepository;
import ai.evtalix.aircontrol2.managers.whitelist.WhitelistManager;
import ai.evtalix.aircontrol2.services.api.equipment.EquipmentService;
import ai.evtalix.aircontrol2.services.api.livestream.LiveStreamService;
import ai.evtalix.aircontrol2.services.app_lifecycle.AppLifecycleService;
import ai.evtalix.aircontrol2.services.auto_import.AutoImportService;
import ai.evtalix.aircontrol2.services.button.EvtalixButtonService;
import ai.evtalix.aircontrol2.services.feature_loader.DynamicFeatureLoader;
import ai.evtalix.aircontrol2.services.hdmi.ExternalDisplayService;
import ai.evtalix.aircontrol2.services.location.LocationService;
import ai.evtalix.aircontrol2.services.location.UserLocationStateMachine;
import ai.evtalix.aircontrol2.services.network.NetworkConnection;
import ai.evtalix.aircontrol2.services.notificaiton.AutoNotificationHandler;
import ai.evtalix.aircontrol2.services.notificaiton.NotificationService;
import ai.evtalix.aircontrol2.services.upgrade.UpgradeService;
import ai.evtalix.aircontrol2.theme.ThemeDataStore;
import ai.evtalix.aircontrol2.util.prefs.SharedPreferencesHelper;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds MainViewModel from its providers. Each get() queries every provider again and returns a
 * fresh view model.
 */
public final class MainViewModel_Factory implements Factory<MainViewModel> {
  /**
   * Position 1 of 23. The fields, the constructor, create, get and newInstance all keep this
   * order, which is also the parameter order of the MainViewModel constructor.
   */
  private final Provider<Application> applicationProvider;

  /**
   * MainActivity reads a property named evtalixButtonService on the view model to check whether a
   * physical button event was handled.
   */
  private final Provider<EvtalixButtonService> evtalixButtonServiceProvider;

  private final Provider<UpgradeService> upgradeServiceProvider;

  private final Provider<EquipmentService> equipmentServiceProvider;

  private final Provider<AutoImportService> autoImportServiceProvider;

  private final Provider<LocationService> locationServiceProvider;

  /**
   * Position 7; nativeLoginRepositoryProvider, at position 19, is a separate provider, so the two
   * repositories are resolved independently.
   */
  private final Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider;

  private final Provider<WhitelistManager> whitelistManagerProvider;

  private final Provider<NetworkConnection> networkConnectionProvider;

  private final Provider<ExternalDisplayService> externalDisplayServiceProvider;

  private final Provider<DocumentsRepository> documentsRepositoryProvider;

  private final Provider<LiveStreamService> liveStreamServiceProvider;

  private final Provider<UserLocationStateMachine> userLocationStateMachineProvider;

  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  private final Provider<NotificationService> notificationServiceProvider;

  private final Provider<AutoNotificationHandler> autoNotificationHandlerProvider;

  private final Provider<AppLifecycleService> appLifecycleServiceProvider;

  private final Provider<SmartcamRepository> smartcamRepositoryProvider;

  private final Provider<NativeLoginRepository> nativeLoginRepositoryProvider;

  /**
   * Named featureLoader, not after its type DynamicFeatureLoader; the same name appears in create
   * and newInstance.
   */
  private final Provider<DynamicFeatureLoader> featureLoaderProvider;

  /**
   * Type BackgroundDirectoryRepository, name backgroundUploadRepository; position, not name,
   * connects it to the view model's parameter.
   */
  private final Provider<BackgroundDirectoryRepository> backgroundUploadRepositoryProvider;

  private final Provider<LogoutUseCase> logoutUseCaseProvider;

  /**
   * Position 23, the last; get() resolves it after all the others.
   */
  private final Provider<ThemeDataStore> themeDataStoreProvider;

  /**
   * Private, so create() is the only way to get a factory. It stores the providers and calls none
   * of them.
   */
  private MainViewModel_Factory(Provider<Application> applicationProvider,
      Provider<EvtalixButtonService> evtalixButtonServiceProvider,
      Provider<UpgradeService> upgradeServiceProvider,
      Provider<EquipmentService> equipmentServiceProvider,
      Provider<AutoImportService> autoImportServiceProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider,
      Provider<WhitelistManager> whitelistManagerProvider,
      Provider<NetworkConnection> networkConnectionProvider,
      Provider<ExternalDisplayService> externalDisplayServiceProvider,
      Provider<DocumentsRepository> documentsRepositoryProvider,
      Provider<LiveStreamService> liveStreamServiceProvider,
      Provider<UserLocationStateMachine> userLocationStateMachineProvider,
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<NotificationService> notificationServiceProvider,
      Provider<AutoNotificationHandler> autoNotificationHandlerProvider,
      Provider<AppLifecycleService> appLifecycleServiceProvider,
      Provider<SmartcamRepository> smartcamRepositoryProvider,
      Provider<NativeLoginRepository> nativeLoginRepositoryProvider,
      Provider<DynamicFeatureLoader> featureLoaderProvider,
      Provider<BackgroundDirectoryRepository> backgroundUploadRepositoryProvider,
      Provider<LogoutUseCase> logoutUseCaseProvider,
      Provider<ThemeDataStore> themeDataStoreProvider) {
    // No null checks: a null provider is accepted here and throws NullPointerException only when
    // get() calls it.
    this.applicationProvider = applicationProvider;
    this.evtalixButtonServiceProvider = evtalixButtonServiceProvider;
    this.upgradeServiceProvider = upgradeServiceProvider;
    this.equipmentServiceProvider = equipmentServiceProvider;
    this.autoImportServiceProvider = autoImportServiceProvider;
    this.locationServiceProvider = locationServiceProvider;
    this.evtalixAccountRepositoryProvider = evtalixAccountRepositoryProvider;
    this.whitelistManagerProvider = whitelistManagerProvider;
    this.networkConnectionProvider = networkConnectionProvider;
    this.externalDisplayServiceProvider = externalDisplayServiceProvider;
    this.documentsRepositoryProvider = documentsRepositoryProvider;
    this.liveStreamServiceProvider = liveStreamServiceProvider;
    this.userLocationStateMachineProvider = userLocationStateMachineProvider;
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
    this.notificationServiceProvider = notificationServiceProvider;
    this.autoNotificationHandlerProvider = autoNotificationHandlerProvider;
    this.appLifecycleServiceProvider = appLifecycleServiceProvider;
    this.smartcamRepositoryProvider = smartcamRepositoryProvider;
    this.nativeLoginRepositoryProvider = nativeLoginRepositoryProvider;
    this.featureLoaderProvider = featureLoaderProvider;
    this.backgroundUploadRepositoryProvider = backgroundUploadRepositoryProvider;
    this.logoutUseCaseProvider = logoutUseCaseProvider;
    // The constructor does nothing beyond these assignments, so making a factory builds no
    // dependency.
    this.themeDataStoreProvider = themeDataStoreProvider;
  }

  /**
   * Each call builds a new view model from freshly resolved values. If a provider's binding is
   * unscoped, each view model gets its own instance; if it is scoped, all view models share one.
   * For example, if ThemeDataStore were a singleton and LogoutUseCase unscoped, two get() calls
   * would give two view models sharing one ThemeDataStore but holding different LogoutUseCase
   * objects.
   */
  @Override
  public MainViewModel get() {
    // Java evaluates the arguments left to right, so providers are called in field order. If one
    // throws, the later ones are not called and no view model is built.
    return newInstance(applicationProvider.get(), evtalixButtonServiceProvider.get(), upgradeServiceProvider.get(), equipmentServiceProvider.get(), autoImportServiceProvider.get(), locationServiceProvider.get(), evtalixAccountRepositoryProvider.get(), whitelistManagerProvider.get(), networkConnectionProvider.get(), externalDisplayServiceProvider.get(), documentsRepositoryProvider.get(), liveStreamServiceProvider.get(), userLocationStateMachineProvider.get(), sharedPreferencesHelperProvider.get(), notificationServiceProvider.get(), autoNotificationHandlerProvider.get(), appLifecycleServiceProvider.get(), smartcamRepositoryProvider.get(), nativeLoginRepositoryProvider.get(), featureLoaderProvider.get(), backgroundUploadRepositoryProvider.get(), logoutUseCaseProvider.get(), themeDataStoreProvider.get());
  }

  /**
   * Forwards to the private constructor; two calls give two factories that share the same provider
   * objects.
   */
  public static MainViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<EvtalixButtonService> evtalixButtonServiceProvider,
      Provider<UpgradeService> upgradeServiceProvider,
      Provider<EquipmentService> equipmentServiceProvider,
      Provider<AutoImportService> autoImportServiceProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider,
      Provider<WhitelistManager> whitelistManagerProvider,
      Provider<NetworkConnection> networkConnectionProvider,
      Provider<ExternalDisplayService> externalDisplayServiceProvider,
      Provider<DocumentsRepository> documentsRepositoryProvider,
      Provider<LiveStreamService> liveStreamServiceProvider,
      Provider<UserLocationStateMachine> userLocationStateMachineProvider,
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<NotificationService> notificationServiceProvider,
      Provider<AutoNotificationHandler> autoNotificationHandlerProvider,
      Provider<AppLifecycleService> appLifecycleServiceProvider,
      Provider<SmartcamRepository> smartcamRepositoryProvider,
      Provider<NativeLoginRepository> nativeLoginRepositoryProvider,
      Provider<DynamicFeatureLoader> featureLoaderProvider,
      Provider<BackgroundDirectoryRepository> backgroundUploadRepositoryProvider,
      Provider<LogoutUseCase> logoutUseCaseProvider,
      Provider<ThemeDataStore> themeDataStoreProvider) {
    // The Provider types are all distinct too, so a swapped argument here also fails to compile.
    return new MainViewModel_Factory(applicationProvider, evtalixButtonServiceProvider, upgradeServiceProvider, equipmentServiceProvider, autoImportServiceProvider, locationServiceProvider, evtalixAccountRepositoryProvider, whitelistManagerProvider, networkConnectionProvider, externalDisplayServiceProvider, documentsRepositoryProvider, liveStreamServiceProvider, userLocationStateMachineProvider, sharedPreferencesHelperProvider, notificationServiceProvider, autoNotificationHandlerProvider, appLifecycleServiceProvider, smartcamRepositoryProvider, nativeLoginRepositoryProvider, featureLoaderProvider, backgroundUploadRepositoryProvider, logoutUseCaseProvider, themeDataStoreProvider);
  }

  /**
   * Builds from values already resolved, with no provider lookup. All 23 parameter types differ,
   * so an argument in the wrong place fails to compile rather than handing the view model the
   * wrong object.
   */
  public static MainViewModel newInstance(Application application,
      EvtalixButtonService evtalixButtonService,
      UpgradeService upgradeService,
      EquipmentService equipmentService,
      AutoImportService autoImportService,
      LocationService locationService,
      EvtalixAccountRepository evtalixAccountRepository,
      WhitelistManager whitelistManager,
      NetworkConnection networkConnection,
      ExternalDisplayService externalDisplayService,
      DocumentsRepository documentsRepository,
      LiveStreamService liveStreamService,
      UserLocationStateMachine userLocationStateMachine,
      SharedPreferencesHelper sharedPreferencesHelper,
      NotificationService notificationService,
      AutoNotificationHandler autoNotificationHandler,
      AppLifecycleService appLifecycleService,
      SmartcamRepository smartcamRepository,
      NativeLoginRepository nativeLoginRepository,
      DynamicFeatureLoader featureLoader,
      BackgroundDirectoryRepository backgroundUploadRepository,
      LogoutUseCase logoutUseCase,
      ThemeDataStore themeDataStore) {
    // A plain constructor call; nothing here stores, scopes or reuses the result.
    return new MainViewModel(application, evtalixButtonService, upgradeService, equipmentService, autoImportService, locationService, evtalixAccountRepository, whitelistManager, networkConnection, externalDisplayService, documentsRepository, liveStreamService, userLocationStateMachine, sharedPreferencesHelper, notificationService, autoNotificationHandler, appLifecycleService, smartcamRepository, nativeLoginRepository, featureLoader, backgroundUploadRepository, logoutUseCase, themeDataStore);
  }
}
