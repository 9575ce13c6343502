// Stand-in for com.mapbox.bindgen.None of the Mapbox Maps SDK (bindgen runtime), which no registry
// here serves: the value of an Expected that carries no data.
package com.mapbox.bindgen

object None
