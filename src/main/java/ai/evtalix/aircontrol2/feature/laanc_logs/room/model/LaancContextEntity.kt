/*
 * Bundles an airport's context as lists of airspace classes, compliance entries,
 * EvtalixLaancSection sections and terms.
 */
package ai.evtalix.aircontrol2.feature.laanc_logs.room.model

import ai.evtalix.aircontrol2.services.api.laanc.model.EvtalixLaancSection

data class LaancContextEntity(
    val airport: String,
    val airspaceClasses: List<String>,
    val compliance: List<String>,
    val sections: List<EvtalixLaancSection>,
    val terms: List<String>
)
