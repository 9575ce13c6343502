/*
 * Loads an optional implementation of this interface by reflection, so the app can run without it.
 * loadOrNull builds the implementation from the Application or returns null on any failure.
 */
package ai.evtalix.aircontrol2

import android.app.Application

interface MSDKEntryPoint {

    companion object {

        private const val IMPL_CLASS = "ai.evtalix.msdk.entry.MSDKEntryPointImp"

        fun loadOrNull(application: Application): MSDKEntryPoint? {
            return try {
                val clazz = Class.forName(IMPL_CLASS)
                val ctor = clazz.getDeclaredConstructor(Application::class.java)

                ctor.newInstance(application) as MSDKEntryPoint
            } catch (t: Throwable) {
                null
            }
        }
    }
}
