/*
 * Exposes KeyModule.provide as a stateless Dagger factory. get boxes true. create returns a single
 * instance, built lazily on first use.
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
public final class EditDocumentsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static EditDocumentsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  // Delegates so the value is defined only in the module.
  public static boolean provide() {
    return EditDocumentsViewModel_HiltModules.KeyModule.provide();
  }

  // Initialized when create first touches this holder.
  private static final class InstanceHolder {
    static final EditDocumentsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EditDocumentsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
