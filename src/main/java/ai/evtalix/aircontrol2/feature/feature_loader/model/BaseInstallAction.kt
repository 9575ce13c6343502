/*
 * Declares a pair of no-argument callbacks, one positive and one negative.
 */
package ai.evtalix.aircontrol2.feature.feature_loader.model

interface BaseInstallAction {
    fun onPositiveAction()
    fun onNegativeAction()
}
