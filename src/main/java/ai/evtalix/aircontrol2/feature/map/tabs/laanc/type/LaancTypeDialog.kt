/*
 * Asks the user to pick a commercial or recreational LAANC type and reports how the dialog closed.
 * Creating the view resets the stored request time and duration through the view model. A type
 * button saves the type and dismisses, and cancel only dismisses. Every dismissal ends in
 * onDismiss, which publishes the last recorded action as a fragment result.
 */
package ai.evtalix.aircontrol2.feature.map.tabs.laanc.type

import ai.evtalix.aircontrol2.databinding.Dialog10744809Binding
import ai.evtalix.aircontrol2.feature.map.tabs.laanc.model.LaancType

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LaancTypeDialog : Hilt_LaancTypeDialog(), DialogInterface.OnDismissListener {

    companion object {
        const val TAG = "LaancTypeDialog"
    }

    private val viewModel: LaancTypeViewModel by viewModels()

    private lateinit var binding: Dialog10744809Binding

    /**
     * Starts as CANCEL, so a dismissal by back press or an outside touch, which skips both button
     * handlers, is reported as a cancel.
     */
    private var laancDialogDismissAction = LaancDialogDismissAction.CANCEL

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = Dialog10744809Binding.inflate(inflater, container, false)

        // Each time the view is created, the requested start date-time is reset to null and the
        // duration to 0.
        viewModel.clearSavedValues()
        binding.apply {
            btnCancel.setOnClickListener { onCancelBtnClick() }
            btnCommercial.setOnClickListener { onLaancBtnClick(LaancType.Commercial) }
            btnRecreational.setOnClickListener { onLaancBtnClick(LaancType.Recreational) }
        }

        return binding.root
    }

    private fun onLaancBtnClick(type: LaancType) {
        laancDialogDismissAction = LaancDialogDismissAction.BUTTON_CHOICE
        viewModel.onSetType(type)
        setResult(LaancDialogDismissAction.BUTTON_CHOICE)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Shrinks the dialog window to the size of its content.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    private fun onCancelBtnClick() {
        setResult(LaancDialogDismissAction.CANCEL)
    }

    /**
     * Runs on every dismissal, whether from a button or not. It sends the action's enum name under
     * "dismissAction" with the request key "LaancTypeDialog", so the listener for that key must
     * turn the string back into the enum.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        val bundle = Bundle().apply {
            putString("dismissAction", laancDialogDismissAction.name)
        }
        setFragmentResult("LaancTypeDialog", bundle)
    }

    /**
     * Records the action before dismissing because onDismiss reads the field.
     * dismissAllowingStateLoss lets the dismiss go through even after the host's state has been
     * saved.
     */
    private fun setResult(action: LaancDialogDismissAction) {
        laancDialogDismissAction = action
        dismissAllowingStateLoss()
    }

}
