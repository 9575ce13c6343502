/*
 * Supplies KeyModule's boolean entry to Dagger: create returns one shared instance, and get
 * forwards to the module's provide method.
 */
package ai.evtalix.aircontrol2.ui.widgets.restart_app;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RestartAppViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static RestartAppViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return RestartAppViewModel_HiltModules.KeyModule.provide();
  }

  // The holder class puts off building the shared instance until create first reads it, through
  // Java's lazy class initialization.
  private static final class InstanceHolder {
    static final RestartAppViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RestartAppViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
