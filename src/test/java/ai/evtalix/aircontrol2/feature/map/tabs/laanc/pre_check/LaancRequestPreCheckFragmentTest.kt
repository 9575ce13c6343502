package ai.evtalix.aircontrol2.feature.map.tabs.laanc.pre_check

import ai.evtalix.aircontrol2.MainActivity
import ai.evtalix.aircontrol2.MainApplication
import ai.evtalix.aircontrol2.di.FeatureEntryPoint
import ai.evtalix.aircontrol2.feature.map.tabs.laanc.model.GeoPolygon
import ai.evtalix.aircontrol2.host.AndroidKeyStoreStandIn
import ai.evtalix.aircontrol2.host.await

import android.os.Looper
import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView

import dagger.hilt.android.EntryPointAccessors

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The LAANC pre-check page shown in MainActivity with the activity's Hilt-made view model, signed out
 * (a signed-in check needs the LAANC server).
 */
@RunWith(RobolectricTestRunner::class)
class LaancRequestPreCheckFragmentTest {

    // Showing the page runs the check: the earlier check's cropped areas are dropped, the spinner is
    // hidden and the list holds no authorization.
    @Test
    fun showingThePageRunsTheCheck() {
        AndroidKeyStoreStandIn.install()
        val activity: AppCompatActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val laanc = EntryPointAccessors.fromApplication(
            RuntimeEnvironment.getApplication() as MainApplication, FeatureEntryPoint::class.java
        ).laancRepository()
        laanc.setLaancCroppedPolygon(listOf(GeoPolygon("#2EAD4B", null)))

        val page = LaancRequestPreCheckFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()

        await({ laanc.laancCroppedPolygon.value }) { it?.isEmpty() == true }
        val root = page.requireView() as FrameLayout
        assertEquals(
            0 to View.GONE,
            await({ (root.getChildAt(0) as RecyclerView).adapter!!.itemCount to root.getChildAt(1).visibility }) {
                it.second == View.GONE
            },
        )
    }
}
