/*
 * Supplies a MapService by fetching a Context, a MapStateMachine and an account repository from
 * providers and passing them to AppModule.providesMapService, with a null check on the result.
 */
package ai.evtalix.aircontrol2.di;

import ai.evtalix.aircontrol2.feature.login.account_repository.EvtalixAccountRepository;
import ai.evtalix.aircontrol2.services.map.MapService;
import ai.evtalix.aircontrol2.services.map.state_machine.MapStateMachine;

import android.content.Context;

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
public final class AppModule_ProvidesMapServiceFactory implements Factory<MapService> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  // Provider for the MapStateMachine; whether each call yields a new machine depends on the
  // binding behind this provider, not on this factory.
  private final Provider<MapStateMachine> mapStateMachineProvider;

  private final Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider;

  private AppModule_ProvidesMapServiceFactory(AppModule module,
      Provider<Context> contextProvider,
      Provider<MapStateMachine> mapStateMachineProvider,
      Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.mapStateMachineProvider = mapStateMachineProvider;
    this.evtalixAccountRepositoryProvider = evtalixAccountRepositoryProvider;
  }

  @Override
  public MapService get() {
    // Three lookups run in order on every call: Context, then the state machine, then the account
    // repository. Nothing is cached here.
    return providesMapService(module, contextProvider.get(), mapStateMachineProvider.get(), evtalixAccountRepositoryProvider.get());
  }

  public static AppModule_ProvidesMapServiceFactory create(AppModule module,
      Provider<Context> contextProvider,
      Provider<MapStateMachine> mapStateMachineProvider,
      Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider) {
    return new AppModule_ProvidesMapServiceFactory(module, contextProvider, mapStateMachineProvider, evtalixAccountRepositoryProvider);
  }

  public static MapService providesMapService(AppModule instance,
      Context context,
      MapStateMachine mapStateMachine,
      EvtalixAccountRepository evtalixAccountRepository) {
    // A null from the module method becomes a NullPointerException instead of a null MapService.
    return Preconditions.checkNotNullFromProvides(instance.providesMapService(context, mapStateMachine, evtalixAccountRepository));
  }
}
