// Stand-in for com.mapbox.common.NetworkRestriction of the Mapbox Common SDK, which no registry here
// serves: which networks a download may use.
package com.mapbox.common

enum class NetworkRestriction {
    NONE,
}
