/*
 * Reports the strongest signal level among registered cells to the callback each time the cell
 * info list changes.
 */
package ai.evtalix.aircontrol2.services.network.cellular

import android.telephony.CellInfo
import android.telephony.TelephonyCallback

class CellularListener(val onSignalChanged: (Int) -> Unit) : TelephonyCallback(), TelephonyCallback.CellInfoListener {
    override fun onCellInfoChanged(cellInfo: MutableList<CellInfo>) {
        // Stays 0 when the list is empty or no cell is registered.
        var strength = 0
        for (info in cellInfo) {
            if (info.isRegistered) {
                strength = maxOf(strength, info.cellSignalStrength.level)
            }
        }

        onSignalChanged(strength)
    }
}
