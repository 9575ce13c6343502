/*
 * Declares the state and actions of a LAANC request flow. Request details such as the title, type,
 * ceiling, area, height, duration, start time, queued requests and current page are exposed as
 * read-only StateFlows or LiveData. Callers change that state through the setters and the suspend
 * calls that check, submit and cancel requests. Some members are exposed as MutableLiveData or
 * MutableStateFlow, so callers can also write to them directly. Two Mapbox QueryFeaturesCallback
 * properties receive the results of map feature queries.
 */
package ai.evtalix.aircontrol2.feature.map.laanc_repository

import ai.evtalix.aircontrol2.architecuture.navigation.SingleEvent
import ai.evtalix.aircontrol2.feature.map.model.RequestedLaancArea
import ai.evtalix.aircontrol2.feature.map.tabs.laanc.model.GeoPolygon
import ai.evtalix.aircontrol2.feature.map.tabs.laanc.model.LaancSystemEvent
import ai.evtalix.aircontrol2.feature.map.tabs.laanc.model.LaancType
import ai.evtalix.aircontrol2.feature.mission.model.MapLaancData
import ai.evtalix.aircontrol2.feature.mission.model.MissionLaancEvent
import ai.evtalix.aircontrol2.services.api.laanc.model.EvtalixLaancRequestData
import ai.evtalix.aircontrol2.util.map_polygon.model.PolygonEditType
import androidx.lifecycle.MutableLiveData
import com.mapbox.geojson.Point
import com.mapbox.maps.QueryFeaturesCallback
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

interface EvtalixLaancRepository {
    val currentLaancPage: StateFlow<Int>
    /**
     * A plain var with no flow behind it, so observers are not told when it changes; laancSeed
     * below works the same way.
     */
    var laancComplete: Boolean
    val backEvent: MutableLiveData<SingleEvent<Unit>>
    val bypassLaancDialog: MutableLiveData<Boolean>

    val validLaancPolygon: StateFlow<Boolean>

    val airspaceMarkerLaanc: StateFlow<MapLaancData>

    val laancCroppedPolygon: StateFlow<List<GeoPolygon>?>

    val clickEvent: MutableLiveData<SingleEvent<EvtalixLaancRequestData>>

    val systemLaancEvent: MutableLiveData<SingleEvent<LaancSystemEvent>>
    /**
     * The value is nullable, so the flow can hold no event at all, unlike the LiveData events
     * above.
     */
    val missionLaancEvent: StateFlow<SingleEvent<MissionLaancEvent>?>

    val queuedLaancRequests: StateFlow<List<EvtalixLaancRequestData>>

    val title: StateFlow<String>

    val laancType: StateFlow<LaancType?>

    val currentCeiling: StateFlow<Int>

    val requestedArea: StateFlow<RequestedLaancArea>
    val laancRequest: StateFlow<EvtalixLaancRequestData?>

    /**
     * Holds the same PolygonEditType that requestLaancFeatures and setLaancType accept; null means
     * no event.
     */
    val fetchLaancFeaturesEvent: StateFlow<SingleEvent<PolygonEditType>?>

    val initialRequestedArea: StateFlow<SingleEvent<RequestedLaancArea>>

    /**
     * Exposed as MutableStateFlow, so it can be written directly as well as through
     * setDisplayAnnotation.
     */
    val displayAnnotationFlag: MutableStateFlow<Boolean>

    val fcJustification: StateFlow<String>

    val requestedStartDateTime: StateFlow<Long?>
    val requestedHeight: StateFlow<Int>
    val requestedDuration: StateFlow<Long>
    val preCheckLoading: StateFlow<Boolean>

    /**
     * A Mapbox QueryFeaturesCallback handed to a map feature query; the query results go to
     * whatever implements this property.
     */
    val laancCallback: QueryFeaturesCallback

    val fcCallback: QueryFeaturesCallback

    var laancSeed: PolygonEditType?

    suspend fun getLaancRequest(requestId: Int): EvtalixLaancRequestData?

    suspend fun checkLaancRequest()

    fun updateAirspaceMarkerLaanc(mapLaancData: MapLaancData)

    fun requestLaancFeatures(editPolygon: PolygonEditType)
    suspend fun setRequestedHeight(set: Int)

    suspend fun setRequestedDuration(set: Long)

    fun setDisplayAnnotation(enabled: Boolean)

    fun setFCJustification(set: String)

    suspend fun setTitle(set: String)
    fun setLaancCroppedPolygon(polygonList: List<GeoPolygon>?)
    suspend fun setInitialRequestedArea(initialArea: RequestedLaancArea)

    suspend fun updateRequestedArea(requestedArea: RequestedLaancArea)

    /**
     * Either argument may be null.
     */
    suspend fun setLaancType(laancType: LaancType?, editPolygon: PolygonEditType?)

    suspend fun cancelLaancRequest(laancId: Int)

    suspend fun submitLaancRequest()

    fun clearQueuedLaanc()

    suspend fun setRequestedStartDateTime(startDateTime: Long?)

    fun sendMissionLaancEvent(result: MissionLaancEvent)

    fun setCurrentLaancPage(page: Int)

    /**
     * Not a suspend call; it builds a list of points from the single anchor point.
     */
    fun getDefaultLaancPoints(anchorPoint: Point): List<Point>
}
