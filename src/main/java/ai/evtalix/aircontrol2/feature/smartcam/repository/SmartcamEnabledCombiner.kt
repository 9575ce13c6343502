/*
 * True only when a global state exists, its overlays are on and the enabled flag is set.
 */
package ai.evtalix.aircontrol2.feature.smartcam.repository

import ai.evtalix.aircontrol2.feature.smartcam.model.settings.SmartcamGlobalState

private fun isSmartcamEnabled(state: SmartcamGlobalState?, enabled: Boolean): Boolean =
  state != null && state.smartcamOverlaysEnabled && enabled
