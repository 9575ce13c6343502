/*
 * Supplies MissionViewModel instances for dependency injection from an Application provider and an
 * EvtalixMissionRepository provider. create wraps the two providers, newInstance builds the view
 * model from values that are already resolved, and get resolves both providers and hands the
 * results to newInstance. The factory keeps no cached result, so each get call constructs a new
 * view model.
 */
package ai.evtalix.aircontrol2.feature.mission;

import ai.evtalix.aircontrol2.feature.mission.mission_repository.EvtalixMissionRepository;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MissionViewModel_Factory implements Factory<MissionViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<EvtalixMissionRepository> missionRepositoryProvider;

  private MissionViewModel_Factory(Provider<Application> applicationProvider,
      Provider<EvtalixMissionRepository> missionRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.missionRepositoryProvider = missionRepositoryProvider;
  }

  @Override
  public MissionViewModel get() {
    // Both providers are queried on every call, in the constructor's argument order.
    return newInstance(applicationProvider.get(), missionRepositoryProvider.get());
  }

  public static MissionViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<EvtalixMissionRepository> missionRepositoryProvider) {
    return new MissionViewModel_Factory(applicationProvider, missionRepositoryProvider);
  }

  public static MissionViewModel newInstance(Application application,
      EvtalixMissionRepository missionRepository) {
    return new MissionViewModel(application, missionRepository);
  }
}
