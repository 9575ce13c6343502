/*
 * Collects global smartcam settings and applies the manual tile level toggle and level to the
 * repository.
 */
package ai.evtalix.aircontrol2.feature.smartcam.repository

import ai.evtalix.aircontrol2.feature.smartcam.model.settings.SmartcamGlobalState

import kotlinx.coroutines.flow.FlowCollector

internal class GlobalSettingsCollector(
  private val imp: SmartcamRepositoryImp
) : FlowCollector<SmartcamGlobalState?> {
  override suspend fun emit(state: SmartcamGlobalState?) {
    // Null emissions are skipped without calling the repository.
    state?.let {
      imp.setManualTileLevel(it.manualTileLevelEnabled, it.manualTileLevel)
    }
  }
}
