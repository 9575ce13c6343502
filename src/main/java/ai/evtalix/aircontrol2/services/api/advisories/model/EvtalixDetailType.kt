package ai.evtalix.aircontrol2.services.api.advisories.model

/**
 * How an advisory row's value is shown. The constant names are the wire values.
 */
@Suppress("EnumEntryName")
enum class EvtalixDetailType {
    string,
    link,
    timestamp,
}
