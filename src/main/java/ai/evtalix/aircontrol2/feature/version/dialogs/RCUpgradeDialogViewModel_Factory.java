/*
 * Builds RCUpgradeDialogViewModel instances for Dagger. create stores four providers. Each get
 * call resolves all four and hands them to newInstance, which calls the view model's constructor.
 * No dependency is resolved until get runs, so creating the factory has no side effects on the
 * dependency graph.
 */
package ai.evtalix.aircontrol2.feature.version.dialogs;

import ai.evtalix.aircontrol2.feature.version.EvtalixPackageInstaller;
import ai.evtalix.aircontrol2.feature.version.version_repository.VersionRepository;
import ai.evtalix.aircontrol2.services.feature_loader.DynamicFeatureLoader;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RCUpgradeDialogViewModel_Factory implements Factory<RCUpgradeDialogViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<EvtalixPackageInstaller> evtalixPackageInstallerProvider;

  private final Provider<VersionRepository> versionRepositoryProvider;

  private final Provider<DynamicFeatureLoader> featureLoaderProvider;

  private RCUpgradeDialogViewModel_Factory(Provider<Application> applicationProvider,
      Provider<EvtalixPackageInstaller> evtalixPackageInstallerProvider,
      Provider<VersionRepository> versionRepositoryProvider,
      Provider<DynamicFeatureLoader> featureLoaderProvider) {
    this.applicationProvider = applicationProvider;
    this.evtalixPackageInstallerProvider = evtalixPackageInstallerProvider;
    this.versionRepositoryProvider = versionRepositoryProvider;
    this.featureLoaderProvider = featureLoaderProvider;
  }

  @Override
  public RCUpgradeDialogViewModel get() {
    // Providers are called in constructor-parameter order: application, package installer, version
    // repository, feature loader. The four types all differ, so a wrong order fails to compile
    // instead of silently passing a dependency into the wrong parameter.
    return newInstance(applicationProvider.get(), evtalixPackageInstallerProvider.get(), versionRepositoryProvider.get(), featureLoaderProvider.get());
  }

  public static RCUpgradeDialogViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<EvtalixPackageInstaller> evtalixPackageInstallerProvider,
      Provider<VersionRepository> versionRepositoryProvider,
      Provider<DynamicFeatureLoader> featureLoaderProvider) {
    return new RCUpgradeDialogViewModel_Factory(applicationProvider, evtalixPackageInstallerProvider, versionRepositoryProvider, featureLoaderProvider);
  }

  /**
   * Static entry point that skips the providers, for callers that already hold all four
   * dependencies.
   */
  public static RCUpgradeDialogViewModel newInstance(Application application,
      EvtalixPackageInstaller evtalixPackageInstaller, VersionRepository versionRepository,
      DynamicFeatureLoader featureLoader) {
    return new RCUpgradeDialogViewModel(application, evtalixPackageInstaller, versionRepository, featureLoader);
  }
}
