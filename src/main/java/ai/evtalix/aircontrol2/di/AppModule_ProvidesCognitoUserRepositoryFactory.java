/*
 * Supplies CognitoUserRepository to Dagger from four dependencies: a Gson instance, the app
 * database, a ProfileEncryptorRepository and a ProfileEncryptedFileRepository. create captures the
 * module and a provider for each. get resolves them and calls the static
 * providesCognitoUserRepository, which hands them to AppModule.providesCognitoUserRepository and
 * rejects a null result. The factory itself stores no repository.
 */
package ai.evtalix.aircontrol2.di;

import ai.evtalix.aircontrol2.AppDatabase;
import ai.evtalix.aircontrol2.feature.account.repository.CognitoUserRepository;
import ai.evtalix.aircontrol2.feature.account.repository.ProfileEncryptedFileRepository;
import ai.evtalix.aircontrol2.feature.account.repository.ProfileEncryptorRepository;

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
public final class AppModule_ProvidesCognitoUserRepositoryFactory implements Factory<CognitoUserRepository> {
  private final AppModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  // The two encryption providers have distinct types, ProfileEncryptorRepository and
  // ProfileEncryptedFileRepository. Their order in the constructor and in create must match the
  // parameter list, and swapping them would not compile.
  private final Provider<ProfileEncryptorRepository> encryptorRepositoryProvider;

  private final Provider<ProfileEncryptedFileRepository> fileEncryptorRepositoryProvider;

  private AppModule_ProvidesCognitoUserRepositoryFactory(AppModule module,
      Provider<Gson> gsonProvider,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<ProfileEncryptorRepository> encryptorRepositoryProvider,
      Provider<ProfileEncryptedFileRepository> fileEncryptorRepositoryProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.appDatabaseProvider = appDatabaseProvider;
    this.encryptorRepositoryProvider = encryptorRepositoryProvider;
    this.fileEncryptorRepositoryProvider = fileEncryptorRepositoryProvider;
  }

  @Override
  public CognitoUserRepository get() {
    // Resolution order is gson, database, encryptor, then file repository. An exception in any
    // provider prevents the module call.
    return providesCognitoUserRepository(module, gsonProvider.get(), appDatabaseProvider.get(), encryptorRepositoryProvider.get(), fileEncryptorRepositoryProvider.get());
  }

  public static AppModule_ProvidesCognitoUserRepositoryFactory create(AppModule module,
      Provider<Gson> gsonProvider,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<ProfileEncryptorRepository> encryptorRepositoryProvider,
      Provider<ProfileEncryptedFileRepository> fileEncryptorRepositoryProvider) {
    return new AppModule_ProvidesCognitoUserRepositoryFactory(module, gsonProvider, appDatabaseProvider, encryptorRepositoryProvider, fileEncryptorRepositoryProvider);
  }

  // Static, so already-resolved values can be turned into a repository without providers.
  public static CognitoUserRepository providesCognitoUserRepository(AppModule instance,
      Gson gson,
      AppDatabase appDatabase,
      ProfileEncryptorRepository encryptorRepository,
      ProfileEncryptedFileRepository fileEncryptorRepository) {
    // A null result from the module method becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.providesCognitoUserRepository(gson, appDatabase, encryptorRepository, fileEncryptorRepository));
  }
}
