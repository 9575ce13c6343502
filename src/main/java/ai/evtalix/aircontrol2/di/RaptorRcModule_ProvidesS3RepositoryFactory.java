/*
 * Builds the VersionRepository through RaptorRcModule.providesS3Repository from
 * SharedPreferencesHelper, S3ApiService, S3HelperService and Context. The method name speaks of
 * S3, but the bound type is VersionRepository. get() resolves the four providers in that order on
 * every call, and the static helper forwards them, throwing if the module returns null. The
 * factory is created only through create() and caches nothing.
 */
package ai.evtalix.aircontrol2.di;

import ai.evtalix.aircontrol2.feature.version.version_repository.VersionRepository;
import ai.evtalix.aircontrol2.services.api.S3ApiService;
import ai.evtalix.aircontrol2.services.s3.S3HelperService;
import ai.evtalix.aircontrol2.util.prefs.SharedPreferencesHelper;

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
public final class RaptorRcModule_ProvidesS3RepositoryFactory implements Factory<VersionRepository> {
  private final RaptorRcModule module;

  private final Provider<SharedPreferencesHelper> sharedPrefsHelperProvider;

  private final Provider<S3ApiService> s3ApiServiceProvider;

  private final Provider<S3HelperService> s3HelperServiceProvider;

  private final Provider<Context> contextProvider;

  // Unlike most factories here, Context comes last. The order must match the module method's
  // parameters, which get() and the static helper follow.
  private RaptorRcModule_ProvidesS3RepositoryFactory(RaptorRcModule module,
      Provider<SharedPreferencesHelper> sharedPrefsHelperProvider,
      Provider<S3ApiService> s3ApiServiceProvider,
      Provider<S3HelperService> s3HelperServiceProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.sharedPrefsHelperProvider = sharedPrefsHelperProvider;
    this.s3ApiServiceProvider = s3ApiServiceProvider;
    this.s3HelperServiceProvider = s3HelperServiceProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public VersionRepository get() {
    // Each call re-resolves all four providers and calls the module method again.
    return providesS3Repository(module, sharedPrefsHelperProvider.get(), s3ApiServiceProvider.get(), s3HelperServiceProvider.get(), contextProvider.get());
  }

  public static RaptorRcModule_ProvidesS3RepositoryFactory create(RaptorRcModule module,
      Provider<SharedPreferencesHelper> sharedPrefsHelperProvider,
      Provider<S3ApiService> s3ApiServiceProvider,
      Provider<S3HelperService> s3HelperServiceProvider,
      Provider<Context> contextProvider) {
    return new RaptorRcModule_ProvidesS3RepositoryFactory(module, sharedPrefsHelperProvider, s3ApiServiceProvider, s3HelperServiceProvider, contextProvider);
  }

  public static VersionRepository providesS3Repository(RaptorRcModule instance,
      SharedPreferencesHelper sharedPrefsHelper,
      S3ApiService s3ApiService,
      S3HelperService s3HelperService,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.providesS3Repository(sharedPrefsHelper, s3ApiService, s3HelperService, context));
  }
}
