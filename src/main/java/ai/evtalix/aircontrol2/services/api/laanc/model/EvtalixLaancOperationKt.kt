@file:JvmName("EvtalixLaancOperationKt")

package ai.evtalix.aircontrol2.services.api.laanc.model

import com.google.gson.Gson
import com.mapbox.geojson.Feature

/**
 * Gson writes the property names, which match the GeoJSON Feature members.
 */
fun EvtalixLaancOperation.toFeature(): Feature {
    return Feature.fromJson(Gson().toJson(this))
}
