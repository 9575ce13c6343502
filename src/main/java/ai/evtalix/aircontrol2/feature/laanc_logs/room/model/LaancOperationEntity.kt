/*
 * Holds a request's operation as a type, optional properties and a geometry. When LaancLogEntity
 * embeds it, these three fields become prefixed columns in its table.
 */
package ai.evtalix.aircontrol2.feature.laanc_logs.room.model

import ai.evtalix.aircontrol2.services.api.laanc.model.EvtalixLaancGeometry
import ai.evtalix.aircontrol2.services.api.laanc.model.EvtalixLaancProperties
import androidx.room.ColumnInfo

data class LaancOperationEntity(
    @ColumnInfo(name = "type") val type: String,
    @ColumnInfo(name = "properties") val properties: EvtalixLaancProperties?,
    @ColumnInfo(name = "geometry") val geometry: EvtalixLaancGeometry
)
