/*
 * Stand-in for the backend's airspace endpoints, part of the backend stand-in (BackendStandIn.kt): the map data
 * (layers, sources and base maps, in the authenticated and the public form), the advisories and the weather for a
 * point, and the account's custom airspace layer. Advisories and weather are answered from the seed records near the
 * point asked (advisories, facilities, weather), with distances, ceilings and daylight computed for that point; the
 * account's advisories also hold its live LAANC requests (LaancRoutes.kt).
 */
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.time.LocalDate
import java.time.ZoneOffset
import kotlin.math.PI
import kotlin.math.acos
import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.ceil
import kotlin.math.cos
import kotlin.math.roundToLong
import kotlin.math.sin
import kotlin.math.sqrt

/** How far from the point an advisory is still listed: 5 statute miles. */
private const val ADVISORY_REACH_M = 8046.72

/** How far from the point a weather station still reports for it. */
private const val WEATHER_REACH_M = 50_000.0

fun BackendStandIn.airspaceRoutes() {
    route("GET", "v1/account/{a}/airspace/maps") { call ->
        call.caller()
        mapData(call, call.param("a"))
    }
    route("GET", "v1/airspace/maps") { call -> mapData(call, null) }

    route("GET", "v1/airspace/advisories") { call -> advisories(call, emptyList()) }
    route("GET", "airspace/account/{a}/advisories") { call -> advisories(call, laancAdvisories(call)) }

    route("GET", "v1/airspace/weather") { call ->
        val (lat, lng) = call.point()
        val forecasts = store.all("weather")
            .map { it to distanceM(lat, lng, it.get("lat").asDouble, it.get("lng").asDouble) }
            .filter { it.second <= WEATHER_REACH_M }
            .sortedBy { it.second }
            .map { (station, _) -> station.deepCopy().apply { add("daylight", daylight(lat, lng)) } }
        Reply.wrap(JsonObject().apply { add("forecasts", JsonArray().apply { forecasts.forEach { add(it) } }) })
    }

    route("GET", "airspace/account/{a}/layers/kh-custompoi.geojson") { call ->
        call.caller()
        val features = store.all("custom_airspace").filter { it.str("account_id") == call.param("a") }
        Reply.json(200, JsonObject().apply {
            addProperty("type", "FeatureCollection")
            add("features", JsonArray().apply { features.forEach { add(it.get("feature")) } })
        })
    }
}

/**
 * The map of the asked context: its sources with this server's address and the account put into their urls.
 * Sources, layers and section entries marked account_only are left out of the public form (no account).
 */
private fun BackendStandIn.mapData(call: Call, account: String?): Reply {
    val context = call.query("context")
    val map = store.all("maps")
        .firstOrNull { record -> record.getAsJsonArray("contexts").any { it.asString == context } }
        ?: return Reply.status(404, "No map for context $context")
    fun JsonObject.shown() = account != null || get("account_only")?.asBoolean != true
    val sources = map.getAsJsonArray("sources").map { it.asJsonObject }.filter { it.shown() }.map { source ->
        source.deepCopy().apply {
            val sourceUrl = source.str("source_url")!!.replace("{api}", url).replace("{account}", account.orEmpty())
            addProperty("source_url", sourceUrl)
        }
    }
    val layers = map.getAsJsonArray("layers").map { it.asJsonObject }.filter { it.shown() }
    val layerIds = layers.map { it.str("id") }
    val sections = map.getAsJsonArray("sections").map { section ->
        section.asJsonObject.deepCopy().apply {
            val shown = getAsJsonArray("layers").filter { it.asString in layerIds }
            add("layers", JsonArray().apply { shown.forEach { add(it) } })
        }
    }
    return Reply.wrap(JsonObject().apply {
        add("sources", JsonArray().apply { sources.forEach { add(it) } })
        add("sections", JsonArray().apply { sections.forEach { add(it) } })
        add("layers", JsonArray().apply { layers.forEach { add(it) } })
        add("base_maps", map.get("base_maps"))
        add("modifiers", map.get("modifiers"))
    })
}

/**
 * The airspace at the asked point: the facilities whose LAANC map holds it (their airports, classes and the
 * ceiling there), and the advisories (the seed's and [own], the account's) within reach, nearest first, each with its
 * distance and nearest point.
 */
private fun BackendStandIn.advisories(call: Call, own: List<JsonObject>): Reply {
    val (lat, lng) = call.point()
    val facilities = store.all("facilities")
        .mapNotNull { facility -> ceilingAt(facility, lat, lng)?.let { facility to it } }
        .sortedBy { (facility, _) -> distanceM(lat, lng, facility.get("lat").asDouble, facility.get("lng").asDouble) }
    val near = (store.all("advisories") + own).map { advisory ->
        val centerLat = advisory.get("lat").asDouble
        val centerLng = advisory.get("lng").asDouble
        val toCenter = distanceM(lat, lng, centerLat, centerLng)
        val radius = advisory.get("radius_m")?.asDouble ?: 0.0
        // Inside the advisory's area the point itself is the nearest; outside, the point of its edge facing it.
        val nearest = if (toCenter <= radius) lat to lng
        else destination(centerLat, centerLng, bearing(centerLat, centerLng, lat, lng), radius)
        Triple(advisory, maxOf(0.0, toCenter - radius), nearest)
    }.filter { it.second <= ADVISORY_REACH_M }.sortedBy { it.second }

    val advisories = JsonArray()
    near.forEach { (advisory, meters, nearest) ->
        advisories.add(JsonObject().apply {
            listOf("type", "name", "description", "color", "details", "properties")
                .forEach { add(it, advisory.get(it)) }
            add("distance", JsonObject().apply {
                addProperty("unit", "m")
                addProperty("value", (meters * 100).roundToLong() / 100.0)
                addProperty("lat", nearest.first)
                addProperty("long", nearest.second)
            })
        })
    }
    val overview = JsonObject()
    val color: JsonObject
    val inside = facilities.firstOrNull()
    if (inside != null) {
        val (facility, ceiling) = inside
        color = facility.getAsJsonObject("color")
        overview.addProperty("short", "Class ${facility.str("class")} controlled airspace")
        overview.addProperty("full", "Within the LAANC facility map of ${facility.str("name")} " +
            "(${facility.str("id")}): authorization available up to $ceiling ft here.")
        overview.addProperty("icon", "controlled")
    } else if (near.isNotEmpty()) {
        color = (near.firstOrNull { it.second == 0.0 }?.first?.getAsJsonObject("color")) ?: clear()
        overview.addProperty("short", "Advisories nearby")
        overview.addProperty("full", "${near.size} advisories within 5 mi; nearest: ${near.first().first.str("name")}.")
        overview.addProperty("icon", "advisory")
    } else {
        color = clear()
        overview.addProperty("short", "Clear airspace")
        overview.addProperty("full", "No controlled airspace and no advisories within 5 mi of this point.")
        overview.addProperty("icon", "clear")
    }
    return Reply.wrap(JsonObject().apply {
        add("color", color)
        add("overview", overview)
        add("airports", JsonArray().apply { facilities.forEach { add(it.first.str("airport")) } })
        add("classes", JsonArray().apply { facilities.map { it.first.str("class") }.distinct().forEach { add(it) } })
        add("advisories", advisories)
    })
}

private fun clear() = color("green", "#2EAD4B", 46, 173, 75)

/** A colour as the app reads it: its name, hex code and RGB parts. */
internal fun color(name: String, hex: String, vararg rgb: Int) = JsonObject().apply {
    addProperty("name", name)
    addProperty("hex", hex)
    add("rgb", JsonArray().apply { rgb.forEach { add(it) } })
}

/** The asked point, lat and lng of the query; 422 when either is missing. */
internal fun Call.point(): Pair<Double, Double> {
    val lat = query("lat")?.toDoubleOrNull() ?: throw HttpError(Reply.invalid("lat", "The lat field is required."))
    val lng = query("lng")?.toDoubleOrNull() ?: throw HttpError(Reply.invalid("lng", "The lng field is required."))
    return lat to lng
}

/**
 * The LAANC ceiling in feet that [facility]'s map gives at the point: that of the first of its rings (ceilings,
 * nearest first) that holds the point; null outside its map.
 */
internal fun ceilingAt(facility: JsonObject, lat: Double, lng: Double): Int? {
    val meters = distanceM(lat, lng, facility.get("lat").asDouble, facility.get("lng").asDouble)
    return facility.getAsJsonArray("ceilings").map { it.asJsonObject }
        .firstOrNull { meters <= it.get("within_m").asDouble }?.get("ceiling")?.asInt
}

private const val EARTH_M = 6_371_008.8

private fun Double.rad() = this * PI / 180
private fun Double.deg() = this * 180 / PI

/** Great-circle distance in metres. */
internal fun distanceM(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
    val h = sin((lat2 - lat1).rad() / 2).let { it * it } +
        cos(lat1.rad()) * cos(lat2.rad()) * sin((lng2 - lng1).rad() / 2).let { it * it }
    return 2 * EARTH_M * asin(sqrt(h))
}

private fun bearing(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
    val y = sin((lng2 - lng1).rad()) * cos(lat2.rad())
    val x = cos(lat1.rad()) * sin(lat2.rad()) - sin(lat1.rad()) * cos(lat2.rad()) * cos((lng2 - lng1).rad())
    return atan2(y, x).deg()
}

private fun destination(lat: Double, lng: Double, bearingDeg: Double, meters: Double): Pair<Double, Double> {
    val d = meters / EARTH_M
    val lat2 = asin(sin(lat.rad()) * cos(d) + cos(lat.rad()) * sin(d) * cos(bearingDeg.rad()))
    val lng2 = lng.rad() + atan2(sin(bearingDeg.rad()) * sin(d) * cos(lat.rad()), cos(d) - sin(lat.rad()) * sin(lat2))
    return lat2.deg() to lng2.deg()
}

/** Sunrise and sunset of today and tomorrow (UTC dates) at the point, in Unix seconds (the sunrise equation). */
private fun daylight(lat: Double, lng: Double): JsonObject {
    fun day(date: LocalDate) = JsonObject().apply {
        val n = ceil(date.toEpochDay() + 2440587.5 - 2451545.0 + 0.0008)
        val mean = n - lng / 360
        val anomaly = ((357.5291 + 0.98560028 * mean) % 360).rad()
        val center = 1.9148 * sin(anomaly) + 0.02 * sin(2 * anomaly) + 0.0003 * sin(3 * anomaly)
        val ecliptic = ((anomaly.deg() + center + 180 + 102.9372) % 360).rad()
        val transit = 2451545.0 + mean + 0.0053 * sin(anomaly) - 0.0069 * sin(2 * ecliptic)
        val declination = asin(sin(ecliptic) * sin(23.4397.rad()))
        val hour = (sin((-0.833).rad()) - sin(lat.rad()) * sin(declination)) / (cos(lat.rad()) * cos(declination))
        // Beyond the polar circles the sun may not rise or set that day.
        val half = if (hour in -1.0..1.0) acos(hour).deg() / 360 else null
        fun unix(julian: Double) = ((julian - 2440587.5) * 86400).roundToLong()
        addProperty("sunrise_timestamp", half?.let { unix(transit - it) })
        addProperty("sunset_timestamp", half?.let { unix(transit + it) })
    }
    val today = LocalDate.now(ZoneOffset.UTC)
    return JsonObject().apply {
        add("current", day(today))
        add("next", day(today.plusDays(1)))
    }
}
