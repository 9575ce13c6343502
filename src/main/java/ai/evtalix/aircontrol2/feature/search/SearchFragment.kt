/*
 * Lets the user pick a map location by typing a search, tapping a suggestion or a recent search,
 * or choosing their current location or saved bookmark. Each choice becomes a MarkerEvent handed
 * to viewModel.placeMarker, and then the fragment pops itself off the back stack. Typed text goes
 * into the view model through updateCurrentSearch. The debounced currentSearch flow then switches
 * between the home rows and the suggestion list and starts the search. On every onResume the flow
 * collectors restart under one job, and the previous job is cancelled first. Click handlers find
 * rows by layout position in the view model's current list values, so the adapters must show those
 * lists in the same order.
 */
package ai.evtalix.aircontrol2.feature.search

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.databinding.FragmentSearchLocationBinding
import ai.evtalix.aircontrol2.feature.map.bookmark.room.models.advisories.SystemMarkerType
import ai.evtalix.aircontrol2.feature.search.model.EvtalixSearchSuggestion.Address
import ai.evtalix.aircontrol2.feature.search.model.EvtalixSearchSuggestion.Coordinate
import ai.evtalix.aircontrol2.feature.search.model.EvtalixSearchSuggestion.CoordinateAddress
import ai.evtalix.aircontrol2.feature.search.model.MarkerEvent
import ai.evtalix.aircontrol2.feature.search.model.toUiEvtalixSearchSuggestion
import ai.evtalix.aircontrol2.feature.search.recycler.SavedSearchRecyclerAdapter
import ai.evtalix.aircontrol2.feature.search.recycler.SearchSuggestionRecyclerAdapter
import ai.evtalix.aircontrol2.feature.search.ui.toUiEvtalixSavedSearchItem
import ai.evtalix.aircontrol2.util.ext.trim
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.mapbox.geojson.Point
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SearchFragment : Hilt_SearchFragment() {
    private lateinit var binding: FragmentSearchLocationBinding
    private lateinit var currentSearchesRecyclerAdapter: SearchSuggestionRecyclerAdapter
    private lateinit var recentSearchesRecyclerAdapter: SavedSearchRecyclerAdapter
    /**
     * Kept so that setupTypeListener can remove the watcher from an earlier resume before adding a
     * new one. Otherwise every keystroke would call updateCurrentSearch once per past resume.
     */
    private var searchTextWatcher: TextWatcher? = null
    /**
     * Parent of all flow collectors. It runs in the fragment's lifecycleScope, so collection keeps
     * going while paused and is only replaced on the next onResume.
     */
    private var listenersJob: Job? = null
    private val viewModel: SearchViewModel by viewModels()

    companion object {
        private const val TAG = "SearchFragment"
    }

    /**
     * The clicked row's layout position indexes straight into searchPlaceSuggestions.value.
     * Address suggestions still need resolving through selectAddress; if that gives a null result,
     * the fragment navigates back with no pin. CoordinateAddress is already resolved. A bare
     * Coordinate gets a lat/long string as its address label.
     */
    private val onSearchSuggestionClicked: View.OnClickListener = View.OnClickListener { view ->
        val pos = binding.currentSearchesRecycler.getChildLayoutPosition(view)
        when (val source = viewModel.searchPlaceSuggestions.value[pos]) {
            is Address -> {
                viewModel.selectAddress(selection = source.searchSuggestion) { result ->
                    addPinAndNavigate(result?.coordinate, result?.fullAddress)
                }
            }
            is CoordinateAddress -> {
                addPinAndNavigate(source.searchResult.coordinate, source.searchResult.fullAddress)
            }
            is Coordinate -> {
                addPinAndNavigate(
                    source.point,
                    requireContext().getString(
                        R.string.lat_long,
                        source.point.latitude().toString(),
                        source.point.longitude().toString()
                    )
                )
            }
        }
    }

    /**
     * Recent searches keep their own coordinates and address, so the pin is placed directly as a
     * SEARCH marker before returning.
     */
    private val onRecentSearchesClicked: View.OnClickListener = View.OnClickListener { view ->
        val pos = binding.recentSearchesRecycler.getChildLayoutPosition(view)
        viewModel.recentSearches.value[pos].let {
            addPinToMap(
                latitude = it.latitude,
                longitude = it.longitude,
                type = SystemMarkerType.SEARCH,
                address = it.searchAddress
            )
        }
        navigateToHome()
    }

    // ----------------------------------------------------------------------------------------
    // Start of Android Lifecycle Methods
    // ----------------------------------------------------------------------------------------


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container.
        binding = FragmentSearchLocationBinding.inflate(inflater, container, false)
        // Both adapters start empty and only get data once the collectors launched in onResume
        // emit.
        currentSearchesRecyclerAdapter = SearchSuggestionRecyclerAdapter(emptyList(), onSearchSuggestionClicked)
        recentSearchesRecyclerAdapter = SavedSearchRecyclerAdapter(emptyList(), onRecentSearchesClicked)

        // Setup Current Search Recycler
        binding.currentSearchesRecycler.apply {
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(
                DividerItemDecoration(
                    context,
                    DividerItemDecoration.VERTICAL
                )
            )
            adapter = currentSearchesRecyclerAdapter
            isNestedScrollingEnabled = true
            // Hides the keyboard when the suggestion list is touched. Returning false leaves the
            // event unconsumed, so scrolling and row clicks still work.
            setOnTouchListener { view, _ ->
                val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(view.windowToken, 0)
                false
            }
        }

        // Setup Recent Search Recycler
        binding.recentSearchesRecycler.apply {
            addItemDecoration(
                DividerItemDecoration(
                    context,
                    DividerItemDecoration.VERTICAL
                )
            )
            layoutManager = LinearLayoutManager(requireContext())
            adapter = recentSearchesRecyclerAdapter
            isNestedScrollingEnabled = true
        }

        binding.btnBackArrow.setOnClickListener {
            navigateToHome()
        }

        setupOnClickListeners()

        return binding.root
    }

    /**
     * Collectors are started here rather than in onCreateView, so they restart each time the
     * fragment comes back to the foreground.
     */
    override fun onResume() {
        super.onResume()
        setupListeners()
    }

    /**
     * Both home rows navigate back even when their coordinates are null; in that case no marker is
     * placed.
     */
    private fun setupOnClickListeners() = with(binding) {
        currentLocationLayout.setOnClickListener {
            val latitude = viewModel.userLocation.value?.latitude
            val longitude = viewModel.userLocation.value?.longitude
            if (latitude != null && longitude != null) {
                addPinToMap(
                    latitude = latitude,
                    longitude = longitude,
                    type = SystemMarkerType.SEARCH_CURRENT_LOCATION
                )
            }
            navigateToHome()
        }

        savedLocationLayout.setOnClickListener {
            val latitude = viewModel.bookmark.value?.latitude
            val longitude = viewModel.bookmark.value?.longitude
            if (latitude != null && longitude != null) {
                addPinToMap(
                    latitude = latitude,
                    longitude = longitude,
                    type = SystemMarkerType.BOOKMARK
                )
            }
            navigateToHome()
        }
    }

    private fun addPinToMap(
        latitude: Double,
        longitude: Double,
        type: SystemMarkerType,
        address: String? = null
    ) {
        // Point.fromLngLat takes longitude first. For example, latitude 52.1 and longitude 4.3
        // become fromLngLat(4.3, 52.1).
        val event = MarkerEvent(
            type = type,
            point = Point.fromLngLat(
                longitude,
                latitude
            ),
            associatedAddress = address
        )
        viewModel.placeMarker(event)
    }


    /**
     * Each observer gets its own child coroutine because collect on these flows suspends while
     * collecting, so one long-running collector would block the ones after it. setupTypeListener
     * and setupCloseListener only register view listeners and finish at once.
     */
    private fun setupListeners() {
        listenersJob?.cancel()
        listenersJob = lifecycleScope.launch {
            launch {
                setupUserLocationObserver()
            }
            launch {
                setupBookmarkObserver()
            }
            launch {
                setupConnectionObserver()
            }
            launch {
                setupTypeListener()
            }
            launch {
                setupCloseListener()
            }
            launch {
                onTextChangeObserver()
            }
            launch {
                suggestionsObserver()
            }
            launch {
                recentSearchesObserver()
            }
        }
    }

    @OptIn(FlowPreview::class)
    private suspend fun onTextChangeObserver() {
        // A value passes only after 750 ms without a newer one. Typing "Ams" quickly therefore
        // runs a single search for "Ams". Empty text brings back the home rows, and
        // isSearchVisible is updated so that the connection observer knows which layout is
        // showing.
        viewModel.currentSearch.debounce(750).collect {
            if (it.isEmpty()) {
                setSearchLayoutVisibility(visible = false)
                viewModel.updateIsSearchVisible(false)
                setHomeLayoutVisibility(visible = true)
            } else {
                setHomeLayoutVisibility(visible = false)
                viewModel.updateIsSearchVisible(true)
                setSearchLayoutVisibility(visible = true)
                viewModel.search(it)
            }
        }
    }

    private suspend fun suggestionsObserver() {
        viewModel.searchPlaceSuggestions.collect {
            currentSearchesRecyclerAdapter.setSources(it.toUiEvtalixSearchSuggestion(requireContext()))
            // The whole list is redrawn because setSources replaces every row.
            currentSearchesRecyclerAdapter.notifyDataSetChanged()
        }
    }

    private suspend fun recentSearchesObserver() {
        viewModel.recentSearches.collect {
            recentSearchesRecyclerAdapter.setSources(it.toUiEvtalixSavedSearchItem())
            recentSearchesRecyclerAdapter.notifyDataSetChanged()
        }
    }

    private fun setupCloseListener() {
        // The keyboard's search action only hides the keyboard and consumes the event. The search
        // itself is already driven by text changes.
        binding.searchViewEditText.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val imm =
                    requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(v.windowToken, 0)
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
    }

    private fun setupTypeListener() {
        // The watcher from the previous resume is removed first, so only one watcher feeds the
        // view model.
        searchTextWatcher?.let { binding.searchViewEditText.removeTextChangedListener(it) }
        val watcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(
                s: CharSequence?, start: Int, count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Every edit is pushed right away. Rate limiting happens later in
                // onTextChangeObserver's debounce.
                viewModel.updateCurrentSearch(text = s.toString())
            }
        }
        binding.searchViewEditText.addTextChangedListener(watcher)
        searchTextWatcher = watcher
    }

    private suspend fun setupConnectionObserver() {
        viewModel.networkStatus.collect {
            // When offline, input is disabled and the bar is dimmed. The current-location row is
            // touched only while the home layout shows, so the suggestion list is never covered by
            // the home row.
            if (!it) {
                binding.searchViewEditText.isEnabled = false
                binding.searchViewLayout.alpha = 0.5f
                if (!viewModel.isSearchVisible.value) {
                    binding.currentLocationLayout.visibility = View.GONE
                }
            } else {
                binding.searchViewEditText.isEnabled = true
                binding.searchViewLayout.alpha = 1f
                if (!viewModel.isSearchVisible.value) {
                    binding.currentLocationLayout.visibility = View.VISIBLE
                }
            }
        }
    }

    private suspend fun setupBookmarkObserver() {
        viewModel.bookmark.collect { state ->
            state?.let {
                // A null bookmark fills the lat/long format with empty strings instead of leaving
                // stale text.
                binding.savedLatLongText.text = getString(
                    R.string.lat_long,
                    it.latitude.trim(5).toString(),
                    it.longitude.trim(5).toString()
                )
            } ?: run {
                binding.savedLatLongText.text = getString(R.string.lat_long, "", "")
            }
        }
    }

    private suspend fun setupUserLocationObserver() {
        // Same formatting as the bookmark row, but applied to the user's live location.
        viewModel.userLocation.collect { state ->
            state?.let {
                binding.currentLatLongText.text = getString(
                    R.string.lat_long,
                    it.latitude.trim(5).toString(),
                    it.longitude.trim(5).toString()
                )

            } ?: run {
                binding.currentLatLongText.text = getString(R.string.lat_long, "", "")
            }
        }
    }

    private fun addPinAndNavigate(
        point: Point?,
        address: String?
    ) {
        // A null point, for example from an unresolved address, skips the marker but still leaves
        // the screen.
        point?.let {
            addPinToMap(
                latitude = it.latitude(),
                longitude = it.longitude(),
                type = SystemMarkerType.SEARCH,
                address = address
            )
        }
        navigateToHome()
    }

    private fun setSearchLayoutVisibility(visible: Boolean) {
        if (visible) {
            binding.currentSearchesRecycler.visibility = View.VISIBLE
        } else {
            binding.currentSearchesRecycler.visibility = View.GONE
        }
    }

    private fun setHomeLayoutVisibility(visible: Boolean) = with(binding) {
        if (visible) {
            // Mirrors setupConnectionObserver: the current-location row is shown again only when
            // the network is up.
            if (viewModel.networkStatus.value) {
                currentLocationLayout.visibility = View.VISIBLE
            }
            savedLocationLayout.visibility = View.VISIBLE
            recentSearchesLayout.visibility = View.VISIBLE
        } else {
            currentLocationLayout.visibility = View.GONE
            savedLocationLayout.visibility = View.GONE
            recentSearchesLayout.visibility = View.GONE
        }
    }

    private fun navigateToHome() {
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The keyboard is hidden with the root's window token before popping, so it does not stay
        // open over the previous screen.
        imm.hideSoftInputFromWindow(binding.root.windowToken, 0)
        findNavController().popBackStack()
    }

}
