package ai.evtalix.aircontrol2.feature.manual_flight.model

import ai.evtalix.aircontrol2.feature.log.model.logs.equipment.BatteryFrameLog

/**
 * Field item for a battery. The type defaults to BATTERY; battery is the entry written to the
 * equipment log.
 */
data class BatteryItem(
    val id: Int,
    override val displayName: String,
    override val secondaryDisplayName: String?,
    override val type: FieldItemType = FieldItemType.BATTERY,
    val battery: BatteryFrameLog,
) : FieldItem
