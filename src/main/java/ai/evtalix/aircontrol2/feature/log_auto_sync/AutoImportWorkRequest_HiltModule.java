/*
 * Registers AutoImportWorkRequest's assisted factory in the map of worker factories, keyed by
 * class name, so Hilt's worker factory can build it on request.
 */
package ai.evtalix.aircontrol2.feature.log_auto_sync;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.Module;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@Module
public interface AutoImportWorkRequest_HiltModule {
  /**
   * The key has to equal the worker's fully qualified class name, or the lookup by that name finds
   * nothing.
   */
  @Binds
  @IntoMap
  @StringKey("ai.evtalix.aircontrol2.feature.log_auto_sync.AutoImportWorkRequest")
  WorkerAssistedFactory<? extends ListenableWorker> bind(AutoImportWorkRequest_AssistedFactory factory);
}
