/*
 * Supplies a HomeTabNavigationService by calling the no-argument
 * AppModule.providesHomeTabNavigationService each time get is invoked. Whether callers share one
 * instance depends on the module or on scoping outside this class.
 */
package ai.evtalix.aircontrol2.di;

import ai.evtalix.aircontrol2.feature.map.tabs.home.service.HomeTabNavigationService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppModule_ProvidesHomeTabNavigationServiceFactory implements Factory<HomeTabNavigationService> {
  private final AppModule module;

  private AppModule_ProvidesHomeTabNavigationServiceFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public HomeTabNavigationService get() {
    return providesHomeTabNavigationService(module);
  }

  public static AppModule_ProvidesHomeTabNavigationServiceFactory create(AppModule module) {
    return new AppModule_ProvidesHomeTabNavigationServiceFactory(module);
  }

  public static HomeTabNavigationService providesHomeTabNavigationService(AppModule instance) {
    // checkNotNullFromProvides turns a null from the module into a NullPointerException, so get
    // never returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesHomeTabNavigationService());
  }
}
