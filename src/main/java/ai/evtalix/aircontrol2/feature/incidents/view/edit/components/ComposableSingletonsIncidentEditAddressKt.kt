/*
 * Holds two composable lambdas that render IncidentEditAddress from identical fixed sample
 * arguments, so both produce the same output; each is built once by composableLambdaInstance and
 * cast to the Composer/Int function type.
 */
@file:Suppress("UNCHECKED_CAST")

package ai.evtalix.aircontrol2.feature.incidents.view.edit.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

import com.mapbox.geojson.Point

object `ComposableSingletons$IncidentEditAddressKt` {

    internal val incidentEditAddressFirstPreview: Function2<Composer, Int, Unit> = composableLambdaInstance(6028054, false, @Composable {
        // Mapbox's fromLngLat takes longitude first, so 123.1221341 is the longitude and
        // 76.1221314 the latitude.
        val point = Point.fromLngLat(123.1221341, 76.1221314)
        // The trailing lambda is a no-op, so interacting with the rendered address changes
        // nothing.
        IncidentEditAddress(point, "12345 Some Street, Some City, Some State, 12345", true, {  })
    }) as Function2<Composer, Int, Unit>

    internal val incidentEditAddressSecondPreview: Function2<Composer, Int, Unit> = composableLambdaInstance(-453159764, false, @Composable {
        val point = Point.fromLngLat(123.1221341, 76.1221314)
        IncidentEditAddress(point, "12345 Some Street, Some City, Some State, 12345", true, {  })
    }) as Function2<Composer, Int, Unit>
}
