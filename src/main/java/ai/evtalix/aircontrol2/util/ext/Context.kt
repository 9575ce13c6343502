/*
 * Shows dialogs and toasts from any thread by launching the UI work on the main dispatcher in a
 * file-wide scope. The dialog's OK button has an empty listener, so clicking it only dismisses the
 * dialog.
 */
package ai.evtalix.aircontrol2.util.ext

import ai.evtalix.aircontrol2.R
import android.content.Context
import android.widget.Toast
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * The SupervisorJob keeps one failed launch from cancelling the scope, so later dialogs and toasts
 * can still run.
 */
private val coroutineScope = CoroutineScope(
	SupervisorJob() + Dispatchers.Default
)

fun Context.createDialogNotification(title: String, message: String) {
	coroutineScope.launch(Dispatchers.Main) {
		MaterialAlertDialogBuilder(this@createDialogNotification).run {
			setTitle(title)
			setMessage(message)
			setNeutralButton(getString(R.string.ok)) { _, _ -> }
		}.create().show()
	}
}

fun Context.createToast(message: String, length: Int = Toast.LENGTH_SHORT) {
	coroutineScope.launch(Dispatchers.Main) {
		Toast.makeText(this@createToast, message, length).show()
	}
}
