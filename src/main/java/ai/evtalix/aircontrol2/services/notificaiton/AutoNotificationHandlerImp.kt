/*
 * Decides which dialogs to queue on NotificationService at app start and after login.
 * fetchInitNotifications runs the upgrade check, then the timezone check, and
 * fetchAfterAuthNotifications runs the LAANC notice check, then the MSDK check. Each pair runs in
 * order inside one coroutine on the shared IO scope. Each check builds a NotificationEvent from a
 * dialog class, a tag and an optional bundle, and adds it only when its condition holds.
 */
package ai.evtalix.aircontrol2.services.notificaiton

import ai.evtalix.aircontrol2.feature.feature_loader.MSDKFeatureDialogFragment
import ai.evtalix.aircontrol2.feature.notice.model.NotificationDialog
import ai.evtalix.aircontrol2.feature.notice.repository.LaancNoticeRepository
import ai.evtalix.aircontrol2.services.feature_loader.DynamicFeatureLoader
import ai.evtalix.aircontrol2.services.feature_loader.model.FeatureModule
import ai.evtalix.aircontrol2.services.notificaiton.model.NotificationEvent
import ai.evtalix.aircontrol2.services.upgrade.UpgradeService
import ai.evtalix.aircontrol2.util.AutomaticTimeDialog
import ai.evtalix.aircontrol2.util.prefs.SharedPreferencesHelper
import ai.evtalix.aircontrol2.util.unit_conversions.TimezoneHelper

import android.os.Build

import androidx.core.os.bundleOf

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class AutoNotificationHandlerImp(
    private val notificationService: NotificationService,
    private val upgradeService: UpgradeService,
    private val laancNoticeRepository: LaancNoticeRepository,
    private val dynamicFeatureLoader: DynamicFeatureLoader,
    private val sharedPreferencesHelper: SharedPreferencesHelper,
): AutoNotificationHandler
{

    // With SupervisorJob, a failed launch does not cancel the scope, so later fetch calls can
    // still start.
    private val coroutineScope: CoroutineScope =
        CoroutineScope(Dispatchers.IO + SupervisorJob())

    override fun fetchInitNotifications()
    {
        // Both checks share one coroutine, so an exception in checkApkStatus means checkTimezone
        // does not run.
        coroutineScope.launch {
            checkApkStatus(true)
            checkTimezone()
        }
    }
    override fun fetchAfterAuthNotifications()
    {
        coroutineScope.launch {
            checkLaancNotices()
            checkMSDK()
        }
    }

    override suspend fun checkApkStatus(isInit: Boolean)
    {
        // A null dialog means there is no upgrade to announce, so nothing is queued.
        val dialog = upgradeService.getUpgradeDialog(isInit) ?: return
        val notificationEvent = NotificationEvent(dialog, "ApkInfoTag")
        notificationService.addNotification(notificationEvent)
    }

    private suspend fun checkLaancNotices()
    {
        val newNoticeEvents = laancNoticeRepository.getNotifications()
        newNoticeEvents.forEach { newNotice ->
            val notificationEvent = NotificationEvent(
                dialog = NotificationDialog::class.java,
                tag= "LaancNoticeTag-${newNotice.id}",
                bundle = bundleOf(
                    "message" to newNotice.message,
                    "startsAtMilliseconds" to newNotice.startedAtMilliseconds,
                )
            )
            // Adds one event per returned notice, in list order, so an empty list queues nothing.
            notificationService.addNotification(notificationEvent)
        }

    }

    private suspend fun checkTimezone()
    {
        val isTimezoneValid = TimezoneHelper.isValidTimezone()
        if (!isTimezoneValid) {
            val notificationEvent = NotificationEvent(
                dialog = AutomaticTimeDialog::class.java,
                tag = "TimezoneDialogTag"
            )
            notificationService.addNotification(notificationEvent)
        }
    }

    override suspend fun checkMSDK(ignoreLastAsked: Boolean)
    {
        val doNotAskAgain = sharedPreferencesHelper.getBoolean("MSDK_DoNotAskAgain", false)
        // The device brand must equal "dji" after lowercasing, so "DJI" also matches.
        val isMSDK = Build.BRAND.lowercase() == "dji"
        val preferenceCheck = !doNotAskAgain
        // ignoreLastAsked overrides both conditions. For example, doNotAskAgain=true on a non-DJI
        // device with ignoreLastAsked=true gives true. With ignoreLastAsked=false, the device must
        // be DJI and doNotAskAgain must be false.
        val fullCheck = (preferenceCheck && isMSDK) || ignoreLastAsked

        // Even when fullCheck is true, no dialog is queued if the MSDK module is already
        // installed.
        if (!dynamicFeatureLoader.isModuleInstalled(FeatureModule.MSDK) && fullCheck) {
            val notificationEvent = NotificationEvent(
                dialog = MSDKFeatureDialogFragment::class.java,
                tag = "MSDKDialogTag",
                bundle = bundleOf(
                    "auto_notification" to !ignoreLastAsked,
                )
            )
            notificationService.addNotification(notificationEvent)
        }
    }
}
