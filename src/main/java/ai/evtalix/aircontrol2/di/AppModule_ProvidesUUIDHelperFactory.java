/*
 * Supplies a UUIDHelper by calling AppModule.providesUUIDHelper, which needs no dependencies, so
 * the factory holds only the module. Every get() calls the module method again and rejects a null
 * result.
 */
package ai.evtalix.aircontrol2.di;

import ai.evtalix.aircontrol2.util.UUIDHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class AppModule_ProvidesUUIDHelperFactory implements Factory<UUIDHelper> {
  private final AppModule module;

  private AppModule_ProvidesUUIDHelperFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public UUIDHelper get() {
    return providesUUIDHelper(module);
  }

  public static AppModule_ProvidesUUIDHelperFactory create(AppModule module) {
    return new AppModule_ProvidesUUIDHelperFactory(module);
  }

  public static UUIDHelper providesUUIDHelper(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesUUIDHelper());
  }
}
