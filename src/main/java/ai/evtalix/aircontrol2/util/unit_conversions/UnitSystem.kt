package ai.evtalix.aircontrol2.util.unit_conversions

import kotlinx.serialization.Serializable

/**
 * Stored as JSON by the settings store, so renaming an entry stops a saved choice from decoding.
 */
@Serializable
enum class UnitSystem {
    METRIC,
    IMPERIAL
}
