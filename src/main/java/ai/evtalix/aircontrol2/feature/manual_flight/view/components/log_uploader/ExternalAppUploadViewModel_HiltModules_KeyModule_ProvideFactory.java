package ai.evtalix.aircontrol2.feature.manual_flight.view.components.log_uploader;

import dagger.internal.Factory;

/**
 * The key is a compile-time String and value is a boolean (if its present) of a binding.
 */
public final class ExternalAppUploadViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ExternalAppUploadViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // provide() holds no state, so one shared instance serves every caller.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ExternalAppUploadViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class delays creating INSTANCE until create() is first called.
   */
  private static final class InstanceHolder {
    static final ExternalAppUploadViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ExternalAppUploadViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
