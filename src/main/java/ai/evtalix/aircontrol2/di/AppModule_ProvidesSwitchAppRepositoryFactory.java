/*
 * Builds a SwitchAppRepository from the application Context and the SettingsDataStore by calling
 * AppModule.providesSwitchAppRepository. create() captures the module and two providers. get()
 * resolves them in order on each call and passes the values through the static helper, which
 * refuses a null result.
 */
package ai.evtalix.aircontrol2.di;

import ai.evtalix.aircontrol2.feature.manual_flight.repository.SwitchAppRepository;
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
public final class AppModule_ProvidesSwitchAppRepositoryFactory implements Factory<SwitchAppRepository> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<SettingsDataStore> settingsDataStoreProvider;

  // Only create() calls this constructor; it stores references and resolves nothing.
  private AppModule_ProvidesSwitchAppRepositoryFactory(AppModule module,
      Provider<Context> contextProvider,
      Provider<SettingsDataStore> settingsDataStoreProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.settingsDataStoreProvider = settingsDataStoreProvider;
  }

  @Override
  public SwitchAppRepository get() {
    // No instance is kept between calls, so a second get() runs the module method again.
    return providesSwitchAppRepository(module, contextProvider.get(), settingsDataStoreProvider.get());
  }

  public static AppModule_ProvidesSwitchAppRepositoryFactory create(AppModule module,
      Provider<Context> contextProvider,
      Provider<SettingsDataStore> settingsDataStoreProvider) {
    return new AppModule_ProvidesSwitchAppRepositoryFactory(module, contextProvider, settingsDataStoreProvider);
  }

  public static SwitchAppRepository providesSwitchAppRepository(AppModule instance,
      Context context,
      SettingsDataStore settingsDataStore) {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesSwitchAppRepository(context, settingsDataStore));
  }
}
