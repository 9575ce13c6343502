/*
 * Supplies a LinkRcProvider by calling AppModule.providesLinkRcProvider, which takes no arguments.
 * It holds only the module, so get needs nothing else from the graph.
 */
package ai.evtalix.aircontrol2.di;

import ai.evtalix.aircontrol2.feature.link_rc.LinkRcProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class AppModule_ProvidesLinkRcProviderFactory implements Factory<LinkRcProvider> {
  private final AppModule module;

  private AppModule_ProvidesLinkRcProviderFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public LinkRcProvider get() {
    // Calls the module method on every get with no caching here, and its result goes through the
    // same null check as the static method.
    return providesLinkRcProvider(module);
  }

  public static AppModule_ProvidesLinkRcProviderFactory create(AppModule module) {
    return new AppModule_ProvidesLinkRcProviderFactory(module);
  }

  public static LinkRcProvider providesLinkRcProvider(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesLinkRcProvider());
  }
}
