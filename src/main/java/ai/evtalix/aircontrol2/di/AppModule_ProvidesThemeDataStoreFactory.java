/*
 * Builds a ThemeDataStore from the application Context through AppModule.providesThemeDataStore.
 * create() captures the module and the context provider. get() resolves the context each time, and
 * the static helper checks the result for null.
 */
package ai.evtalix.aircontrol2.di;

import ai.evtalix.aircontrol2.theme.ThemeDataStore;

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
public final class AppModule_ProvidesThemeDataStoreFactory implements Factory<ThemeDataStore> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private AppModule_ProvidesThemeDataStoreFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ThemeDataStore get() {
    // The context provider is queried on every call; this factory holds no ThemeDataStore.
    return providesThemeDataStore(module, contextProvider.get());
  }

  public static AppModule_ProvidesThemeDataStoreFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvidesThemeDataStoreFactory(module, contextProvider);
  }

  public static ThemeDataStore providesThemeDataStore(AppModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.providesThemeDataStore(context));
  }
}
