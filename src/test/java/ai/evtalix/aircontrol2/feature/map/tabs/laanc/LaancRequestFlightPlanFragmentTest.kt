package ai.evtalix.aircontrol2.feature.map.tabs.laanc

import ai.evtalix.aircontrol2.MainActivity
import ai.evtalix.aircontrol2.MainApplication
import ai.evtalix.aircontrol2.di.FeatureEntryPoint
import ai.evtalix.aircontrol2.feature.map.laanc_repository.EvtalixLaancRepositoryImp
import ai.evtalix.aircontrol2.host.AndroidKeyStoreStandIn
import ai.evtalix.aircontrol2.host.await

import android.os.Looper
import android.view.ViewGroup

import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString

import dagger.hilt.android.EntryPointAccessors

import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The first LAANC request page (title and height), shown in MainActivity with the activity's
 * Hilt-made LAANC view model; its fields are used through their Compose semantics actions, as
 * accessibility services use them. The ceiling is the one the map's LAANC query leaves in the
 * repository.
 */
@RunWith(RobolectricTestRunner::class)
class LaancRequestFlightPlanFragmentTest {

    @Before
    fun keyStore() = AndroidKeyStoreStandIn.install()

    private val laanc
        get() = EntryPointAccessors.fromApplication(
            RuntimeEnvironment.getApplication() as MainApplication, FeatureEntryPoint::class.java
        ).laancRepository() as EvtalixLaancRepositoryImp

    private fun open(): LaancRequestFlightPlanFragment {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val page = LaancRequestFlightPlanFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return page
    }

    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    private fun LaancRequestFlightPlanFragment.nodes() =
        ((requireView() as ViewGroup).getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode.all()

    private fun LaancRequestFlightPlanFragment.slider() =
        nodes().single { it.config.getOrNull(SemanticsProperties.ProgressBarRangeInfo) != null }

    // The title typed goes into the request; with no ceiling known the height slider is disabled.
    @Test
    fun titleReachesTheRequestAndNoCeilingDisablesTheHeight() {
        val page = open()

        page.nodes().single { it.config.getOrNull(SemanticsActions.SetText) != null }
            .config[SemanticsActions.SetText].action!!(AnnotatedString("Bridge survey"))
        await({ laanc.title.value }) { it == "Bridge survey" }

        assertEquals(true, SemanticsProperties.Disabled in page.slider().config)
    }

    // With a ceiling of 200 ft the slider spans 0 to 200 and a slide sets the height, rounded to
    // whole feet.
    @Test
    fun slideSetsTheHeightWithinTheCeiling() {
        laanc._currentCeiling.value = 200
        val page = open()
        val slider = await({ page.slider() }) { SemanticsProperties.Disabled !in it.config }
        assertEquals(0f..200f, slider.config[SemanticsProperties.ProgressBarRangeInfo].range)

        slider.config[SemanticsActions.SetProgress].action!!(120.4f)

        await({ laanc.requestedHeight.value }) { it == 120 }
    }
}
