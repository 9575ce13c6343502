/*
 * Shows one incident's location on a map, using the map lifecycle from BaseMapFragment.
 * onCreateView reads the record id from the fragment arguments. Each onResume collects the view
 * model's location flow on the IO dispatcher for that id. Each emitted point is pinned and the
 * camera is centred on it. Only a non-null point makes the map visible, on the main thread.
 */
package ai.evtalix.aircontrol2.feature.incidents.view.map

import ai.evtalix.aircontrol2.architecuture.BaseMapFragment
import ai.evtalix.aircontrol2.databinding.FragmentBaseMapBinding
import ai.evtalix.aircontrol2.util.launchUntilPaused
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.mapbox.maps.CameraState
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.MapView
import com.mapbox.maps.Style
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class IncidentMapFragment : BaseMapFragment()
{
    companion object
    {
        private const val TAG = "IncidentMapFragment"
        // Bundle key for the incident record id; onCreateView reads the same key as a literal.
        const val RECORD_ID_ARG = "record_id"
    }

    private val viewModel by viewModels<IncidentMapViewModel>()
    /**
     * Set in getBinding, so getMap and getRootLayout throw if called before it.
     */
    private lateinit var binding: FragmentBaseMapBinding

    var recordId : Long? = null

    override fun getBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): ViewBinding
    {
        binding = FragmentBaseMapBinding.inflate(
            inflater,
            container,
            false
        )
        return binding
    }


    override fun getMap(): MapView {
        return binding.mapView
    }

    override fun getRootLayout(): View {
        return binding.rootLayout
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View
    {
        // Every touch handler below returns false, so the map still gets and handles each gesture.
        val v = super.onCreateView(inflater, container, savedInstanceState)

        // keep parent views from intercepting touches while the map is being dragged
        mapView.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_UP -> {
                    mapView.parent.requestDisallowInterceptTouchEvent(false)
                    false
                }
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                    mapView.parent.requestDisallowInterceptTouchEvent(true)
                    false
                }
                else -> false
            }
        }

        // This is null only when there are no arguments; a bundle without the key yields 0.
        val recordId = arguments?.getLong("record_id")
        this.recordId = recordId

        return v
    }


    override fun onResume()
    {
        super.onResume()
        lifecycleScope.launchUntilPaused(this) {
            launch(Dispatchers.IO) {
                // With no id nothing is collected and setMapVisible is never reached.
                val recordId = this@IncidentMapFragment.recordId ?: return@launch
                viewModel.getIncidentLocation(recordId).collect {
                        center ->
                    setPin(center)
                    if (center != null) {
                        // Zoom 15, no padding, bearing or pitch.
                        updateCameraPosition(
                            CameraState(
                                center,
                                EdgeInsets(0.0,0.0,0.0, 0.0),
                                15.0,
                                0.0,
                                0.0
                            )
                        )
                        // everything has now been configured - show the map view!
                        withContext(Dispatchers.Main) {
                            // The collection runs on IO, so the view change is switched to the
                            // main thread.
                            setMapVisible(true)
                        }
                    }
                }
            }
        }
    }

    /**
     * Nothing is redrawn when the style changes.
     */
    override fun onStyleUpdated(style: Style) {
    }

}
