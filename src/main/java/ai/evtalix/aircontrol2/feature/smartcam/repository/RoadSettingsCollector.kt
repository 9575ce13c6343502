/*
 * Collects road smartcam settings and applies them to the repository: the line toggle,
 * per-road-type toggles, and label and line alpha and scale.
 */
package ai.evtalix.aircontrol2.feature.smartcam.repository

import ai.evtalix.aircontrol2.feature.smartcam.model.settings.SmartcamRoadState

import kotlinx.coroutines.flow.FlowCollector

internal class RoadSettingsCollector(
  private val imp: SmartcamRepositoryImp
) : FlowCollector<SmartcamRoadState?> {
  override suspend fun emit(state: SmartcamRoadState?) {
    state?.let {
      imp.setRoadLinesEnabled(it.roadLinesEnabled)
      // Primary roads are set enabled on every non-null emission, whatever the state holds.
      imp.setRoadSetting("primary", true)
      imp.setRoadSetting("path", it.pathsEnabled)
      imp.setRoadSetting("motorway", it.motorwaysEnabled)
      imp.setRoadLabelAlpha(it.roadLabelAlpha)
      imp.setRoadLineAlpha(it.roadLineAlpha)
      imp.setRoadLabelScale(it.roadLabelScale)
    }
  }
}
