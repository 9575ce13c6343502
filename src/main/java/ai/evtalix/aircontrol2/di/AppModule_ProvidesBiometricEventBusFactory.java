/*
 * Supplies BiometricEventBus to Dagger through AppModule.providesBiometricEventBus, a
 * dependency-free module method, with a null check on what it returns.
 */
package ai.evtalix.aircontrol2.di;

import ai.evtalix.aircontrol2.feature.login.view.biometric.BiometricEventBus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class AppModule_ProvidesBiometricEventBusFactory implements Factory<BiometricEventBus> {
  private final AppModule module;

  private AppModule_ProvidesBiometricEventBusFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public BiometricEventBus get() {
    // Nothing is cached here and each get calls the module again, so whether all injection sites
    // share one bus depends on the module or on scoping.
    return providesBiometricEventBus(module);
  }

  public static AppModule_ProvidesBiometricEventBusFactory create(AppModule module) {
    return new AppModule_ProvidesBiometricEventBusFactory(module);
  }

  public static BiometricEventBus providesBiometricEventBus(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesBiometricEventBus());
  }
}
