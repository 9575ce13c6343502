/*
 * Exposes the singleton-scoped SmartcamRepository through a Hilt entry point, so code that Hilt
 * cannot inject can obtain it from the application component.
 */
package ai.evtalix.aircontrol2.feature.smartcam.model

import ai.evtalix.aircontrol2.feature.smartcam.repository.SmartcamRepository
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface SmartcamEntryPoint {
    fun smartcamRepository(): SmartcamRepository
}
