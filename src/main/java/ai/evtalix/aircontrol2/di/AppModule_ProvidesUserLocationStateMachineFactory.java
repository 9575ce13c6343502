/*
 * Builds a UserLocationStateMachine from a LocationService and a CoroutineScope by calling
 * AppModule.providesUserLocationStateMachine. create() stores the module and both providers. get()
 * resolves them in that order on each call, and the static helper throws if the module returns
 * null.
 */
package ai.evtalix.aircontrol2.di;

import ai.evtalix.aircontrol2.services.location.LocationService;
import ai.evtalix.aircontrol2.services.location.UserLocationStateMachine;

import kotlinx.coroutines.CoroutineScope;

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
public final class AppModule_ProvidesUserLocationStateMachineFactory implements Factory<UserLocationStateMachine> {
  private final AppModule module;

  private final Provider<LocationService> locationServiceProvider;

  // The CoroutineScope comes from whatever binding backs this provider; the factory neither
  // creates nor cancels it.
  private final Provider<CoroutineScope> coroutineScopeProvider;

  private AppModule_ProvidesUserLocationStateMachineFactory(AppModule module,
      Provider<LocationService> locationServiceProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    this.module = module;
    this.locationServiceProvider = locationServiceProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  @Override
  public UserLocationStateMachine get() {
    // LocationService is resolved before the scope. No state machine is retained here, so repeated
    // calls build new ones unless the module returns a shared instance.
    return providesUserLocationStateMachine(module, locationServiceProvider.get(), coroutineScopeProvider.get());
  }

  public static AppModule_ProvidesUserLocationStateMachineFactory create(AppModule module,
      Provider<LocationService> locationServiceProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    return new AppModule_ProvidesUserLocationStateMachineFactory(module, locationServiceProvider, coroutineScopeProvider);
  }

  public static UserLocationStateMachine providesUserLocationStateMachine(AppModule instance,
      LocationService locationService,
      CoroutineScope coroutineScope) {
    return Preconditions.checkNotNullFromProvides(instance.providesUserLocationStateMachine(locationService, coroutineScope));
  }
}
