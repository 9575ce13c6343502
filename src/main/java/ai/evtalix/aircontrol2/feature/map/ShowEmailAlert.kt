/*
 * Shows the given email in the profile status message in green and white, using the caller's
 * scope; displayAndClose handles showing and closing it.
 */
package ai.evtalix.aircontrol2.feature.map

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.util.ext.displayAndClose
import kotlinx.coroutines.CoroutineScope

suspend fun AirspaceMapFragment.showEmailAlert(lifecycleScope: CoroutineScope, email: String)
{
    binding.container.msgProfileStatus.displayAndClose(
        lifecycleScope,
        email,
        R.color.green,
        R.color.white
    )
}
