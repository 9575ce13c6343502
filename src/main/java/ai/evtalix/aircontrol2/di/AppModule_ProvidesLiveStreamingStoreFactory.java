/*
 * Supplies a LivestreamDataStore to the dependency graph through
 * AppModule.providesLiveStreamingStore. That module method takes a Context and a Gson instance.
 * create stores the module and both Providers, and each get resolves the context, then Gson, and
 * returns the module's non-null result.
 */
package ai.evtalix.aircontrol2.di;

import ai.evtalix.aircontrol2.feature.livestream.store.LivestreamDataStore;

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
public final class AppModule_ProvidesLiveStreamingStoreFactory implements Factory<LivestreamDataStore> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  private AppModule_ProvidesLiveStreamingStoreFactory(AppModule module,
      Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public LivestreamDataStore get() {
    // Both inputs are looked up again on every call and no store is cached here, so any sharing of
    // one store depends on how the graph wraps this factory.
    return providesLiveStreamingStore(module, contextProvider.get(), gsonProvider.get());
  }

  public static AppModule_ProvidesLiveStreamingStoreFactory create(AppModule module,
      Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    return new AppModule_ProvidesLiveStreamingStoreFactory(module, contextProvider, gsonProvider);
  }

  public static LivestreamDataStore providesLiveStreamingStore(AppModule instance,
      Context context,
      Gson gson) {
    // Throws a NullPointerException when the module method returns null instead of handing null to
    // consumers.
    return Preconditions.checkNotNullFromProvides(instance.providesLiveStreamingStore(context, gson));
  }
}
