/*
 * Turns a stored operation into a Mapbox Feature by writing it to JSON with Gson, which takes its
 * keys from the field names type, properties and geometry.
 */
@file:JvmName("LaancOperationEntityKt")

package ai.evtalix.aircontrol2.feature.laanc_logs.room.model

import com.google.gson.Gson
import com.mapbox.geojson.Feature

fun LaancOperationEntity.toFeature(): Feature{
    return Feature.fromJson(Gson().toJson(this))
}
