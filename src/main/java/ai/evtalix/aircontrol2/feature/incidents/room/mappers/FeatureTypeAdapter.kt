/*
 * Lets Gson build a Mapbox GeoJSON Feature by turning the incoming JSON element back into text and
 * parsing it with Feature.fromJson. A null element gives null, and the type and context arguments
 * are ignored.
 */
package ai.evtalix.aircontrol2.feature.incidents.room.mappers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.mapbox.geojson.Feature

import java.lang.reflect.Type

class FeatureTypeAdapter : JsonDeserializer<Feature?> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): Feature? {
        return if (json == null) null
        else Feature.fromJson(json.toString())
    }

    companion object {
        private const val TAG: String = "FeatureTypeAdapter"
    }
}
