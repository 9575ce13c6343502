package ai.evtalix.aircontrol2.feature.laanc_logs.view.map

import ai.evtalix.aircontrol2.MainActivity
import ai.evtalix.aircontrol2.MainApplication
import ai.evtalix.aircontrol2.di.FeatureEntryPoint
import ai.evtalix.aircontrol2.feature.laanc_logs.room.model.LaancLogEntity
import ai.evtalix.aircontrol2.feature.laanc_logs.room.model.LaancOperationEntity
import ai.evtalix.aircontrol2.host.AndroidKeyStoreStandIn
import ai.evtalix.aircontrol2.host.await
import ai.evtalix.aircontrol2.services.api.laanc.model.EvtalixLaancGeometry

import android.os.Looper

import androidx.lifecycle.ViewModelProvider

import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon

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
 * The LAANC log map's view model as MainActivity's Hilt factory makes it, reading the request's area
 * from the app's Room database (rows written through the same database the app's graph holds).
 */
@RunWith(RobolectricTestRunner::class)
class LaancLogMapViewModelTest {

    @Before
    fun keyStore() = AndroidKeyStoreStandIn.install()

    private val ring = listOf(listOf(0.0, 0.0), listOf(0.0, 1.0), listOf(1.0, 1.0), listOf(0.0, 0.0))

    private fun request(state: String) = LaancLogEntity(
        id = 1, requestId = 7, accountId = 1, profileId = 2, requesterId = 3, type = "laanc-107", state = state,
        hasEnded = false, referenceNumber = "REF-1", startsAt = 100, stopsAt = 1900,
        operation = LaancOperationEntity("Feature", null, EvtalixLaancGeometry("Polygon", listOf(ring))),
        altitude = 200, firstName = "Ann", khInvalidated = null, email = "a@b.c", airspaceClasses = listOf("B"),
        facility = "KSEA", furtherCoordination = false, lastName = "Lee", phone = "1", pilotId = 1, reason = null,
        timezone = null, createdAt = null, updatedAt = null, errors = null, context = null,
        pilot = null, requester = null, logs = null,
    )

    // A stored request's operation area is drawn in its state's color (authorized: the approved green,
    // without alpha); when the row changes to a state that has no color, the polygon goes away.
    @Test
    fun storedAreaIsColoredByStateAndFollowsTheRow() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val dao = EntryPointAccessors.fromApplication(
            RuntimeEnvironment.getApplication() as MainApplication, FeatureEntryPoint::class.java
        ).evtalixDatabase().laancLogDao()
        runBlocking(Dispatchers.IO) { dao.upsertAll(listOf(request("authorized"))) }
        val polygon = ViewModelProvider(activity)[LaancLogMapViewModel::class.java].getGeoPolygon(1)

        val shown = await({ polygon.value }) { it != null }!!
        assertEquals("#2EAD4B", shown.color)
        assertEquals(
            listOf(ring.map { Point.fromLngLat(it[0], it[1]) }),
            (shown.feature?.geometry() as Polygon).coordinates(),
        )

        runBlocking(Dispatchers.IO) { dao.upsertAll(listOf(request("weather_hold"))) }
        await({ polygon.value }) { it == null }
    }
}
