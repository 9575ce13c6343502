/*
 * Builds an AutoNotificationHandler from five collaborators. create() stores the module and five
 * providers, and get() pulls one value from each, in the order NotificationService,
 * LaancNoticeRepository, UpgradeService, DynamicFeatureLoader, SharedPreferencesHelper. It passes
 * them to AppModule.providesAutoNotificationHandler through the static method, which can also be
 * called directly when the five values already exist. A null result from the module is turned into
 * an exception rather than returned.
 */
package ai.evtalix.aircontrol2.di;

import ai.evtalix.aircontrol2.feature.notice.repository.LaancNoticeRepository;
import ai.evtalix.aircontrol2.services.feature_loader.DynamicFeatureLoader;
import ai.evtalix.aircontrol2.services.notificaiton.AutoNotificationHandler;
import ai.evtalix.aircontrol2.services.notificaiton.NotificationService;
import ai.evtalix.aircontrol2.services.upgrade.UpgradeService;
import ai.evtalix.aircontrol2.util.prefs.SharedPreferencesHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Each instance is immutable after construction. It holds providers rather than values, so none of
 * the five collaborators is created until get() runs.
 */
public final class AppModule_ProvidesAutoNotificationHandlerFactory implements Factory<AutoNotificationHandler> {
  private final AppModule module;

  private final Provider<NotificationService> notificationServiceProvider;

  private final Provider<LaancNoticeRepository> laancNoticeRepositoryProvider;

  private final Provider<UpgradeService> upgradeServiceProvider;

  private final Provider<DynamicFeatureLoader> dynamicFeatureLoaderProvider;

  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  private AppModule_ProvidesAutoNotificationHandlerFactory(AppModule module,
      Provider<NotificationService> notificationServiceProvider,
      Provider<LaancNoticeRepository> laancNoticeRepositoryProvider,
      Provider<UpgradeService> upgradeServiceProvider,
      Provider<DynamicFeatureLoader> dynamicFeatureLoaderProvider,
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    this.module = module;
    this.notificationServiceProvider = notificationServiceProvider;
    this.laancNoticeRepositoryProvider = laancNoticeRepositoryProvider;
    this.upgradeServiceProvider = upgradeServiceProvider;
    this.dynamicFeatureLoaderProvider = dynamicFeatureLoaderProvider;
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
  }

  @Override
  public AutoNotificationHandler get() {
    // Arguments are evaluated left to right, so an exception from any provider stops the call
    // before the module method runs. Each call may yield a new handler, since nothing is stored.
    return providesAutoNotificationHandler(module, notificationServiceProvider.get(), laancNoticeRepositoryProvider.get(), upgradeServiceProvider.get(), dynamicFeatureLoaderProvider.get(), sharedPreferencesHelperProvider.get());
  }

  public static AppModule_ProvidesAutoNotificationHandlerFactory create(AppModule module,
      Provider<NotificationService> notificationServiceProvider,
      Provider<LaancNoticeRepository> laancNoticeRepositoryProvider,
      Provider<UpgradeService> upgradeServiceProvider,
      Provider<DynamicFeatureLoader> dynamicFeatureLoaderProvider,
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    return new AppModule_ProvidesAutoNotificationHandlerFactory(module, notificationServiceProvider, laancNoticeRepositoryProvider, upgradeServiceProvider, dynamicFeatureLoaderProvider, sharedPreferencesHelperProvider);
  }

  public static AutoNotificationHandler providesAutoNotificationHandler(AppModule instance,
      NotificationService notificationService,
      LaancNoticeRepository laancNoticeRepository, UpgradeService upgradeService,
      DynamicFeatureLoader dynamicFeatureLoader, SharedPreferencesHelper sharedPreferencesHelper) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null;
    // otherwise it returns the value as is.
    return Preconditions.checkNotNullFromProvides(instance.providesAutoNotificationHandler(notificationService, laancNoticeRepository, upgradeService, dynamicFeatureLoader, sharedPreferencesHelper));
  }
}
