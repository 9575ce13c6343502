/*
 * Converts account data between the login API model (EvtalixAccount with optional settings and
 * features blocks), the domain Account, and the Room entities. Data from the network goes
 * EvtalixAccount.toAccount, then Account.toAccountEntity together with toAccountSettingsEntity and
 * toAccountFeatureEntity. Stored data comes back through AccountWithSettingsAndFeatures.toAccount.
 * Settings and features are optional at every step, and a null block passes through as null rather
 * than as a default object.
 */
package ai.evtalix.aircontrol2.feature.account.mappers

import ai.evtalix.aircontrol2.feature.account.model.Account
import ai.evtalix.aircontrol2.feature.account.model.AccountFeature
import ai.evtalix.aircontrol2.feature.account.model.AccountSetting
import ai.evtalix.aircontrol2.feature.account.room.entities.AccountEntity
import ai.evtalix.aircontrol2.feature.account.room.entities.AccountFeaturesEntity
import ai.evtalix.aircontrol2.feature.account.room.entities.AccountSettingsEntity
import ai.evtalix.aircontrol2.feature.account.room.relationships.AccountWithSettingsAndFeatures
import ai.evtalix.aircontrol2.services.api.login.model.EvtalixAccount
import ai.evtalix.aircontrol2.services.api.login.model.EvtalixAccountFeatures
import ai.evtalix.aircontrol2.services.api.login.model.EvtalixAccountSettings

/**
 * Settings and features are not written here. The account row only refers to them through
 * settingsId and featuresId. The caller therefore has to store those rows first and pass their
 * ids; leaving the defaults stores null references.
 */
fun Account.toAccountEntity(settingsId: Long? = null, featuresId: Long? = null) =
    AccountEntity(
        id = id,
        accountName = accountName,
        region = region,
        createdAt = createdAt,
        updatedAt = updatedAt,
        settingsId = settingsId,
        locale = locale,
        subscriptionTrialEndsAt = subscriptionTrialEndsAt,
        subscriptionEndsAt = subscriptionEndsAt,
        subscriptionStatus = subscriptionStatus,
        featuresId = featuresId,
    )

/**
 * Copies every feature flag under the same name. The id defaults to 0 when the caller has no
 * stored row id to give.
 */
fun AccountFeature.toAccountFeatureEntity(id: Long = 0) =
    AccountFeaturesEntity(
        id = id,
        stream = stream,
        airmeshFeed = airmeshFeed,
        missionProcedures = missionProcedures,
        airspaceFeature = airspaceFeature,
        role = role,
        tag = tag,
        invite = invite,
        automatedFlights = automatedFlights,
        userRetire = userRetire,
        integration = integration,
        flightPlan = flightPlan,
        djiImport = djiImport,
        createWorkflow = createWorkflow,
        report = report,
        alert = alert,
        autoTags = autoTags,
        manualUploadFlightLog = manualUploadFlightLog,
        reImportFlightLog = reImportFlightLog,
        mergeFlightLog = mergeFlightLog,
        streamV1 = streamV1,
        ctiOverlays = ctiOverlays,
        connection = connection,
    )

/**
 * Copies the five settings fields as they are. The id defaults to 0 in the same way as the feature
 * mapping.
 */
fun AccountSetting.toAccountSettingsEntity(id: Long = 0) =
    AccountSettingsEntity(
        id = id,
        forceRecord = forceRecord,
        forceStream = forceStream,
        streamQuality = streamQuality,
        autoStartTelemetry = autoStartTelemetry,
        autoStartStream = autoStartStream,
    )

fun EvtalixAccount.toAccount(): Account {
    // A missing settings or features block in the response becomes a null in the Account. No empty
    // default object is built.
    val accountSetting = settings?.toAccountSetting()
    val accountFeatures = features?.toAccountFeature()
    // Renames the snake_case API fields to camelCase. No values are altered.
    return Account(
        id = id,
        accountName = account_name,
        region = region,
        createdAt = created_at,
        updatedAt = updated_at,
        locale = locale,
        settings = accountSetting,
        features = accountFeatures,
        subscriptionTrialEndsAt = subscription_trial_ends_at,
        subscriptionEndsAt = subscription_ends_at,
        subscriptionStatus = subscription_status
    )

}

/**
 * Null forceRecord and streamQuality become empty through orEmpty, and a null forceStream becomes
 * false. The two autoStart fields keep their nullability. For example, forceStream = null is
 * stored and read back as false, so it can no longer be told apart from an explicit false.
 */
fun EvtalixAccountSettings.toAccountSetting() = AccountSetting(
    forceRecord = forceRecord.orEmpty(),
    forceStream = forceStream ?: false,
    streamQuality = streamQuality.orEmpty(),
    autoStartTelemetry = autoStartTelemetry,
    autoStartStream = autoStartStream,
)

/**
 * Maps names field for field with no defaults, so each flag keeps whatever nullability the API
 * gave it.
 */
fun EvtalixAccountFeatures.toAccountFeature() = AccountFeature(
    stream = stream,
    airmeshFeed = airmesh_feed,
    missionProcedures = mission_procedures,
    airspaceFeature = airspace_feature,
    role = role,
    tag = tag,
    invite = invite,
    automatedFlights = automated_flights,
    userRetire = user_retire,
    integration = integration,
    flightPlan = flight_plan,
    djiImport = dji_import,
    createWorkflow = create_workflow,
    report = report,
    alert = alert,
    autoTags = auto_tags,
    manualUploadFlightLog = manual_upload_flight_log,
    reImportFlightLog = re_import_flight_log,
    mergeFlightLog = merge_flight_log,
    streamV1 = stream_v1,
    ctiOverlays = cti_overlays,
    connection = connection,
)

/**
 * This rebuilds the Account from the stored rows. A missing settings or features row gives null,
 * matching what toAccount on EvtalixAccount produces for a missing block.
 */
fun AccountWithSettingsAndFeatures.toAccount(): Account {
    val accountSetting = settings?.toAccountSetting()
    val accountFeatures = features?.toAccountFeature()
    // The entity's settingsId and featuresId are not copied. Account carries the nested objects
    // built above instead.
    return Account(
        id = account.id,
        accountName = account.accountName,
        region = account.region,
        createdAt = account.createdAt,
        updatedAt = account.updatedAt,
        locale = account.locale,
        settings = accountSetting,
        features = accountFeatures,
        subscriptionTrialEndsAt = account.subscriptionTrialEndsAt,
        subscriptionEndsAt = account.subscriptionEndsAt,
        subscriptionStatus = account.subscriptionStatus
    )
}

/**
 * Copies values straight, with no defaults. Rows that were stored from an API response already had
 * their null defaults applied by EvtalixAccountSettings.toAccountSetting.
 */
fun AccountSettingsEntity.toAccountSetting() = AccountSetting(
    forceRecord = forceRecord,
    forceStream = forceStream,
    streamQuality = streamQuality,
    autoStartTelemetry = autoStartTelemetry,
    autoStartStream = autoStartStream,
)

/**
 * Reverses toAccountFeatureEntity field for field. The entity id is dropped because AccountFeature
 * has no id.
 */
fun AccountFeaturesEntity.toAccountFeature() = AccountFeature(
    stream = stream,
    airmeshFeed = airmeshFeed,
    missionProcedures = missionProcedures,
    airspaceFeature = airspaceFeature,
    role = role,
    tag = tag,
    invite = invite,
    automatedFlights = automatedFlights,
    userRetire = userRetire,
    integration = integration,
    flightPlan = flightPlan,
    djiImport = djiImport,
    createWorkflow = createWorkflow,
    report = report,
    alert = alert,
    autoTags = autoTags,
    manualUploadFlightLog = manualUploadFlightLog,
    reImportFlightLog = reImportFlightLog,
    mergeFlightLog = mergeFlightLog,
    streamV1 = streamV1,
    ctiOverlays = ctiOverlays,
    connection = connection,
)
