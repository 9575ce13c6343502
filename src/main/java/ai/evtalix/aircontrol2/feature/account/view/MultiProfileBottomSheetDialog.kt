/*
 * Hosts the Compose profile navigation inside a bottom sheet and picks the start screen from a
 * JSON string in the fragment arguments. serializeInitialScreen and onCreateView use the same
 * serializer, so a MultiProfileScreen encoded by a caller decodes back to the same subclass.
 * Screens leave through three callbacks: each one dismisses the sheet, and two of them then
 * navigate the fragment's own NavController, to login with a pre-filled email or to the airspace
 * map.
 */
package ai.evtalix.aircontrol2.feature.account.view

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.account.navigation.MultiProfileNavigation
import ai.evtalix.aircontrol2.feature.account.navigation.MultiProfileScreen
import ai.evtalix.aircontrol2.theme.EvtalixTheme

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.compose.rememberNavController
import androidx.navigation.fragment.findNavController

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import kotlinx.serialization.json.Json

/**
 * Bottom sheet holding the profile screens. The screen it opens on comes in the
 * "initialPasswordScreen" argument, serialized by [serializeInitialScreen]; without it the
 * profile list opens.
 */
class MultiProfileBottomSheetDialog : BottomSheetDialogFragment() {

    companion object {
        private const val INITIAL_SCREEN_KEY = "initialPasswordScreen"

        fun serializeInitialScreen(screen: MultiProfileScreen): String =
            Json.encodeToString(MultiProfileScreen.serializer(), screen)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Null arguments or a missing key give MultiProfileView with fromLogin false; a present
        // string that does not parse is not caught, so decodeFromString throws while the view is
        // being created.
        val initialScreen = arguments?.getString(INITIAL_SCREEN_KEY)
            ?.let { Json.decodeFromString(MultiProfileScreen.serializer(), it) }
            ?: MultiProfileScreen.MultiProfileView(fromLogin = false)

        return ComposeView(requireContext()).apply {
            // The composition is disposed when the fragment's view lifecycle ends, so it follows
            // the view rather than window attachment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                EvtalixTheme {
                    // The controller from rememberNavController exists only inside this
                    // composition; findNavController in the callbacks is the fragment's graph, the
                    // one that can leave the sheet.
                    MultiProfileNavigation(
                        navHostController = rememberNavController(),
                        initialScreen = initialScreen,
                        onAddAccount = { email ->
                            dismiss()
                            findNavController().navigate(
                                R.id.action_global_to_loginFragment,
                                Bundle().apply { putString("preFilledEmail", email) }
                            )
                        },
                        onAirspace = {
                            dismiss()
                            findNavController().navigate(R.id.airspaceMapFragment)
                        },
                        onClose = { dismiss() },
                    )
                }
            }
        }
    }
}
