/*
 * Supplies an AnalyticTracker to the Dagger graph by forwarding to
 * AppModule.providesFirebaseAnalyticTracker with a Context taken from its provider. The static
 * create method is the only way to build the factory, and get resolves the Context again on every
 * call.
 */
package ai.evtalix.aircontrol2.di;

import ai.evtalix.aircontrol2.managers.firebase_analytics.AnalyticTracker;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppModule_ProvidesFirebaseAnalyticTrackerFactory implements Factory<AnalyticTracker> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private AppModule_ProvidesFirebaseAnalyticTrackerFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AnalyticTracker get() {
    // The Context is fetched here, when the tracker is requested, so nothing is resolved when the
    // factory is built.
    return providesFirebaseAnalyticTracker(module, contextProvider.get());
  }

  public static AppModule_ProvidesFirebaseAnalyticTrackerFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvidesFirebaseAnalyticTrackerFactory(module, contextProvider);
  }

  public static AnalyticTracker providesFirebaseAnalyticTracker(AppModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.providesFirebaseAnalyticTracker(context));
  }
}
