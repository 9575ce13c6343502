// Stand-in for the rendered-feature query types of the Mapbox Maps SDK (com.mapbox.maps), which no
// registry here serves: RenderedQueryGeometry, RenderedQueryOptions, QueriedFeature and
// QueryFeaturesCallback.
package com.mapbox.maps

import com.mapbox.bindgen.Expected
import com.mapbox.bindgen.Value
import com.mapbox.geojson.Feature

class RenderedQueryGeometry(val screenBox: ScreenBox)

class RenderedQueryOptions(val layerIds: List<String>?, val filter: Value?)

class QueriedFeature(val feature: Feature)

fun interface QueryFeaturesCallback {
    fun run(features: Expected<String, List<QueriedFeature>>)
}
