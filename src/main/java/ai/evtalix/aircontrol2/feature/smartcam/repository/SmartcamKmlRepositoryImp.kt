/*
 * Reads the signed-in account's custom airspace as raw text, turns GeoJSON text into a
 * KmlGeoJsonDocument, and renders such a document as KML markup. The three methods keep no state
 * between calls. parseGeoJson returns the same document type that createSmartcamKml takes.
 * getCustomAirspace and createSmartcamKml turn every caught exception into null. parseGeoJson lets
 * failures reach the caller.
 */
package ai.evtalix.aircontrol2.feature.smartcam.repository

import ai.evtalix.aircontrol2.feature.account.model.toAccountData
import ai.evtalix.aircontrol2.feature.login.account_repository.EvtalixAccountRepository
import ai.evtalix.aircontrol2.feature.smartcam.utils.SmartcamXmlNodeUtils
import ai.evtalix.aircontrol2.models.GeoJsonFeature
import ai.evtalix.aircontrol2.models.GeoJsonFeatureCollection
import ai.evtalix.aircontrol2.models.KmlColor
import ai.evtalix.aircontrol2.models.KmlGeoJsonDocument
import ai.evtalix.aircontrol2.models.KmlGeoJsonFeature
import ai.evtalix.aircontrol2.models.KmlGeoJsonGeometry
import ai.evtalix.aircontrol2.models.KmlGeoJsonIconTypes
import ai.evtalix.aircontrol2.models.KmlGeoJsonProperties
import ai.evtalix.aircontrol2.models.Properties
import ai.evtalix.aircontrol2.services.api.EvtalixAuthenticatedService
import ai.evtalix.aircontrol2.util.UUIDHelper
import ai.evtalix.aircontrol2.util.v1_utils.DateUtils
import android.util.Log
import com.google.gson.Gson
import com.mapbox.geojson.Feature
import com.mapbox.geojson.LineString
import com.mapbox.geojson.MultiLineString
import com.mapbox.geojson.MultiPoint
import com.mapbox.geojson.MultiPolygon
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import java.text.ParseException
import org.redundent.kotlin.xml.PrintOptions

/**
 * airspaceService makes the network call and evtalixAccountRepository supplies the current user
 * state. gson handles JSON in both directions, and uuidHelper issues ids for parsed features and
 * for each KML feature.
 */
class SmartcamKmlRepositoryImp(
    private val airspaceService: EvtalixAuthenticatedService,
    private val evtalixAccountRepository: EvtalixAccountRepository,
    private val gson: Gson,
    private val uuidHelper: UUIDHelper,
) : SmartcamKmlRepository {

    companion object {
        private const val TAG = "SmartcamXmlRepositoryImp"
    }

    /**
     * Returns null when there is no user state, no account data, a null or unsuccessful response,
     * or any exception; exceptions are only logged.
     */
    override suspend fun getCustomAirspace(): String? {
        return try {
            val state = evtalixAccountRepository.userState.value ?: return null
            val profileInfo = state.toAccountData() ?: return null
            val accountId = profileInfo.accountId
            // The header value is built from the account's idToken with a Bearer prefix.
            val authToken = "Bearer ${profileInfo.idToken}"
            val response = airspaceService.getCustomAirspace(accountId, authToken)
            if (response == null || !response.isSuccessful) {
                return null
            } else {
                // A successful response with an empty body also yields null.
                response.body()?.toString()
            }
        } catch (e: Exception) {
            Log.d(TAG, "getCustomAirspace: failed to get airspace: ${e.localizedMessage}")
            null
        }
    }

    @Throws(ParseException::class)
    override suspend fun parseGeoJson(geoJson: String): KmlGeoJsonDocument {
        // Malformed JSON is not caught here, so the Gson exception propagates to the caller.
        val geoJsonFeatureCollection: GeoJsonFeatureCollection =
            gson.fromJson(geoJson, GeoJsonFeatureCollection::class.java)
        val kmlGeoJsonFeatures: MutableList<KmlGeoJsonFeature> = mutableListOf()

        for (feature: GeoJsonFeature in geoJsonFeatureCollection.features) {
            val properties: Properties? = feature.properties
            var geometry: KmlGeoJsonGeometry? = null

            // Geometry types outside these six, such as GeometryCollection, match no branch and
            // leave geometry null.
            when (feature.geometry.type) {
                "MultiLineString" -> {
                    // Each branch serializes the feature back to JSON so that Mapbox's
                    // Feature.fromJson can build a typed geometry. If the result is of another
                    // type, the safe cast leaves geometry null.
                    val multiLineString =
                        Feature.fromJson(gson.toJson(feature)).geometry() as? MultiLineString
                    if (multiLineString != null) {
                        geometry = KmlGeoJsonGeometry.KmlGeoJsonMultiLineString(multiLineString)
                    }
                }

                "MultiPoint" -> {
                    val multiPoint =
                        Feature.fromJson(gson.toJson(feature)).geometry() as? MultiPoint
                    if (multiPoint != null) {
                        geometry = KmlGeoJsonGeometry.KmlGeoJsonMultiPoint(multiPoint)
                    }
                }

                "MultiPolygon" -> {
                    val multiPolygon =
                        Feature.fromJson(gson.toJson(feature)).geometry() as? MultiPolygon
                    if (multiPolygon != null) {
                        geometry = KmlGeoJsonGeometry.KmlGeoJsonMultiPolygon(multiPolygon)
                    }
                }

                "Point" -> {
                    val point = Feature.fromJson(gson.toJson(feature)).geometry() as? Point
                    if (point != null) {
                        geometry = KmlGeoJsonGeometry.KmlGeoJsonPoint(point)
                    }
                }

                "Polygon" -> {
                    val polygon = Feature.fromJson(gson.toJson(feature)).geometry() as? Polygon
                    if (polygon != null) {
                        geometry = KmlGeoJsonGeometry.KmlGeoJsonPolygon(polygon)
                    }
                }

                "LineString" -> {
                    val lineString =
                        Feature.fromJson(gson.toJson(feature)).geometry() as? LineString
                    if (lineString != null) {
                        geometry = KmlGeoJsonGeometry.KmlGeoJsonLineString(lineString)
                    }
                }
            }

            // Features lacking either a recognised geometry or properties are dropped silently.
            // For example, a collection holding a Point with properties and a GeometryCollection
            // yields a document with one feature.
            if (geometry != null && properties != null) {
                // The id always comes fresh from uuidHelper, never from the input, so parsing the
                // same text twice gives different ids. Date strings become timestamps, and colour
                // and icon names are wrapped in their KML types.
                val newProperty = KmlGeoJsonProperties(
                    id = uuidHelper.getUUID(),
                    type = properties.type,
                    color = properties.color,
                    title = properties.title,
                    description = properties.description,
                    status = properties.status,
                    inPast = properties.in_past,
                    stopsAt = DateUtils.getTimestampFromDateString(properties.stops_at),
                    startAt = DateUtils.getTimestampFromDateString(properties.starts_at),
                    accountId = properties.account_id,
                    fillColor = KmlColor(properties.fill_color),
                    strokeColor = KmlColor(properties.stroke_color),
                    pointIcon = KmlGeoJsonIconTypes.fromName(properties.point_icon)
                )
                kmlGeoJsonFeatures.add(
                    KmlGeoJsonFeature(
                        properties = newProperty,
                        geometry = geometry
                    )
                )
            }
        }

        return KmlGeoJsonDocument(features = kmlGeoJsonFeatures)
    }

    /**
     * Returns the printed markup, or null if building or printing throws.
     */
    override suspend fun createSmartcamKml(document: KmlGeoJsonDocument): String? {
        return try {
            // These options turn off indentation, self-closing tags and character references, and
            // print text elements across lines rather than on one line.
            val printOptions: PrintOptions =
                PrintOptions(
                    singleLineTextElements = false,
                    useSelfClosingTags = false,
                    useCharacterReference = false,
                    indent = ""
                )
            SmartcamXmlNodeUtils.initFile {
                document.features.forEach { data ->
                    with(SmartcamXmlNodeUtils) {
                        // addFeature receives a lambda that returns a new UUID on each call,
                        // instead of a fixed id.
                        addFeature(kmlGeoJsonGeometry = data) {
                            uuidHelper.getUUID()
                        }
                    }
                }
            }.toString(printOptions)
        } catch (e: Exception) {
            null
        }
    }
}
