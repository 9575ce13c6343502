/*
 * Creates a CredentialService from a Context, a Gson and an AppDatabase by resolving their
 * providers and passing the results to AppModule.providesCredentialService. create() stores the
 * module and providers, get() resolves them in declaration order, and the static method wraps the
 * module call in a null check. Each get() asks the module again because no instance is held.
 */
package ai.evtalix.aircontrol2.di;

import ai.evtalix.aircontrol2.AppDatabase;
import ai.evtalix.aircontrol2.services.credential.CredentialService;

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
public final class AppModule_ProvidesCredentialServiceFactory implements Factory<CredentialService> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  // Providers are held as given and only queried inside get().
  private AppModule_ProvidesCredentialServiceFactory(AppModule module,
      Provider<Context> contextProvider,
      Provider<Gson> gsonProvider,
      Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public CredentialService get() {
    // The argument order is context, gson, appDatabase, matching the module method's parameters.
    // An exception from an earlier provider skips the later ones.
    return providesCredentialService(module, contextProvider.get(), gsonProvider.get(), appDatabaseProvider.get());
  }

  public static AppModule_ProvidesCredentialServiceFactory create(AppModule module,
      Provider<Context> contextProvider,
      Provider<Gson> gsonProvider,
      Provider<AppDatabase> appDatabaseProvider) {
    return new AppModule_ProvidesCredentialServiceFactory(module, contextProvider, gsonProvider, appDatabaseProvider);
  }

  public static CredentialService providesCredentialService(AppModule instance,
      Context context,
      Gson gson,
      AppDatabase appDatabase) {
    // Throws NullPointerException if the module returns null for the credential service.
    return Preconditions.checkNotNullFromProvides(instance.providesCredentialService(context, gson, appDatabase));
  }
}
