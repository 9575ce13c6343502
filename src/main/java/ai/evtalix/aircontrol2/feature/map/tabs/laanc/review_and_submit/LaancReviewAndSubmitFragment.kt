/*
 * Shows the review-and-submit step of a LAANC request. It inflates a data-bound layout tied to the
 * activity-scoped LaancViewModel and sets up a RecyclerView with SectionsAndTermsListAdapter,
 * whose footer edits flow back to the view model through setLaancJustification.
 */
package ai.evtalix.aircontrol2.feature.map.tabs.laanc.review_and_submit

import ai.evtalix.aircontrol2.databinding.FragmentAuthRequestReviewSubmitBinding
import ai.evtalix.aircontrol2.feature.map.tabs.laanc.LaancViewModel
import ai.evtalix.aircontrol2.feature.map.tabs.laanc.model.OnJustificationChangeListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager

class LaancReviewAndSubmitFragment: Fragment() {

    /**
     * Scoped to the host activity, so every fragment in that activity that asks for LaancViewModel
     * gets this same instance.
     */
    private val viewModel: LaancViewModel by activityViewModels()

    private lateinit var binding: FragmentAuthRequestReviewSubmitBinding

    /**
     * Forwards each justification edit from the adapter's footer row to the view model.
     */
    private val onJustificationChangeListener = object : OnJustificationChangeListener
    {
        override fun onChange(text: String)
        {
            viewModel.setLaancJustification(text)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAuthRequestReviewSubmitBinding.inflate(inflater, container, false)

        binding.viewModel = viewModel

        // Uses the view's lifecycle rather than the fragment's, so lifecycle-aware values bound in
        // the layout are observed only while this view exists.
        binding.lifecycleOwner = viewLifecycleOwner

        // Clears any justification left in the shared view model each time the view is created,
        // before the footer reports new text.
        viewModel.setLaancJustification("")

        val adapter = SectionsAndTermsListAdapter(onJustificationChangeListener)

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.itemAnimator = DefaultItemAnimator()
        binding.recyclerView.adapter = adapter
        binding.recyclerView.isNestedScrollingEnabled = true

        return binding.root
    }
}
