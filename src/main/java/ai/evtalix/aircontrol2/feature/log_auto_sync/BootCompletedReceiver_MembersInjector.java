/*
 * Fills the autoImportService field of a BootCompletedReceiver. injectMembers resolves the
 * provider on each call and hands the result to the static setter, which can also be called
 * directly with a ready instance.
 */
package ai.evtalix.aircontrol2.feature.log_auto_sync;

import ai.evtalix.aircontrol2.services.auto_import.AutoImportService;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class BootCompletedReceiver_MembersInjector implements MembersInjector<BootCompletedReceiver> {
  private final Provider<AutoImportService> autoImportServiceProvider;

  private BootCompletedReceiver_MembersInjector(
      Provider<AutoImportService> autoImportServiceProvider) {
    this.autoImportServiceProvider = autoImportServiceProvider;
  }

  @Override
  public void injectMembers(BootCompletedReceiver instance) {
    injectAutoImportService(instance, autoImportServiceProvider.get());
  }

  public static MembersInjector<BootCompletedReceiver> create(
      Provider<AutoImportService> autoImportServiceProvider) {
    return new BootCompletedReceiver_MembersInjector(autoImportServiceProvider);
  }

  public static void injectAutoImportService(BootCompletedReceiver instance,
      AutoImportService autoImportService) {
    // The field is written directly, so it must not be private. It stays unset until injection has
    // run on the receiver.
    instance.autoImportService = autoImportService;
  }
}
