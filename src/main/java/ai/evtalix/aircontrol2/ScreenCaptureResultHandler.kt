/*
 * Forwards screen-capture result data to the view model to enable screen share.
 */
package ai.evtalix.aircontrol2

import android.content.Intent

fun MainActivity.setScreenShareData(data: Intent) {
    viewModel.setScreenShareEnabled(data)
}
