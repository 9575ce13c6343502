/*
 * Tests the smartcam KML repository that the app's Hilt graph provides. parseGeoJson turns a
 * GeoJSON feature collection into a document of features, and createSmartcamKml writes that
 * document as KML text. The shared input holds four features: a point and a polygon that both have
 * properties, a point with null properties, and a GeometryCollection. The tests check which
 * features survive and how the kept ones are styled. The KML test parses first and reads the
 * generated feature ids, because those ids name the styles.
 */
package ai.evtalix.aircontrol2.feature.smartcam.repository

import ai.evtalix.aircontrol2.MainApplication
import ai.evtalix.aircontrol2.di.FeatureEntryPoint
import ai.evtalix.aircontrol2.host.AndroidKeyStoreStandIn
import ai.evtalix.aircontrol2.models.KmlGeoJsonGeometry
import ai.evtalix.aircontrol2.models.KmlGeoJsonIconTypes

import dagger.hilt.android.EntryPointAccessors

import kotlinx.coroutines.runBlocking

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Smartcam's custom airspace overlay: the account's airspace GeoJSON turned into the KML file the camera
 * view draws, with the repository the app's Hilt graph provides.
 */
@RunWith(RobolectricTestRunner::class)
class SmartcamKmlRepositoryImpTest {

    @Before
    fun keyStore() = AndroidKeyStoreStandIn.install()

    private val repository by lazy {
        EntryPointAccessors.fromApplication(RuntimeEnvironment.getApplication() as MainApplication, FeatureEntryPoint::class.java)
            .smartcamKMLRepository()
    }

    /**
     * The fill colour is #AARRGGBB with alpha 80. The stroke colour has six digits and no alpha.
     */
    private val geoJson = """
        {"type":"FeatureCollection","features":[
          {"type":"Feature","geometry":{"type":"Point","coordinates":[-77.5,38.25]},
           "properties":{"title":"Helipad","description":"LZ","point_icon":"heli-lz","starts_at":null}},
          {"type":"Feature","geometry":{"type":"Polygon","coordinates":[[[-77.0,38.0],[-77.0,38.1],[-76.9,38.1],[-77.0,38.0]]]},
           "properties":{"title":"Zone","fill_color":"#80112233","stroke_color":"#FF0000"}},
          {"type":"Feature","geometry":{"type":"Point","coordinates":[1.0,2.0]},"properties":null},
          {"type":"Feature","geometry":{"type":"GeometryCollection","coordinates":[]},"properties":{"title":"skipped"}}
        ]}
    """.trimIndent()

    // Only features with a handled geometry and properties are kept, in input order, each under its own id.
    @Test
    fun airspaceGeoJsonKeepsDrawableFeaturesOnly() = runBlocking {
        val features = repository.parseGeoJson(geoJson).features

        assertEquals(listOf("Helipad", "Zone"), features.map { it.properties.title })
        assertEquals(KmlGeoJsonIconTypes.HELI_LZ, features[0].properties.pointIcon)
        // A delta of 0.0 demands exact equality, and -77.5 is exactly representable as a double.
        assertEquals(-77.5, (features[0].geometry as KmlGeoJsonGeometry.KmlGeoJsonPoint).coordinates.longitude(), 0.0)
        // Two distinct ids for the two kept features shows that each feature got its own id.
        assertEquals(2, features.map { it.properties.id }.toSet().size)
    }

    // The KML file: one style per feature, placemarks pointing at it, KML colours in ABGR order.
    @Test
    fun kmlFileHasStyledPlacemarks() = runBlocking {
        val document = repository.parseGeoJson(geoJson)
        // Whitespace next to tags is stripped so the contains checks do not depend on the output's
        // indentation or line breaks.
        val kml = repository.createSmartcamKml(document)!!.replace(Regex(">\\s+"), ">").replace(Regex("\\s+<"), "<")
        // Features keep input order, so the first id is Helipad's and the second is Zone's.
        val (point, zone) = document.features.map { it.properties.id }

        assertTrue(kml, kml.contains("<kml xmlns=\"http://www.opengis.net/kml/2.2\">"))
        assertTrue(kml, kml.contains("<Style id=\"$point\">"))
        assertTrue(kml, kml.contains("<styleUrl>#$zone</styleUrl>"))
        assertTrue(kml, kml.contains("<name>Helipad</name>"))
        assertTrue(kml, kml.contains("<coordinates>-77.5,38.25</coordinates>"))
        // The zone's name carries a parenthesised suffix, checked only as text without a closing
        // parenthesis.
        assertTrue(kml, Regex("<name>Zone \\([^)]+\\)</name>").containsMatchIn(kml))
        // "#80112233" becomes "80332211": alpha 80 stays first, then blue 33, green 22, red 11.
        assertTrue(kml, Regex("<PolyStyle><color>80332211</color>").containsMatchIn(kml))
        // "#FF0000" has no alpha, and the expected "FF0000FF" shows full alpha FF, then blue 00,
        // green 00, red FF.
        assertTrue(kml, Regex("<LineStyle><color>FF0000FF</color>").containsMatchIn(kml))
        // There are two placemarks, one per kept feature, so the null-properties point and the
        // GeometryCollection produce none.
        assertEquals(2, Regex("<Placemark>").findAll(kml).count())
    }
}
