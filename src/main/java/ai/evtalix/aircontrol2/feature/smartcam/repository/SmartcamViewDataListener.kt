/*
 * Suspends while handing each smartcamViewData value to setViewData in arrival order.
 */
package ai.evtalix.aircontrol2.feature.smartcam.repository

internal suspend fun SmartcamRepositoryImp.collectSmartcamViewData() = with(smartcamViewData) {
    collect { info ->
        setViewData(info)
    }
}
