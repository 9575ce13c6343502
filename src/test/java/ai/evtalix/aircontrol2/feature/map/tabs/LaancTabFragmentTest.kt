package ai.evtalix.aircontrol2.feature.map.tabs

import ai.evtalix.aircontrol2.MainActivity
import ai.evtalix.aircontrol2.MainApplication
import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.di.FeatureEntryPoint
import ai.evtalix.aircontrol2.feature.map.tabs.laanc.LaancRequestFlightPlanFragment
import ai.evtalix.aircontrol2.feature.map.tabs.laanc.date_time.LaancRequestDateTimeFragment
import ai.evtalix.aircontrol2.feature.map.tabs.laanc.review_and_submit.LaancReviewAndSubmitFragment
import ai.evtalix.aircontrol2.host.AndroidKeyStoreStandIn
import ai.evtalix.aircontrol2.host.await

import android.os.Looper
import android.view.View

import androidx.fragment.app.Fragment

import dagger.hilt.android.EntryPointAccessors

import org.junit.Assert.assertEquals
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

    private val laanc
        get() = EntryPointAccessors.fromApplication(
            RuntimeEnvironment.getApplication() as MainApplication, FeatureEntryPoint::class.java
        ).laancRepository()

    private fun open(): LaancTabFragment {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val tab = LaancTabFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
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
}
