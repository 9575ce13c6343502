/*
 * Picks imperial units only for a locale equal to Locale.US, and metric for every other locale.
 */
package ai.evtalix.aircontrol2.util.ext

import ai.evtalix.aircontrol2.util.unit_conversions.UnitSystem
import java.util.Locale

val Locale.unitSystem: UnitSystem
    get() {
        return if (this == Locale.US) UnitSystem.IMPERIAL else UnitSystem.METRIC
    }
