/*
 * Builds the EvtalixTokenService from eight inputs by calling AppModule.providesTokenService. The
 * inputs are Context, EvtalixCognitoService, SharedPreferencesHelper, BiometricEventBus,
 * CredentialService, CognitoUserRepository, Gson and AnalyticTracker. The factory keeps the module
 * and the eight providers given to create(). get() resolves every provider left to right and hands
 * the values to the static helper, which throws if the module returns null. It stores no result,
 * so whether callers share one token service depends on the module method and how its binding is
 * scoped, not on this class.
 */
package ai.evtalix.aircontrol2.di;

import ai.evtalix.aircontrol2.feature.account.repository.CognitoUserRepository;
import ai.evtalix.aircontrol2.feature.login.view.biometric.BiometricEventBus;
import ai.evtalix.aircontrol2.managers.firebase_analytics.AnalyticTracker;
import ai.evtalix.aircontrol2.services.EvtalixTokenService;
import ai.evtalix.aircontrol2.services.api.EvtalixCognitoService;
import ai.evtalix.aircontrol2.services.credential.CredentialService;
import ai.evtalix.aircontrol2.util.prefs.SharedPreferencesHelper;

import android.content.Context;

import com.google.gson.Gson;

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
public final class AppModule_ProvidesTokenServiceFactory implements Factory<EvtalixTokenService> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<EvtalixCognitoService> evtalixCognitoServiceProvider;

  private final Provider<SharedPreferencesHelper> sharedPrefsHelperProvider;

  private final Provider<BiometricEventBus> biometricEventBusProvider;

  private final Provider<CredentialService> credentialServiceProvider;

  private final Provider<CognitoUserRepository> userCognitoUserRepositoryProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<AnalyticTracker> analyticTrackerProvider;

  // The provider order here is the order in which get() and the static helper pass arguments to
  // the module method. Keep the constructor, create(), get() and the helper in step when adding or
  // removing a dependency.
  private AppModule_ProvidesTokenServiceFactory(AppModule module,
      Provider<Context> contextProvider,
      Provider<EvtalixCognitoService> evtalixCognitoServiceProvider,
      Provider<SharedPreferencesHelper> sharedPrefsHelperProvider,
      Provider<BiometricEventBus> biometricEventBusProvider,
      Provider<CredentialService> credentialServiceProvider,
      Provider<CognitoUserRepository> userCognitoUserRepositoryProvider,
      Provider<Gson> gsonProvider,
      Provider<AnalyticTracker> analyticTrackerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.evtalixCognitoServiceProvider = evtalixCognitoServiceProvider;
    this.sharedPrefsHelperProvider = sharedPrefsHelperProvider;
    this.biometricEventBusProvider = biometricEventBusProvider;
    this.credentialServiceProvider = credentialServiceProvider;
    this.userCognitoUserRepositoryProvider = userCognitoUserRepositoryProvider;
    this.gsonProvider = gsonProvider;
    this.analyticTrackerProvider = analyticTrackerProvider;
  }

  @Override
  public EvtalixTokenService get() {
    // Eight provider lookups happen per call, Context first and AnalyticTracker last. A failure in
    // one stops the rest, and no token service is created.
    return providesTokenService(module, contextProvider.get(), evtalixCognitoServiceProvider.get(), sharedPrefsHelperProvider.get(), biometricEventBusProvider.get(), credentialServiceProvider.get(), userCognitoUserRepositoryProvider.get(), gsonProvider.get(), analyticTrackerProvider.get());
  }

  public static AppModule_ProvidesTokenServiceFactory create(AppModule module,
      Provider<Context> contextProvider,
      Provider<EvtalixCognitoService> evtalixCognitoServiceProvider,
      Provider<SharedPreferencesHelper> sharedPrefsHelperProvider,
      Provider<BiometricEventBus> biometricEventBusProvider,
      Provider<CredentialService> credentialServiceProvider,
      Provider<CognitoUserRepository> userCognitoUserRepositoryProvider,
      Provider<Gson> gsonProvider,
      Provider<AnalyticTracker> analyticTrackerProvider) {
    return new AppModule_ProvidesTokenServiceFactory(module, contextProvider, evtalixCognitoServiceProvider, sharedPrefsHelperProvider, biometricEventBusProvider, credentialServiceProvider, userCognitoUserRepositoryProvider, gsonProvider, analyticTrackerProvider);
  }

  public static EvtalixTokenService providesTokenService(AppModule instance,
      Context context,
      EvtalixCognitoService evtalixCognitoService,
      SharedPreferencesHelper sharedPrefsHelper,
      BiometricEventBus biometricEventBus,
      CredentialService credentialService,
      CognitoUserRepository userCognitoUserRepository,
      Gson gson,
      AnalyticTracker analyticTracker) {
    // A null from the module method surfaces here as a NullPointerException, instead of at the
    // first use of the token service.
    return Preconditions.checkNotNullFromProvides(instance.providesTokenService(context, evtalixCognitoService, sharedPrefsHelper, biometricEventBus, credentialService, userCognitoUserRepository, gson, analyticTracker));
  }
}
