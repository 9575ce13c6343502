/*
 * Contract through which Hilt builds ProcessLogWorkManager from a context and WorkerParameters
 * supplied per run.
 */
package ai.evtalix.aircontrol2.feature.log.work_managers;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface ProcessLogWorkManager_AssistedFactory extends WorkerAssistedFactory<ProcessLogWorkManager> {
}
