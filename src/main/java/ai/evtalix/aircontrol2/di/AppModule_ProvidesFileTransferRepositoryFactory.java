/*
 * Supplies a FileTransferRepository to the dependency graph through
 * AppModule.providesFileTransferRepository. The repository is built from the account repository,
 * the app database, a DroneConnectionMonitor and an FSMediaManagerFactory. create stores the
 * module and four Providers. Each get resolves the four providers in order and passes the values
 * to the module method, whose non-null result is returned.
 */
package ai.evtalix.aircontrol2.di;

import ai.evtalix.aircontrol2.AppDatabase;
import ai.evtalix.aircontrol2.feature.flight_session.managers.network.fs_media.FSMediaManagerFactory;
import ai.evtalix.aircontrol2.feature.flight_session.repository.file_transfer.FileTransferRepository;
import ai.evtalix.aircontrol2.feature.login.account_repository.EvtalixAccountRepository;
import ai.evtalix.common.drone.DroneConnectionMonitor;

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
public final class AppModule_ProvidesFileTransferRepositoryFactory implements Factory<FileTransferRepository> {
  private final AppModule module;

  private final Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<DroneConnectionMonitor> droneConnectionMonitorProvider;

  // Same type that AppModule_ProvidesFSMediaManagerFactoryFactory produces. Here it is only an
  // input resolved at get time, not something this class builds.
  private final Provider<FSMediaManagerFactory> fsMediaManagerFactoryProvider;

  // Only assigns fields. Building this factory does not trigger creation of the database, monitor
  // or media manager factory.
  private AppModule_ProvidesFileTransferRepositoryFactory(AppModule module,
      Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<DroneConnectionMonitor> droneConnectionMonitorProvider,
      Provider<FSMediaManagerFactory> fsMediaManagerFactoryProvider) {
    this.module = module;
    this.evtalixAccountRepositoryProvider = evtalixAccountRepositoryProvider;
    this.appDatabaseProvider = appDatabaseProvider;
    this.droneConnectionMonitorProvider = droneConnectionMonitorProvider;
    this.fsMediaManagerFactoryProvider = fsMediaManagerFactoryProvider;
  }

  @Override
  public FileTransferRepository get() {
    // All four dependencies are obtained fresh from their providers on each call, account
    // repository first. Whether the same instances come back depends on those providers, not on
    // this class.
    return providesFileTransferRepository(module, evtalixAccountRepositoryProvider.get(), appDatabaseProvider.get(), droneConnectionMonitorProvider.get(), fsMediaManagerFactoryProvider.get());
  }

  public static AppModule_ProvidesFileTransferRepositoryFactory create(AppModule module,
      Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<DroneConnectionMonitor> droneConnectionMonitorProvider,
      Provider<FSMediaManagerFactory> fsMediaManagerFactoryProvider) {
    return new AppModule_ProvidesFileTransferRepositoryFactory(module, evtalixAccountRepositoryProvider, appDatabaseProvider, droneConnectionMonitorProvider, fsMediaManagerFactoryProvider);
  }

  public static FileTransferRepository providesFileTransferRepository(AppModule instance,
      EvtalixAccountRepository evtalixAccountRepository,
      AppDatabase appDatabase,
      DroneConnectionMonitor droneConnectionMonitor,
      FSMediaManagerFactory fsMediaManagerFactory) {
    // Throws a NullPointerException if the module method returns null; otherwise the repository is
    // returned as is.
    return Preconditions.checkNotNullFromProvides(instance.providesFileTransferRepository(evtalixAccountRepository, appDatabase, droneConnectionMonitor, fsMediaManagerFactory));
  }
}
