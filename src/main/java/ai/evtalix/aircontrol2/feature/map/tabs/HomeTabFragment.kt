/*
 * Hosts a nested navigation graph and reports its current screen to the view model. onCreateView
 * registers a destination listener that maps known labels to HomeTabDestinations, and
 * onDestroyView unregisters it.
 */
package ai.evtalix.aircontrol2.feature.map.tabs

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.databinding.FragmentHomeTabBinding
import ai.evtalix.aircontrol2.feature.map.tabs.home.HomeTabFragmentViewModel
import ai.evtalix.aircontrol2.feature.map.tabs.home.model.HomeTabDestinations
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class HomeTabFragment : Hilt_HomeTabFragment() {
    private lateinit var binding: FragmentHomeTabBinding
    private lateinit var navController: NavController
    /**
     * Scoped to this fragment, so it lives across view recreation but not past the fragment.
     */
    private val viewModel: HomeTabFragmentViewModel by viewModels()
    private var destinationListener: NavController.OnDestinationChangedListener? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentHomeTabBinding.inflate(inflater, container, false)

        // Assumes the fragment under home_tab_container is a NavHostFragment and exists once the
        // binding is inflated; otherwise the cast fails.
        navController =
            (childFragmentManager.findFragmentById(R.id.home_tab_container) as NavHostFragment)
                .navController

        val listener = NavController.OnDestinationChangedListener { _, destination, _ ->
            when {
                destination.label == "HomeMainFragment" -> {
                    viewModel.setCurrentDestination(HomeTabDestinations.AIRSPACE)
                }

                destination.label == "SearchFragment" -> {
                    viewModel.setCurrentDestination(HomeTabDestinations.SEARCH)
                }

                destination.label == "LaancDetailFragment" -> {
                    viewModel.setCurrentDestination(HomeTabDestinations.LAANC_DETAIl)
                }


            }
        }
        // Keeps the same instance so that onDestroyView can remove exactly this listener.
        destinationListener = listener
        navController.addOnDestinationChangedListener(listener)


        return binding.root
    }

    override fun onDestroyView() {
        // The listener is only set after navController, so a non-null listener means the lateinit
        // is safe to read. Removing it stops callbacks from reaching a destroyed view.
        destinationListener?.let { navController.removeOnDestinationChangedListener(it) }
        destinationListener = null
        super.onDestroyView()
    }

}
