package ai.evtalix.aircontrol2.services.auto_import

import android.content.Context
import android.net.Uri

/**
 * Mock auto upload services
 */
class MockAutoImportService : IAutoImportService {
    /**
     * Does no discovery or upload and always returns an empty list.
     */
    override suspend fun handleImport(): List<Uri> {
        return emptyList()
    }

    /**
     * Never schedules any work.
     */
    override fun createAutoImporter(context: Context) {
        // Nothing to do
    }
}
