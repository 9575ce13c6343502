/*
 * Converts a mission airspace into a map advisory built from its advisory count, its color, its
 * first airport, and a label for its first airspace class.
 */
@file:JvmName("EvtalixMissionAirspaceKt")

package ai.evtalix.aircontrol2.feature.mission.model.airspace

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.map.model.UiEvtalixAdvisory
import android.content.Context

fun EvtalixMissionAirspace.toUiEvtalixAdvisory(context: Context): UiEvtalixAdvisory {
    return UiEvtalixAdvisory(this.advisories.size, this.color, this.airports.firstOrNull(),
        this.classes.firstOrNull()?.let {
            context.getString(R.string.class_variable, it)
        })
}
