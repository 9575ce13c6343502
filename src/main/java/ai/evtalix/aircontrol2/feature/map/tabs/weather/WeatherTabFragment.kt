/*
 * Shows weather widgets in a three-column grid. onCreateView inflates the binding, gives it three
 * fragment-scoped view models, builds the adapter from the current widget list and makes
 * attribution rows full width. onResume then collects the widget list flow, swaps the adapter's
 * sources on each emission and redraws. onResume reads the adapter, so onCreateView must run
 * first.
 */
package ai.evtalix.aircontrol2.feature.map.tabs.weather

import ai.evtalix.aircontrol2.databinding.FragmentTabWeatherBinding
import ai.evtalix.aircontrol2.feature.map.AirspaceViewModel
import ai.evtalix.aircontrol2.feature.network.NetworkViewModel
import ai.evtalix.aircontrol2.util.launchUntilPaused

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.flexbox.FlexboxLayoutManager

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.launch

@AndroidEntryPoint
class WeatherTabFragment: Hilt_WeatherTabFragment() {

    /**
     * Assigned in onCreateView and read by the span lookup and the onResume collector.
     */
    lateinit var weatherWidgetAdapter: WeatherWidgetAdapter
    private lateinit var weatherRecyclerView: RecyclerView
    private var flexboxLayoutManager: FlexboxLayoutManager? = null

    private lateinit var binding: FragmentTabWeatherBinding
    private val airspaceViewModel: AirspaceViewModel by viewModels()
    // The WeatherViewModel for this instance of the WeatherTabFragment
    internal val weatherViewModel: WeatherViewModel by viewModels()

    private val networkViewModel: NetworkViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentTabWeatherBinding.inflate(inflater, container, false)
        binding.weatherViewModel = weatherViewModel
        binding.airspaceViewModel = airspaceViewModel
        binding.networkViewModel = networkViewModel
        weatherRecyclerView = binding.recyclerView
        // Seeds the adapter with the flow's current value so the grid has items before collection
        // starts.
        weatherWidgetAdapter = WeatherWidgetAdapter(weatherViewModel.weatherWidgetList.value)
        weatherRecyclerView.adapter = weatherWidgetAdapter

        // Attribution items span the full row, all other widgets take one column
        val layoutManager = GridLayoutManager(requireContext(), 3)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // With three spans, an attribution item returns 3 and fills its row, while any
                // other item returns 1 and takes one column.
                return if (weatherWidgetAdapter.isAttribution(position)) layoutManager.spanCount else 1
            }
        }
        binding.recyclerView.layoutManager = layoutManager



        binding.recyclerView.isNestedScrollingEnabled = true
        // Binding expressions only observe the view models while the view lifecycle is active.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // This runs again on every resume, so the latest list is applied each time the fragment
        // returns.
        lifecycleScope.launchUntilPaused(this) {
            launch {
                weatherViewModel.weatherWidgetList.collect {
                    weatherWidgetAdapter.sources = it
                    // The whole list is replaced, so every item is rebound instead of applying
                    // per-item changes.
                    weatherWidgetAdapter.notifyDataSetChanged()
                }
            }
        }
    }
}
