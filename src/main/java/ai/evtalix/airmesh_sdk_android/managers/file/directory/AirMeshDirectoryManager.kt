/*
 * Gives the app's private internal files directory as the data directory, using a Context that is
 * resolved lazily from the isolated Koin container.
 */
package ai.evtalix.airmesh_sdk_android.managers.file.directory

import ai.evtalix.airmesh_sdk_android.di.IsolatedKoinComponent

import android.content.Context

import org.koin.core.component.inject

internal class AirMeshDirectoryManager : IAirMeshDirectoryManager, IsolatedKoinComponent {
    private val context: Context by inject()

    override fun getAirMeshDirectory(): String = context.filesDir.absolutePath
}
