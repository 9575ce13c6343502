package ai.evtalix.aircontrol2.services.auto_import

import android.content.Context
import android.net.Uri

/**
 * The auto import service is responsible for uploading logs
 * into the service. The service will search through user defined
 * background directories for potential logs to upload.
 */
interface IAutoImportService {

    /**
     * Execute import action for external logs found in storage.
     *
     * Returns a list of imported log Uris.
     */
    suspend fun handleImport(): List<Uri>


    /**
     * Enqueue auto import worker if permissions for background auto uploading were given
     */
    fun createAutoImporter(context: Context)
}
