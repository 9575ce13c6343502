/*
 * On boot completion only, this receiver asks the Hilt-injected AutoImportService to create its
 * auto importer.
 */
package ai.evtalix.aircontrol2.feature.log_auto_sync

import ai.evtalix.aircontrol2.services.auto_import.AutoImportService
import android.content.Context
import android.content.Intent
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class BootCompletedReceiver : Hilt_BootCompletedReceiver() {

    @Inject
    lateinit var autoImportService: AutoImportService

    override fun onReceive(context: Context, intent: Intent?) {
        // The Hilt-generated base class injects fields in onReceive. This call must therefore run
        // before autoImportService is read, or the lateinit property is still unset.
        super.onReceive(context, intent)
        // The intent may be null, and any other action is ignored.
        if (intent?.action == Intent.ACTION_BOOT_COMPLETED) {
            autoImportService.createAutoImporter(context)
        }
    }

    companion object {
        private const val TAG = "BootCompletedReceiver"
    }
}
