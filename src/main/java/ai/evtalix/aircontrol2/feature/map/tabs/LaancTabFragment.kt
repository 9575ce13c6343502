package ai.evtalix.aircontrol2.feature.map.tabs

import ai.evtalix.aircontrol2.databinding.FragmentLaancTabBinding
import ai.evtalix.aircontrol2.feature.map.tabs.laanc.LaancViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * The LAANC tab: one page of the request flow at a time, with back and next buttons and a dot per
 * page. The page shown follows LaancViewModel.currentPage.
 */
@AndroidEntryPoint
class LaancTabFragment : Hilt_LaancTabFragment() {

    /**
     * Shared with the pages of the flow, which read the same activity-scoped view model.
     */
    private val laancViewModel: LaancViewModel by activityViewModels()

    private lateinit var binding: FragmentLaancTabBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentLaancTabBinding.inflate(inflater, container, false)
        binding.viewModel = laancViewModel
        binding.lifecycleOwner = viewLifecycleOwner
        binding.dotIndicator.addDots(laancViewModel.fragmentList.size)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                laancViewModel.currentPage.collect { page ->
                    showPage(page)
                }
            }
        }
    }

    /**
     * A page outside the flow is ignored.
     */
    private fun showPage(page: Int) {
        val fragment = laancViewModel.fragmentList.getOrNull(page) ?: return
        childFragmentManager.beginTransaction()
            .replace(binding.container.id, fragment)
            .commit()
        binding.dotIndicator.setCurrentDot(page, true)
    }

    companion object {
        private const val TAG = "LaancTabFragment"
    }
}
