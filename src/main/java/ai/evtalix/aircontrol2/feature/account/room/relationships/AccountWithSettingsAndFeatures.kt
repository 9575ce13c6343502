package ai.evtalix.aircontrol2.feature.account.room.relationships

import ai.evtalix.aircontrol2.feature.account.room.entities.AccountEntity
import ai.evtalix.aircontrol2.feature.account.room.entities.AccountFeaturesEntity
import ai.evtalix.aircontrol2.feature.account.room.entities.AccountSettingsEntity
import androidx.room.Embedded
import androidx.room.Relation

/**
 * Settings and features load by account UUID in separate queries. Each is null when no row
 * matches; if several rows match, only one is kept.
 */
data class AccountWithSettingsAndFeatures(
    @Embedded val account: AccountEntity,
    @Relation(
        parentColumn = AccountEntity.COLUMN_NAME_ACCOUNT_UUID,
        entityColumn = AccountSettingsEntity.COLUMN_NAME_ACCOUNT_UUID
    )
    val settings: AccountSettingsEntity?,
    @Relation(
        parentColumn = AccountEntity.COLUMN_NAME_ACCOUNT_UUID,
        entityColumn = AccountFeaturesEntity.COLUMN_ACCOUNT_UUID
    )
    val features: AccountFeaturesEntity?,
)
