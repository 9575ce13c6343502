/*
 * Asks the user where to save output and reports the choice back through the fragment result API.
 * The folder URI given at construction is checked against the app's persisted URI permissions. If
 * the folder is still granted, the dialog names it and offers to keep it or change it; otherwise
 * it only asks the user to pick a folder. Each button ends in dismissFragment, which publishes a
 * SelectOutputDialogActions value under request key TAG and closes the dialog, so the caller must
 * listen on TAG to learn the outcome.
 */
package ai.evtalix.aircontrol2.feature.flight_session.view.select_output_dialog

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.flight_session.view.select_output_dialog.model.SelectOutputDialogActions
import android.app.Dialog
import android.content.UriPermission
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.documentfile.provider.DocumentFile
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class SelectOutputDialog() : DialogFragment() {
    // The folder is kept in the arguments, so the dialog that the framework recreates (through
    // the no-argument constructor) still has it.
    constructor(cachedUri: String?) : this() {
        arguments = Bundle().also { it.putString(CACHED_URI_KEY, cachedUri) }
    }

    companion object {
        /**
         * This serves both as the log tag and as the fragment result request key that callers
         * listen on.
         */
        const val TAG = "SelectOutputDialog"
        private const val CACHED_URI_KEY = "cached_uri"
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val cachedUri = arguments?.getString(CACHED_URI_KEY)
        // Find the granted permission matching the cached URI
        val persistedUris = requireContext().contentResolver.persistedUriPermissions
        val cachedGranted: UriPermission? =
            if (cachedUri != null) {
                try {
                    val parsedUri = Uri.parse(cachedUri)
                    // A grant counts only when its URI string equals the parsed cached one. A
                    // folder whose permission was released is not in this list, so the dialog
                    // falls back to asking for a new folder.
                    persistedUris.find { it.uri.toString() == parsedUri.toString() }
                } catch (e: Exception) {
                    Log.d(TAG, "onCreateDialog: Failed to get URI: ${e.localizedMessage}")
                    null
                }
            } else {
                null
            }

        // Find fields based on if we have a granted folder
        val message: String
        val confirmButtonLabel: String
        // Example: with a null cachedUri, cachedGranted is null. The message then asks the user to
        // pick a folder, the confirm label is the select string, no neutral button is added, and
        // confirming reports NEW.
        if (cachedGranted != null) {
            // Get the associated document name
            val grantedUriName =
                DocumentFile.fromTreeUri(requireContext(), cachedGranted.uri)?.name
                    ?: getString(R.string.unknown_folder)
            message = getString(R.string.save_to_existing_folder_message, grantedUriName)
            confirmButtonLabel = getString(R.string.yes)
        } else {
            message = getString(R.string.pick_folder_message)
            confirmButtonLabel = getString(R.string.select)
        }

        // Build the dialog
        val builder = MaterialAlertDialogBuilder(requireContext())
        builder.setTitle(getString(R.string.save_directory))
        builder.setMessage(message)

        // Customize based on if existing folder
        if (cachedGranted != null) {
            builder.setNeutralButton(getString(R.string.change_directory)) { _, _ ->
                dismissFragment(SelectOutputDialogActions.NEW)
            }
        }

        // Add the actions
        builder.setPositiveButton(confirmButtonLabel) { _, _ ->
            // Customize based on if existing folder
            if (cachedGranted != null) {
                dismissFragment(SelectOutputDialogActions.USE_EXISTING)
            } else {
                dismissFragment(SelectOutputDialogActions.NEW)
            }
        }

        builder.setNegativeButton(getString(R.string.cancel)) { _, _ -> dismissFragment(SelectOutputDialogActions.CANCELLED) }

        // Get the dialog
        return builder.create()
    }

    /**
     * Only the button handlers call this, so closing the dialog with the back button or an outside
     * touch publishes no result. The action goes into the bundle as its string form under the key
     * "action".
     */
    private fun dismissFragment(dismissAction: SelectOutputDialogActions) {
        val result =
            Bundle().also {
                it.putString("action", dismissAction.toString())
            }
        setFragmentResult(TAG, result)
        dismiss()
    }
}
