/*
 * Holds one shared composable lambda that renders SampleIncidentContent, so callers can reuse a
 * single instance.
 */
package ai.evtalix.aircontrol2.feature.incidents.view.detail.components

import androidx.compose.runtime.Composable

object ComposableSingletonsIncidentContent {

    internal val sampleIncidentContent: @Composable () -> Unit = { SampleIncidentContent() }
}
