package ai.evtalix.aircontrol2.services.notificaiton

/**
 * This service is used to check for automatic notifications like upgrades and MSDK requests
 */
interface AutoNotificationHandler
{
    fun fetchInitNotifications()
    fun fetchAfterAuthNotifications()
    suspend fun checkApkStatus(isInit: Boolean)
    // When true, the dialog can show even if do-not-ask is set or the device is not DJI.
    suspend fun checkMSDK(ignoreLastAsked: Boolean = false)
}
