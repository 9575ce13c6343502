package ai.evtalix.aircontrol2.feature.map

import ai.evtalix.aircontrol2.feature.map.model.AppIndicatorOptions
import ai.evtalix.aircontrol2.feature.map.model.toStatusIndicator
import ai.evtalix.aircontrol2.feature.map.model.toStatusIndicatorConfig
import ai.evtalix.aircontrol2.feature.map.model.toStatusIndicatorMessage

/**
 * Shows the app status indicator for indicator: its icon, and its message when the style has
 * one. NONE hides both.
 */
internal fun AirspaceMapFragment.setAppIndicatorUi(indicator: AppIndicatorOptions) {
    val config = indicator.toStatusIndicatorConfig(requireContext())
    binding.container.appStatusIndicator.toStatusIndicator(config)
    binding.container.appStatusIndicatorMessage.toStatusIndicatorMessage(config?.takeIf { it.hasMessage })
}
