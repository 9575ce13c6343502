/*
 * Yields a SharedPreferencesHelper by resolving a Context and an AnalyticTracker from their
 * providers and passing them to AppModule.providesSharedPreferencesHelper. Nothing is resolved at
 * construction, and every get() runs the module method once more.
 */
package ai.evtalix.aircontrol2.di;

import ai.evtalix.aircontrol2.managers.firebase_analytics.AnalyticTracker;
import ai.evtalix.aircontrol2.util.prefs.SharedPreferencesHelper;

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
public final class AppModule_ProvidesSharedPreferencesHelperFactory implements Factory<SharedPreferencesHelper> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  // Ties this helper to the AnalyticTracker binding; that provider is queried after the Context
  // provider in every get().
  private final Provider<AnalyticTracker> analyticTrackerProvider;

  private AppModule_ProvidesSharedPreferencesHelperFactory(AppModule module,
      Provider<Context> contextProvider,
      Provider<AnalyticTracker> analyticTrackerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.analyticTrackerProvider = analyticTrackerProvider;
  }

  @Override
  public SharedPreferencesHelper get() {
    // If the Context provider throws, the tracker provider is never called, because arguments are
    // evaluated left to right.
    return providesSharedPreferencesHelper(module, contextProvider.get(), analyticTrackerProvider.get());
  }

  public static AppModule_ProvidesSharedPreferencesHelperFactory create(AppModule module,
      Provider<Context> contextProvider,
      Provider<AnalyticTracker> analyticTrackerProvider) {
    return new AppModule_ProvidesSharedPreferencesHelperFactory(module, contextProvider, analyticTrackerProvider);
  }

  public static SharedPreferencesHelper providesSharedPreferencesHelper(AppModule instance,
      Context context,
      AnalyticTracker analyticTracker) {
    // Throws NullPointerException on a null result; the static form takes ready instances instead
    // of providers.
    return Preconditions.checkNotNullFromProvides(instance.providesSharedPreferencesHelper(context, analyticTracker));
  }
}
