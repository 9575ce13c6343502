package ai.evtalix.aircontrol2.feature.maintenance.model

import ai.evtalix.aircontrol2.feature.tags.model.Tag

/**
 * [MaintenanceEditPayload] data class defines the payload for the [MaintenanceEditModel]
 *
 * @property editModel The edited [MaintenanceEditModel].
 * @property originalTags The list of [Tag] objects associated with the original maintenance record.
 */
data class MaintenanceEditPayload(
    val editModel: MaintenanceEditModel,
    val originalTags: List<Tag>
)
