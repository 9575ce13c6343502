package ai.evtalix.aircontrol2.flavor

import ai.evtalix.aircontrol2.BuildConfig

fun FlavorConfig.getUpgradeS3LocationFromFlavor(): String {
    // Unrecognised flavor names fall back to staging, so only production reads production.
    return when (BuildConfig.FLAVOR) {
        "staging" -> {
            stagingUpgradeS3Location
        }
        "production" -> {
            productionUpgradeS3Location
        }
        else -> {
            stagingUpgradeS3Location
        }
    }
}

/**
 * The address of [url] under the host setting (BuildConfig.API_HOST): the url itself while the setting is
 * unset, else the same path on the host that the setting names.
 */
fun FlavorConfig.hostOf(url: String): String =
    if (BuildConfig.API_HOST.isEmpty()) url
    else BuildConfig.API_HOST + "/" + url.substringAfter("://").substringAfter('/', "")
