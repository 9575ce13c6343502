package ai.evtalix.aircontrol2.services.api.advisories.model

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.map.model.UiEvtalixAdvisory
import android.content.Context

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
