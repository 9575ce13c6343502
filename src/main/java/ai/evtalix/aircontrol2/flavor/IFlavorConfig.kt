package ai.evtalix.aircontrol2.flavor

/**
 * IFlavorConfig
 *
 * Interface to define the indication of the flavor of the application.
 */
interface IFlavorConfig {
    /**
     * unauthenticatedModeEnabled
     *
     * If true unauthenticated mode is enabled, otherwise it is disabled.
     */
    val unauthenticatedModeEnabled: Boolean
    /**
     * Update locations per flavor; the staging one also serves any unrecognised flavor.
     */
    val stagingUpgradeS3Location: String
    val productionUpgradeS3Location: String
}
