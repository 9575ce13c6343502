/*
 * Supplies a ManualFlightRepository from six providers: a Context, an account repository, the app
 * database, a drone connection monitor, an equipment service and a Gson instance. It passes them
 * to AppModule.providesManualFlightRepository. The factory is built only through create, resolves
 * all six dependencies on each get(), and rejects a null result from the module.
 */
package ai.evtalix.aircontrol2.di;

import ai.evtalix.aircontrol2.AppDatabase;
import ai.evtalix.aircontrol2.feature.login.account_repository.EvtalixAccountRepository;
import ai.evtalix.aircontrol2.feature.manual_flight.repository.ManualFlightRepository;
import ai.evtalix.aircontrol2.services.api.equipment.EquipmentService;
import ai.evtalix.common.drone.DroneConnectionMonitor;

import android.content.Context;

import com.google.gson.Gson;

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
public final class AppModule_ProvidesManualFlightRepositoryFactory implements Factory<ManualFlightRepository> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<DroneConnectionMonitor> droneConnectionMonitorProvider;

  private final Provider<EquipmentService> equipmentServiceProvider;

  // Gson provider, resolved last in get(), after the equipment service.
  private final Provider<Gson> gsonProvider;

  // Parameter order here matches create and the field list, so create can forward its arguments
  // one to one.
  private AppModule_ProvidesManualFlightRepositoryFactory(AppModule module,
      Provider<Context> contextProvider,
      Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<DroneConnectionMonitor> droneConnectionMonitorProvider,
      Provider<EquipmentService> equipmentServiceProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.evtalixAccountRepositoryProvider = evtalixAccountRepositoryProvider;
    this.appDatabaseProvider = appDatabaseProvider;
    this.droneConnectionMonitorProvider = droneConnectionMonitorProvider;
    this.equipmentServiceProvider = equipmentServiceProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public ManualFlightRepository get() {
    // Six provider lookups run in the written order, Context first and Gson last, on every call,
    // and the module method receives them in that same positional order.
    return providesManualFlightRepository(module, contextProvider.get(), evtalixAccountRepositoryProvider.get(), appDatabaseProvider.get(), droneConnectionMonitorProvider.get(), equipmentServiceProvider.get(), gsonProvider.get());
  }

  public static AppModule_ProvidesManualFlightRepositoryFactory create(AppModule module,
      Provider<Context> contextProvider,
      Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<DroneConnectionMonitor> droneConnectionMonitorProvider,
      Provider<EquipmentService> equipmentServiceProvider,
      Provider<Gson> gsonProvider) {
    return new AppModule_ProvidesManualFlightRepositoryFactory(module, contextProvider, evtalixAccountRepositoryProvider, appDatabaseProvider, droneConnectionMonitorProvider, equipmentServiceProvider, gsonProvider);
  }

  // Static path for code that already holds all six objects: it skips the providers and calls the
  // module directly. A null return still raises NullPointerException through
  // checkNotNullFromProvides.
  public static ManualFlightRepository providesManualFlightRepository(AppModule instance,
      Context context,
      EvtalixAccountRepository evtalixAccountRepository,
      AppDatabase appDatabase,
      DroneConnectionMonitor droneConnectionMonitor,
      EquipmentService equipmentService,
      Gson gson) {
    return Preconditions.checkNotNullFromProvides(instance.providesManualFlightRepository(context, evtalixAccountRepository, appDatabase, droneConnectionMonitor, equipmentService, gson));
  }
}
