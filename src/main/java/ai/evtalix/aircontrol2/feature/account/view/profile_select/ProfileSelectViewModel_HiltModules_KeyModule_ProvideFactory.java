/*
 * Hands out the KeyModule's boolean marker as a Dagger factory. create() returns one shared
 * instance, built on first use through the holder class. get() and provide() both forward to
 * KeyModule.provide(), which always returns true.
 */
package ai.evtalix.aircontrol2.feature.account.view.profile_select;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class ProfileSelectViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ProfileSelectViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ProfileSelectViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final ProfileSelectViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProfileSelectViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
