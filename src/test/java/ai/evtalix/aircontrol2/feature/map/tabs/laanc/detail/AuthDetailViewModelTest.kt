package ai.evtalix.aircontrol2.feature.map.tabs.laanc.detail

import ai.evtalix.aircontrol2.MainActivity
import ai.evtalix.aircontrol2.feature.map.tabs.laanc.model.EvtalixLaancHeader
import ai.evtalix.aircontrol2.feature.map.tabs.laanc.model.EvtalixLaancTerm
import ai.evtalix.aircontrol2.feature.map.tabs.laanc.model.UITimelineItem
import ai.evtalix.aircontrol2.host.AndroidKeyStoreStandIn
import ai.evtalix.aircontrol2.services.api.laanc.model.EvtalixLaancContext
import ai.evtalix.aircontrol2.services.api.laanc.model.EvtalixLaancGeometry
import ai.evtalix.aircontrol2.services.api.laanc.model.EvtalixLaancLogs
import ai.evtalix.aircontrol2.services.api.laanc.model.EvtalixLaancOperation
import ai.evtalix.aircontrol2.services.api.laanc.model.EvtalixLaancRequestData
import ai.evtalix.aircontrol2.services.api.laanc.model.EvtalixLaancSection
import ai.evtalix.aircontrol2.services.api.laanc.model.LaancOverview

import android.os.Looper

import androidx.lifecycle.ViewModelProvider

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The LAANC authorization detail's view model as MainActivity's Hilt factory makes it: the review
 * list and timeline it builds from a request, and what it offers while no request could be fetched
 * (signed out, so no server call; fetching a real request needs the LAANC server).
 */
@RunWith(RobolectricTestRunner::class)
class AuthDetailViewModelTest {

    private lateinit var viewModel: AuthDetailViewModel

    @Before
    fun open() {
        AndroidKeyStoreStandIn.install()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        viewModel = ViewModelProvider(activity)[AuthDetailViewModel::class.java]
    }

    private fun request(context: EvtalixLaancContext?, logs: List<EvtalixLaancLogs>?) = EvtalixLaancRequestData(
        id = 7, account_id = 1, requester_id = 3, type = "laanc-107", state = "authorized", has_ended = false,
        reference_number = "REF-1", starts_at = 100, stops_at = 1900,
        operation = EvtalixLaancOperation("Feature", null, EvtalixLaancGeometry("Polygon", emptyList())),
        altitude = 200, firstname = "Ann", kh_invalidated = null, email = "a@b.c", airspace_classes = listOf("B"),
        facility = "KSEA", further_coordination = false, lastname = "Lee", phone = "1", pilot_id = 1, reason = null,
        timezone = null, created_at = null, updated_at = null, errors = null, context = context, pilot = null,
        requester = null, logs = logs,
    )

    // The review list is the request's sections, then the terms header, then one row per term; the
    // timeline has one item per log, in order; a request without context or logs gives only the header.
    @Test
    fun reviewListAndTimelineFollowTheRequest() {
        val sections = listOf(EvtalixLaancSection("Airport", "KSEA"), EvtalixLaancSection("Ceiling", "200 ft"))
        val data = request(
            EvtalixLaancContext("KSEA", listOf("B"), emptyList(), sections, listOf("Stay below 200 ft", "Keep VLOS")),
            listOf(
                EvtalixLaancLogs("state", "faa", LaancOverview("Sub", "Authorized", "Approved by FAA", null), 150),
                EvtalixLaancLogs("state", "faa", null, null),
            ),
        )
        val header = EvtalixLaancHeader("Terms of operations")

        assertEquals(
            sections + listOf(header, EvtalixLaancTerm("Stay below 200 ft"), EvtalixLaancTerm("Keep VLOS")),
            viewModel.getSectionsAndTerms(data),
        )
        assertEquals(
            listOf(UITimelineItem(150, "Authorized", "Sub", "Approved by FAA"), UITimelineItem(null, null, null, null)),
            viewModel.getTimelineItems(data),
        )
        assertEquals(listOf<Any>(header) to emptyList<UITimelineItem>(),
            viewModel.getSectionsAndTerms(request(null, null)) to viewModel.getTimelineItems(request(null, null)))
    }

    // With no request fetched (signed out), none is shown, nothing can be cancelled or is in progress,
    // and the cancel button asks nothing.
    @Test
    fun withoutFetchedRequestNothingCanBeCancelled() {
        val fetched = runBlocking(Dispatchers.IO) { viewModel.getLaancRequest(7) }

        viewModel.onCancelClicked()
        shadowOf(Looper.getMainLooper()).idle()

        assertNull(fetched ?: viewModel.laancRequest.value)
        assertEquals(listOf(false, false), listOf(viewModel.canCancelRequest(), viewModel.isAuthInProgress()))
        assertNull(viewModel.cancelLaancDialog.value)
    }
}
