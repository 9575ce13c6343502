/*
 * Shows a dialog fragment for each non-null notification event collected from a flow. If a
 * fragment already carries the event's tag, only its dismiss listener is replaced; otherwise the
 * event's dialog class is instantiated through its no-argument constructor and shown under that
 * tag. Either way, dismissing the dialog calls the view model's dismissNotification.
 */
package ai.evtalix.aircontrol2

import ai.evtalix.aircontrol2.services.dialog.DialogServiceBase
import ai.evtalix.aircontrol2.services.notificaiton.model.NotificationEvent

import android.content.DialogInterface

import kotlinx.coroutines.flow.FlowCollector

class DialogEventCollector(private val activity: MainActivity) : FlowCollector<NotificationEvent?> {

    override suspend fun emit(event: NotificationEvent?) {
        if (event == null) return

        val fragment = activity.supportFragmentManager.findFragmentByTag(event.tag)

        val dismissListener = DialogInterface.OnDismissListener {
            activity.viewModel.dismissNotification()
        }

        if (fragment != null) {
            (fragment as DialogServiceBase).setDismissListener(dismissListener)
        } else {
            (event.dialog.getDeclaredConstructor()
                .newInstance() as DialogServiceBase).apply {
                event.bundle?.let {
                    arguments = it
                }

                setDismissListener(dismissListener)
                show(this@DialogEventCollector.activity.supportFragmentManager, event.tag)
                // Applies the show now, so a later event with this tag finds the fragment rather
                // than building another.
                this@DialogEventCollector.activity.supportFragmentManager.executePendingTransactions()
            }
        }
    }

}
