/*
 * Starts the terrain client from the import repository's DTED folder and a given terrain folder.
 */
package ai.evtalix.aircontrol2.feature.smartcam.repository

import ai.evtalix.aircontrol2.feature.smartcam.room.model.TerrainGroupEntity
import java.io.File

private suspend fun SmartcamRepositoryImp.loadTerrainFolder(enabled: Boolean, path: String?, terrains: List<TerrainGroupEntity>) {
  // Any of these, or a missing folder below, skips initialisation entirely.
  if (!enabled || path == null || terrains.isEmpty()) return
  val terrainFolder = File(path)
  if (!terrainFolder.exists()) return

  val dtedFolder = smartcamImportRepository.getDtedFolder()
  initLFClient(context, dtedFolder.absolutePath, terrainFolder.absolutePath)
}
