/*
 * Declares a suspending component fetch whose outcome is wrapped in a Result.
 */
package ai.evtalix.aircontrol2.feature.aircraft_components.repository

import ai.evtalix.aircontrol2.models.Component

interface ComponentsRepository{
   suspend fun fetchComponents(): Result<List<Component>>
}
