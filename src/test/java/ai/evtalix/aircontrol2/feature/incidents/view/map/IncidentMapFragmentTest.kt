package ai.evtalix.aircontrol2.feature.incidents.view.map

import ai.evtalix.aircontrol2.MainActivity
import ai.evtalix.aircontrol2.MainApplication
import ai.evtalix.aircontrol2.di.FeatureEntryPoint
import ai.evtalix.aircontrol2.feature.incidents.room.model.IncidentEntity
import ai.evtalix.aircontrol2.feature.incidents.room.model.IncidentTypeEntity
import ai.evtalix.aircontrol2.host.AndroidKeyStoreStandIn
import ai.evtalix.aircontrol2.host.await

import android.os.Looper

import androidx.core.os.bundleOf

import com.mapbox.geojson.Feature
import com.mapbox.geojson.Point

import dagger.hilt.android.EntryPointAccessors

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The incident detail's map page, shown in MainActivity for an incident stored in the app's Room
 * database.
 */
@RunWith(RobolectricTestRunner::class)
class IncidentMapFragmentTest {

    @Before
    fun keyStore() = AndroidKeyStoreStandIn.install()

    // The stored incident's place is shown: the map centres on it at zoom 15.
    @Test
    fun incidentPlaceIsCentredAndShown() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val id = runBlocking(Dispatchers.IO) {
            EntryPointAccessors.fromApplication(RuntimeEnvironment.getApplication() as MainApplication, FeatureEntryPoint::class.java)
                .evtalixDatabase().incidentsDao().insert(
                    IncidentEntity(
                        offlineId = "draft-1", requestId = 40, accountId = 1, profileId = 2, aircraftId = null,
                        shortTitle = "Hard landing", type = IncidentTypeEntity.NEAR_MISS, happenedAt = 1_000L,
                        personalInjury = null, description = null, highDollarDamage = null, lossOfConsciousness = null,
                        timezone = "UTC", userId = 5, location = Feature.fromGeometry(Point.fromLngLat(-122.3, 47.6)),
                        user = null, aircraft = null, tags = null,
                    )
                )
        }
        val page = IncidentMapFragment().apply { arguments = bundleOf(IncidentMapFragment.RECORD_ID_ARG to id) }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()

        val camera = await({ page.mapView.mapboxMap.cameraState }) { it.zoom == 15.0 }
        assertEquals(Point.fromLngLat(-122.3, 47.6), camera.center)
    }
}
