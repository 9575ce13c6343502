package ai.evtalix.aircontrol2.managers.whitelist

/**
 * The applications the app asks the remote controller to allow, and the broadcast that carries
 * them: one broadcast with action [name] per application, its package in the extra [command].
 */
interface WhitelistManager {
    val name: String
    val command: String
    val whitelistedApplications: List<String>
}
