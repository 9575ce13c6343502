/*
 * Lists smartcam point categories, each tying an image file name to a category key and a label
 * string resource.
 */
package ai.evtalix.aircontrol2.feature.smartcam.model

import ai.evtalix.aircontrol2.R

/**
 * Smartcam category.
 */
enum class EvtalixSmartcamCategory(
    val fileName: String,
    val category: String,
    val labelId: Int,
) {
    /**
     * Here and in POI the key differs from the file name; the other three keys equal their file
     * names without .png.
     */
    DEVICE_LOCATION("red_marker.png", "this-device", R.string.smartcam_category_poi_label_this_device),
    HELI_LZ("heli-lz.png", "heli-lz", R.string.smartcam_category_poi_label_heli_lz),
    POI("custom-poi.png", "custom-airspace-poi", R.string.smartcam_category_poi_label_custom_airspace_poi),
    PIN("pin.png", "pin", R.string.smartcam_category_poi_label_pin),
    TARGET_SEARCH("target-search.png", "target-search", R.string.smartcam_category_poi_label_target_search),
}
