/*
 * Builds SmartcamOverlayViewModel instances for dependency injection, taking the
 * SmartcamRepository from a Provider handed to create. Callers obtain the factory through create,
 * and get or newInstance then construct the view model.
 */
package ai.evtalix.aircontrol2.feature.smartcam.view;

import ai.evtalix.aircontrol2.feature.smartcam.repository.SmartcamRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SmartcamOverlayViewModel_Factory implements Factory<SmartcamOverlayViewModel> {
  private final Provider<SmartcamRepository> smartcamRepositoryProvider;

  private SmartcamOverlayViewModel_Factory(Provider<SmartcamRepository> smartcamRepositoryProvider) {
    this.smartcamRepositoryProvider = smartcamRepositoryProvider;
  }

  @Override
  public SmartcamOverlayViewModel get() {
    // Asks the provider for a repository on each call, and newInstance always runs the
    // constructor, so every get returns a new SmartcamOverlayViewModel.
    return newInstance(smartcamRepositoryProvider.get());
  }

  public static SmartcamOverlayViewModel_Factory create(
      Provider<SmartcamRepository> smartcamRepositoryProvider) {
    return new SmartcamOverlayViewModel_Factory(smartcamRepositoryProvider);
  }

  public static SmartcamOverlayViewModel newInstance(SmartcamRepository smartcamRepository) {
    return new SmartcamOverlayViewModel(smartcamRepository);
  }
}
