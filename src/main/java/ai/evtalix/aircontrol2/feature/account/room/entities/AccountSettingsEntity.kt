/*
 * Room table row for recording and streaming settings.
 */
package ai.evtalix.aircontrol2.feature.account.room.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room assigns the id on insert when it is 0.
 */
@Entity(tableName = "account_settings")
data class AccountSettingsEntity(
    @PrimaryKey(autoGenerate = true) val id: Long,
    val forceRecord: String,
    val forceStream: Boolean,
    val streamQuality: String,
    val autoStartTelemetry: Boolean?,
    val autoStartStream: Boolean?
)
