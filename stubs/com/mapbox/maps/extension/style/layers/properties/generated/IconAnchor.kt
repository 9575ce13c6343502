// Stand-in for com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor of the Mapbox
// Maps SDK style extension, which no registry here serves: where an icon sits against its point.
package com.mapbox.maps.extension.style.layers.properties.generated

enum class IconAnchor {
    BOTTOM,
}
