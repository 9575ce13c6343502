/*
 * Backs the WorkManager binding of AutoImportModule. get() resolves the Context provider and
 * passes the context to AutoImportModule.providesWorkManager through the static helper, which
 * throws on a null result. The factory keeps no WorkManager itself; the @Singleton scope on the
 * module method is what keeps one instance per component.
 */
package ai.evtalix.aircontrol2.di;

import android.content.Context;

import androidx.work.WorkManager;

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
public final class AutoImportModule_ProvidesWorkManagerFactory implements Factory<WorkManager> {
  private final AutoImportModule module;

  private final Provider<Context> contextProvider;

  private AutoImportModule_ProvidesWorkManagerFactory(AutoImportModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public WorkManager get() {
    return providesWorkManager(module, contextProvider.get());
  }

  public static AutoImportModule_ProvidesWorkManagerFactory create(AutoImportModule module,
      Provider<Context> contextProvider) {
    return new AutoImportModule_ProvidesWorkManagerFactory(module, contextProvider);
  }

  public static WorkManager providesWorkManager(AutoImportModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.providesWorkManager(context));
  }
}
