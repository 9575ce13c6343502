/*
 * Wraps a Material alert dialog that shows an indeterminate progress layout. create must run
 * first: it builds the dialog and returns this for chaining. show and hide then display and
 * dismiss that dialog.
 */
package ai.evtalix.aircontrol2.ui.widgets

import ai.evtalix.aircontrol2.R
import android.content.Context
import android.view.LayoutInflater
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class IndeterminateProgressDialog(private val context: Context) {

    private lateinit var progressBar: ProgressBar
    private lateinit var dialog: AlertDialog

    fun create(): IndeterminateProgressDialog {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.dialog_indeterminate_progress, null)
        progressBar = view.findViewById(R.id.circularProgress)
        // Not cancelable, so back presses and outside taps leave it open; only hide closes it.
        dialog = MaterialAlertDialogBuilder(context)
            .setView(view)
            .setCancelable(false)
            .create()
        return this
    }

    fun show() {
        dialog.show()
    }

    fun hide() {
        dialog.dismiss()
    }
}
