/*
 * Dialog fragment where the user picks a livestream source and, for auxiliary input, a USB device
 * and a resolution, then asks the view model to start streaming. Content() collects every piece of
 * view model state, so each selection sent back through the view model's setters recomposes the
 * dialog. The source picker always shows, the USB picker only for AuxInput, and the resolution
 * widget only once a USB device is selected. The dialog closes only when startStreaming reports
 * success.
 */
package ai.evtalix.aircontrol2.feature.livestream.view.stream_dialog

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.livestream.model.StreamOptionUI
import ai.evtalix.aircontrol2.feature.livestream.view.components.BaseResolutionWidget
import ai.evtalix.aircontrol2.feature.livestream.view.components.BaseStreamOptionsDialog
import ai.evtalix.aircontrol2.util.ext.createToast

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.viewModels

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class StreamOptionsDialog : Hilt_StreamOptionsDialog() {

    /**
     * Scoped to this fragment, so the selections last as long as the dialog.
     */
    private val viewModel: StreamOptionsViewModel by viewModels()

    @Composable
    override fun Content() {
        val context = LocalContext.current
        val streamOptionsState = viewModel.streamOptions.collectAsState()
        val selectedOptionState = viewModel.selectedOption.collectAsState()
        val usbDevicesState = viewModel.usbDevices.collectAsState()
        val selectedUsbDeviceState = viewModel.selectedUsbDevice.collectAsState()
        // This flow needs an initial value, so the widget gets an empty list until the first
        // emission.
        val resolutionsState = viewModel.supportedResolutions.collectAsState(emptyList())
        val selectedResolutionState = viewModel.selectedResolution.collectAsState()
        val currentResolutionWidthState = viewModel.currentResolutionWidth.collectAsState()
        val currentResolutionHeightState = viewModel.currentResolutionHeight.collectAsState()
        val focusManager = LocalFocusManager.current
        // Remembered so the same requesters survive recomposition and keep linking the width and
        // height fields.
        val widthFieldFocusRequester = remember { FocusRequester() }
        val heightFieldFocusRequester = remember { FocusRequester() }
        // Devices keyed by product name, falling back to the device name
        val usbDeviceMap by remember(usbDevicesState.value) {
            // Rebuilt only when the device list changes. associateBy keeps the last device per
            // key, so two devices with the same product name appear as one entry.
            mutableStateOf(
                usbDevicesState.value.associateBy { it.productName ?: it.deviceName }
            )
        }

        BaseStreamOptionsDialog(
            onCancel = { dismiss() },
            onSuccess = {
                viewModel.startStreaming(selectedOptionState.value) { success, errorMessage ->
                    if (!success)
                        // Without an error message, the failure is reported as invalid resolution
                        // values.
                        requireContext().createToast(
                            errorMessage ?: getString(R.string.invalid_resolution_values)
                        )
                    else
                        dismiss()
                }

            },
            positiveText = stringResource(R.string.start),
            focusManager = focusManager,
        ) { // Content
            // Options are compared by their localized labels. A label with no match falls back to
            // ScreenShare, and if two options share a label the first one wins.
            SelectStreamOptionView(
                title = stringResource(R.string.livestream_dialog_source_body),
                options = streamOptionsState.value.map { context.getString(it.displayNameId) },
                selected = context.getString(selectedOptionState.value.displayNameId),
            ) { option ->
                viewModel.selectOption(
                     streamOptionsState.value.firstOrNull { context.getString(it.displayNameId) == option } ?:
                            StreamOptionUI.ScreenShare
                )
            }

            // Returning here hides the USB and resolution controls for every source except
            // AuxInput.
            if (selectedOptionState.value != StreamOptionUI.AuxInput) return@BaseStreamOptionsDialog

            // Keyed on the selected device, so a permission request runs again on each change,
            // including a change to null.
            LaunchedEffect(selectedUsbDeviceState.value) {
                viewModel.requestPermission(selectedUsbDeviceState.value)
            }
            SelectStreamOptionView(
                title = stringResource(R.string.livestream_dialog_usb_source),
                options = usbDeviceMap.keys.toList(),
                selected =
                    selectedUsbDeviceState.value?.let { it.productName ?: it.deviceName } ?: "-",
            ) {
                // The lookup yields null for an unknown key, and plain let still passes that null
                // on.
                usbDeviceMap[it].let {
                    viewModel.selectAuxInputDevice(it)
                }
            }

            // return if usb was not selected
            if (selectedUsbDeviceState.value == null) return@BaseStreamOptionsDialog

            // The width and height shown here come from the view model, and edits go back only
            // through its update calls.
            BaseResolutionWidget(
                resolutions = resolutionsState.value,
                resolution = selectedResolutionState.value,
                onSelectResolution = {
                    viewModel.setSelectedResolution(it)
                },
                width = currentResolutionWidthState.value,
                height = currentResolutionHeightState.value,
                onWidthChange = { width ->
                    viewModel.updateCustomResolutionWidth(width)
                },
                onHeightChange = { height ->
                    viewModel.updateCustomResolutionHeight(height)
                },
                focusManager = focusManager,
                widthFocusRequester = widthFieldFocusRequester,
                heightFocusRequester = heightFieldFocusRequester,
            )
        }
    }
}
