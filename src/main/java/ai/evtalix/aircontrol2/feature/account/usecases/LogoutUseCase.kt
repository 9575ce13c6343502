/*
 * Logs out one signed-in account, identified by its Cognito sub, and reports whether it was the
 * active user. The single suspend invoke checks activeness once against the token service. That
 * flag gates the stream shutdown, the auto-navigate reset and the Intercom logout. The account ID
 * and tokens are read before the token service's logout and then used for a server call that
 * invalidates the refresh token. Failures of that call and of stopping the stream are only logged,
 * so the flow goes on to its analytics event.
 */
package ai.evtalix.aircontrol2.feature.account.usecases

import ai.evtalix.aircontrol2.feature.account.model.LogoutSource
import ai.evtalix.aircontrol2.feature.account.repository.ProfileRepository
import ai.evtalix.aircontrol2.managers.firebase_analytics.AnalyticEvent
import ai.evtalix.aircontrol2.managers.firebase_analytics.AnalyticTracker
import ai.evtalix.aircontrol2.managers.firebase_analytics.toAnalyticLogoutReason
import ai.evtalix.aircontrol2.services.EvtalixTokenService
import ai.evtalix.aircontrol2.services.api.EvtalixApiService
import ai.evtalix.aircontrol2.services.api.livestream.LiveStreamService
import ai.evtalix.aircontrol2.services.api.login.LogoutBody
import ai.evtalix.aircontrol2.services.api.login.model.EvtalixLoginToken
import ai.evtalix.aircontrol2.util.IntercomUtils
import ai.evtalix.aircontrol2.util.prefs.SharedPreferencesHelper

import android.util.Log

import javax.inject.Inject

/**
 * **用户登出用例**
 * 
 * 负责执行用户登出流程，包括：
 * - 停止直播流
 * - 通过Token服务登出用户
 * - 使服务端的刷新Token失效
 * - 跟踪登出事件
 * 
 * **登出流程**
 * 1. 检查是否为当前活跃用户
 * 2. 如果是活跃用户，停止直播流
 * 3. 获取账户ID和Token信息
 * 4. 如果是活跃用户，重置自动导航设置
 * 5. 通过Token服务登出
 * 6. 调用服务端接口使刷新Token失效
 * 7. 如果是活跃用户，注销Intercom用户
 * 8. 记录分析事件
 * 
 * @property evtalixTokenService Evtalix Token服务
 * @property sharedPreferencesHelper 共享偏好设置助手
 * @property profileRepository 用户资料仓库
 * @property liveStreamService 直播流服务
 * @property evtalixApiService Evtalix API服务
 * @property analyticTracker 分析事件跟踪器
 */
class LogoutUseCase @Inject constructor(
    private val evtalixTokenService: EvtalixTokenService,
    private val sharedPreferencesHelper: SharedPreferencesHelper,
    private val profileRepository: ProfileRepository,
    private val liveStreamService: LiveStreamService,
    private val evtalixApiService: EvtalixApiService,
    private val analyticTracker: AnalyticTracker
) {

    companion object {
        private const val TAG = "LogoutUseCase"
    }

    /**
     * 执行用户登出操作
     * 
     * @param cognitoSub 用户的Cognito Sub标识符
     * @param logoutSource 登出的来源
     * @return Boolean 如果登出的是当前活跃用户返回true，否则返回false
     */
    suspend fun invoke(cognitoSub: String, logoutSource: LogoutSource): Boolean {
        // Evaluated once, before any logout step, so every later branch uses the same pre-logout
        // answer.
        val isActiveUser = evtalixTokenService.getActiveUser() == cognitoSub

        if (isActiveUser) {
            // Stopping the stream comes before the tokens are dropped; a failure is caught inside
            // stopStreaming, so logout continues.
            stopStreaming()
        }

        // Both values are read before evtalixTokenService.logout runs, so the server call below uses
        // what was held when logout began.
        val accountId = profileRepository.getProfileAccountId(cognitoSub)
        val token = evtalixTokenService.getTokens(cognitoSub)

        if (isActiveUser) {
            sharedPreferencesHelper.setAutoNavigateToMap(false)
        }

        evtalixTokenService.logout(cognitoSub, accountId, isActiveUser)
        // Skipped when either value is null, for example when no account ID is stored, leaving
        // only the local logout.
        if (token != null && accountId != null) {
            invalidateTokens(accountId, token)
        }

        if (isActiveUser) {
            IntercomUtils.logoutUser()
        }

        analyticTracker.log(
            AnalyticEvent.UserLoggedOut(
                logoutSource.toAnalyticLogoutReason(),
                isActiveUser,
                AnalyticEvent.LogoutAction.LOGOUT_BUTTON
            )
        )

        return isActiveUser
    }

    private suspend fun invalidateTokens(accountId: Long, tokens: EvtalixLoginToken) {
        try {
            // The id token goes in the Bearer header and the refresh token in the body.
            evtalixApiService.logout(
                "Bearer ${tokens.id_token}", accountId.toInt(), LogoutBody(tokens.refresh_token)
            )
        } catch (e: Exception) {
            // Logged at debug level and not rethrown, so a server failure leaves the local logout
            // in place.
            Log.d(TAG, "invalidateTokens: Failed to invalidate refresh token: ${e.localizedMessage}")
        }
    }

    private suspend fun stopStreaming() {
        try {
            liveStreamService.stopStreaming()
        } catch (e: Exception) {
            Log.e(TAG, "logout: ${e.message}")
        }
    }
}
