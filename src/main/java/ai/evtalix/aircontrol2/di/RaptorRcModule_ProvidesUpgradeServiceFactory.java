/*
 * Supplies UpgradeService instances to the Dagger graph by delegating to
 * RaptorRcModule.providesUpgradeService. The create method builds a factory that holds the module
 * and a VersionRepository provider. Each get() pulls a repository from that provider and passes
 * both to the static providesUpgradeService, which rejects a null result.
 */
package ai.evtalix.aircontrol2.di;

import ai.evtalix.aircontrol2.feature.version.version_repository.VersionRepository;
import ai.evtalix.aircontrol2.services.upgrade.UpgradeService;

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
public final class RaptorRcModule_ProvidesUpgradeServiceFactory implements Factory<UpgradeService> {
  private final RaptorRcModule module;

  private final Provider<VersionRepository> versionRepositoryProvider;

  private RaptorRcModule_ProvidesUpgradeServiceFactory(RaptorRcModule module,
      Provider<VersionRepository> versionRepositoryProvider) {
    this.module = module;
    this.versionRepositoryProvider = versionRepositoryProvider;
  }

  @Override
  public UpgradeService get() {
    // A repository is requested and the module method is called again on every get(); this factory
    // keeps no instance between calls.
    return providesUpgradeService(module, versionRepositoryProvider.get());
  }

  public static RaptorRcModule_ProvidesUpgradeServiceFactory create(RaptorRcModule module,
      Provider<VersionRepository> versionRepositoryProvider) {
    return new RaptorRcModule_ProvidesUpgradeServiceFactory(module, versionRepositoryProvider);
  }

  public static UpgradeService providesUpgradeService(RaptorRcModule instance,
      VersionRepository versionRepository) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // no caller receives null through this path.
    return Preconditions.checkNotNullFromProvides(instance.providesUpgradeService(versionRepository));
  }
}
