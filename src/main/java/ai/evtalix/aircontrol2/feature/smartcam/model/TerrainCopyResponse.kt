/*
 * Result of a terrain copy: Success holds record ids and import paths; Error holds only the import
 * paths.
 */
package ai.evtalix.aircontrol2.feature.smartcam.model

sealed class TerrainCopyResponse {

    data class Success(
        val terrainRecordIds: List<Long>,
        val importPaths: List<String>,
    ): TerrainCopyResponse()

    data class Error(
        val importPaths: List<String>,
    ): TerrainCopyResponse()
}
