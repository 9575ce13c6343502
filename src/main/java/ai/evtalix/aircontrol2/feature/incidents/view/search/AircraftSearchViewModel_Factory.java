/*
 * Builds AircraftSearchViewModel instances for Dagger. Each get call pulls a Context and an
 * EquipmentService from the stored providers and passes them to newInstance, which runs the view
 * model's constructor. The factory itself is obtained through create, and newInstance lets code
 * holding both dependencies build the view model directly.
 */
package ai.evtalix.aircontrol2.feature.incidents.view.search;

import ai.evtalix.aircontrol2.services.api.equipment.EquipmentService;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AircraftSearchViewModel_Factory implements Factory<AircraftSearchViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<EquipmentService> equipmentServiceProvider;

  /**
   * Private, so instances come only from create.
   */
  private AircraftSearchViewModel_Factory(Provider<Context> contextProvider,
      Provider<EquipmentService> equipmentServiceProvider) {
    this.contextProvider = contextProvider;
    this.equipmentServiceProvider = equipmentServiceProvider;
  }

  /**
   * Queries both providers on every call and always returns a new view model, so any sharing of
   * the dependencies is decided by the providers' scopes.
   */
  @Override
  public AircraftSearchViewModel get() {
    return newInstance(contextProvider.get(), equipmentServiceProvider.get());
  }

  public static AircraftSearchViewModel_Factory create(Provider<Context> contextProvider,
      Provider<EquipmentService> equipmentServiceProvider) {
    return new AircraftSearchViewModel_Factory(contextProvider, equipmentServiceProvider);
  }

  public static AircraftSearchViewModel newInstance(Context context,
      EquipmentService equipmentService) {
    return new AircraftSearchViewModel(context, equipmentService);
  }
}
