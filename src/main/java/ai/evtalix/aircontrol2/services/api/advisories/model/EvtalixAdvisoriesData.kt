package ai.evtalix.aircontrol2.services.api.advisories.model

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.map.model.UiEvtalixAdvisory
import ai.evtalix.aircontrol2.models.EvtalixColor
import android.content.Context

/**
 * The airspace at one point: its colour and overview, the nearby airports, its classes and the
 * advisories that apply there.
 */
data class EvtalixAdvisoriesData(
    val color: EvtalixColor,
    val overview: EvtalixOverview,
    val airports: List<String>,
    val classes: List<String>,
    val advisories: List<EvtalixAdvisory>
)

/**
 * Only the first airport and first class are shown; empty lists give null for both.
 */
fun EvtalixAdvisoriesData.toUiEvtalixAdvisory(context: Context): UiEvtalixAdvisory {
    return UiEvtalixAdvisory(
        count = advisories.size,
        color = color,
        airportId = airports.firstOrNull(),
        laancClass = classes.firstOrNull()
            ?.let { context.getString(R.string.class_variable, it) }
    )
}
