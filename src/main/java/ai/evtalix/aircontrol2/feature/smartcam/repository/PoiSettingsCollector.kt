/*
 * Collects POI smartcam settings and pushes each field into the repository: the all-POI toggle,
 * per-category toggles, alpha and label scale.
 */
package ai.evtalix.aircontrol2.feature.smartcam.repository

import ai.evtalix.aircontrol2.feature.smartcam.model.EvtalixSmartcamCategory
import ai.evtalix.aircontrol2.feature.smartcam.model.settings.SmartcamPOIState

import kotlinx.coroutines.flow.FlowCollector

internal class PoiSettingsCollector(
  private val imp: SmartcamRepositoryImp
) : FlowCollector<SmartcamPOIState?> {
  override suspend fun emit(state: SmartcamPOIState?) {
    // A null state is skipped, so no setter runs.
    state?.let {
      imp.setAllPOISetting(it.allPOIEnabled)
      imp.setPOISetting("city", it.citiesEnabled)
      // Device location uses the enum's category string, while city and shop use literal keys.
      imp.setPOISetting(EvtalixSmartcamCategory.DEVICE_LOCATION.category, it.deviceEnabled)
      imp.setPOISetting("shop", it.shopsEnabled)
      imp.setPOIAlpha(it.poiAlpha)
      imp.setPOILabelScale(it.poiScale)
    }
  }
}
