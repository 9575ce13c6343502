/*
 * Builds a SettingsDataStore from a Context and the EvtalixAccountRepository, both drawn from
 * providers and passed to AppModule.providesSettingsDataStore. The providers are read only in
 * get(), Context first, and each call goes through the module again without keeping the result.
 */
package ai.evtalix.aircontrol2.di;

import ai.evtalix.aircontrol2.feature.login.account_repository.EvtalixAccountRepository;
import ai.evtalix.aircontrol2.services.general_preferences.SettingsDataStore;

import android.content.Context;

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
public final class AppModule_ProvidesSettingsDataStoreFactory implements Factory<SettingsDataStore> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  // Makes the settings store depend on the account repository binding, which must therefore be
  // resolvable whenever get() runs.
  private final Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider;

  private AppModule_ProvidesSettingsDataStoreFactory(AppModule module,
      Provider<Context> contextProvider,
      Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.evtalixAccountRepositoryProvider = evtalixAccountRepositoryProvider;
  }

  @Override
  public SettingsDataStore get() {
    return providesSettingsDataStore(module, contextProvider.get(), evtalixAccountRepositoryProvider.get());
  }

  public static AppModule_ProvidesSettingsDataStoreFactory create(AppModule module,
      Provider<Context> contextProvider,
      Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider) {
    // Stores both providers without calling them. This is the only way to obtain the factory,
    // because the constructor is private.
    return new AppModule_ProvidesSettingsDataStoreFactory(module, contextProvider, evtalixAccountRepositoryProvider);
  }

  public static SettingsDataStore providesSettingsDataStore(AppModule instance,
      Context context,
      EvtalixAccountRepository evtalixAccountRepository) {
    // A null from the module is rejected with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesSettingsDataStore(context, evtalixAccountRepository));
  }
}
