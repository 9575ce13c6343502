/*
 * Callback that receives each location fix a provider passes on.
 */
package ai.evtalix.aircontrol2.services.location

import android.location.Location

interface LocationListener {
    fun onLocationChanged(location: Location)
}
