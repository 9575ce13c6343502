/*
 * Sets up process-wide services while the app starts. In attachBaseContext it tries to install an
 * optional helper by reflection, then initializes the dynamic-feature loader and the AirMesh SDK,
 * all before onCreate. onCreate starts Intercom on a background coroutine, sets the Mapbox HTTP
 * interceptor, and registers a process lifecycle observer that reports each move to the foreground
 * to the injected AppLifecycleService. WorkManager reads its configuration from this class, which
 * supplies the injected Hilt worker factory. The injected fields are not yet set during
 * attachBaseContext, so code there must not use them.
 */
package ai.evtalix.aircontrol2

import ai.evtalix.aircontrol2.services.api.mapbox.MapboxHttpInterceptor
import ai.evtalix.aircontrol2.services.app_lifecycle.AppLifecycleEvent
import ai.evtalix.aircontrol2.services.app_lifecycle.AppLifecycleListener
import ai.evtalix.aircontrol2.services.app_lifecycle.AppLifecycleObserver
import ai.evtalix.aircontrol2.services.app_lifecycle.AppLifecycleService
import ai.evtalix.aircontrol2.services.feature_loader.DynamicFeatureInitImp
import ai.evtalix.airmesh_sdk_android.managers.airmesh.AirMeshSDKManager
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.AirMeshConfig

import android.app.Application
import android.content.Context
import android.util.Log

import androidx.hilt.work.HiltWorkerFactory
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.Configuration

import com.mapbox.common.HttpServiceFactory

import dagger.hilt.android.HiltAndroidApp

import io.intercom.android.sdk.Intercom

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

@HiltAndroidApp
class MainApplication: Hilt_MainApplication(), Configuration.Provider {

    @Inject
    lateinit var appLifecycleService: AppLifecycleService

    @Inject
    lateinit var workerFactory: HiltWorkerFactory

    /**
     * With SupervisorJob, one failed launch does not cancel other work started in this scope.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    //runs before onCreate
    override fun attachBaseContext(base: Context?) {
        // The base context must be attached first, because the steps below receive this
        // application as their context.
        super.attachBaseContext(base)
        checkAndInstallMSDK()
        DynamicFeatureInitImp.initialize(this)
        AirMeshSDKManager.initialize(this, AirMeshConfig("YOUR_AIRMESH_API_KEY", true))

    }

    override fun onCreate() {
        super.onCreate()

        // Intercom starts on an IO thread, so onCreate returns without waiting and the setup below
        // may run before Intercom is ready.
        coroutineScope.launch {
            //initialize Intercom
            Intercom.initialize(
                application = this@MainApplication,
                apiKey = "YOUR_INTERCOM_API_KEY",
                appId = "YOUR_INTERCOM_APP_ID"
            )
        }
        // Configure MapBox http interceptor
        HttpServiceFactory.getInstance().setInterceptor(MapboxHttpInterceptor())

        //add lifecycle observer
        ProcessLifecycleOwner.get().lifecycle.addObserver(
            AppLifecycleObserver(
            object :
                AppLifecycleListener {
                override fun onAppForegrounded() {
                    // The event carries the wall-clock time in milliseconds when the app came to
                    // the foreground.
                    appLifecycleService.updateLifecycleEvent(AppLifecycleEvent.AppForegrounded(
                        System.currentTimeMillis()))
                }
            })
        )
    }

    /**
     * The log level is DEBUG, and workers are built by the injected Hilt factory, so workerFactory
     * must already be injected when WorkManager asks for this.
     */
    override fun getWorkManagerConfiguration() =
        Configuration.Builder()
            .setMinimumLoggingLevel(android.util.Log.DEBUG)
            .setWorkerFactory(workerFactory)
            .build()

    //installs the MSDK helper through reflection when it is on the classpath
    private fun checkAndInstallMSDK() {
        // Any exception is logged at debug level and swallowed, so a missing helper class does not
        // stop startup.
        try {
            val msdkHelperCls = Class.forName("ai.evtalix.msdk.MSDKHelper")
            // The install method is static, so invoke gets a null receiver and this application as
            // its only argument.
            msdkHelperCls.getMethod("install", Application::class.java).invoke(null, this)
        } catch (e: Exception) {
            Log.d("TAG", "checkAndInstallMSDK: Exception: ${e.localizedMessage}")
        }
    }
}
