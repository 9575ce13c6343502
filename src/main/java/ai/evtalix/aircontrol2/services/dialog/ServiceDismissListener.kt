package ai.evtalix.aircontrol2.services.dialog

import android.content.DialogInterface

/**
 * A dialog shown by a service, which tells the service when it is dismissed.
 */
interface ServiceDismissListener {
    fun setDismissListener(listener: DialogInterface.OnDismissListener)
}
