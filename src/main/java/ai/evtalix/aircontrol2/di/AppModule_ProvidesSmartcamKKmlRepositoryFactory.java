/*
 * Builds a SmartcamKmlRepository from the authenticated service, the account repository, a
 * UUIDHelper and a Gson instance by delegating to AppModule.providesSmartcamKKmlRepository. The
 * factory keeps the module and the four providers given to create(). get() pulls one value from
 * each provider in parameter order and hands them to the static helper, which can also be called
 * directly when the dependencies are already at hand. A null from the module method becomes an
 * exception instead of being returned.
 */
package ai.evtalix.aircontrol2.di;

import ai.evtalix.aircontrol2.feature.login.account_repository.EvtalixAccountRepository;
import ai.evtalix.aircontrol2.feature.smartcam.repository.SmartcamKmlRepository;
import ai.evtalix.aircontrol2.services.api.EvtalixAuthenticatedService;
import ai.evtalix.aircontrol2.util.UUIDHelper;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Nothing is cached here: every get() asks all four providers again and calls the module method
 * once more.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class AppModule_ProvidesSmartcamKKmlRepositoryFactory implements Factory<SmartcamKmlRepository> {
  private final AppModule module;

  private final Provider<EvtalixAuthenticatedService> authenticatedServiceProvider;

  private final Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider;

  private final Provider<UUIDHelper> uuidHelperProvider;

  private final Provider<Gson> gsonProvider;

  private AppModule_ProvidesSmartcamKKmlRepositoryFactory(AppModule module,
      Provider<EvtalixAuthenticatedService> authenticatedServiceProvider,
      Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider,
      Provider<UUIDHelper> uuidHelperProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.authenticatedServiceProvider = authenticatedServiceProvider;
    this.evtalixAccountRepositoryProvider = evtalixAccountRepositoryProvider;
    this.uuidHelperProvider = uuidHelperProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public SmartcamKmlRepository get() {
    // The argument order must match the module method's parameter order; the four providers are
    // resolved left to right before the call.
    return providesSmartcamKKmlRepository(module, authenticatedServiceProvider.get(), evtalixAccountRepositoryProvider.get(), uuidHelperProvider.get(), gsonProvider.get());
  }

  public static AppModule_ProvidesSmartcamKKmlRepositoryFactory create(AppModule module,
      Provider<EvtalixAuthenticatedService> authenticatedServiceProvider,
      Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider,
      Provider<UUIDHelper> uuidHelperProvider,
      Provider<Gson> gsonProvider) {
    return new AppModule_ProvidesSmartcamKKmlRepositoryFactory(module, authenticatedServiceProvider, evtalixAccountRepositoryProvider, uuidHelperProvider, gsonProvider);
  }

  public static SmartcamKmlRepository providesSmartcamKKmlRepository(AppModule instance,
      EvtalixAuthenticatedService authenticatedService,
      EvtalixAccountRepository evtalixAccountRepository,
      UUIDHelper uuidHelper,
      Gson gson) {
    // Throws NullPointerException if the module method yields null.
    return Preconditions.checkNotNullFromProvides(instance.providesSmartcamKKmlRepository(authenticatedService, evtalixAccountRepository, uuidHelper, gson));
  }
}
