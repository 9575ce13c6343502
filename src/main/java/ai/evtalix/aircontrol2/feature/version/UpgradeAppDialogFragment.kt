/*
 * Walks the user through an app update: offering it, downloading the APK, getting
 * install-from-unknown-sources permission where needed, and handing the file to the system
 * installer. The view model holds the current UpdateDialogState and download progress, and
 * setupCollector, started from onResume, maps each state to a method that reconfigures the body
 * text, progress bar and buttons. Clicks and the download result mostly act by setting state in
 * the view model rather than by touching views directly. The views and dialog are assigned in
 * onCreateDialog and must exist before any state method runs.
 */
package ai.evtalix.aircontrol2.feature.version

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.databinding.DialogUpgradeAppBinding
import ai.evtalix.aircontrol2.feature.version.dialogs.UpdateDialogState
import ai.evtalix.aircontrol2.util.launchUntilPaused

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import dagger.hilt.android.AndroidEntryPoint

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class UpgradeAppDialogFragment : Hilt_UpgradeAppDialogFragment() {

    companion object {
        private const val TAG = "UpgradeAppDialogFragment"
    }

    // Controls the state of dialogs for this specific DialogFragment
    private val viewModel by viewModels<ApkProgressDialogViewModel>()

    // Referenced from onCreateDialog
    private lateinit var bodyText: TextView
    /**
     * Assigned in onCreateDialog; reading it earlier throws UninitializedPropertyAccessException.
     */
    internal lateinit var progressBar: ProgressBar
    /**
     * Created in onCreateDialog; its buttons are fetched with getButton by the state methods,
     * which run from onResume, after the dialog has been shown.
     */
    lateinit var dialog: AlertDialog

    // Optional callback forwarded from onDismiss.
    private var listener: DialogInterface.OnDismissListener? = null

    // Resumes the install once the user returns from the unknown-sources settings screen.
    private val unknownSourcesPermissionCallback: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // The path comes from the view model, where getInstallPermission saved it, so it can still
        // be found if the fragment was recreated while the settings screen was open.
        val apkPath = viewModel.getApkPath()

        lifecycleScope.launch(Dispatchers.Main) {
            // Any result other than RESULT_OK moves to PERMISSION_ERROR; with RESULT_OK but no
            // saved path nothing happens and the dialog stays as it was.
            if (it.resultCode == Activity.RESULT_OK) {
                if (apkPath != null) {
                    launchInstallIntent(apkPath)
                }
            } else {
                viewModel.setState(UpdateDialogState.PERMISSION_ERROR)
            }
        }
    }

    // Creates the ProgressBar view, title, ok and cancel buttons
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = DialogUpgradeAppBinding.inflate(layoutInflater, null, false)

        progressBar = binding.progressIndicator
        bodyText = binding.messageText

        val builder = MaterialAlertDialogBuilder(requireContext()).apply {
            setTitle(getString(R.string.dialog_update_available_title, viewModel.newestVersion.value))
            setView(binding.root)
            // A non-empty placeholder label makes AlertDialog create the button; the state methods
            // later set the real text and replace the click listener through getButton, so clicks
            // no longer dismiss the dialog automatically.
            setPositiveButton(" ") { _, _ -> /* handled later */ }
            setNegativeButton(" ") { _, _ -> /* handled later */ }
        }

        dialog = builder.create()

        return dialog
    }

    /**
     * UPDATE_AVAILABLE: the positive button starts the download, the negative one defers the check
     * and closes the dialog.
     */
    internal fun updateAvailableState() {
        progressBar.visibility = View.GONE
        bodyText.setText(R.string.dialog_update_available_message)
        bodyText.visibility = View.VISIBLE
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).apply {
            setText(R.string.upgrade)
            setOnClickListener { beginDownloading() }
        }
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).apply {
            setText(R.string.remind_later)
            setOnClickListener {
                viewModel.deferApkCheck()
                dismiss()
            }
        }
        isCancelable = true
    }

    internal fun downloadingState() {
        bodyText.visibility = View.GONE
        progressBar.visibility = View.VISIBLE
        // INVISIBLE rather than GONE keeps the buttons' layout space while they are hidden.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).visibility = View.INVISIBLE
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).visibility = View.INVISIBLE
        // Back presses and outside touches cannot close the dialog while the download runs.
        isCancelable = false
    }

    /**
     * Shows the given error text with a single OK button that dismisses the dialog.
     */
    internal fun errorState(@StringRes stringId: Int) {
        bodyText.apply {
            setText(stringId)
            visibility = View.VISIBLE
        }
        progressBar.visibility = View.GONE
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).apply {
            visibility = View.VISIBLE
            setText(R.string.ok)
            setOnClickListener { dismiss() }
        }
        isCancelable = true
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).visibility = View.INVISIBLE
    }

    private fun getInstallPermission(path:String) {
        // Saved before any settings screen is opened so unknownSourcesPermissionCallback can
        // resume the install.
        viewModel.saveApkPath(path)
        // Below API 26 the per-app unknown-sources permission does not exist, so the installer is
        // launched directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if(!requireContext().packageManager.canRequestPackageInstalls()) {
                // Ask the user to allow installs from this app; the result comes back through
                // unknownSourcesPermissionCallback.
                val startPermissionActivity = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES)
                    .setData(Uri.parse("package:${requireContext().packageName}"))

                unknownSourcesPermissionCallback.launch(startPermissionActivity)
            } else {
                launchInstallIntent(path)
            }
        } else {
            launchInstallIntent(path)
        }
    }

    private fun beginDownloading() {
        // Setting DOWNLOADING first lets the collector switch the UI to the progress bar before
        // the download starts.
        viewModel.setState(UpdateDialogState.DOWNLOADING)
        viewModel.launch(Dispatchers.IO) {
            // A null path means the download failed and leads to FAILED_TO_DOWNLOAD.
            val path = viewModel.downloadApk()

            if (path != null) {
                // Switches back to the main thread because getInstallPermission uses the
                // fragment's context and may start an activity.
                withContext(Dispatchers.Main) {
                    getInstallPermission(path)
                }
            } else {
                withContext(Dispatchers.Main) {
                    viewModel.setState(UpdateDialogState.FAILED_TO_DOWNLOAD)
                }
            }
        }
    }

    internal fun launchInstallIntent(path: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        val outputCache = File(path)
        // The authority must match a FileProvider declared for this package, and the file must lie
        // under one of its configured paths, or getUriForFile throws IllegalArgumentException.
        val authority = requireContext().packageName + ".provider"

        val outputNewUri = FileProvider.getUriForFile(requireContext(), authority, outputCache)

        // Android has restrictions regarding direct file paths, so the sanctioned FileProvider
        // class is used to generate Uri that can be used with Intent.
        intent.setDataAndType(outputNewUri, "application/vnd.android.package-archive")
        // FLAG_GRANT_READ_URI_PERMISSION lets the installer read the content URI that the
        // FileProvider produced.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION

        // Intent launches installer so we should de-register ourselves.
        dismiss()

        startActivity(intent)
    }

    // Start collecting the view model's state each time the dialog resumes
    override fun onResume() {
        super.onResume()
        setupCollector()
    }

    // Collects all the StateFlows from the dialog ViewModel
    private fun setupCollector() {
        // Called from each onResume, so both collectors are started again whenever the dialog
        // comes back to the foreground.
        lifecycleScope.launchUntilPaused(this) {
            // handle the progressBar's incremental updates
            launch(Dispatchers.Main) {
                viewModel.downloadProgress.collect {
                    it?.let {
                        // Progress arrives as a fraction scaled to the bar's default 0–100 range,
                        // for example 0.42 becomes 42; null values are skipped, so the bar keeps
                        // its last value.
                        progressBar.progress = (it * 100).toInt()
                    }
                }
            }

            // handle the general screen elements from the dialog's current state
            launch {
                viewModel.currentState.collect {
                    // Each of the four states maps to exactly one UI method, and these methods are
                    // the only places where buttons and visibility are set.
                    when (it) {
                        UpdateDialogState.UPDATE_AVAILABLE -> updateAvailableState()
                        UpdateDialogState.DOWNLOADING -> downloadingState()
                        UpdateDialogState.PERMISSION_ERROR -> errorState(R.string.dialog_permission_error)
                        UpdateDialogState.FAILED_TO_DOWNLOAD -> errorState(R.string.dialog_download_apk_failed_message)
                    }
                }
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The optional listener is notified after the fragment's own dismiss handling.
        listener?.onDismiss(dialog)
    }
}
