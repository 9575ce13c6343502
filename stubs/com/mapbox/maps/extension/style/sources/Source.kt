// Stand-in for com.mapbox.maps.extension.style.sources.Source of the Mapbox Maps SDK style
// extension, which no registry here serves: the base of every source, known by its id.
package com.mapbox.maps.extension.style.sources

abstract class Source(val sourceId: String)
