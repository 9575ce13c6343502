/*
 * Factory that hands the dependency graph the LanguageInterceptor made by an AppModule instance,
 * and fails fast if that module method returns null.
 */
package ai.evtalix.aircontrol2.di;

import ai.evtalix.aircontrol2.services.api.LanguageInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidesLanguageInterceptorFactory implements Factory<LanguageInterceptor> {
  private final AppModule module;

  private AppModule_ProvidesLanguageInterceptorFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public LanguageInterceptor get() {
    // Each call goes back to the module method, because this factory keeps no instance of its own.
    return providesLanguageInterceptor(module);
  }

  public static AppModule_ProvidesLanguageInterceptorFactory create(AppModule module) {
    return new AppModule_ProvidesLanguageInterceptorFactory(module);
  }

  public static LanguageInterceptor providesLanguageInterceptor(AppModule instance) {
    // Preconditions.checkNotNullFromProvides throws a NullPointerException when the module returns
    // null, so get never hands out a null interceptor.
    return Preconditions.checkNotNullFromProvides(instance.providesLanguageInterceptor());
  }
}
