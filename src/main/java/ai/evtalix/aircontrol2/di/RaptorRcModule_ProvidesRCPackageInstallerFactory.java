/*
 * Builds an EvtalixPackageInstaller from an S3HelperService through
 * RaptorRcModule.providesRCPackageInstaller. The factory stores the module and one provider. get()
 * resolves the S3 helper on each call and passes it to the static helper, which throws if the
 * module returns null.
 */
package ai.evtalix.aircontrol2.di;

import ai.evtalix.aircontrol2.feature.version.EvtalixPackageInstaller;
import ai.evtalix.aircontrol2.services.s3.S3HelperService;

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
public final class RaptorRcModule_ProvidesRCPackageInstallerFactory implements Factory<EvtalixPackageInstaller> {
  private final RaptorRcModule module;

  private final Provider<S3HelperService> s3HelperServiceProvider;

  private RaptorRcModule_ProvidesRCPackageInstallerFactory(RaptorRcModule module,
      Provider<S3HelperService> s3HelperServiceProvider) {
    this.module = module;
    this.s3HelperServiceProvider = s3HelperServiceProvider;
  }

  @Override
  public EvtalixPackageInstaller get() {
    // No installer is kept between calls; any shared instance comes from the module method or from
    // how the binding is scoped.
    return providesRCPackageInstaller(module, s3HelperServiceProvider.get());
  }

  public static RaptorRcModule_ProvidesRCPackageInstallerFactory create(RaptorRcModule module,
      Provider<S3HelperService> s3HelperServiceProvider) {
    return new RaptorRcModule_ProvidesRCPackageInstallerFactory(module, s3HelperServiceProvider);
  }

  public static EvtalixPackageInstaller providesRCPackageInstaller(RaptorRcModule instance,
      S3HelperService s3HelperService) {
    return Preconditions.checkNotNullFromProvides(instance.providesRCPackageInstaller(s3HelperService));
  }
}
