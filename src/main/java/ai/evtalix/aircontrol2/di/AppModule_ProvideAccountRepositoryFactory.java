/*
 * Builds EvtalixAccountRepository for Dagger by passing eight dependencies, among them an Android
 * Context and a CoroutineScope, to AppModule.provideAccountRepository. The factory is made through
 * create with the module and one Provider per dependency. get resolves every provider on each call
 * and forwards the values to the static provideAccountRepository, which invokes the module and
 * refuses a null result. Nothing is cached here, so repeated get calls construct through the
 * module each time unless the module or the providers share an instance.
 */
package ai.evtalix.aircontrol2.di;

import ai.evtalix.aircontrol2.feature.account.repository.AccountRepository;
import ai.evtalix.aircontrol2.feature.account.repository.ProfileRepository;
import ai.evtalix.aircontrol2.feature.login.account_repository.EvtalixAccountRepository;
import ai.evtalix.aircontrol2.managers.firebase_analytics.AnalyticTracker;
import ai.evtalix.aircontrol2.services.EvtalixTokenService;
import ai.evtalix.aircontrol2.services.api.EvtalixApiService;
import ai.evtalix.aircontrol2.util.prefs.SharedPreferencesHelper;

import android.content.Context;

import kotlinx.coroutines.CoroutineScope;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class AppModule_ProvideAccountRepositoryFactory implements Factory<EvtalixAccountRepository> {
  // Target of the final call. It is stored once at creation and used unchanged by every get.
  private final AppModule module;

  // The providers are listed in the same order as the parameters of the module method, and get
  // relies on that order when it calls provideAccountRepository.
  private final Provider<Context> contextProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  private final Provider<EvtalixApiService> evtalixApiServiceProvider;

  private final Provider<SharedPreferencesHelper> sharedPrefsHelperProvider;

  private final Provider<EvtalixTokenService> evtalixTokenServiceProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<AnalyticTracker> analyticTrackerProvider;

  private AppModule_ProvideAccountRepositoryFactory(AppModule module,
      Provider<Context> contextProvider,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<EvtalixApiService> evtalixApiServiceProvider,
      Provider<SharedPreferencesHelper> sharedPrefsHelperProvider,
      Provider<EvtalixTokenService> evtalixTokenServiceProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<AnalyticTracker> analyticTrackerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.evtalixApiServiceProvider = evtalixApiServiceProvider;
    this.sharedPrefsHelperProvider = sharedPrefsHelperProvider;
    this.evtalixTokenServiceProvider = evtalixTokenServiceProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.analyticTrackerProvider = analyticTrackerProvider;
  }

  @Override
  public EvtalixAccountRepository get() {
    // Each provider's get runs before the module is called, in field order from context to
    // analyticTracker. An exception from any provider aborts the whole construction.
    return provideAccountRepository(module, contextProvider.get(), coroutineScopeProvider.get(), evtalixApiServiceProvider.get(), sharedPrefsHelperProvider.get(), evtalixTokenServiceProvider.get(), accountRepositoryProvider.get(), profileRepositoryProvider.get(), analyticTrackerProvider.get());
  }

  // Only way to obtain the factory, as the constructor is private. The arguments are kept as
  // given.
  public static AppModule_ProvideAccountRepositoryFactory create(AppModule module,
      Provider<Context> contextProvider,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<EvtalixApiService> evtalixApiServiceProvider,
      Provider<SharedPreferencesHelper> sharedPrefsHelperProvider,
      Provider<EvtalixTokenService> evtalixTokenServiceProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<AnalyticTracker> analyticTrackerProvider) {
    return new AppModule_ProvideAccountRepositoryFactory(module, contextProvider, coroutineScopeProvider, evtalixApiServiceProvider, sharedPrefsHelperProvider, evtalixTokenServiceProvider, accountRepositoryProvider, profileRepositoryProvider, analyticTrackerProvider);
  }

  // Static, so code holding already-resolved values can build the repository without a factory or
  // providers.
  public static EvtalixAccountRepository provideAccountRepository(AppModule instance,
      Context context,
      CoroutineScope coroutineScope,
      EvtalixApiService evtalixApiService,
      SharedPreferencesHelper sharedPrefsHelper,
      EvtalixTokenService evtalixTokenService,
      AccountRepository accountRepository,
      ProfileRepository profileRepository,
      AnalyticTracker analyticTracker) {
    // A null return from the module method becomes a NullPointerException here instead of reaching
    // the injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideAccountRepository(context, coroutineScope, evtalixApiService, sharedPrefsHelper, evtalixTokenService, accountRepository, profileRepository, analyticTracker));
  }
}
