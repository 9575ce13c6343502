/*
 * Terrain file work state: Idle, Deleting, Importing with fileIndex and total counts, or Error
 * carrying errorStringId.
 */
package ai.evtalix.aircontrol2.feature.smartcam.model

sealed class TerrainFileState {

    data object Idle: TerrainFileState()

    data object Deleting: TerrainFileState()

    data class Importing(
        val fileIndex: Int,
        val total: Int,
    ): TerrainFileState()

    data class Error(
        val errorStringId: Int,
    ): TerrainFileState()
}
