/*
 * Adapts the shared stream fragment for the USB auxiliary stream. On creation it notifies the view
 * model of a configuration change and registers a detach listener. Once the base view is built, it
 * shows the resolution button.
 */
package ai.evtalix.aircontrol2.feature.livestream.view.aux_stream

import ai.evtalix.aircontrol2.feature.livestream.basic_stream.BasicStreamFragment
import ai.evtalix.aircontrol2.services.api.livestream.model.USBDetachedListener

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * Fragment for auxiliary stream (USB)
 */
class AuxStreamFragment : BasicStreamFragment() {
    companion object {
        private const val TAG = "AuxStreamFragment"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.onConfigurationChange()
        // The listener is set in onCreate, before any view exists, so a USB detach at any later
        // point calls endStreaming.
        viewModel.setOnUsbDetachedListener(object : USBDetachedListener {
            override fun onDetach() {
                endStreaming()
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        showResolutionButton()
        return view
    }
}
