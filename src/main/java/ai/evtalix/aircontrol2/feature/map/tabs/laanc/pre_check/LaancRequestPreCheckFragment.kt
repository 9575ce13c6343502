/*
 * Builds the pre-check page in code: a FrameLayout that holds a RecyclerView of results with a
 * centred ProgressBar over it. Results arrive as LiveData and go straight to the adapter. The
 * loading flag drives the spinner and is collected only while the view is at least started. Every
 * onResume asks the activity-scoped view model for a new check.
 */
package ai.evtalix.aircontrol2.feature.map.tabs.laanc.pre_check

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.launch

/**
 * Third page of the LAANC request: the request is checked each time the page is shown, and the
 * authorizations it would get are listed, with a spinner while the check runs.
 */
class LaancRequestPreCheckFragment : Fragment() {

    private val viewModel: LaancRequestPreCheckViewModel by activityViewModels()

    private lateinit var progressBar: ProgressBar
    private lateinit var adapter: AuthorizationResultsListAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        adapter = AuthorizationResultsListAdapter(viewModel)
        val recyclerView = RecyclerView(requireContext()).apply {
            layoutManager = LinearLayoutManager(context)
            // The qualifier is needed because, inside apply, a bare adapter would name the
            // RecyclerView's own property.
            adapter = this@LaancRequestPreCheckFragment.adapter
        }
        progressBar = ProgressBar(requireContext())
        return FrameLayout(requireContext()).apply {
            addView(recyclerView, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            ))
            // Added second, so it draws above the list.
            addView(progressBar, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER
            ))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to the view's lifecycle, not the fragment's, so a recreated view does not stack a
        // second observer.
        viewModel.authorization.observe(viewLifecycleOwner) { adapter.setItems(it) }
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts when it returns. The
            // StateFlow then delivers its current value at once, so the spinner matches the flag.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.preCheckLoading.collect { progressBar.isVisible = it }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the page, including after dialogs or other activities, so the
        // list can refresh each time.
        viewModel.checkLaancRequest()
    }

    companion object {
        private const val TAG = "LaancRequestPreCheck"
    }
}
