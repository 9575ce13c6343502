/*
 * Provides a SmartcamSettingStore by passing the Context from its provider to
 * AppModule.providesSmartcamDataStore. The method names say data store, while the bound type is
 * SmartcamSettingStore.
 */
package ai.evtalix.aircontrol2.di;

import ai.evtalix.aircontrol2.feature.smartcam.SmartcamSettingStore;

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
public final class AppModule_ProvidesSmartcamDataStoreFactory implements Factory<SmartcamSettingStore> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private AppModule_ProvidesSmartcamDataStoreFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SmartcamSettingStore get() {
    // The Context is resolved at each call and the module method runs again, so this factory never
    // reuses a store.
    return providesSmartcamDataStore(module, contextProvider.get());
  }

  public static AppModule_ProvidesSmartcamDataStoreFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvidesSmartcamDataStoreFactory(module, contextProvider);
  }

  public static SmartcamSettingStore providesSmartcamDataStore(AppModule instance,
      Context context) {
    // A null store from the module throws NullPointerException rather than reaching the caller.
    return Preconditions.checkNotNullFromProvides(instance.providesSmartcamDataStore(context));
  }
}
