/*
 * Exposes KeyModule.provide as a stateless Dagger factory. get boxes true. create returns one
 * shared instance, built lazily.
 */
package ai.evtalix.aircontrol2.feature.documents.view;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class DocumentsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DocumentsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  // Delegates so the module remains the only definition of the value.
  public static boolean provide() {
    return DocumentsViewModel_HiltModules.KeyModule.provide();
  }

  // Created on the first reference from create.
  private static final class InstanceHolder {
    static final DocumentsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DocumentsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
