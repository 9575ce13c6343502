/*
 * Two suspend calls, each returning a list of folder Uris; one refreshes discovery states.
 */
package ai.evtalix.aircontrol2.services.log_discovery.base

import android.net.Uri

interface LogDiscoveryRefresh {
    suspend fun refreshDiscoveryStates(): List<Uri>
    suspend fun getBackgroundDirectories(): List<Uri>
}
