/*
 * Supplies the KeyModule flag as a Boolean through one shared factory instance that is created on
 * first use.
 */
package ai.evtalix.aircontrol2.feature.mission.view.index;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class MissionIndexViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Autoboxes the primitive true, so every call returns Boolean.TRUE.
    return provide();
  }

  public static MissionIndexViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Always returns the same object; the JVM initializes InstanceHolder once on first access,
    // even across threads.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MissionIndexViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final MissionIndexViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MissionIndexViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
