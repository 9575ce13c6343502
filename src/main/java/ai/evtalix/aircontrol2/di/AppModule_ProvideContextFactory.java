/*
 * Provides a Context to Dagger by passing a Context from another provider through
 * AppModule.provideContext and checking that the result is not null.
 */
package ai.evtalix.aircontrol2.di;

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
public final class AppModule_ProvideContextFactory implements Factory<Context> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private AppModule_ProvideContextFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Context get() {
    // The input Context is fetched on every call. Whether the module returns that same object or a
    // derived one is decided by the module, and a null return throws NullPointerException.
    return provideContext(module, contextProvider.get());
  }

  public static AppModule_ProvideContextFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideContextFactory(module, contextProvider);
  }

  public static Context provideContext(AppModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideContext(context));
  }
}
