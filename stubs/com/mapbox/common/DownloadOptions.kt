// Stand-in for com.mapbox.common.DownloadOptions of the Mapbox Common SDK, which no registry here
// serves. The app only passes it through.
package com.mapbox.common

class DownloadOptions
