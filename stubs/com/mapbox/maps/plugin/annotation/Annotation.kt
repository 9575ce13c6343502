// Stand-in for com.mapbox.maps.plugin.annotation.Annotation of the Mapbox Maps SDK annotation
// plugin, which no registry here serves: the base of every annotation, with its id and geometry.
package com.mapbox.maps.plugin.annotation

import com.mapbox.geojson.Geometry

abstract class Annotation<T : Geometry>(val id: Long, var geometry: T)
