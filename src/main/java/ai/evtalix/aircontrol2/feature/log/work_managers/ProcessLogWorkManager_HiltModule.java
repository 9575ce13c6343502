/*
 * Registers ProcessLogWorkManager's assisted factory in a multibound map keyed by the worker's
 * class name. Hilt's worker factory can then find it when WorkManager asks for that class.
 */
package ai.evtalix.aircontrol2.feature.log.work_managers;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.Module;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@Module
public interface ProcessLogWorkManager_HiltModule {
  /**
   * The string key has to match the worker's fully qualified class name. If it differs, no factory
   * is found under the name WorkManager looks up.
   */
  @Binds
  @IntoMap
  @StringKey("ai.evtalix.aircontrol2.feature.log.work_managers.ProcessLogWorkManager")
  WorkerAssistedFactory<? extends ListenableWorker> bind(
      ProcessLogWorkManager_AssistedFactory factory);
}
