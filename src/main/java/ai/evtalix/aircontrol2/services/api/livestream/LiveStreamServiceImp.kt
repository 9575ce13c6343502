/*
 * Holds the streaming state in state flows for the UI and turns requests that need the activity
 * into one-shot events. startStreamingAsync moves the status from Loading to Streaming: it asks
 * the API for a room, joins it with LiveKit, and then either publishes a camera track or emits a
 * screen-share event, so the activity can get capture consent and call setScreenShareEnabled. A
 * StreamingEventsCollection is handed this service for each room and runs until releaseRoom
 * cancels it. usbMonitor keeps the attached devices and the open UVC camera in step with the
 * hardware, and an aux input stream needs that camera open. releaseRoom undoes all per-stream
 * state, both when a start fails and from stopStreaming.
 */
package ai.evtalix.aircontrol2.services.api.livestream

import ai.evtalix.aircontrol2.architecuture.navigation.SingleEvent
import ai.evtalix.aircontrol2.feature.livestream.capturer.UsbCameraCapturer
import ai.evtalix.aircontrol2.feature.livestream.capturer.UsbCameraCapturerListener
import ai.evtalix.aircontrol2.feature.livestream.model.LivestreamSource
import ai.evtalix.aircontrol2.feature.livestream.model.StreamOption
import ai.evtalix.aircontrol2.feature.livestream.model.SupportedSizeResolution
import ai.evtalix.aircontrol2.feature.livestream.store.LivestreamDataStore
import ai.evtalix.aircontrol2.feature.login.account_repository.EvtalixAccountRepository
import ai.evtalix.aircontrol2.services.api.EvtalixApiService
import ai.evtalix.aircontrol2.services.api.livestream.model.CreateRoomResponse
import ai.evtalix.aircontrol2.services.api.livestream.model.LiveStreamStatus
import ai.evtalix.aircontrol2.services.api.livestream.model.USBDetachedListener
import ai.evtalix.aircontrol2.services.api.livestream.model.dto.CreateRoomBodyDto
import ai.evtalix.aircontrol2.util.ext.createToast
import ai.evtalix.common.drone.DroneConnectionMonitor
import ai.evtalix.common.model.DroneLocation
import ai.evtalix.libuvcamera.core.usb.USBMonitor
import ai.evtalix.libuvcamera.core.usb.UVCCamera

import android.content.Context
import android.content.Intent
import android.hardware.usb.UsbDevice
import android.util.Log

import com.mapbox.geojson.Feature
import com.mapbox.geojson.Point

import io.livekit.android.LiveKit
import io.livekit.android.renderer.SurfaceViewRenderer
import io.livekit.android.room.Room
import io.livekit.android.room.track.CameraPosition
import io.livekit.android.room.track.LocalVideoTrack
import io.livekit.android.room.track.LocalVideoTrackOptions
import io.livekit.android.room.track.TrackException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Streams to a LiveKit room that the Evtalix API creates for the account. The source is the phone
 * camera, the screen or a USB (UVC) camera on the aux input. The room is created, and LiveKit set
 * up, only when a stream starts.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class LiveStreamServiceImp(
    context: Context,
    private val evtalixApiService: EvtalixApiService,
    private val evtalixAccountRepository: EvtalixAccountRepository,
    private val livestreamDataStore: LivestreamDataStore,
    droneConnectionMonitor: DroneConnectionMonitor,
) : LiveStreamService {

    companion object {
        private const val TAG = "LiveStreamService"
    }

    /**
     * The application context, kept so that no activity is held by this singleton.
     */
    val application: Context = context.applicationContext

    /**
     * SupervisorJob keeps one failed launch, such as a stream start, from cancelling the scope and
     * with it the eagerly shared flows below.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * The room of the running stream, null while idle.
     */
    var liveKitRoom: Room? = null
        /**
         * Only this class replaces or clears the room; others may only read it.
         */
        private set

    /**
     * Kept so a renderer set up before the room exists is attached once the room is created.
     */
    private var renderer: SurfaceViewRenderer? = null

    /**
     * Set only while an aux input stream runs; refreshStreamPreview resizes through it, and
     * releaseRoom drops it and closes the camera.
     */
    private var usbCameraCapturer: UsbCameraCapturer? = null

    /**
     * The collector of the current room's events; releaseRoom cancels it before the room
     * disconnects.
     */
    private var roomEventsJob: Job? = null

    /**
     * Told only when the selected device is detached, not when other devices are.
     */
    private var usbDetachedListener: USBDetachedListener? = null

    /**
     * Collected from construction on, so this reads false until the user state gives a value; the
     * same holds for the two flows below.
     */
    override val autoLivestreamEnabled: StateFlow<Boolean> = evtalixAccountRepository.userState
        .autoStartStream()
        .stateIn(coroutineScope, SharingStarted.Eagerly, false)

    override val autoTelemetryEnabled: StateFlow<Boolean> = evtalixAccountRepository.userState
        .autoStartTelemetry()
        .stateIn(coroutineScope, SharingStarted.Eagerly, false)

    override val isStreamingEnabled: StateFlow<Boolean> = evtalixAccountRepository.userState
        .streamFeature()
        .stateIn(coroutineScope, SharingStarted.Eagerly, false)

    /**
     * One-shot requests for the UI: each send stores a new SingleEvent, and the flow holds null
     * until the first; the same pattern is used by the three events below.
     */
    private val _sidebarLivestreamEvent = MutableStateFlow<SingleEvent<StreamOption>?>(null)
    override val sidebarLivestreamEvent: StateFlow<SingleEvent<StreamOption>?> =
        _sidebarLivestreamEvent.asStateFlow()

    private val _stopStreamingEvent = MutableStateFlow<SingleEvent<Unit>?>(null)
    override val stopStreamingEvent: StateFlow<SingleEvent<Unit>?> = _stopStreamingEvent.asStateFlow()

    private val _shareScreenEvent = MutableStateFlow<SingleEvent<LivestreamSource?>?>(null)
    override val shareScreenEvent: StateFlow<SingleEvent<LivestreamSource?>?> =
        _shareScreenEvent.asStateFlow()

    private val _requestUSBPermissionEvent = MutableStateFlow<SingleEvent<UsbDevice>?>(null)
    override val requestUSBPermissionEvent: StateFlow<SingleEvent<UsbDevice>?> =
        _requestUSBPermissionEvent.asStateFlow()

    /**
     * Idle, then Loading while a start runs, then Streaming or back to Idle on failure;
     * stopStreaming always returns it to Idle.
     */
    private val _liveStreamStatus = MutableStateFlow<LiveStreamStatus>(LiveStreamStatus.Idle)
    override val liveStreamStatus: StateFlow<LiveStreamStatus> = _liveStreamStatus.asStateFlow()

    /**
     * Derived from the status and shared eagerly, so it has a value before anyone collects it.
     */
    override val isStreaming: StateFlow<Boolean> = _liveStreamStatus
        .streaming()
        .stateIn(coroutineScope, SharingStarted.Eagerly, false)

    /**
     * Set to the remote participants present at join, moved by one at a time afterwards, and reset
     * to 0 by releaseRoom.
     */
    private val _participantCount = MutableStateFlow(0)
    override val participantCount: StateFlow<Int> = _participantCount.asStateFlow()

    /**
     * A stream starts with the microphone off.
     */
    private val _isMuted = MutableStateFlow(true)
    override val isMuted: StateFlow<Boolean> = _isMuted.asStateFlow()

    /**
     * The open UVC camera; publishAuxInput refuses to start without it.
     */
    private val _usbCamera = MutableStateFlow<UVCCamera?>(null)
    override val usbCamera: StateFlow<UVCCamera?> = _usbCamera.asStateFlow()

    private val _selectedUsbDevice = MutableStateFlow<UsbDevice?>(null)
    override val selectedUsbDevice: StateFlow<UsbDevice?> = _selectedUsbDevice.asStateFlow()

    /**
     * Kept in attach order; the + on attach appends, and the - on detach removes the first
     * matching entry.
     */
    private val _usbDevices = MutableStateFlow<List<UsbDevice>>(emptyList())
    override val usbDevices: StateFlow<List<UsbDevice>> = _usbDevices.asStateFlow()

    /**
     * The published phone camera or aux track; it stays null for screen share and while idle.
     */
    private val _surfaceVideoTrack = MutableStateFlow<LocalVideoTrack?>(null)
    override val surfaceVideoTrack: StateFlow<LocalVideoTrack?> = _surfaceVideoTrack.asStateFlow()

    /**
     * Emits only once an aux resolution has been stored.
     */
    override val customResolution: Flow<SupportedSizeResolution> =
        livestreamDataStore.recentAuxResolution.filterNotNull()

    /**
     * flatMapLatest drops the old drone's flow when the telemetry manager changes, and a null
     * serial maps to the empty string.
     */
    override val droneSerialNumber: StateFlow<String> = droneConnectionMonitor.droneTelemetryManager
        .flatMapLatest { drone -> flow { emitSerialNumber(drone) } }
        .map { it as String? ?: "" }
        .stateIn(coroutineScope, SharingStarted.Eagerly, "")

    /**
     * Any value other than true, null included, reads as not flying.
     */
    override val isFlying: StateFlow<Boolean> = droneConnectionMonitor.droneTelemetryManager
        .flatMapLatest { drone -> flow { emitFlying(drone) } }
        .map { it == true }
        .stateIn(coroutineScope, SharingStarted.Eagerly, false)

    /**
     * Null until a location is emitted, and again whenever null is.
     */
    override val dronePosition: StateFlow<DroneLocation?> = droneConnectionMonitor.droneTelemetryManager
        .flatMapLatest { drone -> flow { emitLocation(drone) } }
        .map { it as DroneLocation? }
        .stateIn(coroutineScope, SharingStarted.Eagerly, null)

    override val usbMonitor: USBMonitor = USBMonitor(application, object : USBMonitor.OnDeviceConnectListener {
        override fun onAttach(device: UsbDevice) {
            _usbDevices.value = _usbDevices.value + device
        }

        override fun onDetach(device: UsbDevice) {
            _usbDevices.value = _usbDevices.value - device
            // Only the selected device's removal is reported to the listener.
            if (_selectedUsbDevice.value == device) {
                _selectedUsbDevice.value = null
                // The camera is closed before the listener hears of the detach.
                clearUVCCamera()
                usbDetachedListener?.onDetach()
            }
        }

        override fun onConnect(device: UsbDevice, ctrlBlock: USBMonitor.UsbControlBlock, createNew: Boolean) {
            // Built and invoked at once with this service and the control block granted for the
            // device.
            OnConnectCameraOpener(this@LiveStreamServiceImp, ctrlBlock)()
        }

        override fun onDisconnect(device: UsbDevice, ctrlBlock: USBMonitor.UsbControlBlock) {
            // Only the camera is closed; the device stays in the list and stays selected, since
            // only onDetach clears those.
            clearUVCCamera()
        }

        override fun onCancel(device: UsbDevice) {
            // A refused permission is only logged; the selection and the camera are left as they
            // are.
            Log.d(TAG, "onCancel: no permission for USB device ${device.deviceName}")
        }
    })

    internal fun setUVCCamera(camera: UVCCamera) {
        _usbCamera.value = camera
    }

    /**
     * Closes the open camera, if any, and forgets it.
     */
    internal fun clearUVCCamera() {
        // Closed before being dropped so the device is let go; with no camera open, both steps do
        // nothing.
        _usbCamera.value?.close()
        _usbCamera.value = null
    }

    /**
     * Moves the count by one; its start value comes from connect, and releaseRoom sets it to 0.
     */
    internal fun incrementParticipantCount() {
        _participantCount.value = _participantCount.value + 1
    }

    internal fun decrementParticipantCount() {
        _participantCount.value = _participantCount.value - 1
    }

    override fun initRenderer(renderer: SurfaceViewRenderer) {
        this.renderer = renderer
        // With a room already up the renderer is attached now; without one, startStreamingAsync
        // attaches the stored renderer later.
        liveKitRoom?.initVideoRenderer(renderer)
    }

    /**
     * Resizes the aux input preview. Null re-applies the current size. A given size is also stored
     * as the recent aux resolution.
     */
    override fun refreshStreamPreview(supportedSizeResolution: SupportedSizeResolution?) {
        // Outside an aux input stream there is no capturer, so only the stored resolution changes.
        usbCameraCapturer?.onResolutionSizeChange(supportedSizeResolution)
        if (supportedSizeResolution != null) {
            // The write runs on the service scope, so this call returns before the resolution is
            // stored.
            coroutineScope.launch {
                livestreamDataStore.setRecentAuxResolution(supportedSizeResolution)
            }
        }
    }

    /**
     * Asks the activity to request permission, since the system dialog needs one.
     */
    override fun requestUSBPermission(device: UsbDevice) {
        _requestUSBPermissionEvent.value = SingleEvent(device)
    }

    @Throws(TrackException.PublishException::class)
    override suspend fun setScreenShareDisabled() {
        // Without a room nothing happens; the status is not changed either way.
        liveKitRoom?.localParticipant?.setScreenShareEnabled(false)
    }

    /**
     * Publishes the screen, once the activity has the user's consent to capture it.
     */
    override suspend fun setScreenShareEnabled(mediaProjectionPermissionResultData: Intent) {
        liveKitRoom?.localParticipant?.setScreenShareEnabled(true, mediaProjectionPermissionResultData)
    }

    override fun setSelectUsbDevice(device: UsbDevice?) {
        // Only records the choice; no camera is opened or closed here.
        _selectedUsbDevice.value = device
    }

    override fun setUSBDetachedListener(usbDetachedListener: USBDetachedListener?) {
        this.usbDetachedListener = usbDetachedListener
    }

    /**
     * Fire-and-forget form: the call leaves out aircraftId, so the default declared by
     * LiveStreamService applies.
     */
    override fun startStreaming(droneLocation: Point, optionalStreamOption: StreamOption?) {
        coroutineScope.launch {
            try {
                startStreamingAsync(droneLocation, optionalStreamOption)
            } catch (e: Exception) {
                // A failure is only logged here; startStreamingAsync has already released the room
                // and set Idle.
                Log.d(TAG, "startStreaming: failed to start streaming: ${e.localizedMessage}")
            }
        }
    }

    /**
     * Creates a room at droneLocation, joins it and publishes the chosen source. Without an
     * option the screen is shared, as an in-flight stream; with one the stream counts as started
     * from the sidebar. Throws when there is no signed-in profile, the room can't be created or
     * joined, or the aux input has no open camera; the status is then back to Idle.
     */
    override suspend fun startStreamingAsync(
        droneLocation: Point,
        optionalStreamOption: StreamOption?,
        aircraftId: Int?
    ) {
        // Loading is set before any network call, and the catch below always resets it to Idle.
        _liveStreamStatus.value = LiveStreamStatus.Loading
        try {
            val profileState = evtalixAccountRepository.userState.value
                ?: throw IllegalStateException("No signed-in profile")
            val response = evtalixApiService.createLivestreamRoom(
                accountId = profileState.account.id,
                requestBody = CreateRoomBodyDto(
                    userLocation = Feature.fromGeometry(droneLocation),
                    aircraftId = aircraftId,
                ),
                authHeader = "Bearer ${profileState.tokens.id_token}",
            )
            val body = response.body()
            // A non-success code or an empty body aborts, e.g. a 403 gives "Failed to create
            // streaming room: 403".
            if (!response.isSuccessful || body == null) {
                throw IllegalStateException("Failed to create streaming room: ${response.code()}")
            }
            // The id comes from data, while the LiveKit token and url come from meta.
            val createdRoom = CreateRoomResponse(
                id = body.data.id,
                token = body.meta.token,
                url = body.meta.url,
            )

            val room = LiveKit.create(application)
            // The room is stored before connect, so if connect throws, releaseRoom in the catch
            // can still disconnect and release it.
            liveKitRoom = room
            renderer?.let { room.initVideoRenderer(it) }
            // The collector is launched before connect and is cancelled only by releaseRoom.
            roomEventsJob = coroutineScope.launch {
                StreamingEventsCollection(this@LiveStreamServiceImp).collectEvents()
            }
            room.connect(createdRoom.url, createdRoom.token)
            _participantCount.value = room.remoteParticipants.size
            _isMuted.value = true

            // No option means IN_FLIGHT; any option means SIDEBAR, e.g. FrontCamera gives SIDEBAR.
            val source = if (optionalStreamOption == null) LivestreamSource.IN_FLIGHT else LivestreamSource.SIDEBAR
            when (optionalStreamOption) {
                // Screen capture needs consent from the activity, so only an event goes out here;
                // setScreenShareEnabled publishes later.
                null, StreamOption.ScreenShare -> _shareScreenEvent.value = SingleEvent(source)
                StreamOption.FrontCamera -> publishCamera(room, CameraPosition.FRONT)
                StreamOption.BackCamera -> publishCamera(room, CameraPosition.BACK)
                is StreamOption.AuxInput -> publishAuxInput(room, optionalStreamOption.supportedSizeResolution)
            }
            // Reached only after publishing; for screen share this is before the screen is
            // actually shared.
            _liveStreamStatus.value = LiveStreamStatus.Streaming(createdRoom, source, optionalStreamOption)
        } catch (e: Exception) {
            // Undoes any partial setup before rethrowing, so a failed start leaves no room, track
            // or aux camera behind.
            releaseRoom()
            _liveStreamStatus.value = LiveStreamStatus.Idle
            throw e
        }
    }

    private suspend fun publishCamera(room: Room, position: CameraPosition) {
        val track = room.localParticipant.createVideoTrack(
            name = "camera",
            options = LocalVideoTrackOptions(position = position),
        )
        // Capture starts before the track is published, and the track is exposed for the local
        // preview.
        track.startCapture()
        room.localParticipant.publishVideoTrack(track)
        _surfaceVideoTrack.value = track
    }

    private suspend fun publishAuxInput(room: Room, resolution: SupportedSizeResolution) {
        // The error thrown here is caught by startStreamingAsync, which then releases the room.
        val camera = _usbCamera.value ?: throw IllegalStateException("No USB camera is open")
        val capturer = UsbCameraCapturer(camera, resolution, object : UsbCameraCapturerListener {
            override fun onError(error: Int) {
                // The capturer reports a string resource id, shown as a toast.
                application.createToast(application.getString(error))
            }
        })
        // Kept so refreshStreamPreview can resize the preview and releaseRoom can close the
        // camera.
        usbCameraCapturer = capturer
        val track = room.localParticipant.createVideoTrack(
            name = "aux",
            capturer = capturer,
            options = LocalVideoTrackOptions(),
        )
        track.startCapture()
        room.localParticipant.publishVideoTrack(track)
        _surfaceVideoTrack.value = track
        // Stored only after publishing succeeds, so customResolution then emits this size.
        livestreamDataStore.setRecentAuxResolution(resolution)
    }

    /**
     * Leaves the room and ends it on the server. A failure to end it is only logged.
     */
    override suspend fun stopStreaming() {
        // The status is read before releaseRoom, because the room id is needed after the status
        // goes back to Idle.
        val status = _liveStreamStatus.value
        releaseRoom()
        _liveStreamStatus.value = LiveStreamStatus.Idle
        // Only a Streaming status carries a room id, so Loading or Idle stops are only released
        // locally.
        if (status is LiveStreamStatus.Streaming) {
            try {
                // With no profile, the server room is not ended, but local state is already
                // released.
                val profileState = evtalixAccountRepository.userState.value ?: return
                evtalixApiService.endLivestreamRoom(
                    accountId = profileState.account.id,
                    streamingRoomId = status.room.id,
                    authHeader = "Bearer ${profileState.tokens.id_token}",
                )
            } catch (e: Exception) {
                Log.d(TAG, "stopStreaming: failed to end streaming room: ${e.localizedMessage}")
            }
        }
    }

    private fun releaseRoom() {
        // The track is stopped before it is dropped.
        _surfaceVideoTrack.value?.stop()
        _surfaceVideoTrack.value = null
        // The aux track's camera is closed and dropped too.
        if (usbCameraCapturer != null) {
            usbCameraCapturer = null
            clearUVCCamera()
        }
        // The collector is cancelled before the room disconnects, then the room is disconnected,
        // released and cleared.
        roomEventsJob?.cancel()
        roomEventsJob = null
        liveKitRoom?.disconnect()
        liveKitRoom?.release()
        liveKitRoom = null
        _participantCount.value = 0
        // The next stream starts muted again.
        _isMuted.value = true
    }

    override suspend fun toggleMute() {
        // Without a room, the call changes nothing.
        val room = liveKitRoom ?: return
        val mute = !_isMuted.value
        // mute true disables the microphone; isMuted is updated only after the call returns
        // without throwing.
        room.localParticipant.setMicrophoneEnabled(!mute)
        _isMuted.value = mute
    }

    override fun sendStartStreamingEvent(streamOption: StreamOption) {
        // Only records the request; no stream is started here.
        _sidebarLivestreamEvent.value = SingleEvent(streamOption)
    }

    override fun sendStopStreamingEvent() {
        // Only records the request; stopStreaming does the actual stop.
        _stopStreamingEvent.value = SingleEvent(Unit)
    }
}
