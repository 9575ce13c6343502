/*
 * Fixes this flavor's settings: unauthenticated mode is off, and separate staging and production
 * S3 locations serve upgrades.
 */
package ai.evtalix.aircontrol2.flavor

object FlavorConfig: IFlavorConfig {
    override val unauthenticatedModeEnabled: Boolean = false
    override val stagingUpgradeS3Location: String = "staging-app-updates.example"
    override val productionUpgradeS3Location: String = "production-app-updates.example"
}
