package ai.evtalix.aircontrol2.feature.account.room.relationships

import ai.evtalix.aircontrol2.feature.account.room.entities.AccountEntity
import ai.evtalix.aircontrol2.feature.account.room.entities.AccountFeaturesEntity
import ai.evtalix.aircontrol2.feature.account.room.entities.AccountSettingsEntity
import androidx.room.Embedded
import androidx.room.Relation

/**
 * Settings and features load by settings_id and features_id in separate queries. Each is null when no row
 * matches; if several rows match, only one is kept.
 */
data class AccountWithSettingsAndFeatures(
    @Embedded val account: AccountEntity,
    @Relation(parentColumn = "settings_id", entityColumn = "id")
    val settings: AccountSettingsEntity?,
    @Relation(parentColumn = "features_id", entityColumn = "id")
    val features: AccountFeaturesEntity?,
)
