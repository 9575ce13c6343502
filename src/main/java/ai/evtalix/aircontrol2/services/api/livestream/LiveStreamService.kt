/*
 * Defines what a live-stream backend offers its callers. State such as streaming, mute,
 * participant count, USB camera and devices, and drone position is read through StateFlows.
 * One-shot signals such as sidebar options, USB permission requests, screen share and stop
 * requests arrive as SingleEvent values held in nullable StateFlows. Commands start or stop
 * streaming, mute, pick a USB device or switch screen sharing; the suspending ones must be called
 * from a coroutine.
 */
package ai.evtalix.aircontrol2.services.api.livestream

import ai.evtalix.aircontrol2.architecuture.navigation.SingleEvent
import ai.evtalix.aircontrol2.feature.livestream.model.LivestreamSource
import ai.evtalix.aircontrol2.feature.livestream.model.StreamOption
import ai.evtalix.aircontrol2.feature.livestream.model.SupportedSizeResolution
import ai.evtalix.aircontrol2.services.api.livestream.model.LiveStreamStatus
import ai.evtalix.aircontrol2.services.api.livestream.model.USBDetachedListener
import ai.evtalix.common.model.DroneLocation
import ai.evtalix.libuvcamera.core.usb.USBMonitor
import ai.evtalix.libuvcamera.core.usb.UVCCamera
import android.content.Intent
import android.hardware.usb.UsbDevice
import com.mapbox.geojson.Point
import io.livekit.android.renderer.SurfaceViewRenderer
import io.livekit.android.room.track.LocalVideoTrack
import io.livekit.android.room.track.TrackException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface LiveStreamService {

    val autoLivestreamEnabled: StateFlow<Boolean>
    val autoTelemetryEnabled : StateFlow<Boolean>

    /**
     * The value is nullable, so the flow can hold no event at all before one is posted.
     */
    val sidebarLivestreamEvent: StateFlow<SingleEvent<StreamOption>?>
    val isStreamingEnabled: StateFlow<Boolean>

    val isStreaming: StateFlow<Boolean>
    val participantCount: StateFlow<Int>

    val isMuted: StateFlow<Boolean>

    val stopStreamingEvent: StateFlow<SingleEvent<Unit>?>

    fun initRenderer(renderer: SurfaceViewRenderer)

    fun refreshStreamPreview(supportedSizeResolution: SupportedSizeResolution?)

    fun requestUSBPermission(device: UsbDevice)

    /**
     * Kotlin has no checked exceptions, so this only tells Java callers about PublishException;
     * Kotlin callers must catch it without a compiler prompt.
     */
    @Throws(TrackException.PublishException::class)
    suspend fun setScreenShareDisabled()

    suspend fun setScreenShareEnabled(mediaProjectionPermissionResultData: Intent)

    fun setSelectUsbDevice(device: UsbDevice?)

    fun setUSBDetachedListener(usbDetachedListener: USBDetachedListener?)

    /**
     * Overrides inherit these default nulls and may not declare their own defaults, so every
     * implementation sees the same omitted-argument behaviour.
     */
    fun startStreaming(droneLocation: Point, optionalStreamOption: StreamOption? = null)

    suspend fun startStreamingAsync(droneLocation: Point, optionalStreamOption: StreamOption? = null, aircraftId: Int? = null)

    suspend fun stopStreaming()

    suspend fun toggleMute()

    val usbMonitor: USBMonitor
    val usbCamera: StateFlow<UVCCamera?>

    val selectedUsbDevice: StateFlow<UsbDevice?>

    /**
     * A plain Flow keeps no current value, so a caller must collect it rather than read it.
     */
    val customResolution: Flow<SupportedSizeResolution>

    val droneSerialNumber: StateFlow<String>

    val liveStreamStatus: StateFlow<LiveStreamStatus>

    val requestUSBPermissionEvent: StateFlow<SingleEvent<UsbDevice>?>

    val usbDevices: StateFlow<List<UsbDevice>>

    val isFlying: StateFlow<Boolean>

    val dronePosition: StateFlow<DroneLocation?>
    val shareScreenEvent: StateFlow<SingleEvent<LivestreamSource?>?>

    val surfaceVideoTrack: StateFlow<LocalVideoTrack?>

    fun sendStartStreamingEvent(streamOption: StreamOption)

    fun sendStopStreamingEvent()
}
