/*
 * Shows a Material alert dialog with a title, one text field and two buttons, and reports the
 * field's text to a listener. The full constructor packs the texts into the fragment arguments,
 * and the getters read them back when onCreateDialog builds the view. The listener is held only on
 * the instance. Each button sends the listener an action together with the current text.
 */
package ai.evtalix.aircontrol2.ui.widgets.input_dialog

import ai.evtalix.aircontrol2.databinding.DialogInputBinding
import ai.evtalix.aircontrol2.ui.widgets.input_dialog.model.InputDialogAction
import ai.evtalix.aircontrol2.ui.widgets.input_dialog.model.InputDialogListener
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class InputDialog : DialogFragment {

    // Kept in the arguments, so the dialog that the framework recreates (through the no-argument
    // constructor) still has them.
    val title: String get() = requireArguments().getString("title")!!
    /**
     * Each getter throws if the arguments are missing or the key holds null, so onCreateDialog
     * needs the Bundle that the full constructor writes.
     */
    val positiveMessage: String get() = requireArguments().getString("positive_message")!!
    val neutralMessage: String get() = requireArguments().getString("neutral_message")!!
    val hint: String get() = requireArguments().getString("hint")!!
    val initialText: String get() = requireArguments().getString("initial_text")!!
    // Not kept: once the dialog is recreated, the caller sets it again on the dialog found by TAG.
    var listener: InputDialogListener? = null

    /**
     * Used by the framework when it recreates the fragment; it sets no arguments itself and relies
     * on the restored Bundle.
     */
    constructor()

    constructor(
        title: String,
        positiveMessage: String,
        neutralMessage: String,
        hint: String,
        initialText: String,
        listener: InputDialogListener
    ) {
        arguments = Bundle().apply {
            putString("title", title)
            putString("positive_message", positiveMessage)
            putString("neutral_message", neutralMessage)
            putString("hint", hint)
            putString("initial_text", initialText)
        }
        this.listener = listener
    }

    companion object {
        const val TAG: String = "InputDialog"
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Inflated with no parent, because setView later attaches the root as the dialog's
        // content.
        val binding = DialogInputBinding.inflate(layoutInflater, null, false)
        binding.inputText.hint = hint
        binding.inputText.setText(initialText)

        val builder = MaterialAlertDialogBuilder(requireContext())
        builder.setTitle(title)
        // Reports CANCEL with the text as typed, then closes the dialog explicitly; if listener is
        // null, only the dismiss happens.
        builder.setNeutralButton(neutralMessage) { dialog, which ->
            listener?.onDismiss(InputDialogAction.CANCEL, binding.inputText.text.toString())
            this@InputDialog.dismiss()
        }
        // Reports SAVE and relies on the alert dialog's own button handling to close it.
        builder.setPositiveButton(positiveMessage) { dialog, which ->
            listener?.onDismiss(InputDialogAction.SAVE, binding.inputText.text.toString())
        }

        builder.setView(binding.root)
        return builder.create()
    }

}
