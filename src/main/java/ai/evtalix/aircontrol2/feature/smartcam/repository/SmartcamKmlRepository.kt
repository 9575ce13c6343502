/*
 * Fetches the account's custom airspace text, parses GeoJSON into a KML-ready document, and
 * renders that document as KML text.
 */
package ai.evtalix.aircontrol2.feature.smartcam.repository

import ai.evtalix.aircontrol2.models.KmlGeoJsonDocument
import java.text.ParseException

interface SmartcamKmlRepository {
    suspend fun getCustomAirspace(): String?

    @Throws(ParseException::class)
    suspend fun parseGeoJson(geoJson: String): KmlGeoJsonDocument

    suspend fun createSmartcamKml(document: KmlGeoJsonDocument): String?
}
