// Stand-in for com.mapbox.maps.extension.style.layers.Layer of the Mapbox Maps SDK style
// extension, which no registry here serves: the base of every typed layer, known by its id.
package com.mapbox.maps.extension.style.layers

abstract class Layer(val layerId: String)
