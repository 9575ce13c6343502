/*
 * Lists reportable incident outcomes, and each constant holds the string resource id of its
 * display text.
 */
package ai.evtalix.aircontrol2.feature.incidents.model

import ai.evtalix.aircontrol2.R

enum class FAAReporting(val displayTextId: Int) {
  SERIOUS_INJURY(R.string.resulted_in_serious_injury_to_any_person),
  LOSS_OF_CONSCIOUSNESS(R.string.caused_any_person_to_lose_consciousness),
  PROPERTY_DAMAGE(R.string.caused_property_damage_other_than_the_drone_exceeding_500)
}
