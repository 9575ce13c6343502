/*
 * Extends the standard document-tree picker so the launched intent also asks for persistable,
 * prefix-wide, read and write grants on the chosen tree.
 */
package ai.evtalix.aircontrol2.feature.manual_flight.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContracts

// Tree picker that also requests persistable, prefix, read and write URI grants
class PersistableODC: ActivityResultContracts.OpenDocumentTree() {
    /**
     * Starts from the stock open-tree intent, which keeps the initial location from input, and
     * only adds flags to it.
     */
    override fun createIntent(context: Context, input: Uri?): Intent {
        return (super.createIntent(context, input)).apply {
            // The persistable flag is what lets the caller keep the grant across restarts.
            addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION)
            addFlags(Intent.FLAG_GRANT_PREFIX_URI_PERMISSION)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        }
    }
}
