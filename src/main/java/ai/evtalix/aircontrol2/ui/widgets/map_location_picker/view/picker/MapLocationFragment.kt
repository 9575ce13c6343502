/*
 * Lets the user choose a map point and reports it to the caller through fragment results.
 * onCreateView places the initial pin, then map taps call setPinAndZoom, which moves the pin and
 * camera, stores the point in the view model and posts an update result. A Compose panel watches
 * the view model's point and address flows. Its confirm action posts the point with the address,
 * and its search action posts only the search type.
 */
package ai.evtalix.aircontrol2.ui.widgets.map_location_picker.view.picker

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.architecuture.BaseMapFragment
import ai.evtalix.aircontrol2.databinding.FragmentMapLocationPickerBinding
import ai.evtalix.aircontrol2.theme.EvtalixTheme
import ai.evtalix.aircontrol2.ui.widgets.map_location_picker.components.LocationConfirmationPanel
import ai.evtalix.aircontrol2.util.ext.toPreciseString

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.collectAsState
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding

import com.mapbox.geojson.Point
import com.mapbox.maps.CameraState
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.MapView
import com.mapbox.maps.Style
import com.mapbox.maps.plugin.gestures.gestures

class MapLocationFragment : BaseMapFragment() {
    companion object {

        /**
         * Every result goes out under this one request key, and the POINT_RES_TYPE entry tells
         * update, confirm and search results apart.
         */
        const val REQUEST_KEY = "MapPickerFragment"
        const val POINT_ARG_LAT = "pointLat"
        const val POINT_ARG_LONG = "pointLong"
        const val POINT_RES_TYPE = "responseType"
        const val POINT_RES_TYPE_SEARCH = "search"
        const val POINT_RES_TYPE_CONFIRM = "confirm"
        const val POINT_RES_TYPE_UPDATED = "update"
        const val POINT_RES_LAT = "pointResultLat"
        const val POINT_RES_LONG = "pointResultLong"
        const val POINT_RES_ADDRESS = "pointResultAddress"
    }

    /**
     * This is assigned only in getBinding, so getMap and getRootLayout must not run before it.
     */
    private lateinit var binding: FragmentMapLocationPickerBinding

    /**
     * It is scoped to this fragment, so a pin set before the view is recreated is kept and takes
     * priority over the arguments.
     */
    private val viewModel: MapLocationViewModel by viewModels()


    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ViewBinding {
        binding =  FragmentMapLocationPickerBinding.inflate(inflater, container, false)
        return binding
    }

    override fun getMap(): MapView {
        return binding.mapView;
    }

    override fun getRootLayout(): View {
        return binding.rootLayout
    }

    override fun onStyleUpdated(style: Style) {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val fragmentView = super.onCreateView(inflater, container, savedInstanceState)

        // When arguments is null, both values are null and no initial pin is placed unless the
        // view model already holds a point.
        val inputPointLatArg = arguments?.getDouble(POINT_ARG_LAT)
        val inputPointLongArg = arguments?.getDouble(POINT_ARG_LONG)

        viewModel.currentPoint.value?.let {
            setPinAndZoom(it)
        } ?: inputPointLatArg?.let { lat ->
            inputPointLongArg?.let { lon ->
                val point = Point.fromLngLat(lon, lat)
                setPinAndZoom(point)
            }
        }


        // Keep the parent from stealing touch events while the map is being dragged.
        mapView.setOnTouchListener {_, me ->
            when (me.action) {
                // Down and move events stop ancestors such as a scrolling parent from taking over
                // the drag. Returning false still lets the map handle the gesture.
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                    mapView.parent.requestDisallowInterceptTouchEvent(true)
                }
                MotionEvent.ACTION_UP -> {
                    // Allow the parent to intercept touch events once again.
                    mapView.parent.requestDisallowInterceptTouchEvent(false)
                    return@setOnTouchListener false
                }
            }
            false
        }

        // Returning true consumes the tap once it has become the new pin.
        mapView.gestures.addOnMapClickListener { point ->
            setPinAndZoom(point)
            true
        }

        binding.composeView.setContent {
            EvtalixTheme {
                // Collecting as state recomposes the panel whenever the point or address changes.
                val point = viewModel.currentPoint.collectAsState()
                val address = viewModel.address.collectAsState()
                LocationConfirmationPanel(
                    subtitle = stringResource(R.string.one_comma_two,
                        (point.value?.latitude() ?: 0.0).toPreciseString(6),
                        (point.value?.longitude() ?: 0.0).toPreciseString(6),
                    ),
                    title = address.value,
                    onConfirm = {
                        setResult(POINT_RES_TYPE_CONFIRM, viewModel.currentPoint.value, address.value)
                    },
                    onSearchAddress = {
                        setResult(POINT_RES_TYPE_SEARCH)
                    })
            }
        }

        return fragmentView
    }

    private fun setPinAndZoom(point: Point) {
        setPin(point)
        // The camera is centred on the point with no padding, at zoom 15, with bearing 0 and pitch
        // 0.
        updateCameraPosition(CameraState(point, EdgeInsets(0.0, 0.0, 0.0, 0.0), 15.0, 0.0, 0.0))
        viewModel.setCurrentPoint(point)
        // This also runs for the initial pin in onCreateView, so the caller gets an update before
        // any tap.
        setResult(POINT_RES_TYPE_UPDATED, point)
    }

    private fun setResult(
        type: String,
        point: Point? = null,
        address: String? = null
    ) {
        val result = Bundle().apply {
            putString(POINT_RES_TYPE, type)
            // Latitude and longitude keys are written only when a point is given. A search result
            // therefore carries just the type.
            point?.let {
                putDouble(POINT_RES_LAT, it.latitude())
                putDouble(POINT_RES_LONG, it.longitude())
            }
            address?.let {
                putString(POINT_RES_ADDRESS, it)
            }
        }
        // Each call overwrites any pending result that has not yet been delivered under the same
        // key.
        setFragmentResult(
            REQUEST_KEY,
            result
        )
    }
}
