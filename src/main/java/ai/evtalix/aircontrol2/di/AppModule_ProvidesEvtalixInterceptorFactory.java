/*
 * Builds EvtalixInterceptor by calling AppModule.providesEvtalixInterceptor on every get().
 * Nothing is stored between calls, so repeated calls may give different instances.
 */
package ai.evtalix.aircontrol2.di;

import ai.evtalix.aircontrol2.services.api.EvtalixInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies EvtalixInterceptor with no dependencies. The API service factories receive it through
 * their interceptor provider.
 */
public final class AppModule_ProvidesEvtalixInterceptorFactory implements Factory<EvtalixInterceptor> {
  private final AppModule module;

  private AppModule_ProvidesEvtalixInterceptorFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public EvtalixInterceptor get() {
    return providesEvtalixInterceptor(module);
  }

  /**
   * Sole way to build the factory; the constructor is private.
   */
  public static AppModule_ProvidesEvtalixInterceptorFactory create(AppModule module) {
    return new AppModule_ProvidesEvtalixInterceptorFactory(module);
  }

  public static EvtalixInterceptor providesEvtalixInterceptor(AppModule instance) {
    // checkNotNullFromProvides throws NullPointerException on a null result and otherwise returns
    // it unchanged.
    return Preconditions.checkNotNullFromProvides(instance.providesEvtalixInterceptor());
  }
}
