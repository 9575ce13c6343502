/*
 * Contract through which Hilt builds AutoImportWorkRequest from a run's context and
 * WorkerParameters.
 */
package ai.evtalix.aircontrol2.feature.log_auto_sync;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface AutoImportWorkRequest_AssistedFactory extends WorkerAssistedFactory<AutoImportWorkRequest> {
}
