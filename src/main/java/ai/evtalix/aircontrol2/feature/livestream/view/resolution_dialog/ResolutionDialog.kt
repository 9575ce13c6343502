/*
 * Shows a dialog where the user picks a stream resolution from a list or types a custom width and
 * height, then saves it. Values collected from StreamOptionsViewModel feed BaseResolutionWidget,
 * and each edit goes straight back to the view model's setters. Saving asks the view model to
 * update the stream resolution: the dialog closes on success or shows the error message as a
 * toast.
 */
package ai.evtalix.aircontrol2.feature.livestream.view.resolution_dialog

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.livestream.view.components.BaseResolutionWidget
import ai.evtalix.aircontrol2.feature.livestream.view.components.BaseStreamOptionsDialog
import ai.evtalix.aircontrol2.feature.livestream.view.components.ValidateResolutionResponse
import ai.evtalix.aircontrol2.feature.livestream.view.stream_dialog.StreamOptionsViewModel
import ai.evtalix.aircontrol2.util.ext.createToast

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.fragment.app.viewModels

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ResolutionDialog : Hilt_ResolutionDialog() {
    /**
     * Scoped to this dialog fragment, so the entered values live in the view model rather than in
     * composition state.
     */
    private val viewModel: StreamOptionsViewModel by viewModels()

    @Composable
    override fun Content() {
        val focusManager = LocalFocusManager.current
        // remember keeps the same requesters across recompositions, so focus moves keep pointing
        // at the same width and height fields.
        val widthFocusRequester = remember { FocusRequester() }
        val heightFocusRequester = remember { FocusRequester() }
        // This source needs a start value, so the list is empty until the first emission.
        val supportedResolutions by viewModel.supportedResolutions.collectAsState(emptyList())
        val selectedResolution by viewModel.selectedResolution.collectAsState()
        val currentResolutionWidth by viewModel.currentResolutionWidth.collectAsState()
        val currentResolutionHeight by viewModel.currentResolutionHeight.collectAsState()
        val onDismiss = { dismiss() }
        // On an Error response the dialog stays open, so the user can correct the custom width or
        // height and try again.
        val onSave =
            {
                viewModel.updateStreamResolution { response ->
                    when (response) {
                        is ValidateResolutionResponse.Success -> {
                            dismiss()
                        }
                        is ValidateResolutionResponse.Error -> {
                            requireContext().createToast(response.message)
                        }
                    }
                }
            }

        // The save button runs onSave and cancel just dismisses, without changing anything in the
        // view model.
        BaseStreamOptionsDialog(
            focusManager = focusManager,
            onCancel = onDismiss,
            onSuccess = onSave,
            positiveText = requireContext().getString(R.string.save),
        ) {
            BaseResolutionWidget(
                resolutions = supportedResolutions,
                resolution = selectedResolution,
                onSelectResolution = { viewModel.setSelectedResolution(it) },
                width = currentResolutionWidth,
                height = currentResolutionHeight,
                onWidthChange = { viewModel.updateCustomResolutionWidth(it) },
                onHeightChange = { viewModel.updateCustomResolutionHeight(it) },
                focusManager = focusManager,
                widthFocusRequester = widthFocusRequester,
                heightFocusRequester = heightFocusRequester,
            )
        }
    }
}
