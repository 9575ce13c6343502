/*
 * Closed set of states a feature installation can report; the singleton states override toString
 * to print their bare name, while Downloading carries progress and total counts.
 */
package ai.evtalix.aircontrol2.services.feature_loader.model

sealed class FeatureInstallState {

    data object UpdateAvailable : FeatureInstallState() {
        override fun toString(): String {
            return "UpdateAvailable"
        }
    }
    data object Installed : FeatureInstallState() {
        override fun toString(): String {
            return "Installed"
        }
    }
    data object Installing : FeatureInstallState() {
        override fun toString(): String {
            return "Installing"
        }
    }
    /**
     * No ratio is computed here, so dividing progress by total for a fraction needs a guard for a
     * total of 0.
     */
    data class Downloading(val progress: Long, val total: Long) : FeatureInstallState()
    data object Failed : FeatureInstallState() {
        override fun toString(): String {
            return "Failed"
        }
    }
}
