/*
 * Uses the shared stream fragment for the camera stream, adding no behaviour of its own.
 */
package ai.evtalix.aircontrol2.feature.livestream.view.camera_stream

import ai.evtalix.aircontrol2.feature.livestream.basic_stream.BasicStreamFragment

import android.os.Bundle

class CameraStreamFragment : BasicStreamFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
