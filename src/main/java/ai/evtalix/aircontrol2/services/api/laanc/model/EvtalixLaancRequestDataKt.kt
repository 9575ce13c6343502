/*
 * Builds a map polygon for a request by turning its operation into a feature and passing it, with
 * the request state and Android context, to MapUtils.getGeoPolygon.
 */
@file:JvmName("EvtalixLaancRequestDataKt")

package ai.evtalix.aircontrol2.services.api.laanc.model

import ai.evtalix.aircontrol2.feature.map.tabs.laanc.model.GeoPolygon
import ai.evtalix.aircontrol2.util.MapUtils
import android.content.Context

fun EvtalixLaancRequestData.toLaancCroppedPolygon(
    context: Context,
): GeoPolygon? {
    // A null from MapUtils is returned unchanged.
    return MapUtils.getGeoPolygon(
        context = context,
        state = this.state,
        feature = this.operation.toFeature()
    )

}
