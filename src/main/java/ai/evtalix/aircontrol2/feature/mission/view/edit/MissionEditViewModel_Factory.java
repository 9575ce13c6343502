package ai.evtalix.aircontrol2.feature.mission.view.edit;

import ai.evtalix.aircontrol2.feature.login.account_repository.EvtalixAccountRepository;
import ai.evtalix.aircontrol2.feature.map.airspace_repository.EvtalixAirspaceRepository;
import ai.evtalix.aircontrol2.feature.mission.mission_repository.EvtalixMissionRepository;
import ai.evtalix.aircontrol2.services.network.NetworkConnection;

import android.app.Application;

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
public final class MissionEditViewModel_Factory implements Factory<MissionEditViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<EvtalixMissionRepository> missionRepositoryProvider;

  private final Provider<NetworkConnection> networkConnectionProvider;

  private final Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider;

  private final Provider<EvtalixAirspaceRepository> evtalixAirspaceRepositoryProvider;

  private MissionEditViewModel_Factory(Provider<Application> applicationProvider,
      Provider<EvtalixMissionRepository> missionRepositoryProvider,
      Provider<NetworkConnection> networkConnectionProvider,
      Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider,
      Provider<EvtalixAirspaceRepository> evtalixAirspaceRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.missionRepositoryProvider = missionRepositoryProvider;
    this.networkConnectionProvider = networkConnectionProvider;
    this.evtalixAccountRepositoryProvider = evtalixAccountRepositoryProvider;
    this.evtalixAirspaceRepositoryProvider = evtalixAirspaceRepositoryProvider;
  }

  @Override
  public MissionEditViewModel get() {
    return newInstance(applicationProvider.get(), missionRepositoryProvider.get(), networkConnectionProvider.get(), evtalixAccountRepositoryProvider.get(), evtalixAirspaceRepositoryProvider.get());
  }

  public static MissionEditViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<EvtalixMissionRepository> missionRepositoryProvider,
      Provider<NetworkConnection> networkConnectionProvider,
      Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider,
      Provider<EvtalixAirspaceRepository> evtalixAirspaceRepositoryProvider) {
    return new MissionEditViewModel_Factory(applicationProvider, missionRepositoryProvider, networkConnectionProvider, evtalixAccountRepositoryProvider, evtalixAirspaceRepositoryProvider);
  }

  public static MissionEditViewModel newInstance(Application application,
      EvtalixMissionRepository missionRepository, NetworkConnection networkConnection,
      EvtalixAccountRepository evtalixAccountRepository,
      EvtalixAirspaceRepository evtalixAirspaceRepository) {
    return new MissionEditViewModel(application, missionRepository, networkConnection, evtalixAccountRepository, evtalixAirspaceRepository);
  }
}
