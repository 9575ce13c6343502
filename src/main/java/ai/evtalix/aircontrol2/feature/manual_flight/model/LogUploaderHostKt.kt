/*
 * Maps each log upload host to a localized name from string resources, and JvmName fixes the
 * Java-facing class name.
 */
@file:JvmName("LogUploaderHostKt")

package ai.evtalix.aircontrol2.feature.manual_flight.model

import ai.evtalix.aircontrol2.R
import android.content.Context

fun LogUploaderHost.getDisplayName(context: Context): String {
    // The `when` is exhaustive over the enum, so adding a host without a branch fails compilation.
    return when(this) {
        LogUploaderHost.DJI -> context.getString(R.string.dji_external_app_name)
        LogUploaderHost.DRONE_DEPLOY -> context.getString(R.string.drone_deploy_external_app_name)
    }
}
