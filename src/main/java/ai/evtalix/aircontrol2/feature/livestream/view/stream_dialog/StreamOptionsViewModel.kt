/*
 * Backs the stream-source dialog: it offers screen share, whichever front and back cameras the
 * device reports, and an auxiliary USB input. It tracks the chosen source and resolution, and it
 * turns a start request into a stream option sent to LiveStreamService. USB devices, the saved
 * custom resolution and the USB camera's sizes come from the service as flows. Typed width and
 * height edits are layered over the saved values, and validateResolution checks them before
 * streaming starts or the preview is refreshed.
 */
package ai.evtalix.aircontrol2.feature.livestream.view.stream_dialog

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.livestream.model.CameraOption
import ai.evtalix.aircontrol2.feature.livestream.model.StreamOption
import ai.evtalix.aircontrol2.feature.livestream.model.StreamOptionUI
import ai.evtalix.aircontrol2.feature.livestream.model.StreamResolution
import ai.evtalix.aircontrol2.feature.livestream.model.SupportedSizeResolution
import ai.evtalix.aircontrol2.feature.livestream.view.components.ValidateResolutionResponse
import ai.evtalix.aircontrol2.services.api.livestream.LiveStreamService
import android.app.Application
import android.content.Context
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.hardware.usb.UsbDevice
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class StreamOptionsViewModel @Inject constructor(
    private val application: Application,
    private val liveStreamService: LiveStreamService
) : ViewModel() {

    companion object {
        private const val TAG = "StreamOptionsViewModel"
    }

    /**
     * buildStreamOptions runs once, during construction, so a camera that appears later is not
     * added to the list.
     */
    private val _streamOptions = MutableStateFlow(buildStreamOptions())
    val streamOptions = _streamOptions.asStateFlow()

    private val _selectedOption = MutableStateFlow<StreamOptionUI>(StreamOptionUI.ScreenShare)
    val selectedOption = _selectedOption.asStateFlow()

    val usbDevices = liveStreamService.usbDevices
    val selectedUsbDevice = liveStreamService.selectedUsbDevice

    /**
     * These hold unsaved text from the width and height fields; null means nothing has been typed,
     * so the saved value shows through.
     */
    private val dirtyCustomWidth = MutableStateFlow<String?>(null)
    private val dirtyCustomHeight = MutableStateFlow<String?>(null)

    private val savedResolution = liveStreamService.customResolution

    /**
     * The typed text wins over the saved value. For example, with 1280x720 saved this gives
     * "1280", and after updateCustomResolutionWidth("19") it gives "19". Eager sharing keeps
     * .value current for validateResolution, which reads it without collecting.
     */
    val currentResolutionWidth = combine(savedResolution, dirtyCustomWidth) { savedWidth, dirtyWidth ->
        dirtyWidth ?: savedWidth?.width?.toString()
    }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    val currentResolutionHeight = combine(savedResolution, dirtyCustomHeight) { savedHeight, dirtyHeight ->
        dirtyHeight ?: savedHeight?.height?.toString()
    }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * With no USB camera the list is empty and has no Custom entry; otherwise each supported size
     * becomes a Predefined entry and Custom is appended last.
     */
    val supportedResolutions = liveStreamService.usbCamera.map { usbCamera ->
        if (usbCamera == null) emptyList<StreamResolution>()
        else usbCamera.supportedSizeList.orEmpty()
            .map { size -> StreamResolution.Predefined(size.width, size.height) }
            .toMutableList<StreamResolution>().apply { add(StreamResolution.Custom) }
    }

    private val _selectedResolution = MutableStateFlow<StreamResolution?>(null)

    /**
     * An explicit selection wins. Failing that, a saved resolution that matches a listed size
     * selects that size, and one that matches none selects Custom; with nothing saved or an empty
     * list, the first entry (or null) is used. With [640x480, 1280x720, Custom], a saved 1280x720
     * picks the predefined entry and a saved 1000x500 picks Custom.
     */
    val selectedResolution =
        combine(_selectedResolution, savedResolution, supportedResolutions) { selected, custom, all: List<StreamResolution> ->
            selected ?: if (custom != null && all.isNotEmpty()) {
                all.filterIsInstance<StreamResolution.Predefined>()
                    .firstOrNull { it.width == custom.width && it.height == custom.height }
                    ?: StreamResolution.Custom
            } else
                all.firstOrNull()
        }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    fun startStreaming(
        uiOption: StreamOptionUI,
        onResult: (success: Boolean, errorMessage: String?) -> Unit
    ) {
        // Only AuxInput needs a valid resolution; the camera and screen-share options map
        // directly.
        val option = when (uiOption) {
            StreamOptionUI.ScreenShare -> StreamOption.ScreenShare
            StreamOptionUI.FrontCamera -> StreamOption.FrontCamera
            StreamOptionUI.BackCamera -> StreamOption.BackCamera
            StreamOptionUI.AuxInput -> {
                when (val response = validateResolution()) {
                    is ValidateResolutionResponse.Success -> {
                        StreamOption.AuxInput(response.size)
                    }

                    is ValidateResolutionResponse.Error -> {
                        // On a validation error the callback gets the message and the method
                        // returns before any start event is sent.
                        onResult(false, response.message)
                        return
                    }
                }
            }
        }

        // This is reached only after a successful mapping, so onResult(true, null) always follows
        // a sent event.
        liveStreamService.sendStartStreamingEvent(option)
        onResult(true, null)
    }

    fun selectOption(option: StreamOptionUI) {
        // tryEmit on a MutableStateFlow does not suspend and always stores the value.
        _selectedOption.tryEmit(option)
    }

    fun selectAuxInputDevice(device: UsbDevice?) {
        liveStreamService.setSelectUsbDevice(device)
    }

    private fun buildStreamOptions(): List<StreamOptionUI> {
        return buildList {
            add(StreamOptionUI.ScreenShare)
            // getCameraOptions adds each facing at most once, so there are at most two camera
            // entries, in the order the facings first appear.
            addAll(getCameraOptions().map {
                when (it) {
                    CameraOption.FRONT -> StreamOptionUI.FrontCamera
                    CameraOption.BACK -> StreamOptionUI.BackCamera
                }
            })
            add(StreamOptionUI.AuxInput)
        }
    }

    private fun getCameraOptions(): List<CameraOption> {
        val cameraManager =
            application.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        val cameraOptions = mutableListOf<CameraOption>()
        // Failures from the camera service are caught; the method then returns whatever facings
        // were collected before the failure, which may be none.
        try {
            val cameraIds = cameraManager.cameraIdList
            cameraIds.forEach {
                val characteristics = cameraManager.getCameraCharacteristics(it)
                // Lenses that are neither front nor back, and a null facing, are ignored.
                when (characteristics.get(CameraCharacteristics.LENS_FACING)) {
                    CameraCharacteristics.LENS_FACING_FRONT -> {
                        if (!cameraOptions.contains(CameraOption.FRONT))
                            cameraOptions.add(CameraOption.FRONT)
                    }

                    CameraCharacteristics.LENS_FACING_BACK -> {
                        if (!cameraOptions.contains(CameraOption.BACK))
                            cameraOptions.add(CameraOption.BACK)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return cameraOptions
    }

    fun updateCustomResolutionWidth(width: String) {
        dirtyCustomWidth.tryEmit(width)
    }

    fun updateCustomResolutionHeight(height: String) {
        dirtyCustomHeight.tryEmit(height)
    }

    fun setSelectedResolution(resolution: StreamResolution?) {
        _selectedResolution.tryEmit(resolution)
    }

    fun requestPermission(device: UsbDevice?) {
        // A null device is ignored, so no permission request is made.
        device ?: return
        liveStreamService.requestUSBPermission(device)
    }

    /**
     * The preview is refreshed only on success, but the callback gets the response either way so
     * the caller can show the error.
     */
    fun updateStreamResolution(onResponse: (response: ValidateResolutionResponse) -> Unit) {
        val response = validateResolution()
        if (response is ValidateResolutionResponse.Success)
            liveStreamService.refreshStreamPreview(response.size)
        onResponse(response)
    }

    private fun validateResolution(): ValidateResolutionResponse {

        // This reads the current StateFlow values. The selection is null until a source list or a
        // saved value produces one, and that case returns the "must be selected" error.
        val resolution = when (val selectedResolution = selectedResolution.value) {
            StreamResolution.Custom -> {
                val width = currentResolutionWidth.value?.toIntOrNull()
                val height = currentResolutionHeight.value?.toIntOrNull()

                // Both values must parse as integers from 1 to 9999. "1920" by "1080" passes,
                // while "0", "10000", "abc" or an empty field fails.
                if (width == null || height == null || width !in 1..9999 || height !in 1..9999) {
                    return ValidateResolutionResponse.Error(
                        application.getString(R.string.resolution_values_must_be_between_1_and_9999)
                    )
                }
                SupportedSizeResolution(width, height)
            }

            is StreamResolution.Predefined -> {
                SupportedSizeResolution(selectedResolution.width, selectedResolution.height)
            }

            null -> {
                return ValidateResolutionResponse.Error(
                    application.getString(R.string.resolution_must_be_selected)
                )
            }
        }
        return ValidateResolutionResponse.Success(resolution)
    }

}
