/*
 * Builds AutoImportWorkRequest workers. Each joins the context and WorkerParameters of one run
 * with an AutoImportService taken from a provider. create stores the provider, get resolves it per
 * worker, and newInstance calls the constructor.
 */
package ai.evtalix.aircontrol2.feature.log_auto_sync;

import ai.evtalix.aircontrol2.services.auto_import.AutoImportService;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.Provider;

public final class AutoImportWorkRequest_Factory {
  private final Provider<AutoImportService> autoImportServiceProvider;

  private AutoImportWorkRequest_Factory(Provider<AutoImportService> autoImportServiceProvider) {
    this.autoImportServiceProvider = autoImportServiceProvider;
  }

  public AutoImportWorkRequest get(Context context, WorkerParameters params) {
    // The provider is resolved on each call, so each worker gets whatever service instance the
    // provider yields at that moment.
    return newInstance(context, params, autoImportServiceProvider.get());
  }

  public static AutoImportWorkRequest_Factory create(
      Provider<AutoImportService> autoImportServiceProvider) {
    return new AutoImportWorkRequest_Factory(autoImportServiceProvider);
  }

  public static AutoImportWorkRequest newInstance(Context context, WorkerParameters params,
      AutoImportService autoImportService) {
    return new AutoImportWorkRequest(context, params, autoImportService);
  }
}
