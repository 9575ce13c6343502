/*
 * Search result for an aircraft that pairs the SearchItem id and displayName with its type entity
 * and optional identifier, model and manufacturer.
 */
package ai.evtalix.aircontrol2.feature.incidents.model

import ai.evtalix.aircontrol2.feature.incidents.room.model.AircraftTypeEntity
import ai.evtalix.aircontrol2.ui.compose.form.model.SearchItem

data class AircraftSearchItem(override val id: Int?, override val displayName: String, val type: AircraftTypeEntity,
                              val identifier: String?, val model: String?, val manufacturer: String?) :  SearchItem
