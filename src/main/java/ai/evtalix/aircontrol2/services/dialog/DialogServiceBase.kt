/*
 * Base dialog that forwards each dismissal to a single registered listener. Dismissals that happen
 * after onSaveInstanceState and before the next onResume are not forwarded. The flag that tracks
 * this is set when state is saved and cleared when the fragment resumes.
 */
package ai.evtalix.aircontrol2.services.dialog

import ai.evtalix.aircontrol2.architecuture.BaseDialogFragment

import android.content.DialogInterface
import android.os.Bundle

abstract class DialogServiceBase : BaseDialogFragment(), ServiceDismissListener {

    private var isStateSaved = false
    private var listener: DialogInterface.OnDismissListener? = null

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        isStateSaved = true
    }

    override fun onResume() {
        super.onResume()
        isStateSaved = false
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (isStateSaved.not()) {
            listener?.onDismiss(dialog)
        }
    }

    override fun setDismissListener(listener: DialogInterface.OnDismissListener) {
        // Only one listener is held, so a later call replaces the earlier one.
        this.listener = listener
    }
}
