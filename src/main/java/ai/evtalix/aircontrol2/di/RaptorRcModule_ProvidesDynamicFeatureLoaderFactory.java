/*
 * Builds a DynamicFeatureLoader from a Context and an EvtalixPackageInstaller via
 * RaptorRcModule.providesDynamicFeatureLoader. create() stores the module and both providers.
 * get() resolves them in that order on every call, and the static helper rejects a null result.
 */
package ai.evtalix.aircontrol2.di;

import ai.evtalix.aircontrol2.feature.version.EvtalixPackageInstaller;
import ai.evtalix.aircontrol2.services.feature_loader.DynamicFeatureLoader;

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
public final class RaptorRcModule_ProvidesDynamicFeatureLoaderFactory implements Factory<DynamicFeatureLoader> {
  private final RaptorRcModule module;

  private final Provider<Context> contextProvider;

  private final Provider<EvtalixPackageInstaller> evtalixPackageInstallerProvider;

  private RaptorRcModule_ProvidesDynamicFeatureLoaderFactory(RaptorRcModule module,
      Provider<Context> contextProvider,
      Provider<EvtalixPackageInstaller> evtalixPackageInstallerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.evtalixPackageInstallerProvider = evtalixPackageInstallerProvider;
  }

  @Override
  public DynamicFeatureLoader get() {
    // Context is resolved before the installer. If either provider throws, the module method is
    // not called and nothing is built.
    return providesDynamicFeatureLoader(module, contextProvider.get(), evtalixPackageInstallerProvider.get());
  }

  public static RaptorRcModule_ProvidesDynamicFeatureLoaderFactory create(RaptorRcModule module,
      Provider<Context> contextProvider,
      Provider<EvtalixPackageInstaller> evtalixPackageInstallerProvider) {
    return new RaptorRcModule_ProvidesDynamicFeatureLoaderFactory(module, contextProvider, evtalixPackageInstallerProvider);
  }

  public static DynamicFeatureLoader providesDynamicFeatureLoader(RaptorRcModule instance,
      Context context,
      EvtalixPackageInstaller evtalixPackageInstaller) {
    // A null from the module method becomes a NullPointerException here instead of reaching the
    // code that injects the loader.
    return Preconditions.checkNotNullFromProvides(instance.providesDynamicFeatureLoader(context, evtalixPackageInstaller));
  }
}
