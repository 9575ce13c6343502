/*
 * Callback through which a feature installation reports FeatureInstallState changes.
 */
package ai.evtalix.aircontrol2.services.feature_loader.model

interface FeatureInstallListener {
    fun onUpdate(state: FeatureInstallState)
}
