/*
 * Shows the advisories for the current map location as a list, as an empty or error panel, or as
 * nothing while loading. onCreateView inflates the binding, fills the adapter with any advisories
 * the airspace view model already holds, and wires the row callbacks. onResume starts a collector
 * that pairs each advisory state with the measurement setting and passes both to setAdvisoryUI.
 * That method sets the distance unit, gets the panel icon and text from getAdvisoryIcon, and
 * switches visibility by state. The view fields are lateinit, so the collector depends on
 * onCreateView having run first.
 */
package ai.evtalix.aircontrol2.feature.map.tabs.home

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.databinding.FragmentHomeAirspaceTabBinding
import ai.evtalix.aircontrol2.feature.map.AirspaceViewModel
import ai.evtalix.aircontrol2.feature.map.model.EvtalixAdvisoryError
import ai.evtalix.aircontrol2.feature.map.model.EvtalixAdvisoryState
import ai.evtalix.aircontrol2.feature.map.tabs.adapters.AdvisoryRecyclerAdapter
import ai.evtalix.aircontrol2.feature.map.tabs.laanc.detail.AuthDetailViewModel
import ai.evtalix.aircontrol2.util.launchUntilPaused
import ai.evtalix.aircontrol2.util.unit_conversions.MeasurementUnit
import ai.evtalix.aircontrol2.util.unit_conversions.MeasurementUnitSetting
import ai.evtalix.aircontrol2.util.unit_conversions.UnitSystem

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isInvisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine

@AndroidEntryPoint
class HomeAdvisoryTabFragment : Hilt_HomeAdvisoryTabFragment() {

    /**
     * viewModels() scopes each of these three view models to this fragment's own store.
     */
    private val airspaceViewModel: AirspaceViewModel by viewModels()
    private val viewModel: HomeAdvisoryTabViewModel by viewModels()
    private val authDetailViewModel: AuthDetailViewModel by viewModels()

    private lateinit var advisoryRecyclerAdapter: AdvisoryRecyclerAdapter
    private lateinit var recyclerView: RecyclerView
    private lateinit var emptyContainer: ConstraintLayout
    private lateinit var messageView : TextView
    private lateinit var iconImageView: ImageView
    /**
     * Kept so setAdvisoryUI can switch the list and the empty panel through the binding.
     */
    private lateinit var binding: FragmentHomeAirspaceTabBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentHomeAirspaceTabBinding.inflate(inflater, container, false).apply {
            airspaceViewModel = this@HomeAdvisoryTabFragment.airspaceViewModel
        }

        // Takes the state as it is now; any non-success state starts the adapter empty until the
        // first collected Success replaces the list.
        val advisoryList =
            if (airspaceViewModel.advisoryState.value is EvtalixAdvisoryState.Success) {
                (airspaceViewModel.advisoryState.value as EvtalixAdvisoryState.Success).advisoryList
            } else listOf()

        // Miles is only an initial unit; setAdvisoryUI overwrites it from the measurement setting
        // on the first combined emission.
        advisoryRecyclerAdapter = AdvisoryRecyclerAdapter(advisoryList, MeasurementUnit.Distance.LongDistance.Miles, authDetailViewModel).apply {
            onMoreClicked = { pos ->
                viewModel.toggleExpanded(pos)
            }
            onAdditionalDetailsClicked = {
                try {
                    // NavController.navigate throws IllegalArgumentException when the action can't
                    // be reached from the current destination, for example on a second tap after
                    // leaving. The error is logged so the tap does nothing instead of crashing.
                    findNavController().navigate(R.id.action_homeMainFragment_to_laancDetailFragment)
                } catch(e: IllegalArgumentException) {
                    Log.d(TAG, "onCreateView: Failed to navigate to laanc detail: ${e.localizedMessage}")
                }
            }
        }
        recyclerView = binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = advisoryRecyclerAdapter
        }
        emptyContainer = binding.emptyContainer
        messageView = binding.listEmptyText
        iconImageView = binding.listEmptyImage

        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so a new collection is launched each time the fragment returns to
        // the foreground.
        setupCollectors()
    }

    private fun setupCollectors() {
        lifecycleScope.launchUntilPaused(this) {
            launch {
                // combine emits only once both flows have a value, then again whenever either one
                // changes. The transform updates the UI and returns Unit, so collect() only keeps
                // the flow running.
                combine(
                    airspaceViewModel.advisoryState,
                    airspaceViewModel.measurementSetting
                ) { state, setting ->
                    setAdvisoryUI(setting, state)
                }.collect()
            }
        }
    }

    /**
     * Method to set UI values for the advisory tab
     * */
    private fun setAdvisoryUI(setting: MeasurementUnitSetting, state: EvtalixAdvisoryState) {
        // Exhaustive over UnitSystem: IMPERIAL maps to miles and METRIC to kilometers.
        val distance = when(setting.system) {
            UnitSystem.IMPERIAL -> MeasurementUnit.Distance.LongDistance.Miles
            UnitSystem.METRIC -> MeasurementUnit.Distance.LongDistance.Kilometers
        }
        advisoryRecyclerAdapter.distanceUnit = distance
        val advisoryIcon = getAdvisoryIcon(state)
        // A null pair, for Loading or a non-empty Success, clears both the icon and the message.
        iconImageView.setImageDrawable(advisoryIcon?.first)
        messageView.text = advisoryIcon?.second
        when(state) {
            is EvtalixAdvisoryState.Error -> {
                // An error hides the list and shows the panel with the icon and text set above.
                binding.recyclerView.isInvisible = true
                binding.emptyContainer.isInvisible = false
            }
            // Loading hides both views and returns early, so the adapter keeps its previous rows.
            EvtalixAdvisoryState.Loading -> {
                binding.recyclerView.isInvisible = true
                binding.emptyContainer.isInvisible = true
                return
            }
            is EvtalixAdvisoryState.Success -> {
                val advisoryItems = state.advisoryList
                advisoryRecyclerAdapter.sources = advisoryItems
                // The whole list is replaced, so every row is redrawn.
                advisoryRecyclerAdapter.notifyDataSetChanged()
                // An empty Success shows the panel with the empty-check icon instead of a blank
                // list.
                if(advisoryItems.isEmpty()) {
                    binding.recyclerView.isInvisible = true
                    binding.emptyContainer.isInvisible = false
                } else {
                    binding.emptyContainer.isInvisible = true
                    binding.recyclerView.isInvisible = false
                }
            }
        }
    }

    /**
     * Method to get the icon and description to display on the advisories tab
     *
     * @param state The current advisory state
     * @return A [Pair] containing the drawable and description for the requested icon. `null` if
     * nothing is to be displayed.
     * */
    private fun getAdvisoryIcon(state: EvtalixAdvisoryState): Pair<Drawable, String>? {
        // Each branch builds a pair of drawable and text. Loading, and a Success that has rows,
        // return null before this point.
        val (iconDrawable, iconDescription) = when(state) {
            is EvtalixAdvisoryState.Error -> when (state.message) {
                EvtalixAdvisoryError.NO_INTERNET -> {
                    // Only the offline icon is tinted, with the offline colour. The API error icon
                    // keeps its own colours.
                    ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.ic_offline_cloud, requireContext().theme
                    )?.also { drawable ->
                        drawable.setTint(
                            resources.getColor(
                                R.color.bg_offline_color, requireContext().theme
                            )
                        )
                    } to resources.getString(R.string.offline_advisories_for_this_location)
                }
                EvtalixAdvisoryError.API_ERROR -> {
                    ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.ic_error, requireContext().theme
                    ) to resources.getString(R.string.something_went_wrong)
                }
            }
            EvtalixAdvisoryState.Loading -> return null
            is EvtalixAdvisoryState.Success -> {
                if(state.advisoryList.isEmpty()) {
                    ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.ic_empty_check, requireContext().theme
                    ) to resources.getString(R.string.no_advisories_for_this_location)
                } else return null
            }
        }
        // getDrawable can return null. In that case the text is dropped as well, so the panel
        // never shows a message without its icon.
        return if(iconDrawable == null) null else iconDrawable to iconDescription
    }

    companion object {
        /**
         * Log tag for navigation failures.
         */
        private const val TAG = "HomeAdvisoryTabFragment"
    }
}
