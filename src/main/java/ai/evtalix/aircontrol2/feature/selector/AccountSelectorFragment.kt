/*
 * Screen that lets the user pick an account from a vertical list. It reads login context from its
 * arguments, hands it to AccountListAdapter, and uses the activity-scoped view model both as the
 * data-binding variable and as the adapter's selection listener. Navigation events from that view
 * model are observed only while the fragment is resumed.
 */
package ai.evtalix.aircontrol2.feature.selector

import ai.evtalix.aircontrol2.architecuture.navigation.NavigationObserver
import ai.evtalix.aircontrol2.databinding.FragmentAccountSelectBinding
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AccountSelectorFragment : Hilt_AccountSelectorFragment() {

    override fun getScreenOrientation(): Int = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED

    /**
     * Scoped to the host activity, so it outlives this fragment's view and is shared with other
     * fragments of that activity.
     */
    private val viewModel: AccountSelectorViewModel by activityViewModels<AccountSelectorViewModel>()
    private lateinit var binding: FragmentAccountSelectBinding

    private val navObserver: NavigationObserver by lazy {
        NavigationObserver(viewModel, this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = FragmentAccountSelectBinding.inflate(inflater, container, false).also {
            with(it) {
                lifecycleOwner = viewLifecycleOwner
                accountSelectViewModel = viewModel
            }
        }
        // Missing arguments fall back to false and empty strings; requireArguments throws if no
        // arguments bundle was set at all.
        val fromLogin = requireArguments().getBoolean("fromLogin", false)
        val cognitoSub = requireArguments().getString("cognitoSub", "")
        val idToken = requireArguments().getString("idToken", "")

        binding.accountSelectRecycler.let {
            it.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            it.adapter = AccountListAdapter(cognitoSub, fromLogin, idToken, viewModel)
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        navObserver.register()
    }

    override fun onPause() {
        super.onPause()
        navObserver.unregister()
    }
}
