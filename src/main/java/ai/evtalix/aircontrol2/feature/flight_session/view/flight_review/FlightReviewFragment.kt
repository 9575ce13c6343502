/*
 * Runs a post-flight review screen that lists a session's flight records, lets the user edit a
 * note on the selected record, and guides them through a mission-progress step and a media-upload
 * step before finishing the session. onCreateView reads the arguments that pick the session, the
 * mission and the first step. onResume starts coroutines that combine view-model flows into mapped
 * record rows and a FlightReviewState, and that state sets the complete button's label, its action
 * and whether the step widget is visible. Step-widget callbacks and the folder picker write back
 * into the view model, so the UI mostly reacts to flows. Completion goes through completeSession,
 * where hasSentCompleteRequests ensures requests go out once before navigating back to the
 * airspace map.
 */
package ai.evtalix.aircontrol2.feature.flight_session.view.flight_review

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.architecuture.navigation.SingleEvent
import ai.evtalix.aircontrol2.databinding.FragmentFlightReviewBinding
import ai.evtalix.aircontrol2.feature.flight_session.mappers.toUIFlightRecord
import ai.evtalix.aircontrol2.feature.flight_session.view.file_transfer.FileTransferDialog
import ai.evtalix.aircontrol2.feature.flight_session.view.file_transfer.model.FileTransferDialogResult
import ai.evtalix.aircontrol2.feature.flight_session.view.file_transfer.model.TransferAction
import ai.evtalix.aircontrol2.feature.flight_session.view.flight_review.adapters.FlightRecordsAdapter
import ai.evtalix.aircontrol2.feature.flight_session.view.flight_review.model.FlightReviewState
import ai.evtalix.aircontrol2.feature.flight_session.view.flight_review.model.OnFlightRecordClicked
import ai.evtalix.aircontrol2.feature.flight_session.view.flight_review.model.UIFlightRecord
import ai.evtalix.aircontrol2.feature.flight_session.view.flight_review.step_widget.CheckboxType
import ai.evtalix.aircontrol2.feature.flight_session.view.flight_review.step_widget.FlightReviewStepOption
import ai.evtalix.aircontrol2.feature.flight_session.view.flight_review.step_widget.FlightReviewSteps
import ai.evtalix.aircontrol2.feature.flight_session.view.flight_review.step_widget.OnCheckboxChanged
import ai.evtalix.aircontrol2.feature.flight_session.view.flight_review.step_widget.OnInProgressClicked
import ai.evtalix.aircontrol2.feature.flight_session.view.flight_review.step_widget.OnStepChanged
import ai.evtalix.aircontrol2.feature.flight_session.view.select_output_dialog.SelectOutputDialog
import ai.evtalix.aircontrol2.feature.flight_session.view.select_output_dialog.model.SelectOutputDialogActions
import ai.evtalix.aircontrol2.feature.mission.model.MissionStateOptions
import ai.evtalix.aircontrol2.services.api.flight_sessions.model.session_events.system.getExternalAppName
import ai.evtalix.aircontrol2.services.api.flight_sessions.model.session_events.system.isExternalFlight
import ai.evtalix.aircontrol2.models.validateHost
import ai.evtalix.aircontrol2.ui.widgets.CancellableActionAlert
import ai.evtalix.aircontrol2.util.ext.showProgress

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.snackbar.Snackbar

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine

@AndroidEntryPoint
class FlightReviewFragment : Hilt_FlightReviewFragment() {
    /**
     * Asks for landscape, letting sensor and user rotation settings choose which landscape side is
     * used.
     */
    override fun getScreenOrientation(): Int {
        return ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE
    }

    /**
     * Assigned in onCreateView; any listener or observer that runs before that would throw on
     * access.
     */
    lateinit var binding: FragmentFlightReviewBinding
    private val viewModel: FlightReviewViewModel by viewModels()

    /**
     * Created with an empty list in onCreateView; updateSources replaces its contents as a whole.
     */
    private lateinit var flightRecordsAdapter: FlightRecordsAdapter
    private var flightReviewSteps: FlightReviewSteps? = null
    /**
     * Taken from the "session_uuid" argument. When it is absent, no logs are loaded and
     * completeSession sends no session request.
     */
    private var flightSessionUUID: String? = null

    /**
     * If either mission value is non-null, the screen opens on the mission-progress step, but only
     * missionUUID allows the mission to be marked complete.
     */
    private var missionUUID: String? = null
    private var missionId: Int? = null

    /**
     * Holds the latest undo alert so completeSession and showFileTransferDialog can dismiss it.
     */
    private var snackbar: Snackbar? = null

    /**
     * Parent of all flow collectors; setupListeners cancels it before launching new ones, so each
     * resume leaves a single set running.
     */
    private var listenersJob: Job? = null

    companion object {
        /**
         * Custom duration in milliseconds, replacing the LENGTH_LONG passed to Snackbar.make.
         */
        private const val SNACKBAR_DURATION = 5000
        private const val TAG = "FlightReviewFragment"
    }

    /**
     * Only tells the view model; the highlight comes back through selectedFlightRecordId in
     * setupFlightRecordSourceListener.
     */
    private val onFlightRecordClicked = object : OnFlightRecordClicked {
        override fun onClick(item: UIFlightRecord) {
            viewModel.selectFlightRecord(item)
        }
    }

    private val onNoteChangeListener = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        // Writes the full note text for the selected record on every change. With no record
        // selected, the edit is not stored. Text set by flightNoteTextEvent also passes through
        // here and is written back unchanged.
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            viewModel.selectedFlightRecordId.value?.let { id ->
                viewModel.modifyNote(id, s.toString())
            }
        }

        override fun afterTextChanged(s: Editable?) {

        }

    }

    /**
     * Step-widget callbacks forward checkbox and step changes into the view model, whose flows
     * then recompute the review state.
     */
    private val onCheckboxChanged = object: OnCheckboxChanged {
        override fun onChange(checkbox: CheckboxType, checked: Boolean) {
            viewModel.setCheckboxStatus(checkbox, checked)
        }
    }

    private val onStepChanged = object: OnStepChanged {
        override fun onChange(step: FlightReviewStepOption) {
            viewModel.setStepStatus(step)
        }
    }

    /**
     * Tapping "in progress" shows the undoable alert and changes no request flags.
     */
    private val onInProgressClicked = object: OnInProgressClicked {
        override fun onClick() {
            showMissionMarkedInProgress()
        }
    }

    /**
     * Applies a note pushed by the view model only once, because SingleEvent yields its content a
     * single time.
     */
    private val flightNoteTextEvent = Observer<SingleEvent<String>?> { event ->
        event?.contentIfNotHandled?.let { text ->
            binding.flightNoteEditText.setText(text, TextView.BufferType.EDITABLE)
            // Puts the cursor after the last character, so "abc" gives position 3. Clearing focus
            // then hides the active edit state.
            binding.flightNoteEditText.setSelection(text.length)
            binding.flightNoteEditText.clearFocus()
        }
    }

    /**
     * Registered while the fragment is being constructed, because the Activity Result API requires
     * registration before the fragment is created.
     */
    private val selectFolderLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val uri: Uri? = result.data?.data
            // An OK result with no tree URI unticks the device checkbox, yet null is still passed
            // to setOutputDirectory.
            if (uri == null) {
                binding.flightReviewSteps.setDeviceCheckbox(false)
            } else {
                // Keeps read and write access to the chosen tree across restarts; this works
                // because selectDownloadFolder requested a persistable grant.
                requireContext().contentResolver.takePersistableUriPermission(uri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            }

            viewModel.setOutputDirectory(uri)
        } else {
            // Cancelling or backing out of the picker unticks the device checkbox so the state
            // does not claim a download target.
            binding.flightReviewSteps.setDeviceCheckbox(false)
        }
    }

    /**
     * When the view model asks for an output folder, offers the cached directory first. The choice
     * returns under the result key "SelectOutputDialog".
     */
    private val selectFolderObserver = Observer<SingleEvent<Unit>> { event ->
        event?.contentIfNotHandled?.let {
            val existingOutDir = viewModel.getCachedOutputDirectory()

            SelectOutputDialog(existingOutDir).apply {
                show(this@FlightReviewFragment.childFragmentManager, "FileTransferDialog")
                // Registered after show, so the result the dialog sets is delivered here. A
                // missing "action" is treated as DISMISSED.
                setFragmentResultListener("SelectOutputDialog") { _, bundle ->
                    val action = bundle.getString("action")?.let { actionStr ->
                        SelectOutputDialogActions.valueOf(actionStr)
                    } ?: SelectOutputDialogActions.DISMISSED

                    when (action) {
                        SelectOutputDialogActions.USE_EXISTING -> {
                            // Reuses the cached directory string by parsing it back into a Uri.
                            viewModel.setOutputDirectory(Uri.parse(existingOutDir))
                        }
                        SelectOutputDialogActions.NEW -> {
                            selectDownloadFolder()
                        }
                        // Both ways of leaving the dialog without a choice untick the device
                        // checkbox.
                        SelectOutputDialogActions.CANCELLED,
                        SelectOutputDialogActions.DISMISSED,
                        -> this@FlightReviewFragment.binding.flightReviewSteps.setDeviceCheckbox(false)
                    }
                }
            }
        }
    }

    /**
     * Reads the arguments, starts loading logs, wires the adapter and step-widget callbacks, and
     * picks the first page.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = FragmentFlightReviewBinding.inflate(inflater, container, false)
        flightReviewSteps = binding.flightReviewSteps

        arguments?.getString("session_uuid", null)?.let { uuid ->
            flightSessionUUID = uuid
        }

        arguments?.getString("mission_uuid", null)?.let { uuid ->
            missionUUID = uuid
        }

        // Bundle.getInt returns 0 for a missing key, so only an explicit -1 becomes null. The
        // value is also null when there are no arguments.
        missionId = arguments?.getInt("mission_id")
        if (missionId == -1) {
            missionId = null
        }

        // Logs are requested only when a session UUID was passed.
        flightSessionUUID?.let {
            viewModel.getFlightLogsBySession(it)
        }

        flightRecordsAdapter = FlightRecordsAdapter(listOf(), onFlightRecordClicked)

        val layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = flightRecordsAdapter
        // Shows a zero count until the record flows deliver data.
        setFlightCountText(0)

        binding.flightNoteEditText.addTextChangedListener(onNoteChangeListener)

        binding.flightReviewSteps.apply {
            onCheckboxChangedListener = this@FlightReviewFragment.onCheckboxChanged
            onStepChanged = this@FlightReviewFragment.onStepChanged
            onInProgressClicked = this@FlightReviewFragment.onInProgressClicked
        }

        // For example, mission_id 5 with no mission UUID opens MISSION_PROGRESS; with neither
        // value set, the screen opens on MEDIA_UPLOAD.
        val initialStep = if (missionId != null || missionUUID != null) {
            FlightReviewStepOption.MISSION_PROGRESS
        } else { FlightReviewStepOption.MEDIA_UPLOAD }

        binding.flightReviewSteps.showPage(initialStep)

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Observers are attached here and removed in onPause, so one-shot events are consumed only
        // while the screen is resumed.
        viewModel.setFlightNoteTextEvent.observe(this@FlightReviewFragment, flightNoteTextEvent)
        viewModel.selectFolderEvent.observe(this@FlightReviewFragment, selectFolderObserver)
        setupListeners()
    }

    override fun onPause() {
        super.onPause()
        viewModel.setFlightNoteTextEvent.removeObserver(flightNoteTextEvent)
        viewModel.selectFolderEvent.removeObserver(selectFolderObserver)
    }

    /**
     * Launches five child collectors under one job, so cancelling listenersJob stops all of them.
     */
    fun setupListeners() {
        listenersJob?.cancel()
        listenersJob = lifecycleScope.launch {
            launch { setupFlightRecordSourceListener() }
            launch { flightReviewStateController() }
            launch { flightReviewStateListener() }
            launch { completingSessionListener() }
            launch {
                // Each physical-button input is checked against this fragment's class with an
                // empty callback, so this screen attaches no action to it.
                viewModel.physicalButtonEvent.collect { input ->
                    input?.validateHost(this@FlightReviewFragment::class) {}
                }
            }
        }
    }

    /**
     * Rebuilds the rows whenever the records, the selection or the session emits. Calling
     * collect() with no action just drives the side effects inside the lambda.
     */
    private suspend fun setupFlightRecordSourceListener() {
        combine(
            viewModel.flightRecords,
            viewModel.selectedFlightRecordId,
            viewModel.currentFlightSession,
        ) { sessionLogs, selectedLogId, currentFlightSession ->
            val externalOrigin = currentFlightSession?.originMethod

            // Without a session, without an origin, or for a non-external origin, there is one row
            // per log titled by its 1-based position; the third log (index 2) gets title argument
            // 3.
            val mappedFlightLogs = if (currentFlightSession == null || externalOrigin == null || !externalOrigin.isExternalFlight()) {
                sessionLogs.mapIndexed { index, sessionLog ->
                    val title = requireContext().getString(R.string.flight_record_title, index + 1)
                    sessionLog.toUIFlightRecord(title, sessionLog.id == selectedLogId)
                }
            } else {
                // An external flight collapses to one row with EXTERNAL_FLIGHT_ID and zero
                // captures, which makes hasMedia false for it.
                val description = externalOrigin.getExternalAppName(requireContext())
                listOf(
                    UIFlightRecord(
                        description,
                        FlightReviewViewModel.EXTERNAL_FLIGHT_ID,
                        0L,
                        null,
                        FlightReviewViewModel.EXTERNAL_FLIGHT_ID == selectedLogId,
                        0,
                        0,
                    ),
                )
            }

            // The note field can only be edited when at least one row exists.
            binding.flightNoteEditText.isEnabled = mappedFlightLogs.isNotEmpty()
            updateSources(mappedFlightLogs)
            setFlightCountText(mappedFlightLogs.size)

            // A row counts as media when it has any video or photo capture. The result feeds
            // hasMedia in flightReviewStateController.
            val hasMedia = mappedFlightLogs.any {
                it.videoCaptures != 0 || it.photoCaptures != 0
            }

            viewModel.setHasMedia(hasMedia)
        }.collect()
    }

    /**
     * Derives the review state from five flows. A null step gives a null state, and return@combine
     * skips only this emission.
     */
    private suspend fun flightReviewStateController() {
        combine(
            viewModel.stepOptionStatus,
            viewModel.cloudCheckboxStatus,
            viewModel.deviceCheckboxStatus,
            viewModel.hasMedia,
            viewModel.droneConnected
        ) { stepOption, cloudCheckboxChecked, deviceCheckboxChecked, hasMedia, droneConnected ->
            if (stepOption == null) {
                viewModel.setFlightReviewState(null)
                return@combine
            }

            // Mission progress wins whatever the media state. Otherwise, media together with a
            // connected drone gives SKIP when both boxes are unticked and DOWNLOAD_UPLOAD when
            // either is ticked. For example, media present with the drone disconnected gives
            // NO_MEDIA.
            val flightReviewState = if (stepOption == FlightReviewStepOption.MISSION_PROGRESS) {
                FlightReviewState.MISSION_PROGRESS
            } else if (hasMedia && droneConnected) {
                if (!cloudCheckboxChecked && !deviceCheckboxChecked) {
                    FlightReviewState.SKIP_DOWNLOAD_UPLOAD_MEDIA
                } else {
                    FlightReviewState.DOWNLOAD_UPLOAD_MEDIA
                }
            } else {
                FlightReviewState.NO_MEDIA
            }

            viewModel.setFlightReviewState(flightReviewState)
        }.collect()
    }

    /**
     * Turns each state into the button's label and click action and the step widget's visibility.
     * A null state shows "done" with a no-op click.
     */
    private suspend fun flightReviewStateListener() {
        viewModel.flightReviewState.collect { state ->

            val visibility = when(state) {
                FlightReviewState.MISSION_PROGRESS -> View.VISIBLE
                null -> View.INVISIBLE
                FlightReviewState.NO_MEDIA -> View.INVISIBLE
                FlightReviewState.DOWNLOAD_UPLOAD_MEDIA -> View.VISIBLE
                FlightReviewState.SKIP_DOWNLOAD_UPLOAD_MEDIA -> View.VISIBLE
            }

            val label = when (state) {
                FlightReviewState.MISSION_PROGRESS -> getString(R.string.complete_standard)
                null,
                FlightReviewState.NO_MEDIA,
                FlightReviewState.SKIP_DOWNLOAD_UPLOAD_MEDIA -> getString(R.string.done)
                FlightReviewState.DOWNLOAD_UPLOAD_MEDIA -> getString(R.string.start_upload)
            }

            val onClick = when (state) {
                FlightReviewState.MISSION_PROGRESS -> View.OnClickListener { showMissionMarkedComplete() }
                null -> View.OnClickListener { }
                FlightReviewState.NO_MEDIA,
                FlightReviewState.SKIP_DOWNLOAD_UPLOAD_MEDIA -> View.OnClickListener { completeSession(true) }
                // Only the download/upload state opens the transfer dialog. NO_MEDIA and SKIP
                // finish the session directly.
                FlightReviewState.DOWNLOAD_UPLOAD_MEDIA -> View.OnClickListener { showFileTransferDialog() }
            }


            binding.completeButton.text = label
            binding.completeButton.setOnClickListener(onClick)
            binding.flightReviewSteps.visibility = visibility
        }
    }

    /**
     * While completion runs, the button shows progress and the note field is locked; both are
     * restored when the flow reports it has finished.
     */
    private suspend fun completingSessionListener() {
        viewModel.completingSession.collect { completingSession ->
            if (viewModel.flightReviewState.value != FlightReviewState.NO_MEDIA && viewModel.flightReviewState.value == FlightReviewState.SKIP_DOWNLOAD_UPLOAD_MEDIA) {
                // do nothing
            } else {
                // In SKIP_DOWNLOAD_UPLOAD_MEDIA the branch above leaves the button untouched;
                // every other state is handled here.
                binding.completeButton.isEnabled = !completingSession
                binding.completeButton.showProgress(completingSession)
            }

            // The note is re-enabled only when rows exist, so an empty list does not get an
            // editable field back.
            if (flightRecordsAdapter.sources.isNotEmpty()) {
                binding.flightNoteEditText.isEnabled = !completingSession
            }
        }
    }

    private fun updateSources(sources: List<UIFlightRecord>) {
        flightRecordsAdapter.sources = sources
        // Replacing the list requires a full rebind, since no per-item change is reported.
        flightRecordsAdapter.notifyDataSetChanged()
    }

    /**
     * A count of 1 uses the singular string, and every other count, including 0, uses the plural.
     */
    private fun setFlightCountText(count: Int) {
        val flightCountTextResId = if (count == 1) {
            R.string.flight_review_count_singular
        } else {
            R.string.flight_review_count_plural
        }

        binding.flightCountText.text = getString(flightCountTextResId, count)
    }

    /**
     * Moves to the media step and shows a yellow undo alert; undo returns to mission progress.
     */
    private fun showMissionMarkedInProgress() {
        gotoMediaUploadStep()
        snackbar = Snackbar.make(binding.snackbarCoordincator, "", Snackbar.LENGTH_LONG)
        snackbar?.duration = SNACKBAR_DURATION

        val missionMarkedAsCompleteLayout = CancellableActionAlert(requireContext())
        snackbar?.view?.setBackgroundColor(Color.TRANSPARENT)
        // Clears the padding and background so the custom alert fills the snackbar. The default
        // empty text stays in place.
        val layout = snackbar?.view as Snackbar.SnackbarLayout
        layout.setPadding(0, 0, 0, 0)
        val yellow = missionMarkedAsCompleteLayout.resources.getColor(R.color.yellow)
        val black = missionMarkedAsCompleteLayout.resources.getColor(R.color.black)
        missionMarkedAsCompleteLayout.setContentMessage(getString(R.string.mission_marked_as_in_progress))
        missionMarkedAsCompleteLayout.setUndoMessage(getString(R.string.undo))
        missionMarkedAsCompleteLayout.setPrimaryBackgroundColor(yellow)
        missionMarkedAsCompleteLayout.setContentColor(black)
        missionMarkedAsCompleteLayout.setPrefixIcon(null, null)
        missionMarkedAsCompleteLayout.setCloseClickListener { snackbar?.dismiss() }
        missionMarkedAsCompleteLayout.setOnUndoClickListener {
            snackbar?.dismiss()
            gotoMissionProgress()
        }

        layout.addView(missionMarkedAsCompleteLayout)
        snackbar?.show()
    }

    /**
     * Marking complete only sets sendCompleteRequest. The mission transition waits until
     * completeSession, so undo can cancel it by clearing the flag.
     */
    private fun showMissionMarkedComplete() {
        gotoMediaUploadStep()
        viewModel.setSendCompleteRequest(true)

        snackbar = Snackbar.make(binding.snackbarCoordincator, "", Snackbar.LENGTH_LONG)
        snackbar?.duration = SNACKBAR_DURATION

        val missionMarkedAsCompleteLayout = CancellableActionAlert(requireContext())
        snackbar?.view?.setBackgroundColor(Color.TRANSPARENT)
        val layout = snackbar?.view as Snackbar.SnackbarLayout
        layout.setPadding(0, 0, 0, 0)

        val green = missionMarkedAsCompleteLayout.resources.getColor(R.color.green)
        val white = missionMarkedAsCompleteLayout.resources.getColor(R.color.white)
        missionMarkedAsCompleteLayout.setContentMessage(getString(R.string.mission_marked_as_complete))
        missionMarkedAsCompleteLayout.setUndoMessage(getString(R.string.undo))
        missionMarkedAsCompleteLayout.setPrimaryBackgroundColor(green)
        missionMarkedAsCompleteLayout.setContentColor(white)
        missionMarkedAsCompleteLayout.setPrefixIcon(
            ResourcesCompat.getDrawable(
                missionMarkedAsCompleteLayout.resources,
                R.drawable.baseline_check_24,
                requireContext().theme
            ),
            white
        )
        missionMarkedAsCompleteLayout.setCloseClickListener { snackbar?.dismiss() }
        missionMarkedAsCompleteLayout.setOnUndoClickListener {
            snackbar?.dismiss()
            viewModel.setSendCompleteRequest(false)
            gotoMissionProgress()
        }

        layout.addView(missionMarkedAsCompleteLayout)
        snackbar?.show()
    }

    /**
     * Opens the system folder picker. The flags ask for read, write, persistable and prefix grants
     * on the chosen tree.
     */
    private fun selectDownloadFolder() {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT_TREE).apply {
            flags =
                Intent.FLAG_GRANT_READ_URI_PERMISSION or
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION or
                    Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION or
                    Intent.FLAG_GRANT_PREFIX_URI_PERMISSION
        }

        selectFolderLauncher.launch(intent)
    }

    /**
     * Sends the completion requests without navigating, then opens the transfer dialog with the
     * session, the action and the output location.
     */
    private fun showFileTransferDialog() {
        snackbar?.let {
            if (it.isShown) { snackbar?.dismiss() }
        }

        completeSession(false)

        val dialog = FileTransferDialog()
        val bundle = Bundle()

        // Both boxes ticked gives BOTH, only cloud gives UPLOAD, and anything else gives DOWNLOAD,
        // including device only.
        val action = if (viewModel.deviceCheckboxStatus.value && viewModel.cloudCheckboxStatus.value) {
            TransferAction.BOTH
        } else if (viewModel.cloudCheckboxStatus.value) {
            TransferAction.UPLOAD
        } else {
            TransferAction.DOWNLOAD
        }

        // Falls back to the app's internal files directory when no folder was chosen.
        val outDir = viewModel.outputDirectory.value?.toString() ?: requireContext().filesDir.absolutePath

        bundle.apply {
            putString("session_uuid", flightSessionUUID)
            putString("action", action.name)
            putString("output_location", outDir)
        }

        dialog.arguments = bundle

        dialog.show(childFragmentManager, "FileTransferDialog")
        dialog.setFragmentResultListener("FileTransferDialog") { _, bundle ->
            val result = FileTransferDialogResult.valueOf(bundle.getString("action") ?: "")

            when (result) {
                FileTransferDialogResult.COMPLETE -> {
                    // Media upload is recorded as skipped only for a download-only transfer.
                    viewModel.setSkippedMediaUpload(when(action) {
                        TransferAction.BOTH, TransferAction.UPLOAD -> false
                        TransferAction.DOWNLOAD -> true
                    })
                    navigateToAirspaceMapFragment()
                }
                // Cancelling leaves the user on this screen, although completion requests have
                // already been sent.
                FileTransferDialogResult.CANCEL -> {} // do nothing...
            }

        }
    }

    private fun gotoMediaUploadStep() {
        binding.flightReviewSteps.showPage(FlightReviewStepOption.MEDIA_UPLOAD)
    }

    private fun gotoMissionProgress() {
        binding.flightReviewSteps.showPage(FlightReviewStepOption.MISSION_PROGRESS)
    }

    /**
     * Copies the fields into locals so they can be smart-cast. The transition needs a mission UUID
     * and passes missionId even when it is null.
     */
    private suspend fun markMissionAsComplete() {
        val missionId = missionId
        val missionUUID = missionUUID

        if (missionUUID != null) {
            viewModel.transitionMission(missionId, missionUUID, MissionStateOptions.COMPLETED)
        }
    }

    /**
     * Clears the once-only flag so a later session can send its requests again, then pops back to
     * the airspace map, keeping that screen.
     */
    fun navigateToAirspaceMapFragment() {
        viewModel.hasSentCompleteRequests = false
        findNavController().popBackStack(R.id.airspaceMapFragment, false)
    }

    /**
     * The flag is read and set on the calling thread before launching, so a repeated tap finds it
     * set and sends nothing until navigateToAirspaceMapFragment resets it.
     */
    private fun completeSession(finish: Boolean) {
        val sendRequests = !viewModel.hasSentCompleteRequests
        viewModel.hasSentCompleteRequests = true
        lifecycleScope.launch(Dispatchers.IO) {
            // The snackbar and navigation are touched on Main, while the requests run on IO.
            withContext(Dispatchers.Main) {
                snackbar?.dismiss()
            }

            val id = flightSessionUUID
            if (sendRequests) {
                id?.let {
                    viewModel.completeSession(it)
                }

                // The mission is marked complete only if showMissionMarkedComplete set the request
                // flag and undo did not clear it.
                if (viewModel.sendCompleteRequest.value) { markMissionAsComplete() }
            }

            // Cleared after each call, so a later call does not mark the mission again.
            viewModel.setSendCompleteRequest(false)

            if (finish) {
                // The finishing path, the Done button, records media upload as skipped before
                // leaving.
                viewModel.setSkippedMediaUpload(true)
                withContext(Dispatchers.Main) {
                    navigateToAirspaceMapFragment()
                }
            }
        }
    }
}
