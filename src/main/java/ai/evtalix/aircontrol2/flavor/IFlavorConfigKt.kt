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
