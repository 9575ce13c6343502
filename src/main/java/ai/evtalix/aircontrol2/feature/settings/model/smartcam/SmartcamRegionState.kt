/*
 * Sealed set of phases a region screen moves through: idle, filling an import form, importing,
 * deleting, or showing an error.
 */
package ai.evtalix.aircontrol2.feature.settings.model.smartcam

sealed class SmartcamRegionState {
    data object Idle: SmartcamRegionState()
    /**
     * Both defaults give an empty form with no name and no files.
     */
    data class Import(val regionName: String = "", val files: List<TerrainFileItemUI> = listOf()): SmartcamRegionState()
    data class Importing(val currentIndex: Int, val total: Int): SmartcamRegionState()
    data object Deleting: SmartcamRegionState()
    data class Error(val errorTitle: Int, val errorMessage: Int): SmartcamRegionState()
}
