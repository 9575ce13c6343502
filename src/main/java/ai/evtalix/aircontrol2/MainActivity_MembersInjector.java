/*
 * Fills MainActivity's one injected field: create() wraps a BiometricEventBus provider, and each
 * injectMembers call takes a value from it and writes it through injectBiometricEventBus. That
 * method is public and static, so it can also be called with a value already in hand.
 */
package ai.evtalix.aircontrol2;

import ai.evtalix.aircontrol2.feature.login.view.biometric.BiometricEventBus;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * Sets biometricEventBus after the activity is constructed. The field must stay non-private,
 * because this class assigns it directly.
 */
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<BiometricEventBus> biometricEventBusProvider;

  private MainActivity_MembersInjector(Provider<BiometricEventBus> biometricEventBusProvider) {
    this.biometricEventBusProvider = biometricEventBusProvider;
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // One get() per injection; whether instances repeat depends on the provider.
    injectBiometricEventBus(instance, biometricEventBusProvider.get());
  }

  public static MembersInjector<MainActivity> create(
      Provider<BiometricEventBus> biometricEventBusProvider) {
    return new MainActivity_MembersInjector(biometricEventBusProvider);
  }

  public static void injectBiometricEventBus(MainActivity instance,
      BiometricEventBus biometricEventBus) {
    instance.biometricEventBus = biometricEventBus;
  }
}
