/*
 * Builds KML documents out of GeoJSON-style features using the kotlin-xml DSL. initFile creates
 * the kml root with a single Document child and runs the caller's block inside it. That block is
 * expected to call addFeature once per feature, which picks a Style writer and a Placemark writer
 * by geometry type. Every Placemark links to its Style through a styleUrl of "#" plus
 * properties.id, so the style and the geometry share that one id. Multi-geometries write one Style
 * and then one Placemark per part.
 */
package ai.evtalix.aircontrol2.feature.smartcam.utils

import ai.evtalix.aircontrol2.models.KmlGeoJsonFeature
import ai.evtalix.aircontrol2.models.KmlGeoJsonGeometry
import ai.evtalix.aircontrol2.models.KmlGeoJsonProperties
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import org.redundent.kotlin.xml.Node
import org.redundent.kotlin.xml.xml

object SmartcamXmlNodeUtils {

    /**
     * The block runs with the Document node as receiver, so extension calls such as addFeature
     * inside it append under Document rather than directly under kml.
     */
    fun initFile(init: Node.() -> Unit): Node {
        return xml("kml") {
            xmlns = "http://www.opengis.net/kml/2.2" // Set the default XML namespace for KML
            "Document" {
                init()
            }
        }
    }

    /**
     * uuidCallback is invoked once for each line or polygon Placemark and never for points. With
     * the default empty result, getUniqueName leaves the title as it is.
     */
    fun Node.addFeature(kmlGeoJsonGeometry: KmlGeoJsonFeature, uuidCallback: () -> String = { "" }) {
        when (val geometry: KmlGeoJsonGeometry = kmlGeoJsonGeometry.geometry) {
            is KmlGeoJsonGeometry.KmlGeoJsonLineString -> {
                addLineStyle(kmlGeoJsonGeometry.properties)
                addLineGeometry(
                    kmlGeoJsonGeometry.properties.id,
                    name = getUniqueName(kmlGeoJsonGeometry.properties.title, uuidCallback()),
                    description = kmlGeoJsonGeometry.properties.description,
                    lineString = geometry.coordinates
                )
            }
            is KmlGeoJsonGeometry.KmlGeoJsonMultiLineString -> {
                addLineStyle(kmlGeoJsonGeometry.properties)
                // The style was written once above, and every part reuses it through the same id.
                // Each part gets its own callback value. For example, title "Route" with callbacks
                // returning "a1" and then "b2" yields "Route (a1)" and "Route (b2)".
                geometry.coordinates.lineStrings().forEach {
                    addLineGeometry(
                        kmlGeoJsonGeometry.properties.id,
                        name = getUniqueName(
                            kmlGeoJsonGeometry.properties.title,
                            uuidCallback()
                        ),
                        description = kmlGeoJsonGeometry.properties.description,
                        lineString = it
                    )
                }
            }
            is KmlGeoJsonGeometry.KmlGeoJsonPoint -> {
                addPointStyle(kmlGeoJsonGeometry.properties)
                addPointGeometry(
                    kmlGeoJsonGeometry.properties.id,
                    kmlGeoJsonGeometry.properties.title,
                    kmlGeoJsonGeometry.properties.description,
                    geometry.coordinates
                )
            }

            is KmlGeoJsonGeometry.KmlGeoJsonMultiPoint -> {
                addPointStyle(kmlGeoJsonGeometry.properties)
                // Points go straight to addPointGeometry with the raw title, so every point of a
                // multipoint carries the same name.
                geometry.coordinates.coordinates().forEach {
                    addPointGeometry(
                        kmlGeoJsonGeometry.properties.id,
                        kmlGeoJsonGeometry.properties.title,
                        kmlGeoJsonGeometry.properties.description,
                        it
                    )
                }
            }
            is KmlGeoJsonGeometry.KmlGeoJsonPolygon -> {
                addPolygonStyle(kmlGeoJsonGeometry.properties)
                addPolygonGeometry(
                    kmlGeoJsonGeometry.properties.id,
                    getUniqueName(kmlGeoJsonGeometry.properties.title, uuidCallback()),
                    kmlGeoJsonGeometry.properties.description,
                    geometry.coordinates
                )
            }
            is KmlGeoJsonGeometry.KmlGeoJsonMultiPolygon -> {
                addPolygonStyle(kmlGeoJsonGeometry.properties)
                geometry.coordinates.polygons().forEach {
                    addPolygonGeometry(
                        kmlGeoJsonGeometry.properties.id,
                        getUniqueName(kmlGeoJsonGeometry.properties.title, uuidCallback()),
                        kmlGeoJsonGeometry.properties.description,
                        it
                    )
                }
            }
        }
    }


    /**
     * A Style element is appended on every call. Its id is the one the matching Placemark's
     * styleUrl points at. The icon href is taken from the point icon category's fileName.
     */
    fun Node.addPointStyle(style: KmlGeoJsonProperties) {
        element("Style") {
            attribute("id", style.id)

            element("IconStyle") {
                element("Icon") {
                    element("href") {
                        text(style.pointIcon.category.fileName)
                    }
                }
            }
        }
    }

    fun Node.addLineStyle(style: KmlGeoJsonProperties) {

        element("Style") {
            attribute("id", style.id)

            element("LineStyle") {

                // The color element is skipped when strokeColor or its ABGRColor is null. KML
                // reads color as aabbggrr hex, so the ABGR string is written unchanged.
                style.strokeColor?.ABGRColor?.let { color ->
                    element("color") { text(color) }
                }

                // Width is fixed at 2 regardless of the feature's properties.
                element("width") { text("2") }
            }
        }
    }

    /**
     * LineStyle, including its width, appears only when a stroke color exists. PolyStyle appears
     * only when a fill color exists. With neither, an empty Style with just the id is still
     * written, so the styleUrl still resolves.
     */
    fun Node.addPolygonStyle(style: KmlGeoJsonProperties) {
        element("Style") {
            attribute("id", style.id)

            style.strokeColor?.ABGRColor?.let {
                element("LineStyle") {
                    element("color") { text(it) }
                    element("width") { text("2") }
                }
            }

            style.fillColor?.ABGRColor?.let {
                element("PolyStyle") {
                    element("color") { text(it) }
                }
            }
        }
    }

    /**
     * With title "Zone" and unique string "x", the result is "Zone (x)". An empty unique string
     * returns title unchanged, and that may be null, in which case the Placemark gets no name
     * element.
     */
    private fun getUniqueName(title: String?, uniqueString: String): String? {
        return if (uniqueString.isNotEmpty()) "${title} ($uniqueString)" else title
    }

    /**
     * Name and description elements are optional and omitted when null. The styleUrl is always
     * written.
     */
    fun Node.addPointGeometry(styleId: String,
                              name: String? = null,
                              description: String? = null,
                              point: Point
    ) {
        element("Placemark") {
            name?.let {
                element("name") { text(it) }
            }

            description?.let {
                element("description") { text(it) }
            }

            element("styleUrl") {
                text("#$styleId")
            }

            element("Point") {
                // KML orders coordinates as longitude first, then latitude. No altitude is given,
                // so the point uses KML's default altitude handling.
                element("coordinates") {
                    text(
                        "${point.longitude()},${point.latitude()}"
                    )
                }
            }
        }
    }

    fun Node.addLineGeometry(styleId: String,
                             name: String? = null,
                             description: String? = null,
                             lineString: LineString
    ) {
        element("Placemark") {
            name?.let {
                element("name") { text(it) }
            }

            description?.let {
                element("description") { text(it) }
            }

            element("styleUrl") {
                text("#$styleId")
            }

            // tessellate=1 lets the line follow the terrain. The coordinates' altitudes are read
            // relative to the ground, as altitudeMode says.
            element("LineString") {
                element("tessellate") {
                    text("1")
                }

                element("altitudeMode") {
                    text("relativeToGround")
                }

                // Coordinate tuples are separated by spaces, and each one is given a fixed
                // altitude of 15. For example, two points give "10.0,50.0,15 10.1,50.1,15".
                element("coordinates") {
                    text(
                        lineString.coordinates().joinToString(" ") {
                            "${it.longitude()},${it.latitude()},15"
                        }
                    )
                }
            }
        }
    }

    fun Node.addPolygonGeometry(styleId: String,
                                name: String? = null,
                                description: String? = null,
                                polygon: Polygon
    ) {
        element("Placemark") {
            name?.let {
                element("name") { text(it) }
            }

            description?.let {
                element("description") { text(it) }
            }

            element("styleUrl") {
                text("#$styleId")
            }

            element("Polygon") {

                // extrude=1 draws walls from the polygon down to the ground, using the fixed
                // altitude of 15 applied to each vertex below.
                element("extrude") {
                    text("1")
                }

                element("altitudeMode") {
                    text("relativeToGround")
                }

                element("outerBoundaryIs") {
                    element("LinearRing") {
                        element("coordinates") {

                            // Only ring index 0, which is the outer ring in GeoJSON, is read. A
                            // polygon with an empty ring list would throw an
                            // IndexOutOfBoundsException here.
                            text(
                                (polygon.coordinates())[0].joinToString(" ") {
                                    "${it.longitude()},${it.latitude()},15"
                                }
                            )
                        }
                    }
                }
            }
        }
    }
}
