package ai.evtalix.airmesh_sdk_android.di

import android.app.Application
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.KoinApplication
import org.koin.core.module.Module
import org.koin.dsl.koinApplication

/**
 * Isolated Koin context for the AirMesh SDK. SDK Koin modules are registered here
 * instead of the global Koin context.
 */
internal object IsolatedKoinContext {
    private var _koinApp: KoinApplication? = null

    fun start(module: Module, application: Application) {
        // Later calls are ignored, even with a different module or application, until reset.
        if (_koinApp != null) {
            return
        }

        // koinApplication is not registered globally, so the host app's own Koin stays separate.
        _koinApp = koinApplication {
            androidContext(application)
            modules(module)
        }
    }

    fun getKoin(): Koin {
        return _koinApp?.koin
            ?: throw IllegalStateException("Isolated Koin context not started. Call start(context) first.")
    }

    /**
     * Closing and clearing lets start build a fresh context.
     */
    fun reset() {
        _koinApp?.close()
        _koinApp = null
    }
}
