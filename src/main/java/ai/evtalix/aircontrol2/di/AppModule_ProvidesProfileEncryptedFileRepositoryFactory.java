/*
 * Yields a ProfileEncryptedFileRepository by passing a Context, a Gson instance and an
 * InternalStorageService to AppModule.providesProfileEncryptedFileRepository, each taken from a
 * provider. The three providers are read only inside get(), in that order, and every call builds
 * through the module again.
 */
package ai.evtalix.aircontrol2.di;

import ai.evtalix.aircontrol2.feature.account.repository.ProfileEncryptedFileRepository;
import ai.evtalix.aircontrol2.services.file_service.InternalStorageService;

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
public final class AppModule_ProvidesProfileEncryptedFileRepositoryFactory implements Factory<ProfileEncryptedFileRepository> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<InternalStorageService> internalStorageServiceProvider;

  private AppModule_ProvidesProfileEncryptedFileRepositoryFactory(AppModule module,
      Provider<Context> contextProvider,
      Provider<Gson> gsonProvider,
      Provider<InternalStorageService> internalStorageServiceProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
    this.internalStorageServiceProvider = internalStorageServiceProvider;
  }

  @Override
  public ProfileEncryptedFileRepository get() {
    // If the Context or Gson provider throws, internalStorageServiceProvider is never called,
    // since Java evaluates arguments left to right.
    return providesProfileEncryptedFileRepository(module, contextProvider.get(), gsonProvider.get(), internalStorageServiceProvider.get());
  }

  // Holds the providers without resolving them. The constructor is private, so this is the public
  // way in.
  public static AppModule_ProvidesProfileEncryptedFileRepositoryFactory create(AppModule module,
      Provider<Context> contextProvider,
      Provider<Gson> gsonProvider,
      Provider<InternalStorageService> internalStorageServiceProvider) {
    return new AppModule_ProvidesProfileEncryptedFileRepositoryFactory(module, contextProvider, gsonProvider, internalStorageServiceProvider);
  }

  public static ProfileEncryptedFileRepository providesProfileEncryptedFileRepository(AppModule instance,
      Context context,
      Gson gson,
      InternalStorageService internalStorageService) {
    // A null from the module method is rejected with a NullPointerException. This static form
    // takes finished instances for use without providers.
    return Preconditions.checkNotNullFromProvides(instance.providesProfileEncryptedFileRepository(context, gson, internalStorageService));
  }
}
