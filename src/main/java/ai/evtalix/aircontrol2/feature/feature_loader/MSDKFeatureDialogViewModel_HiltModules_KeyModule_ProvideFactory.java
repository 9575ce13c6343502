/*
 * Wraps KeyModule.provide as a Dagger factory of Boolean. create returns one shared instance, and
 * get delegates to the static provide.
 */
package ai.evtalix.aircontrol2.feature.feature_loader;

import dagger.internal.Factory;

public final class MSDKFeatureDialogViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MSDKFeatureDialogViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MSDKFeatureDialogViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: INSTANCE is built the first time create touches this class, and JVM class
   * initialisation makes that single creation thread-safe.
   */
  private static final class InstanceHolder {
    static final MSDKFeatureDialogViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MSDKFeatureDialogViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
