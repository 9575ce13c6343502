package ai.evtalix.aircontrol2.feature.login.account_repository

/**
 * Relations the account and profile calls ask the server to include, so that the replies carry
 * what EvtalixAccount and EvtalixProfileDto decode beyond their own columns.
 */
object EvtalixAccountDefaults {
    val profileAppends: List<String> = listOf(
        "role",
        "role.permissions",
    )

    val accountAppends: List<String> = listOf(
        "settings",
        "features",
    )
}
