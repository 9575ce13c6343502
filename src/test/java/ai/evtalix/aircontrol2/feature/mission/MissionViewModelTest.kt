package ai.evtalix.aircontrol2.feature.mission

import ai.evtalix.aircontrol2.MainActivity
import ai.evtalix.aircontrol2.feature.map.AirspaceViewModel
import ai.evtalix.aircontrol2.host.AndroidKeyStoreStandIn

import android.os.Looper

import androidx.lifecycle.ViewModelProvider

import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The mission screens' shared view model, made by Hilt for MainActivity; its edit mode lives in the
 * app's mission repository, where the map reads it to set the fly button.
 */
@RunWith(RobolectricTestRunner::class)
class MissionViewModelTest {

    @Before
    fun keyStore() = AndroidKeyStoreStandIn.install()

    @Test
    fun editModeReachesTheMapThroughTheMissionRepository() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val missions = ViewModelProvider(activity)[MissionViewModel::class.java]
        val map = ViewModelProvider(activity)[AirspaceViewModel::class.java]

        missions.updateEditMode(true)
        assertEquals(true, map.missionDetail.value?.isEditing)
        missions.updateEditMode(false)
        assertEquals(false, map.missionDetail.value?.isEditing)
    }
}
