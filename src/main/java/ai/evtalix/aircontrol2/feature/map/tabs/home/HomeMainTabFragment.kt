/*
 * Drives the home map screen, which holds airspace and weather tabs, a Compose advisory header, an
 * offline banner and two coordinate lines. onCreateView inflates the data binding, hands both view
 * models to the layout, hosts the advisory header and forwards search taps to AirspaceViewModel.
 * onViewCreated attaches the tab adapter and titles the tabs. Each onResume starts collectors
 * through launchUntilPaused. These collectors show or hide the offline banner from showCacheInfo
 * and rewrite the latitude and longitude text whenever either coordinate changes.
 */
package ai.evtalix.aircontrol2.feature.map.tabs.home

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.databinding.FragmentHomeMainBinding
import ai.evtalix.aircontrol2.feature.map.AirspaceViewModel
import ai.evtalix.aircontrol2.feature.map.adapters.HomeTabAdapter
import ai.evtalix.aircontrol2.feature.map.tabs.weather.WeatherViewModel
import ai.evtalix.aircontrol2.feature.mission.view.detail.components.AdvisoryHeader
import ai.evtalix.aircontrol2.theme.EvtalixTheme
import ai.evtalix.aircontrol2.util.ext.fromHtml
import ai.evtalix.aircontrol2.util.ext.toPreciseString
import ai.evtalix.aircontrol2.util.launchUntilPaused
import ai.evtalix.aircontrol2.util.v1_utils.DateUtils

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

@AndroidEntryPoint
class HomeMainTabFragment : Hilt_HomeMainTabFragment() {
    private lateinit var binding: FragmentHomeMainBinding

    private lateinit var adapter: HomeTabAdapter

    private val viewModel: AirspaceViewModel by viewModels()
    private val weatherViewModel: WeatherViewModel by viewModels()
    private lateinit var tabLayout: TabLayout
    private lateinit var viewPager: ViewPager2

    lateinit var latitudeTv: TextView
    lateinit var longitudeTv: TextView
    private lateinit var progressBar: ProgressBar

    companion object {
        private const val TAG = "HomeMainTabFragment"
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = FragmentHomeMainBinding.inflate(inflater, container, false)
        // Giving the binding the view lifecycle owner lets observable expressions in the layout
        // update only while the fragment's view exists.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.airspaceViewModel = viewModel
        binding.weatherViewModel = weatherViewModel
        latitudeTv = binding.locationInformationLineOne
        longitudeTv = binding.locationInformationLineTwo
        progressBar = binding.progressBar

        // The header collects three flows. When any of them emits, it redraws with the current
        // advisory, the current weather and the unit system from the unit settings.
        binding.advisoryComposeView.setContent {
            EvtalixTheme {
                val advisory =
                    viewModel.advisory.collectAsState()
                val weather =
                    weatherViewModel.weather.collectAsState()
                val unitSettings by
                weatherViewModel.unitSettings.collectAsState()
                AdvisoryHeader(
                    modifier = Modifier
                        .height(45.dp)
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    advisoryState = advisory.value,
                    weatherState = weather.value,
                    system = unitSettings.system
                )
            }
        }

        binding.btnSearch.setOnClickListener {
            viewModel.sendSearchButtonEvent()
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        adapter = HomeTabAdapter(this)
        // The non-null assertion throws at once if the inflated layout has no view with this id.
        viewPager = view.findViewById<ViewPager2>(R.id.viewPager)!!
        viewPager.adapter = adapter

        tabLayout = view.findViewById<TabLayout>(R.id.tabLayout)!!
        // Tabs are titled by position, and only positions 0 and 1 have a title. Any other page
        // count in HomeTabAdapter makes this throw, so adding a page needs a new case here.
        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            tab.text = when (position) {
                0 -> requireContext().getString(R.string.airspace)
                1 -> requireContext().getString(R.string.weather)
                else -> throw Exception("Not a valid tab")
            }
        }.attach()

    }

    /**
     * There are three outcomes. With show true and a timestamp, the banner gets the formatted time
     * and is made visible. With show true and a null timestamp, nothing is touched and the banner
     * keeps its previous state. With show false, the banner is hidden.
     */
    private fun handleCachedTime(timeMillis: Long?, show: Boolean = true) = if (show) {
        timeMillis?.let {
            binding.offlineBanner.text = getString(
                R.string.offline_airspace_banner,
                DateUtils.formatOfflineBannerTimestamp(it)
            )
            binding.offlineBanner.visibility = View.VISIBLE
        }
    } else {
        binding.offlineBanner.visibility = View.GONE
    }

    private suspend fun setupBookmarkTimeObserver() {
        // A non-null value is a cache timestamp and shows the banner, and null hides it.
        // Collection suspends for as long as the flow is active, so this call must run in its own
        // coroutine.
        viewModel.showCacheInfo.collect { showCacheInfo ->
            if (showCacheInfo != null) {
                handleCachedTime(showCacheInfo, true)
            } else handleCachedTime(null, false)
        }
    }

    override fun onResume() {
        super.onResume()
        // Collectors are started anew on every resume, not once at view creation.
        setupCollectors()
    }

    override fun onPause() {
        super.onPause()
    }

    private fun setupCollectors() = lifecycleScope.launchUntilPaused(this) {

        // Each collector runs in its own child coroutine, so the long-running banner collection
        // does not block the coordinate one.
        launch {
            setupBookmarkTimeObserver()
        }

        launch {
            val latLonFlow = combine(
                viewModel.latitude,
                viewModel.longitude
            ) { latitude, longitude ->
                val lat = latitude ?: 36.0710395
                val lng = longitude ?: -75.7127009

                val llt: String = requireContext().getString(R.string.home_tab_lat, lat.toPreciseString(6))
                val llg: String = requireContext().getString(R.string.home_tab_long, lng.toPreciseString(6))

                // The format strings are parsed as HTML, so markup in the resources is rendered as
                // styled text.
                latitudeTv.text =
                    llt.fromHtml()
                longitudeTv.text =
                    llg.fromHtml()
            }

            // The combine transform does all the work by setting the text views, so an empty
            // collect() is enough to keep it running.
            latLonFlow.collect()
        }
    }

    /**
     * Splits s at offset into two styles. For example, "Lat: 36.07" with offset 4 styles "Lat:" as
     * the title label and " 36.07" as the value.
     */
    private fun getLocationSpannableString(s: String, offset: Int): SpannableString {
        val latitudeSpannableStr = SpannableString(s)
        latitudeSpannableStr.setSpan(
            TextAppearanceSpan(
                requireContext(),
                R.style.AppTheme_TextAppearance_LatLngTitleLabel
            ),
            0, offset, Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        latitudeSpannableStr.setSpan(
            TextAppearanceSpan(
                requireContext(),
                R.style.AppTheme_TextAppearance_LatLngTitleValue
            ),
            offset, latitudeSpannableStr.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        return latitudeSpannableStr
    }
}
