/*
 * Shows a dialog where the user types a phone number. Each edit goes to LaancPhoneViewModel, and
 * its validity result enables or disables submit. Submitting sends the number through the view
 * model, and either the submit callback or a successful update event can mark the number valid and
 * close the dialog. Observers live only between onResume and onPause. Every dismissal, including
 * cancel and back, publishes a fragment result under TAG with a validPhone boolean.
 */
package ai.evtalix.aircontrol2.feature.map.tabs.laanc.phone

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.architecuture.navigation.SingleEvent
import ai.evtalix.aircontrol2.databinding.DialogVerifyPhoneBinding

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.Toast

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LaancPhoneConfirmDialog : Hilt_LaancPhoneConfirmDialog(), DialogInterface.OnDismissListener {

    private lateinit var binding: DialogVerifyPhoneBinding
    private lateinit var btnSubmit: Button
    private lateinit var btnCancel: Button
    private lateinit var phoneEditText: EditText
    private val viewModel: LaancPhoneViewModel by viewModels()

    private var phoneNumberSubmitted = false
    /**
     * Stays false unless the submit reports true, so cancel and back both report false in the
     * result.
     */
    private var validPhoneNumber = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Setting the lifecycle owner lets layout bindings follow LiveData. The button and field
        // references are copied out for the listeners and observers below.
        binding =
            DialogVerifyPhoneBinding.inflate(inflater, container, false).apply {
                lifecycleOwner = viewLifecycleOwner
                this@LaancPhoneConfirmDialog.btnSubmit = this.btnSubmit
                this@LaancPhoneConfirmDialog.btnCancel = this.btnCancel
                phoneEditText = this.editTextPhone
            }

        btnCancel.setOnClickListener {
            dismissAllowingStateLoss()
        }

        btnSubmit.setOnClickListener {
            viewModel.submitPhoneNumber(phoneEditText.text.toString()) {
                // The callback may run off the main thread, so state changes and dismissal are
                // posted to the UI thread. If the activity is already gone, the result is dropped
                // and the dialog stays open.
                activity?.runOnUiThread {
                    // This is set before dismissing so that onDismiss reports the callback's
                    // value.
                    validPhoneNumber = it
                    dismissAllowingStateLoss()
                }
            }
        }

        phoneEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The full current text goes out on every change, with null sent as an empty
                // string.
                viewModel.onPhoneNumberChanged(s?.toString() ?: "")
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        return binding.root
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The dialog window exists by this point, so it can be resized to wrap its content.
        dialog?.window?.setLayout(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onResume() {
        super.onResume()
        // These observers use the fragment as owner and are removed in onPause, so each resume
        // adds one registration instead of stacking them.
        viewModel.phoneNumberValid.observe(this, phoneNumberValidationObserver)
        viewModel.updatePhoneSuccess.observe(this, updatePhoneSuccessObserver)
    }

    override fun onPause() {
        super.onPause()
        viewModel.phoneNumberValid.removeObserver(phoneNumberValidationObserver)
        viewModel.updatePhoneSuccess.removeObserver(updatePhoneSuccessObserver)
    }

    private val phoneNumberValidationObserver = Observer<Boolean> {
        btnSubmit.isEnabled = it
    }

    private val updatePhoneSuccessObserver = Observer<SingleEvent<Boolean>> { event ->
        event?.contentIfNotHandled?.let { success ->
            if (!success) {
                // Show toast of an incorrect phone
                Toast.makeText(requireContext(), R.string.input_error_phone_number, Toast.LENGTH_SHORT).show()
            } else {
                // A failed update only shows a toast and leaves the dialog open for another try.
                // Success marks the number valid before dismissing, so the result reads true.
                phoneNumberSubmitted = true
                validPhoneNumber = true
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The bundle carries false unless a submit path set validPhoneNumber to true first.
        val bundle = Bundle().apply {
            putBoolean("validPhone", validPhoneNumber)
        }
        setFragmentResult(TAG, bundle)
    }

    companion object {
        const val TAG = "LaancPhoneConfirmDialog"
    }
}
