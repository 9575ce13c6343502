// Stand-in for the map event data classes of the Mapbox Maps SDK
// (com.mapbox.maps.extension.observable.eventdata), which no registry here serves.
package com.mapbox.maps.extension.observable.eventdata

import com.mapbox.maps.extension.observable.model.MapLoadErrorType

class MapLoadedEventData

class CameraChangedEventData

class MapLoadingErrorEventData(val type: MapLoadErrorType, val message: String)
