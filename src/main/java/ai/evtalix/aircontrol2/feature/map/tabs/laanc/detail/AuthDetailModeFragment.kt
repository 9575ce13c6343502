/*
 * Shows one LAANC authorization request: header fields, a sections-and-terms list, a status
 * timeline, a state icon and a bottom bar for cancelling. Data comes from AuthDetailViewModel's
 * laancRequest flow, which is collected only between onResume and onPause and sent to
 * updateLaancUI on each emission. Both view models are scoped to the activity, so their state is
 * shared with the activity's other fragments. Cancel and Back go through the view model: a cancel
 * event opens a confirmation dialog, and Back is forwarded to onBackPressed. NavigationObserver is
 * registered when the view is created and unregistered when it is destroyed.
 */
package ai.evtalix.aircontrol2.feature.map.tabs.laanc.detail

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.architecuture.navigation.NavigationObserver
import ai.evtalix.aircontrol2.architecuture.navigation.SingleEvent
import ai.evtalix.aircontrol2.databinding.FragmentAuthDetailModeBinding
import ai.evtalix.aircontrol2.feature.map.tabs.laanc.LaancViewModel
import ai.evtalix.aircontrol2.feature.map.tabs.laanc.detail.adapters.TimelineAdapter
import ai.evtalix.aircontrol2.feature.map.tabs.laanc.review_and_submit.SectionsAndTermsListAdapter
import ai.evtalix.aircontrol2.services.api.laanc.model.EvtalixLaancRequestData
import ai.evtalix.aircontrol2.services.api.laanc.model.toLaancCroppedPolygon
import ai.evtalix.aircontrol2.util.v1_utils.DateUtils

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class AuthDetailModeFragment : Fragment() {

    companion object{
        private const val TAG = "AuthDetailModeFragment"
    }

    private lateinit var binding: FragmentAuthDetailModeBinding
    /**
     * Scoped to the activity, so both view models outlive this fragment's view and keep their
     * state when it is recreated.
     */
    private val laancViewModel: LaancViewModel by activityViewModels()
    private val viewModel: AuthDetailViewModel by activityViewModels()
    private lateinit var sectionsAndTermsListAdapter: SectionsAndTermsListAdapter
    private lateinit var timelineAdapter: TimelineAdapter
    private lateinit var timelineRecylcer: RecyclerView
    /**
     * Holds the coroutine started in onResume so onPause can cancel it; it is null while the
     * fragment is paused.
     */
    private var laancRequestJob: Job? = null

    private lateinit var operatorTextView: TextView
    private lateinit var startsTextView: TextView
    private lateinit var stopsTextView: TextView
    private lateinit var durationTextView: TextView
    private lateinit var heightTextView: TextView

    /**
     * Built lazily on the first register call in onCreateView, which is after the fragment and its
     * activity-scoped viewModel can be reached.
     */
    private val navObserver: NavigationObserver by lazy {
        NavigationObserver(viewModel, this)
    }

    /**
     * Added on resume and removed on pause, so Back is taken only while the detail is in the
     * foreground.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() = viewModel.onBackPressed()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAuthDetailModeBinding.inflate(inflater, container, false)
        binding.authDetailViewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        timelineRecylcer = binding.laancTimeline.timelineRecycler

        // postValue sets the flag asynchronously, so observers see true only after the main thread
        // finishes its current work.
        laancViewModel.isAuthDetail.postValue(true)

        //fragment UI
        sectionsAndTermsListAdapter = SectionsAndTermsListAdapter()
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.itemAnimator = DefaultItemAnimator()
        binding.recyclerView.adapter = sectionsAndTermsListAdapter
        // With nested scrolling off, this list does not take nested scroll events itself and moves
        // with its enclosing layout.
        binding.recyclerView.isNestedScrollingEnabled = false

        //timeline
        timelineRecylcer.layoutManager = LinearLayoutManager(context)
        // Starts empty; the first collected request replaces sources in updateLaancUI.
        timelineAdapter = TimelineAdapter(emptyList())
        timelineRecylcer.adapter = timelineAdapter

        operatorTextView = binding.operator
        startsTextView = binding.starts
        stopsTextView = binding.stops
        durationTextView = binding.duration
        heightTextView = binding.height

        navObserver.register()
        return binding.root
    }

    override fun onDestroyView() {
        navObserver.unregister()
        super.onDestroyView()
    }

    /**
     * A null event, or an event whose content was already taken, shows nothing. This matters
     * because onResume re-adds the observer, and LiveData then delivers its latest value again.
     */
    private val laancCancelObserver = Observer<SingleEvent<Int>?> { event ->
        event?.contentIfNotHandled?.let {
            showCancelDialog(it)
        }
    }

    private fun showCancelDialog(laancId: Int) {
        // The same word is used in the title, the body (lowercased) and the positive button:
        // "close" while the authorization is in progress, otherwise "cancel".
        val actionText = if (viewModel.isAuthInProgress()) requireContext().getString(R.string.close) else requireContext().getString(
            R.string.cancel
        )
        MaterialAlertDialogBuilder(requireContext()).apply {
            setTitle(getString(R.string.close_cancel_laanc_title, actionText))
            setMessage(getString(R.string.close_cancel_laanc_body, actionText.lowercase()))
            setPositiveButton(getString(R.string.close_cancel_laanc_positive, actionText)) {_, _ ->
                viewModel.cancelLaancRequest(laancId)
            }
            // The neutral button only dismisses the dialog; the request is left untouched.
            setNeutralButton(getString(R.string.close_cancel_laanc_neutral)) { _, _ -> }
            show()
        }
    }

    override fun onResume() {
        super.onResume()
        // Each value the flow emits redraws the whole screen. The job is cancelled in onPause, so
        // no UI updates run while the fragment is not resumed.
        laancRequestJob = lifecycleScope.launch {
            viewModel.laancRequest.collect { updateLaancUI(it) }
        }
        // Observed with the fragment itself as owner and removed by hand in onPause, which keeps
        // one observer per resume.
        viewModel.cancelLaancDialog.observe(this, laancCancelObserver)
        // Added without a lifecycle owner, so backCallback.remove() in onPause is what stops it
        // from handling Back.
        requireActivity().onBackPressedDispatcher.addCallback(backCallback)
    }

    override fun onPause() {
        super.onPause()
        viewModel.cancelLaancDialog.removeObserver(laancCancelObserver)
        laancRequestJob?.cancel()
        laancRequestJob = null
        backCallback.remove()
    }

    fun updateLaancUI(laancData: EvtalixLaancRequestData?) {
        //update header
        operatorTextView.text = getString(R.string.operator_name, viewModel.laancRequest.value?.firstname, viewModel.laancRequest.value?.lastname)
        startsTextView.text = DateUtils.getAdvisoryStringFromEpoch(viewModel.laancRequest.value?.starts_at ?: 0)
        stopsTextView.text = DateUtils.getAdvisoryStringFromEpoch(viewModel.laancRequest.value?.stops_at ?: 0)
        durationTextView.text = DateUtils.formatDurationDifference(requireContext(), viewModel.laancRequest.value?.starts_at ?: 0, viewModel.laancRequest.value?.stops_at ?: 0)
        heightTextView.text = getString(R.string.altitude_in_feet, viewModel.laancRequest.value?.altitude)

        //update sections and terms
        val sectionsAdapterSource = viewModel.getSectionsAndTerms(laancData)
        sectionsAndTermsListAdapter.setItems(sectionsAdapterSource)

        //check if we can cancel the request
        if(viewModel.canCancelRequest())
            binding.bottomBarContainer.visibility = View.VISIBLE
        else
            binding.bottomBarContainer.visibility = View.GONE

        //update timeline
        val timelineAdapterSource = viewModel.getTimelineItems(laancData)
        timelineAdapter.sources = timelineAdapterSource
        // The whole list is replaced, so the adapter is told that all of its data changed.
        timelineAdapter.notifyDataSetChanged()

        laancData?.let { data ->
            data.state?.let { state ->
                val iconRes: Int? = when (state) {
                    "authorized" -> R.drawable.ic_checklist_checkbox_checked
                    "never_authorized", "deauthorized" -> R.drawable.ic_request_canceled
                    else -> null
                }

                iconRes?.let {
                    binding.toolbarTitleIcon.setImageDrawable(
                        ResourcesCompat.getDrawable(
                            resources,
                            iconRes,
                            requireContext().theme
                        )
                    )
                }

                // This only runs when the state is non-null. If a polygon is built, it is passed
                // to the view model as a one-element list; if not, nothing is set.
                val polygon = data.toLaancCroppedPolygon(requireContext())
                polygon?.let {
                    viewModel.setLaancPolygon(listOf(it))
                }
            }
        }
    }
}
