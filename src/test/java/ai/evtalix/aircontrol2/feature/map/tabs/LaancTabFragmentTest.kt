package ai.evtalix.aircontrol2.feature.map.tabs

import ai.evtalix.aircontrol2.MainActivity
import ai.evtalix.aircontrol2.MainApplication
import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.di.FeatureEntryPoint
import ai.evtalix.aircontrol2.feature.laanc_logs.model.LaancListItemUI
import ai.evtalix.aircontrol2.feature.laanc_logs.model.LaancStatus
import ai.evtalix.aircontrol2.feature.laanc_logs.view.list.LaancLogViewModel
import ai.evtalix.aircontrol2.feature.map.AirspaceViewModel
import ai.evtalix.aircontrol2.feature.map.tabs.laanc.LaancRequestFlightPlanFragment
import ai.evtalix.aircontrol2.feature.map.tabs.laanc.LaancViewModel
import ai.evtalix.aircontrol2.feature.map.tabs.laanc.date_time.LaancRequestDateTimeFragment
import ai.evtalix.aircontrol2.feature.map.tabs.laanc.detail.AuthDetailViewModel
import ai.evtalix.aircontrol2.feature.map.tabs.laanc.model.LaancSystemEvent
import ai.evtalix.aircontrol2.feature.map.tabs.laanc.model.LaancType
import ai.evtalix.aircontrol2.feature.map.tabs.laanc.pre_check.LaancRequestPreCheckFragment
import ai.evtalix.aircontrol2.feature.map.tabs.laanc.review_and_submit.LaancReviewAndSubmitFragment
import ai.evtalix.aircontrol2.feature.map.tabs.laanc.type.LaancTypeViewModel
import ai.evtalix.aircontrol2.host.AndroidKeyStoreStandIn
import ai.evtalix.aircontrol2.host.SignedInProfile
import ai.evtalix.aircontrol2.host.await
import ai.evtalix.aircontrol2.host.goOnline
import ai.evtalix.aircontrol2.host.knowSignedInProfile
import ai.evtalix.aircontrol2.host.placePointAfterMapStart

import android.os.Looper
import android.view.View

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import androidx.recyclerview.widget.RecyclerView

import backend.BackendStandIn

import dagger.hilt.android.EntryPointAccessors

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The LAANC tab of the map sheet, shown in MainActivity with the activity's Hilt-made LAANC view
 * model; the page shown follows the LAANC repository's current page.
 */
@RunWith(RobolectricTestRunner::class)
class LaancTabFragmentTest {

    @Before
    fun keyStore() = AndroidKeyStoreStandIn.install()

    private val entry
        get() = EntryPointAccessors.fromApplication(
            RuntimeEnvironment.getApplication() as MainApplication, FeatureEntryPoint::class.java
        )

    private val laanc
        get() = entry.laancRepository()

    private fun open(): LaancTabFragment {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val tab = LaancTabFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return tab
    }

    /**
     * Signed in and online, the tab with a commercial request of 150 ft at a marked point near KBFI, ready for its
     * check.
     */
    private fun openRequestAtMarkedPoint(backend: BackendStandIn): LaancTabFragment {
        backend.knowSignedInProfile()
        SignedInProfile.signIn(entry)
        val tab = open()
        val activity = tab.requireActivity() as MainActivity
        goOnline(activity)
        await({ activity.viewModel.networkConnection.connectionStatus.value }) { it }
        val models = ViewModelProvider(activity)
        placePointAfterMapStart(activity, models[AirspaceViewModel::class.java], 47.56, -122.3019)
        models[LaancTypeViewModel::class.java].onSetType(LaancType.Commercial)
        models[LaancViewModel::class.java].requestedHeight(150)
        await({ laanc.requestedArea.value.polygon to laanc.requestedHeight.value }) { it.first != null && it.second == 150 }
        return tab
    }

    private fun LaancTabFragment.page(): Fragment? = childFragmentManager.findFragmentById(R.id.container)

    // The tab opens on the flight plan page; next shows the date and time page, back returns.
    @Test
    fun nextAndBackStepThroughThePages() {
        val tab = open()
        assertTrue(tab.page() is LaancRequestFlightPlanFragment)

        tab.requireView().findViewById<View>(R.id.nextSubmitBtn).performClick()
        await({ tab.page() }) { it is LaancRequestDateTimeFragment }
        assertEquals(1, laanc.currentLaancPage.value)

        tab.requireView().findViewById<View>(R.id.backBtn).performClick()
        await({ tab.page() }) { it is LaancRequestFlightPlanFragment }
    }

    // Reaching the review page clears a justification typed on an earlier view of it.
    @Test
    fun reviewPageClearsAnEarlierJustification() {
        val tab = open()
        laanc.setFCJustification("crowded airfield")

        laanc.setCurrentLaancPage(3)

        await({ tab.page() }) { it is LaancReviewAndSubmitFragment }
        assertEquals("", laanc.fcJustification.value)
    }

    // A page number outside the flow leaves the page shown as it was.
    @Test
    fun pageOutsideTheFlowIsIgnored() {
        val tab = open()
        laanc.setCurrentLaancPage(1)
        await({ tab.page() }) { it is LaancRequestDateTimeFragment }

        laanc.setCurrentLaancPage(7)
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(tab.page() is LaancRequestDateTimeFragment)
    }

    // A request made on the tab at a marked point: the check previews an authorization up to the ceiling of the
    // facility there (nothing stored), submitting stores it, its detail offers the cancel, and the cancelled
    // request is in the pilot's LAANC log.
    @Test
    fun requestIsCheckedSubmittedCancelledAndFoundInTheLog() = BackendStandIn.start().use { backend ->
        val tab = openRequestAtMarkedPoint(backend)
        val models = ViewModelProvider(tab.requireActivity())
        val next = tab.requireView().findViewById<View>(R.id.nextSubmitBtn)

        repeat(2) { next.performClick(); shadowOf(Looper.getMainLooper()).idle() }
        await({ tab.page() }) { it is LaancRequestPreCheckFragment }
        val checked = await({ laanc.queuedLaancRequests.value }) { it.isNotEmpty() }.single()
        assertEquals(listOf<Any?>(null, "KBFI", "authorized"), listOf(checked.id, checked.facility, checked.state))
        assertEquals(1, backend.store.all("laanc_requests").size)

        next.performClick()
        val review = await({ tab.page() }) { it is LaancReviewAndSubmitFragment }!!.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // The review lists the pilot, the check's three sections, the terms' header and the facility's three terms.
        assertEquals(8, await({ review.adapter!!.itemCount }) { it > 0 })
        next.performClick()
        val id = await({ backend.store.all("laanc_requests").toList() }) { it.size == 2 }.last().get("id").asInt

        val detail = models[AuthDetailViewModel::class.java]
        val opened = runBlocking(Dispatchers.IO) { detail.getLaancRequest(id) }!!
        assertEquals(listOf("authorized", "Authorized"), listOf(opened.state, opened.logs!!.single().overview!!.title))
        assertTrue(detail.canCancelRequest())
        detail.cancelLaancRequest(id)
        assertEquals("authorized_complete", await({ detail.laancRequest.value }) { it?.has_ended == true }!!.state)

        val presenter = object : PagingDataPresenter<LaancListItemUI>(Dispatchers.Main) {
            override suspend fun presentPagingDataEvent(event: PagingDataEvent<LaancListItemUI>) = Unit
        }
        val scope = CoroutineScope(Dispatchers.Main)
        scope.launch { models[LaancLogViewModel::class.java].laancLogs.collectLatest { presenter.collectFrom(it) } }
        try {
            val logged = await({ presenter.snapshot().items.singleOrNull { it.requestId == id } }) { it != null }!!
            assertEquals(listOf("KBFI", LaancStatus.AUTHORIZATION_COMPLETE, 150), listOf(logged.airport, logged.status, logged.heightInFt))
            assertFalse(logged.isCancelable)
        } finally {
            scope.cancel()
        }
    }

    // A submission that does not go through (the server has gone away after the check) is not
    // reported as complete: the request keeps its type and stays on the review page.
    @Test
    fun failedSubmitIsNotCompleted() = BackendStandIn.start().use { backend ->
        val tab = openRequestAtMarkedPoint(backend)
        val models = ViewModelProvider(tab.requireActivity())
        val next = tab.requireView().findViewById<View>(R.id.nextSubmitBtn)
        repeat(2) { next.performClick(); shadowOf(Looper.getMainLooper()).idle() }
        await({ laanc.queuedLaancRequests.value }) { it.isNotEmpty() }
        next.performClick()
        await({ tab.page() }) { it is LaancReviewAndSubmitFragment }
        backend.close()

        next.performClick()
        await({ models[LaancViewModel::class.java].submittingLaanc.value }) { !it }

        assertTrue(laanc.systemLaancEvent.value?.content != LaancSystemEvent.COMPELTE)
        assertEquals(LaancType.Commercial, laanc.laancType.value)
        assertTrue(tab.page() is LaancReviewAndSubmitFragment)
    }
}
