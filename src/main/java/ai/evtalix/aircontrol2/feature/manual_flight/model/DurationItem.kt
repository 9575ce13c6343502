/*
 * Wraps a chosen duration as a FieldItem; the secondary name defaults to null and the type tag to
 * DURATION.
 */
package ai.evtalix.aircontrol2.feature.manual_flight.model

import ai.evtalix.aircontrol2.ui.widgets.duration_picker.DurationData

data class DurationItem(
    val duration: DurationData,
    override val displayName: String,
    override val secondaryDisplayName: String? = null,
    override val type: FieldItemType = FieldItemType.DURATION,
) : FieldItem
