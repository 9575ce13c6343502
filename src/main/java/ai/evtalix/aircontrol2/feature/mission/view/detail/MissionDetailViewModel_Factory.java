package ai.evtalix.aircontrol2.feature.mission.view.detail;

import ai.evtalix.aircontrol2.feature.login.account_repository.EvtalixAccountRepository;
import ai.evtalix.aircontrol2.feature.map.laanc_repository.EvtalixLaancRepository;
import ai.evtalix.aircontrol2.feature.mission.mission_repository.EvtalixMissionRepository;
import ai.evtalix.aircontrol2.services.flight.FlyService;
import ai.evtalix.aircontrol2.services.general_preferences.SettingsDataStore;
import ai.evtalix.aircontrol2.services.network.NetworkConnection;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.annotation.processing.Generated;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MissionDetailViewModel_Factory implements Factory<MissionDetailViewModel> {
  private final Provider<NetworkConnection> networkConnectionProvider;

  private final Provider<EvtalixMissionRepository> missionRepositoryProvider;

  private final Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider;

  private final Provider<EvtalixLaancRepository> laancRepositoryProvider;

  private final Provider<FlyService> flyServiceProvider;

  private final Provider<SettingsDataStore> settingsDataStoreProvider;

  private MissionDetailViewModel_Factory(
      Provider<NetworkConnection> networkConnectionProvider,
      Provider<EvtalixMissionRepository> missionRepositoryProvider,
      Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider,
      Provider<EvtalixLaancRepository> laancRepositoryProvider, Provider<FlyService> flyServiceProvider,
      Provider<SettingsDataStore> settingsDataStoreProvider) {
    this.networkConnectionProvider = networkConnectionProvider;
    this.missionRepositoryProvider = missionRepositoryProvider;
    this.evtalixAccountRepositoryProvider = evtalixAccountRepositoryProvider;
    this.laancRepositoryProvider = laancRepositoryProvider;
    this.flyServiceProvider = flyServiceProvider;
    this.settingsDataStoreProvider = settingsDataStoreProvider;
  }

  @Override
  public MissionDetailViewModel get() {
    return newInstance(networkConnectionProvider.get(), missionRepositoryProvider.get(), evtalixAccountRepositoryProvider.get(), laancRepositoryProvider.get(), flyServiceProvider.get(), settingsDataStoreProvider.get());
  }

  public static MissionDetailViewModel_Factory create(
      Provider<NetworkConnection> networkConnectionProvider,
      Provider<EvtalixMissionRepository> missionRepositoryProvider,
      Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider,
      Provider<EvtalixLaancRepository> laancRepositoryProvider, Provider<FlyService> flyServiceProvider,
      Provider<SettingsDataStore> settingsDataStoreProvider) {
    return new MissionDetailViewModel_Factory(networkConnectionProvider, missionRepositoryProvider, evtalixAccountRepositoryProvider, laancRepositoryProvider, flyServiceProvider, settingsDataStoreProvider);
  }

  public static MissionDetailViewModel newInstance(NetworkConnection networkConnection,
      EvtalixMissionRepository missionRepository, EvtalixAccountRepository evtalixAccountRepository,
      EvtalixLaancRepository laancRepository, FlyService flyService,
      SettingsDataStore settingsDataStore) {
    return new MissionDetailViewModel(networkConnection, missionRepository, evtalixAccountRepository, laancRepository, flyService, settingsDataStore);
  }
}
