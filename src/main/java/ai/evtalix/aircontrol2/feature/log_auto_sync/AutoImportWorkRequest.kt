/*
 * Runs one auto-import pass as a WorkManager coroutine job. Any exception from
 * AutoImportService.handleImport ends the run as a failure, and a normal return reports success.
 */
package ai.evtalix.aircontrol2.feature.log_auto_sync

import ai.evtalix.aircontrol2.services.auto_import.AutoImportService
import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

class AutoImportWorkRequest @AssistedInject constructor(
    @Assisted private val context: Context,
    @Assisted workerParams: WorkerParameters,
    private val autoImportService: AutoImportService,
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        try {
            autoImportService.handleImport()
        } catch (e: Exception) {
            Log.d(TAG, "AutoImportService: doWork: Failed to run auto import job: ${e.localizedMessage}")
            return Result.failure()
        }
        return Result.success()
    }

    companion object {
        private const val TAG = "AutoImportPeriodRequest"
    }
}
