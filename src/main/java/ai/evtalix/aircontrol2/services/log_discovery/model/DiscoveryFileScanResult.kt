/*
 * Pairs a scanned DocumentFile with the Uri of the folder it was found under.
 */
package ai.evtalix.aircontrol2.services.log_discovery.model

import android.net.Uri
import androidx.documentfile.provider.DocumentFile

data class DiscoveryFileScanResult(val documentFile: DocumentFile, val parentUri: Uri)
