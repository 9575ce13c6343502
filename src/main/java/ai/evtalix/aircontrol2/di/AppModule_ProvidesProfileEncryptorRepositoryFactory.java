/*
 * Gives Dagger a ProfileEncryptorRepository by calling
 * AppModule.providesProfileEncryptorRepository with no dependencies. The factory holds only the
 * module, and every get() calls the module method again.
 */
package ai.evtalix.aircontrol2.di;

import ai.evtalix.aircontrol2.feature.account.repository.ProfileEncryptorRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class AppModule_ProvidesProfileEncryptorRepositoryFactory implements Factory<ProfileEncryptorRepository> {
  private final AppModule module;

  private AppModule_ProvidesProfileEncryptorRepositoryFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ProfileEncryptorRepository get() {
    return providesProfileEncryptorRepository(module);
  }

  public static AppModule_ProvidesProfileEncryptorRepositoryFactory create(AppModule module) {
    return new AppModule_ProvidesProfileEncryptorRepositoryFactory(module);
  }

  public static ProfileEncryptorRepository providesProfileEncryptorRepository(AppModule instance) {
    // The module method takes no arguments, so all of the repository's setup lies in AppModule; a
    // null return throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesProfileEncryptorRepository());
  }
}
