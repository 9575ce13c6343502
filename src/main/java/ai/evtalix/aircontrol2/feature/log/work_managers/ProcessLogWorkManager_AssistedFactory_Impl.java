/*
 * Builds ProcessLogWorkManager by forwarding each create call to a ProcessLogWorkManager_Factory,
 * which adds the injected dependencies to the context and parameters that WorkManager passes in.
 * Both static methods wrap one new instance in an InstanceFactory, so that provider always hands
 * back the same factory object.
 */
package ai.evtalix.aircontrol2.feature.log.work_managers;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class ProcessLogWorkManager_AssistedFactory_Impl implements ProcessLogWorkManager_AssistedFactory {
  private final ProcessLogWorkManager_Factory delegateFactory;

  ProcessLogWorkManager_AssistedFactory_Impl(ProcessLogWorkManager_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ProcessLogWorkManager create(Context context, WorkerParameters workerParams) {
    // The context and parameters change with each work run. The delegate asks its providers for
    // dependencies again on every call, so no dependency is held here.
    return delegateFactory.get(context, workerParams);
  }

  public static Provider<ProcessLogWorkManager_AssistedFactory> create(
      ProcessLogWorkManager_Factory delegateFactory) {
    return InstanceFactory.create(new ProcessLogWorkManager_AssistedFactory_Impl(delegateFactory));
  }

  /**
   * Gives the same result as create, but typed as dagger.internal.Provider for callers that need
   * that type.
   */
  public static dagger.internal.Provider<ProcessLogWorkManager_AssistedFactory> createFactoryProvider(
      ProcessLogWorkManager_Factory delegateFactory) {
    return InstanceFactory.create(new ProcessLogWorkManager_AssistedFactory_Impl(delegateFactory));
  }
}
