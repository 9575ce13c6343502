/*
 * Maps a stored directory row to its UI model, dropping permissionGrantedAt.
 */
package ai.evtalix.aircontrol2.feature.background_directory.room

import ai.evtalix.aircontrol2.feature.background_directory.model.BackgroundDirectoryUI

fun BackgroundDirectoryEntity.toUI() : BackgroundDirectoryUI {
    return BackgroundDirectoryUI(uri = uri, directoryName = directoryName)
}
