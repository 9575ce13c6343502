package ai.evtalix.aircontrol2.feature.flight_session.view.flight_review

import ai.evtalix.aircontrol2.MainActivity
import ai.evtalix.aircontrol2.MainApplication
import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.di.FeatureEntryPoint
import ai.evtalix.aircontrol2.feature.flight_session.FlightProcessState
import ai.evtalix.aircontrol2.feature.flight_session.managers.network.fs_media.FSMediaData
import ai.evtalix.aircontrol2.feature.flight_session.model.FlightProcessData
import ai.evtalix.aircontrol2.feature.flight_session.model.MediaType
import ai.evtalix.aircontrol2.feature.flight_session.room.model.fs_events.FSEventType
import ai.evtalix.aircontrol2.feature.flight_session.view.select_output_dialog.SelectOutputDialog
import ai.evtalix.aircontrol2.feature.log.room.LogEntity
import ai.evtalix.aircontrol2.feature.log.room.MediaEntity
import ai.evtalix.aircontrol2.host.AndroidKeyStoreStandIn
import ai.evtalix.aircontrol2.host.SignedInProfile

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView

import dagger.hilt.android.EntryPointAccessors

import java.io.File
import java.time.Duration

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The flight review that ends a flight session, opened from the workflow after the flight, or from
 * the map with the session's id as the app opens it when resuming, for a signed-in profile offline (its notes and the session's end go to the local
 * event table), with the session's flight logs in the app database; and the output folder dialog
 * that its device option opens.
 */
@RunWith(RobolectricTestRunner::class)
class FlightReviewFragmentTest {

    private val app by lazy { RuntimeEnvironment.getApplication() as MainApplication }
    private val entry by lazy { EntryPointAccessors.fromApplication(app, FeatureEntryPoint::class.java) }
    private lateinit var activity: MainActivity

    @Before
    fun keyStore() = AndroidKeyStoreStandIn.install()

    private fun <T> await(read: () -> T, until: (T) -> Boolean): T {
        var last = read()
        repeat(1500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            last = read()
            if (until(last)) return last
            Thread.sleep(10)
        }
        fail("still $last")
        error("unreachable")
    }

    private fun log(id: String, start: Long) = LogEntity(
        id = id, basePath = null, startDate = start, droneName = "Mavic", distance = 0.0, duration = 60, maxAltitude = 30,
        videoCaptures = 0, photoCaptures = 0, accountId = SignedInProfile.ACCOUNT_ID, userId = SignedInProfile.PROFILE_ID,
        sessionId = SESSION, telemetryPath = null, equipmentPath = null, djiFlightLogPath = null,
        startLocationLongitude = null, startLocationLatitude = null,
    )

    private fun open(missionUuid: String? = null, vararg logs: LogEntity): FlightReviewFragment {
        SignedInProfile.signIn(entry)
        await({ entry.accountRepository().userState.value }) { it != null }
        runBlocking(Dispatchers.IO) { logs.forEach { entry.logDao().addLog(it) } }
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        activity.navController.navigate(R.id.airspaceMapFragment)
        activity.navController.navigate(
            R.id.action_airspaceMapFragment_to_flightReviewFragment,
            bundleOf("session_uuid" to SESSION, "mission_id" to -1, "mission_uuid" to missionUuid),
        )
        shadowOf(Looper.getMainLooper()).idle()
        return (activity.supportFragmentManager.findFragmentById(R.id.fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as FlightReviewFragment
    }

    private fun FlightReviewFragment.viewModel() = ViewModelProvider(this)[FlightReviewViewModel::class.java]
    private fun FlightReviewFragment.text(id: Int) = requireView().findViewById<TextView>(id).text.toString()

    private fun events(type: FSEventType) = runBlocking(Dispatchers.IO) {
        entry.evtalixDatabase().flightSessionEventDao().getEventsBySessionAndEventType(SESSION, type)
    }

    // After the flight, a workflow with no post-flight steps moves straight on to the review, given
    // the session's id and no mission: it lists the session's (no) flights and offers Done.
    @Test
    fun workflowWithoutPostFlightStepsOpensTheReview() {
        SignedInProfile.signIn(entry)
        await({ entry.accountRepository().userState.value to entry.accountRepository().authenticated.value }) {
            it.first != null && it.second
        }
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        activity.navController.navigate(R.id.airspaceMapFragment)
        val repository = entry.flightSessionRepository()
        runBlocking {
            entry.flyService().onFlightRequested()
            entry.flyService().resumeOrCancelSession(false, null, null)
        }
        val uuid = repository.currentFlightSession.value!!.uuid
        repository.setCurrentFlightProcess(FlightProcessData(FlightProcessState.POST_FLIGHT))

        activity.navController.navigate(R.id.action_global_to_flightSessionFragment)
        await({ activity.navController.currentDestination?.id }) { it == R.id.flightReviewFragment }

        val args = activity.navController.currentBackStackEntry!!.arguments!!
        assertEquals(listOf<Any?>(uuid, -1, null), listOf(args.getString("session_uuid"), args.getInt("mission_id"), args.getString("mission_uuid")))
        assertEquals(FlightProcessState.FLIGHT_REVIEW, repository.currentFlightProcess.value.state)
        val review = (activity.supportFragmentManager.findFragmentById(R.id.fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as FlightReviewFragment
        assertEquals("0 flights", review.text(R.id.flightCountText))
        await({ review.text(R.id.completeButton) }) { it == app.getString(R.string.done) }
    }

    // The review lists the session's flights with their count; with no media it offers Done, which
    // stores the note written for the selected (first) flight, marks the flights' media upload as
    // skipped and returns to the map.
    @Test
    fun doneStoresTheFlightNoteAndReturnsToTheMap() {
        val review = open(null, log("f1", 1_000), log("f2", 2_000))
        val list = review.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        await({ list.adapter!!.itemCount }) { it == 2 }
        assertEquals("2 flights", review.text(R.id.flightCountText))
        assertEquals(app.getString(R.string.done), await({ review.text(R.id.completeButton) }) { it == app.getString(R.string.done) })
        assertEquals(View.INVISIBLE, review.requireView().findViewById<View>(R.id.flightReviewSteps).visibility)

        review.requireView().findViewById<EditText>(R.id.flightNoteEditText).setText("Windy at the end")
        review.requireView().findViewById<Button>(R.id.completeButton).performClick()

        await({ activity.navController.currentDestination?.id }) { it == R.id.airspaceMapFragment }
        val note = await({ events(FSEventType.FLIGHT_NOTE) }) { it.isNotEmpty() }.single()
        assertTrue(note.data, note.data.contains("Windy at the end") && note.data.contains("f1"))
        await({ runBlocking(Dispatchers.IO) { entry.logDao().getLogsBySessionId(SESSION).map { it.skippedMediaUpload } } }) {
            it == listOf(true, true)
        }
    }

    // A second tap on Done before the first one's work has run completes the session once: its
    // flight note is stored a single time.
    @Test
    fun doneTappedTwiceCompletesTheSessionOnce() {
        val review = open(null, log("f1", 1_000))
        await({ review.text(R.id.completeButton) }) { it == app.getString(R.string.done) }
        review.requireView().findViewById<EditText>(R.id.flightNoteEditText).setText("Gusty")
        val done = review.requireView().findViewById<Button>(R.id.completeButton)
        done.performClick()
        done.performClick()

        await({ activity.navController.currentDestination?.id }) { it == R.id.airspaceMapFragment }
        await({ events(FSEventType.FLIGHT_NOTE) }) { it.isNotEmpty() }
        repeat(50) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)); Thread.sleep(10) }
        assertEquals(1, events(FSEventType.FLIGHT_NOTE).size)
    }

    // Opened for a mission, the review starts on the mission step; marking it complete moves on to
    // the media step (Done) with the mission's completion pending.
    @Test
    fun missionStepMarksTheMissionCompleteAndMovesOn() {
        val review = open("mission-1", log("f1", 1_000))
        await({ review.text(R.id.completeButton) }) { it == app.getString(R.string.complete_standard) }
        assertEquals(View.VISIBLE, review.requireView().findViewById<View>(R.id.missionProgressHolder).visibility)
        assertEquals("1 flight", review.text(R.id.flightCountText))

        review.requireView().findViewById<Button>(R.id.completeButton).performClick()

        await({ review.text(R.id.completeButton) }) { it == app.getString(R.string.done) }
        assertEquals(View.VISIBLE, review.requireView().findViewById<View>(R.id.downloadMediaHolder).visibility)
        assertEquals(View.GONE, review.requireView().findViewById<View>(R.id.missionProgressHolder).visibility)
        assertTrue(review.viewModel().sendCompleteRequest.value)
    }

    // With media and the aircraft connected (the drone SDK module launched as the app launches it), the review
    // offers the media step; Start upload downloads the flight's files from the aircraft and hands each to the
    // upload (offline here: a media event per file), then returns to the map.
    @Test
    fun connectedAircraftWithMediaOffersTheMediaStepAndTransfersItsFiles() {
        val review = open(null, log("f1", 1_000).copy(photoCaptures = 2))
        runBlocking(Dispatchers.IO) {
            repeat(2) {
                entry.evtalixDatabase().mediaDao().addMediaRecord(
                    MediaEntity(flightId = "f1", index = it, createdAt = it.toLong(), fileSize = 10, type = "JPG",
                        deviceDownloadPath = null, isDownloadInternal = null, mediaType = MediaType.PHOTO, flightDirectory = "f1")
                )
            }
        }
        activity.launchMSDK()
        await({ review.requireView().findViewById<View>(R.id.flightReviewSteps).visibility }) { it == View.VISIBLE }

        review.requireView().findViewById<CheckBox>(R.id.cloudCheckbox).performClick()
        await({ review.text(R.id.completeButton) }) { it == app.getString(R.string.start_upload) }
        review.requireView().findViewById<Button>(R.id.completeButton).performClick()

        await({ activity.navController.currentDestination?.id }) { it == R.id.airspaceMapFragment }
        val uploads = events(FSEventType.MEDIA).map { entry.gson().fromJson(it.data, FSMediaData::class.java) }
        assertEquals(2, uploads.size)
        assertTrue(uploads.all { File(it.djiFileDownload.filePath!!).readBytes().isNotEmpty() })
    }

    private fun checkDevice(review: FlightReviewFragment): AlertDialog {
        review.requireView().findViewById<CheckBox>(R.id.deviceCheckbox).performClick()
        val dialog = await({ review.childFragmentManager.fragments.filterIsInstance<SelectOutputDialog>() }) {
            it.singleOrNull()?.dialog?.isShowing == true
        }.single()
        return dialog.dialog as AlertDialog
    }

    // Ticking the device option with no folder saved asks for one (Select); cancelling the dialog
    // unticks the option again.
    @Test
    fun deviceOptionWithoutAFolderAsksForOneAndCancelUnticks() {
        val review = open(null, log("f1", 1_000))
        val dialog = checkDevice(review)

        assertEquals(app.getString(R.string.pick_folder_message), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertEquals(app.getString(R.string.select), dialog.getButton(DialogInterface.BUTTON_POSITIVE).text.toString())
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEUTRAL).visibility)

        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        await({ review.requireView().findViewById<CheckBox>(R.id.deviceCheckbox).isChecked }) { !it }
        assertEquals(false, review.viewModel().deviceCheckboxStatus.value)
    }

    // A folder saved for this account and profile whose grant is still held is offered again (Yes,
    // with a change option); Yes makes it the output folder.
    @Test
    fun savedGrantedFolderIsOfferedAndYesUsesIt() {
        val review = open(null, log("f1", 1_000))
        val viewModel = review.viewModel()
        val key = await({ viewModel.outputDirectoryKey }) { it != "MEDIA_DIRECTORY" }
        val folder = "content://com.android.externalstorage.documents/tree/primary%3ADrone"
        app.contentResolver.takePersistableUriPermission(
            Uri.parse(folder), Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
        )
        entry.sharedPreferencesHelper().putString(key, folder)

        val dialog = checkDevice(review)
        assertEquals(app.getString(R.string.yes), dialog.getButton(DialogInterface.BUTTON_POSITIVE).text.toString())
        assertEquals(app.getString(R.string.change_directory), dialog.getButton(DialogInterface.BUTTON_NEUTRAL).text.toString())

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals(Uri.parse(folder), await({ viewModel.outputDirectory.value }) { it != null })
        assertTrue(review.requireView().findViewById<CheckBox>(R.id.deviceCheckbox).isChecked)
    }

    private companion object {
        const val SESSION = "session-1"
    }
}
