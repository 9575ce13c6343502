/*
 * Sets the evtalixLaancRepository field on an AirspaceMapFragment that already exists.
 * injectMembers takes one value from the stored provider and assigns it through
 * injectEvtalixLaancRepository.
 */
package ai.evtalix.aircontrol2.feature.map;

import ai.evtalix.aircontrol2.feature.map.laanc_repository.EvtalixLaancRepository;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class AirspaceMapFragment_MembersInjector implements MembersInjector<AirspaceMapFragment> {
  private final Provider<EvtalixLaancRepository> evtalixLaancRepositoryProvider;

  private AirspaceMapFragment_MembersInjector(
      Provider<EvtalixLaancRepository> evtalixLaancRepositoryProvider) {
    this.evtalixLaancRepositoryProvider = evtalixLaancRepositoryProvider;
  }

  @Override
  public void injectMembers(AirspaceMapFragment instance) {
    // The provider is queried on every call, so injecting the same fragment twice overwrites the
    // field with whatever the provider returns the second time.
    injectEvtalixLaancRepository(instance, evtalixLaancRepositoryProvider.get());
  }

  public static MembersInjector<AirspaceMapFragment> create(
      Provider<EvtalixLaancRepository> evtalixLaancRepositoryProvider) {
    return new AirspaceMapFragment_MembersInjector(evtalixLaancRepositoryProvider);
  }

  /**
   * Assigns the field directly, so evtalixLaancRepository must stay non-private and reachable from
   * this package.
   */
  public static void injectEvtalixLaancRepository(AirspaceMapFragment instance,
      EvtalixLaancRepository evtalixLaancRepository) {
    instance.evtalixLaancRepository = evtalixLaancRepository;
  }
}
