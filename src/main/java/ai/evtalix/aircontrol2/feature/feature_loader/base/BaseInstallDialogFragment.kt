/*
 * Base for a dialog that walks the user through installing a feature module. onCreateDialog builds
 * an alert dialog holding a body text, a progress group and two buttons. On each resume the
 * fragment collects the view model's state flow and redraws the dialog for whichever of five
 * install states arrives. Button clicks call the view model's install and cancel. A subclass
 * supplies the view model type as its type argument and every displayed string through getUiText.
 * The state methods use views and the dialog assigned in onCreateDialog, so they must not run
 * before it.
 */
package ai.evtalix.aircontrol2.feature.feature_loader.base

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.databinding.DialogInstallFeatureModuleBinding
import ai.evtalix.aircontrol2.feature.feature_loader.model.InstallDialogTextComponent
import ai.evtalix.aircontrol2.services.dialog.DialogServiceBase
import ai.evtalix.aircontrol2.services.feature_loader.model.FeatureInstallState
import ai.evtalix.aircontrol2.util.launchUntilPaused

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.lifecycleScope

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import java.lang.reflect.ParameterizedType

import kotlin.reflect.KClass

import kotlinx.coroutines.launch

abstract class BaseInstallDialogFragment<VM : BaseInstallDialogViewModel> : DialogServiceBase() {

    /**
     * Created lazily on first access and scoped to this fragment's own viewModelStore, so it lives
     * as long as the dialog fragment. Its class comes from viewModelClass.
     */
    val viewModel: VM by createViewModelLazy(
        viewModelClass = viewModelClass(),
        storeProducer = { viewModelStore }
    )

    // Resolves the concrete view model type from the subclass's type argument.
    @Suppress("UNCHECKED_CAST")
    private fun viewModelClass(): KClass<VM> =
        ((javaClass.genericSuperclass as ParameterizedType)
            .actualTypeArguments[0] as Class<VM>).kotlin

    /**
     * Assigned in onCreateDialog. Every state method calls getButton on it.
     */
    lateinit var dialog: AlertDialog

    private lateinit var progressBar: ProgressBar
    private lateinit var bodyText: TextView
    private lateinit var progressTitle: TextView
    private lateinit var progressGroup: LinearLayout
    private var listener: DialogInterface.OnDismissListener? = null

    /**
     * Views are bound to fields here because the state methods update them later, outside this
     * method.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding: DialogInstallFeatureModuleBinding =
            DialogInstallFeatureModuleBinding.inflate(layoutInflater, null, false)

        progressBar = binding.progressIndicator
        bodyText = binding.messageText
        progressTitle = binding.textProgress
        progressGroup = binding.progressGroup

        val builder = MaterialAlertDialogBuilder(requireContext())
        builder
            .setTitle(getUiText(InstallDialogTextComponent.DIALOG_TITLE))
            .setView(binding.root)
            .setPositiveButton(" ") { _, _ -> }
            .setNegativeButton(" ") { _, _ -> }

        dialog = builder.create()
        return dialog
    }

    fun updateAvailableState() {
        progressGroup.visibility = View.GONE
        bodyText.text = getUiText(InstallDialogTextComponent.UPDATE_AVAILABLE_MESSAGE)
        bodyText.visibility = View.VISIBLE

        val positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
        positiveButton.text = getUiText(InstallDialogTextComponent.POSITIVE_INSTALL)
        // Setting the listener on the button view replaces the dialog's own click handling, so the
        // dialog no longer closes by itself. Closing is done by explicit dismiss() calls.
        positiveButton.setOnClickListener { viewModel.install() }

        val negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
        negativeButton.text = getUiText(InstallDialogTextComponent.NEGATIVE_INSTALL)
        negativeButton.setOnClickListener {
            viewModel.cancel()
            dismiss()
        }
        isCancelable = true
    }

    fun downloadingState(currentProgress: Long, totalProgress: Long) {
        bodyText.visibility = View.GONE
        progressTitle.text = getUiText(InstallDialogTextComponent.DOWNLOADING_MESSAGE)
        // The Long value is converted to a double to avoid integer division. For example, 3 of 4
        // gives 0.75 times 100, which is 75, while Long division would give 0.
        val downloadPercentage = ((currentProgress / totalProgress.toDouble()) * 100).toInt()
        progressBar.progress = downloadPercentage
        progressGroup.visibility = View.VISIBLE
        // INVISIBLE hides the buttons but keeps their space, and isCancelable false blocks closing
        // the dialog with back or an outside tap while the download runs.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).visibility = View.INVISIBLE
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).visibility = View.INVISIBLE
        isCancelable = false
    }

    fun installingState() {
        bodyText.visibility = View.GONE
        progressTitle.text = getUiText(InstallDialogTextComponent.INSTALLING_MESSAGE)
        // Installing reports no byte progress, so the bar switches to an indeterminate animation.
        progressBar.isIndeterminate = true
        progressGroup.visibility = View.VISIBLE
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).visibility = View.INVISIBLE
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).visibility = View.INVISIBLE
        isCancelable = false
    }

    fun installedState() {
        bodyText.text = getUiText(InstallDialogTextComponent.INSTALLED_MESSAGE)
        bodyText.visibility = View.VISIBLE
        progressGroup.visibility = View.GONE
        val positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
        positiveButton.visibility = View.VISIBLE
        positiveButton.setText(R.string.ok)
        // This replaces the earlier install listener, so OK only closes the dialog.
        positiveButton.setOnClickListener { dismiss() }
        isCancelable = true
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).visibility = View.INVISIBLE
    }

    fun errorState() {
        bodyText.text = getUiText(InstallDialogTextComponent.ERROR_MESSAGE)
        bodyText.visibility = View.VISIBLE
        progressGroup.visibility = View.GONE
        val positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
        positiveButton.visibility = View.VISIBLE
        positiveButton.setText(R.string.ok)
        positiveButton.setOnClickListener { dismiss() }
        isCancelable = true
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).visibility = View.INVISIBLE
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume. Because a StateFlow delivers its current value to each new
        // collector, the dialog is redrawn for the latest state when it comes back to the
        // foreground.
        setupCollector()
    }

    private fun setupCollector() {
        lifecycleScope.launchUntilPaused(this) {
            launch {
                viewModel
                    .currentState
                    .collect { state ->
                        when (state) {
                            is FeatureInstallState.Downloading -> {
                                downloadingState(state.progress, state.total)
                            }

                            is FeatureInstallState.Failed -> {
                                errorState()
                            }

                            is FeatureInstallState.Installed -> {
                                installedState()
                            }

                            is FeatureInstallState.Installing -> {
                                installingState()
                            }

                            is FeatureInstallState.UpdateAvailable -> {
                                updateAvailableState()
                            }
                        }
                    }

            }
        }
    }

    /**
     * Each subclass maps every text slot to the string it shows, including the title used in
     * onCreateDialog.
     */
    abstract fun getUiText(component: InstallDialogTextComponent): String
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onDismiss(dialog)
    }
}
