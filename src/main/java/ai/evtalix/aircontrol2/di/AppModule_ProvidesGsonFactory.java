/*
 * Supplies the Gson instance for the graph by forwarding to AppModule.providesGson. With no
 * dependencies, get is just the static method applied to the stored module.
 */
package ai.evtalix.aircontrol2.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppModule_ProvidesGsonFactory implements Factory<Gson> {
  private final AppModule module;

  private AppModule_ProvidesGsonFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return providesGson(module);
  }

  public static AppModule_ProvidesGsonFactory create(AppModule module) {
    return new AppModule_ProvidesGsonFactory(module);
  }

  public static Gson providesGson(AppModule instance) {
    // A null Gson from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesGson());
  }
}
