/*
 * Supplies AppDatabase to Dagger: get takes a Context from its provider and hands it to
 * AppModule.provideEvtalixDatabase, rejecting a null result.
 */
package ai.evtalix.aircontrol2.di;

import ai.evtalix.aircontrol2.AppDatabase;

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
public final class AppModule_ProvideEvtalixDatabaseFactory implements Factory<AppDatabase> {
  private final AppModule module;

  private final Provider<Context> appContextProvider;

  private AppModule_ProvideEvtalixDatabaseFactory(AppModule module,
      Provider<Context> appContextProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public AppDatabase get() {
    // No database is cached here and each call reaches the module again. Reuse of one database
    // object therefore depends on the module or on Dagger scoping of this binding.
    return provideEvtalixDatabase(module, appContextProvider.get());
  }

  public static AppModule_ProvideEvtalixDatabaseFactory create(AppModule module,
      Provider<Context> appContextProvider) {
    return new AppModule_ProvideEvtalixDatabaseFactory(module, appContextProvider);
  }

  public static AppDatabase provideEvtalixDatabase(AppModule instance,
      Context appContext) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideEvtalixDatabase(appContext));
  }
}
