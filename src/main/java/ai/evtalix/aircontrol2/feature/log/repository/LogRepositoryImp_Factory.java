/*
 * Builds LogRepositoryImp instances for Dagger from three dependencies: a LogDAO, an
 * EvtalixAccountRepository and an FSMediaManagerFactory. create captures one provider for each
 * dependency. Each get() asks all three providers for a value and passes them to newInstance,
 * which calls the constructor, so every get() returns a new repository.
 */
package ai.evtalix.aircontrol2.feature.log.repository;

import ai.evtalix.aircontrol2.feature.flight_session.managers.network.fs_media.FSMediaManagerFactory;
import ai.evtalix.aircontrol2.feature.log.room.LogDAO;
import ai.evtalix.aircontrol2.feature.login.account_repository.EvtalixAccountRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LogRepositoryImp_Factory implements Factory<LogRepositoryImp> {
  private final Provider<LogDAO> logDAOProvider;

  private final Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider;

  private final Provider<FSMediaManagerFactory> fsMediaManagerFactoryProvider;

  /**
   * Private, so instances come only from create.
   */
  private LogRepositoryImp_Factory(Provider<LogDAO> logDAOProvider,
      Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider,
      Provider<FSMediaManagerFactory> fsMediaManagerFactoryProvider) {
    this.logDAOProvider = logDAOProvider;
    this.evtalixAccountRepositoryProvider = evtalixAccountRepositoryProvider;
    this.fsMediaManagerFactoryProvider = fsMediaManagerFactoryProvider;
  }

  @Override
  public LogRepositoryImp get() {
    // Providers are queried in constructor parameter order: the DAO, then the account repository,
    // then the media manager factory. If any provider throws, no repository is built.
    return newInstance(logDAOProvider.get(), evtalixAccountRepositoryProvider.get(), fsMediaManagerFactoryProvider.get());
  }

  public static LogRepositoryImp_Factory create(Provider<LogDAO> logDAOProvider,
      Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider,
      Provider<FSMediaManagerFactory> fsMediaManagerFactoryProvider) {
    return new LogRepositoryImp_Factory(logDAOProvider, evtalixAccountRepositoryProvider, fsMediaManagerFactoryProvider);
  }

  /**
   * Static entry point for building the repository from values already in hand, bypassing the
   * providers.
   */
  public static LogRepositoryImp newInstance(LogDAO logDAO,
      EvtalixAccountRepository evtalixAccountRepository,
      FSMediaManagerFactory fsMediaManagerFactory) {
    return new LogRepositoryImp(logDAO, evtalixAccountRepository, fsMediaManagerFactory);
  }
}
