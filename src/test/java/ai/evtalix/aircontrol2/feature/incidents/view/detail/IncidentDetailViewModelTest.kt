package ai.evtalix.aircontrol2.feature.incidents.view.detail

import ai.evtalix.aircontrol2.MainActivity
import ai.evtalix.aircontrol2.di.AppModule
import ai.evtalix.aircontrol2.feature.incidents.model.IncidentCrewMember
import ai.evtalix.aircontrol2.feature.incidents.model.IncidentHeader
import ai.evtalix.aircontrol2.feature.incidents.model.IncidentInfo
import ai.evtalix.aircontrol2.feature.incidents.room.model.IncidentEntity
import ai.evtalix.aircontrol2.feature.incidents.room.model.IncidentTypeEntity
import ai.evtalix.aircontrol2.feature.incidents.room.model.UserEntity
import ai.evtalix.aircontrol2.host.AndroidKeyStoreStandIn

import android.os.Looper

import androidx.lifecycle.ViewModelProvider

import com.google.gson.JsonObject
import com.mapbox.geojson.Feature
import com.mapbox.geojson.Point

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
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
 * The incident detail screen's view model as Hilt makes it for MainActivity, over an incident stored
 * in the app's database file beforehand (through a database built the way di/AppModule builds it).
 */
@RunWith(RobolectricTestRunner::class)
class IncidentDetailViewModelTest {

    @Before
    fun keyStore() = AndroidKeyStoreStandIn.install()

    // The detail: header from title, date and the place's name; the owner as crew; unset flags read as no.
    @Test
    fun detailShowsTheStoredIncident() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val place = Feature.fromGeometry(Point.fromLngLat(-122.3, 47.6, 30.0), JsonObject().apply { addProperty("name", "Pier 9") })
        val id = runBlocking(Dispatchers.IO) {
            val db = AppModule().provideEvtalixDatabase(RuntimeEnvironment.getApplication())
            db.incidentsDao().insert(
                IncidentEntity(
                    offlineId = "draft-1", requestId = 40, accountId = 1, profileId = 2, aircraftId = null,
                    shortTitle = "Hard landing", type = IncidentTypeEntity.NEAR_MISS, happenedAt = 1_000L,
                    personalInjury = true, description = "gust", highDollarDamage = null, lossOfConsciousness = null,
                    timezone = "UTC", userId = 5, location = place, user = UserEntity(5, "Ann", "Lee"), aircraft = null,
                    tags = null,
                )
            ).also { db.close() }
        }
        val viewModel = ViewModelProvider(activity)[IncidentDetailViewModel::class.java]

        viewModel.setDetailId(id)
        val detail = runBlocking(Dispatchers.IO) { viewModel.detail.filterNotNull().first() }

        assertEquals(IncidentHeader("Hard landing", 1_000L, "Pier 9"), detail.incidentHeader)
        assertEquals(Point.fromLngLat(-122.3, 47.6), detail.location)
        assertEquals(listOf(IncidentCrewMember(5, "Ann", "Lee")), detail.crew)
        assertEquals(IncidentInfo(IncidentTypeEntity.NEAR_MISS, false, true, false, null, "gust"), detail.incidentInfo)
    }
}
