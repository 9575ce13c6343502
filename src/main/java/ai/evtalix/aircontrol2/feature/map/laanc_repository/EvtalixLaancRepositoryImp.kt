/*
 * Keeps the state of a LAANC request being drawn on the map and exchanges it with the API service
 * to check, submit, fetch and cancel requests. Setters write into MutableStateFlows that observers
 * read. getLaancRequestBody reads those flows at call time, so type, area, times, height and
 * justification must be set before checkLaancRequest or submitLaancRequest. Every network call
 * takes the id token and account id from the account repository's user state, and no call is made
 * unless that state is a ProfileState. Map feature queries feed the lowest ceiling back through
 * laancCallback.
 */
package ai.evtalix.aircontrol2.feature.map.laanc_repository

import ai.evtalix.aircontrol2.architecuture.navigation.SingleEvent
import ai.evtalix.aircontrol2.feature.account.model.ProfileState
import ai.evtalix.aircontrol2.feature.login.account_repository.EvtalixAccountRepository
import ai.evtalix.aircontrol2.feature.map.airspace_repository.EvtalixAirspaceRepository
import ai.evtalix.aircontrol2.feature.map.map_repository.EvtalixMapRepository
import ai.evtalix.aircontrol2.feature.map.model.RequestedLaancArea
import ai.evtalix.aircontrol2.feature.map.tabs.laanc.model.GeoPolygon
import ai.evtalix.aircontrol2.feature.map.tabs.laanc.model.LaancSystemEvent
import ai.evtalix.aircontrol2.feature.map.tabs.laanc.model.LaancType
import ai.evtalix.aircontrol2.feature.mission.model.MapLaancData
import ai.evtalix.aircontrol2.feature.mission.model.MissionLaancEvent
import ai.evtalix.aircontrol2.services.api.EvtalixApiService
import ai.evtalix.aircontrol2.services.api.laanc.model.EvtalixLaancRequestData
import ai.evtalix.aircontrol2.services.api.laanc.model.toLaancCroppedPolygon
import ai.evtalix.aircontrol2.util.MapUtils
import ai.evtalix.aircontrol2.util.ext.ceilingOrNull
import ai.evtalix.aircontrol2.util.map_polygon.model.PolygonEditType
import ai.evtalix.aircontrol2.util.map_polygon.model.getPoints

import android.content.Context
import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.mapbox.geojson.Point
import com.mapbox.maps.QueryFeaturesCallback

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONArray
import org.json.JSONObject

/**
 * coroutineScope is not kept as a property; only laancCallback captures it, to emit ceilings from
 * a non-suspending callback.
 */
class EvtalixLaancRepositoryImp(
    private val context: Context,
    coroutineScope: CoroutineScope,
    private val service: EvtalixApiService,
    private val evtalixAirspaceRepository: EvtalixAirspaceRepository,
    private val evtalixAccountRepository: EvtalixAccountRepository,
    private val evtalixMapRepository: EvtalixMapRepository
) : EvtalixLaancRepository {

    companion object {
        /**
         * Half-width in degrees of longitude of the default rectangle built by
         * getDefaultLaancPoints, so the rectangle spans 0.005 degrees east to west.
         */
        const val LAANC_OFFSET = .0025

        private const val TAG = "EvtalixLaancRepositoryImp"
    }

    /**
     * Set false when a submission starts and true only after the server accepts it.
     */
    override var laancComplete: Boolean = false
    override var laancSeed: PolygonEditType? = null

    /**
     * Passed straight through from the airspace repository; nothing in this class reads them.
     */
    val latitude = evtalixAirspaceRepository.latitude
    val longitude = evtalixAirspaceRepository.longitude

    /**
     * Starts with no polygon and not visible; replaced on every updateRequestedArea call.
     */
    private val _requestedArea = MutableStateFlow(RequestedLaancArea(null, false))
    override val requestedArea: StateFlow<RequestedLaancArea> = _requestedArea

    /**
     * Written only by setInitialRequestedArea, with a new SingleEvent on each call.
     */
    private val _initialRequestedArea = MutableStateFlow(SingleEvent(RequestedLaancArea(null, false)))
    override val initialRequestedArea: StateFlow<SingleEvent<RequestedLaancArea>> = _initialRequestedArea

    private val _requestedStartDateTime = MutableStateFlow<Long?>(null)
    override val requestedStartDateTime: StateFlow<Long?> = _requestedStartDateTime

    private val _requestedDuration = MutableStateFlow(0L)
    override val requestedDuration: StateFlow<Long> = _requestedDuration

    private val _requestedHeight = MutableStateFlow(0)
    override val requestedHeight: StateFlow<Int> = _requestedHeight

    /**
     * Starts true even though the initial area has no polygon; the first updateRequestedArea with
     * a null polygon sets it false.
     */
    private val _validLaancPolygon = MutableStateFlow(true)
    override val validLaancPolygon = _validLaancPolygon.asStateFlow()

    private val _title = MutableStateFlow("")
    override val title: StateFlow<String> = _title

    /**
     * Lowest ceiling reported by the last LAANC feature query, 0 when no queried feature had one.
     */
    internal val _currentCeiling = MutableStateFlow(0)
    override val currentCeiling: StateFlow<Int> = _currentCeiling

    private val _laancType = MutableStateFlow<LaancType?>(null)
    override val laancType: StateFlow<LaancType?> = _laancType

    private val _laancRequest = MutableStateFlow<EvtalixLaancRequestData?>(null)
    override val laancRequest: StateFlow<EvtalixLaancRequestData?> = _laancRequest

    /**
     * checkLaancRequest replaces the whole list with the server's answer; clearQueuedLaanc resets
     * it to empty.
     */
    private val _queuedLaancRequests = MutableStateFlow<List<EvtalixLaancRequestData>>(ArrayList())
    override val queuedLaancRequests: StateFlow<List<EvtalixLaancRequestData>> = _queuedLaancRequests

    override val displayAnnotationFlag = MutableStateFlow(false)

    override val clickEvent = MutableLiveData<SingleEvent<EvtalixLaancRequestData>>()
    override val backEvent = MutableLiveData<SingleEvent<Unit>>()
    override val bypassLaancDialog = MutableLiveData(false)

    private val _currentLaancPage = MutableStateFlow(0)
    override val currentLaancPage: StateFlow<Int> = _currentLaancPage

    private val _preCheckLoading = MutableStateFlow(false)
    override val preCheckLoading: StateFlow<Boolean> = _preCheckLoading

    private val _fcJustification = MutableStateFlow("")
    override val fcJustification: StateFlow<String> = _fcJustification

    override val systemLaancEvent = MutableLiveData<SingleEvent<LaancSystemEvent>>()

    private val _laancCroppedPolygon = MutableStateFlow<List<GeoPolygon>?>(null)
    override val laancCroppedPolygon: StateFlow<List<GeoPolygon>?> = _laancCroppedPolygon

    private val _airspaceMarkerLaanc = MutableStateFlow<MapLaancData>(MapLaancData.UnrestrictedAirspace)
    override val airspaceMarkerLaanc = _airspaceMarkerLaanc.asStateFlow()

    private val _missionLaancEvent = MutableStateFlow<SingleEvent<MissionLaancEvent>?>(null)
    override val missionLaancEvent: StateFlow<SingleEvent<MissionLaancEvent>?> = _missionLaancEvent

    private val _fetchLaancFeaturesEvent = MutableStateFlow<SingleEvent<PolygonEditType>?>(null)
    override val fetchLaancFeaturesEvent: StateFlow<SingleEvent<PolygonEditType>?> = _fetchLaancFeaturesEvent

    /**
     * Only logs the feature query result; nothing is stored or emitted.
     */
    override val fcCallback = QueryFeaturesCallback { fcFeatures ->
        fcFeatures.value?.isNotEmpty()
        Log.i(TAG, "fcFeatures=${fcFeatures.value}")
    }

    override val laancCallback = QueryFeaturesCallback { laancFeatures ->
        Log.i(TAG, "laancFeatures=${laancFeatures.value}")

        // Lowest ceiling among the queried LAANC features, 0 when none
        val ceiling = if (laancFeatures.value.isNullOrEmpty()) {
            0
        } else {
            // Features without a ceiling are skipped. With ceilings 400, 200 and none, the result
            // is 200. If no feature has a ceiling, minOrNull gives null and the value falls back
            // to 0.
            laancFeatures.value?.mapNotNull { it.ceilingOrNull() }?.minOrNull() ?: 0
        }

        // The emission runs in a launched coroutine, so currentCeiling updates after the callback
        // returns, not during it.
        coroutineScope.launch {
            _currentCeiling.emit(ceiling)
        }
    }

    /**
     * Sends the composed request for a pre-check and turns the server's list into queued requests
     * plus cropped preview polygons. preCheckLoading stays true from the first line until the list
     * is emitted.
     */
    override suspend fun checkLaancRequest() {
        _preCheckLoading.value = true
        // If the user state is not a ProfileState, accountId is null, no request is sent, and the
        // result is an empty list.
        val idToken = (evtalixAccountRepository.userState.value as? ProfileState)?.tokens?.id_token
        val accountId = (evtalixAccountRepository.userState.value as? ProfileState)?.account?.id

        val checkedRequest = try {
            Log.i(TAG, "accountId=$accountId")
            // The body is built here for the log and again for the request; both read the current
            // flow values.
            Log.i(TAG, "requestBody=${getLaancRequestBody()}")

            val serviceResponse = accountId?.let { id ->
                service.checkLaancRequest(
                    accountId = id,
                    body = getLaancRequestBody().toString()
                        .toRequestBody("application/json".toMediaType()),
                    authHeader = "Bearer $idToken"
                )
            }
            // A non-success response or a missing body gives an empty list, the same as an
            // exception.
            if (serviceResponse?.isSuccessful == true) serviceResponse.body()?.data ?: emptyList() else emptyList()
        } catch (e: Exception) {
            Log.e(TAG, "Failed Laanc Request: checkLaancRequest(): ${e.message}")
            emptyList()
        }

        val checkedRequestList = mutableListOf<EvtalixLaancRequestData>()
        checkedRequestList.addAll(checkedRequest)

        Log.i(TAG, "checkedRequest: $checkedRequest")

        val cropped = mutableListOf<GeoPolygon>()
        // Each returned request is turned into a cropped polygon, and those that convert to null
        // are dropped. The resulting list replaces the current cropped polygons, even when it is
        // empty.
        checkedRequest.forEach { laancRequestData ->
            laancRequestData?.toLaancCroppedPolygon(context)?.let {
                cropped.add(it)
            }
        }
        setLaancCroppedPolygon(cropped)

        // Emitted after the cropped polygons are set, so observers of the queue see the matching
        // previews.
        _queuedLaancRequests.emit(checkedRequestList)
        _preCheckLoading.value = false
    }

    override suspend fun submitLaancRequest() {
        val idToken = (evtalixAccountRepository.userState.value as? ProfileState)?.tokens?.id_token
        val accountId = (evtalixAccountRepository.userState.value as? ProfileState)?.account?.id
        // Reset before the attempt so observers see an incomplete flow while it runs.
        laancComplete = false

        val submitted = try {
            // Counts as submitted only when an account id exists and the response is successful;
            // the response body is not read.
            accountId?.let { id ->
                service.submitLaancRequest(
                    accountId = id,
                    body = getLaancRequestBody().toString()
                        .toRequestBody("application/json".toMediaType()),
                    authHeader = "Bearer $idToken"
                )
            }?.isSuccessful == true
        } catch (e: Exception) {
            Log.e(TAG, "Failed Laanc Request: submitLaancRequest(): ${e.message}")
            false
        }

        // These steps run only when the submission succeeded; otherwise the flow stays incomplete.
        if (!submitted) return
        // Drops the preview polygons left by checkLaancRequest once the request is accepted.
        setLaancCroppedPolygon(null)
        evtalixMapRepository.refreshMap()
        laancComplete = true
    }

    /**
     * Fetches one request by id and publishes it. The body's data is used whenever a response
     * arrives, whatever its HTTP status.
     */
    override suspend fun getLaancRequest(laancId: Int): EvtalixLaancRequestData? {
        val laancRequestData = try {
            val idToken = (evtalixAccountRepository.userState.value as? ProfileState)?.tokens?.id_token
            val accountId = (evtalixAccountRepository.userState.value as? ProfileState)?.account?.id

            accountId?.let { id ->
                service.getLaancRequest(
                    accountId = id,
                    laancId = laancId,
                    authHeader = "Bearer $idToken"
                )
            }?.let { serviceResponse ->
                serviceResponse.body()?.data
            }
        } catch (e: Exception) {
            Log.e(TAG, "Failed Laanc Request: getLaancRequest(): ${e.message}")
            null
        }
        // Emitted even when null, so a failed fetch clears the previously held request.
        _laancRequest.emit(laancRequestData)
        return laancRequestData
    }

    override suspend fun cancelLaancRequest(laancId: Int) {
        val idToken = (evtalixAccountRepository.userState.value as? ProfileState)?.tokens?.id_token
        val accountId = (evtalixAccountRepository.userState.value as? ProfileState)?.account?.id

        val cancelledRequest = try {
            val serviceResponse = accountId?.let { id ->
                service.cancelLaancRequest(
                    accountId = id,
                    laancId = laancId,
                    authHeader = "Bearer $idToken"
                )
            }
            // The cancel endpoint answers with a list; only a successful response with data gives
            // a non-empty result.
            if (serviceResponse?.isSuccessful == true) serviceResponse.body()?.data ?: emptyList() else emptyList()
        } catch (e: Exception) {
            Log.e(TAG, "Failed Laanc Request: submitLaancRequest(): ${e.message}")
            emptyList()
        }

        // With an empty result the held request stays as it was and the map is not refreshed.
        if (cancelledRequest.isNotEmpty()) {
            _laancRequest.value = cancelledRequest[0]
            evtalixMapRepository.refreshMap()
        }
    }

    override fun setDisplayAnnotation(display: Boolean) {
        displayAnnotationFlag.value = display
    }

    /**
     * Emits the initial area, then runs the same validity and cropping steps as a normal area
     * update.
     */
    override suspend fun setInitialRequestedArea(area: RequestedLaancArea) {
        _initialRequestedArea.emit(SingleEvent(area))
        updateRequestedArea(area)
    }

    override suspend fun updateRequestedArea(area: RequestedLaancArea) {
        // Showing an area clears the cropped preview; a hidden area leaves it in place.
        if(area.visible) setLaancCroppedPolygon(null)

        val polygonPoints = area.polygon?.getPoints()
        if (polygonPoints != null) {
            // A polygon is valid only if it has no self-intersections; an area without a polygon
            // is always marked invalid.
            val valid = !MapUtils.hasSelfIntersections(polygonPoints)
            _validLaancPolygon.emit(valid)
        } else {
            _validLaancPolygon.emit(false)
        }
        _requestedArea.emit(area)
    }

    override suspend fun setRequestedStartDateTime(dateTime: Long?) {
        _requestedStartDateTime.emit(dateTime)
    }

    override suspend fun setRequestedDuration(duration: Long) {
        _requestedDuration.emit(duration)
    }

    /**
     * Choosing a type always resets the page to 0. Both a type and a seed are needed to request
     * map features and show the seed as the initial area; otherwise the initial area is cleared.
     * laancSeed is not changed here.
     */
    override suspend fun setLaancType(laancType: LaancType?, seed: PolygonEditType?) {
        _laancType.value = laancType
        setCurrentLaancPage(0)
        if (laancType != null && seed != null) {
            requestLaancFeatures(seed)
            setInitialRequestedArea(RequestedLaancArea(seed, true))
        } else {
            setInitialRequestedArea(RequestedLaancArea(null, false))
        }
    }

    override suspend fun setRequestedHeight(height: Int) {
        _requestedHeight.emit(height)
    }

    override suspend fun setTitle(title: String) {
        _title.emit(title)
    }

    /**
     * Builds the JSON body shared by check and submit from the current flow values, with the area
     * as a GeoJSON Polygon feature.
     */
    private fun getLaancRequestBody(): JSONObject {
        val laancType = _laancType.value?.id
        val pilotId = (evtalixAccountRepository.userState.value as? ProfileState)?.profile?.id
        // A null or 0 start falls back to the current time in seconds.
        val starts = _requestedStartDateTime.value.takeUnless { it == 0L } ?: (System.currentTimeMillis() / 1000)
        // With starts = 1000 and duration 0, stops = 7200 + 1000 = 8200.
        val stops = (_requestedDuration.value.takeUnless { it == 0L } ?: (2 * 60 * 60L)) + starts // default 2 hour duration
        val height = _requestedHeight.value
        val fcJustification = _fcJustification.value

        // Points are written in longitude, latitude order, as GeoJSON expects. A missing polygon
        // gives an empty ring.
        val polygon = (_requestedArea.value.polygon?.getPoints() ?: emptyList()).map {
            listOf(it.longitude(), it.latitude())
        }
        val coords = listOf(polygon)

        // Only one outer ring is written and there are no holes; coords always holds exactly one
        // list, so first() cannot fail.
        val jsonCoordinates = JSONArray()
        val outerRing = JSONArray()
        jsonCoordinates.put(outerRing)
        coords.first().forEach {
            val coordinate = JSONArray()
            if (it.size >= 2) {
                coordinate.put(it[0])
                coordinate.put(it[1])
            }
            outerRing.put(coordinate)
        }

        val jsonGeometry = JSONObject()
        jsonGeometry.put("type", "Polygon")
        jsonGeometry.put("coordinates", jsonCoordinates)

        val jsonFeature = JSONObject()
        jsonFeature.put("type", "Feature")
        jsonFeature.put("properties", JSONObject())

        jsonFeature.put("geometry", jsonGeometry)

        val json = JSONObject()
        // org.json drops a key when it is put with a null value, so "type" and "pilot_id" are left
        // out when the type or profile is missing.
        json.put("type", laancType)
        json.put("pilot_id", pilotId)
        json.put("starts_at", starts)
        json.put("stops_at", stops)
        json.put("altitude", height)
        json.put("reason", fcJustification)
        json.put("operation", jsonFeature)

        return json
    }

    override fun setCurrentLaancPage(page: Int) {
        _currentLaancPage.value = page
    }

    override fun clearQueuedLaanc() {
        _queuedLaancRequests.value = ArrayList()
    }

    override fun setFCJustification(justification: String) {
        _fcJustification.value = justification
    }

    override fun setLaancCroppedPolygon(laancCroppedPolygon: List<GeoPolygon>?) {
        _laancCroppedPolygon.value = laancCroppedPolygon
    }

    /**
     * Returns a closed rectangle 0.005 degrees wide and 0.00375 degrees tall around the point,
     * ending with p1 again to close the ring. For the point (10, 20), p1 is (9.9975, 20.001875)
     * and p3 is (10.0025, 19.998125).
     */
    override fun getDefaultLaancPoints(point: Point): List<Point> {
        val p1 = Point.fromLngLat(point.longitude() - LAANC_OFFSET, point.latitude() + .001875)
        val p2 = Point.fromLngLat(point.longitude() + LAANC_OFFSET, point.latitude() + .001875)
        val p3 = Point.fromLngLat(point.longitude() + LAANC_OFFSET, point.latitude() - .001875)
        val p4 = Point.fromLngLat(point.longitude() - LAANC_OFFSET, point.latitude() - .001875)

        return listOf(p1, p2, p3, p4, p1)
    }

    /**
     * A new SingleEvent is set on each call, so requesting the same polygon again still replaces
     * the value.
     */
    override fun requestLaancFeatures(polygon: PolygonEditType) {
        _fetchLaancFeaturesEvent.value = SingleEvent(polygon)
    }

    override fun updateAirspaceMarkerLaanc(mapLaancData: MapLaancData) {
        // tryEmit on a MutableStateFlow always succeeds, so the latest marker data always replaces
        // the old one.
        _airspaceMarkerLaanc.tryEmit(mapLaancData)
    }

    override fun sendMissionLaancEvent(event: MissionLaancEvent) {
        _missionLaancEvent.tryEmit(SingleEvent(event))
    }
}
