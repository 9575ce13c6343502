/*
 * Navigates to the stream screen for the chosen option; the two camera options share one
 * destination and are told apart by a boolean argument.
 */
package ai.evtalix.aircontrol2

import ai.evtalix.aircontrol2.feature.livestream.model.StreamOption

import android.os.Bundle

fun MainActivity.navigateToStream(streamOption: StreamOption) {
    when (streamOption) {
        is StreamOption.AuxInput -> {
            navController.navigate(R.id.global_to_auxStreamFragment)
        }
        StreamOption.FrontCamera, StreamOption.BackCamera -> {
            val bundle = Bundle()
            // FrontCamera puts true, BackCamera puts false.
            bundle.putBoolean("isFrontCamera",
                streamOption == StreamOption.FrontCamera)
            navController.navigate(R.id.global_to_cameraStreamFragment, bundle)
        }
        // Screen share triggers no navigation.
        StreamOption.ScreenShare -> {
        }
    }
}
