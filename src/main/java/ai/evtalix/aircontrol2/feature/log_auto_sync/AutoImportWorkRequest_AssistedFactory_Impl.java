/*
 * Builds AutoImportWorkRequest by forwarding each create call to an AutoImportWorkRequest_Factory,
 * which adds the injected AutoImportService to the context and parameters that WorkManager passes
 * in. Both static methods wrap one new instance in an InstanceFactory, so that provider always
 * returns the same factory object.
 */
package ai.evtalix.aircontrol2.feature.log_auto_sync;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class AutoImportWorkRequest_AssistedFactory_Impl implements AutoImportWorkRequest_AssistedFactory {
  private final AutoImportWorkRequest_Factory delegateFactory;

  AutoImportWorkRequest_AssistedFactory_Impl(AutoImportWorkRequest_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public AutoImportWorkRequest create(Context context, WorkerParameters workerParams) {
    // The context and parameters are specific to this run. The delegate resolves the service
    // provider again on each call, so nothing is cached here.
    return delegateFactory.get(context, workerParams);
  }

  public static Provider<AutoImportWorkRequest_AssistedFactory> create(
      AutoImportWorkRequest_Factory delegateFactory) {
    return InstanceFactory.create(new AutoImportWorkRequest_AssistedFactory_Impl(delegateFactory));
  }

  /**
   * Gives the same result as create, but typed as dagger.internal.Provider for callers that expect
   * that type.
   */
  public static dagger.internal.Provider<AutoImportWorkRequest_AssistedFactory> createFactoryProvider(
      AutoImportWorkRequest_Factory delegateFactory) {
    return InstanceFactory.create(new AutoImportWorkRequest_AssistedFactory_Impl(delegateFactory));
  }
}
