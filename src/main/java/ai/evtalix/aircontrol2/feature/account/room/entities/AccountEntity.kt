/*
 * Defines the Room row for the accounts table, holding an account's identity, timestamps, and
 * flattened settings and subscription fields.
 */
package ai.evtalix.aircontrol2.feature.account.room.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The id is the primary key without autoGenerate, so callers must supply it.
 */
@Entity(tableName = "accounts")
data class AccountEntity(
    @PrimaryKey
    val id: Int,
    val accountName: String,
    val region: String,
    val createdAt: Long,
    val updatedAt: Long,
    //settings
    val settingsId: Long?,
    val locale: String,
    val subscriptionTrialEndsAt: Long?,
    val subscriptionEndsAt: Long?,
    val subscriptionStatus: String?,
    val featuresId: Long?
)
