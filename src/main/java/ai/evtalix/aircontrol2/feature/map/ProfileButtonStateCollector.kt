/*
 * Shows the profile status button with an initials image built from each emitted state, and hides
 * the button when the state is null.
 */
package ai.evtalix.aircontrol2.feature.map

import ai.evtalix.aircontrol2.feature.map.model.ProfileMessageState
import ai.evtalix.aircontrol2.util.v1_utils.UIUtils
import android.view.View
import kotlinx.coroutines.flow.FlowCollector

class ProfileButtonStateCollector(
    private val fragment: AirspaceMapFragment
) : FlowCollector<ProfileMessageState?> {
    override suspend fun emit(state: ProfileMessageState?) {
        if (state == null) {
            // INVISIBLE keeps the button's layout space, so surrounding views do not shift.
            fragment.binding.container.btnProfileStatus.visibility = View.INVISIBLE
            return
        }
        // A new drawable is built on every emission and set before the button is made visible.
        val drawable = UIUtils.createInitialsDrawable(fragment.requireContext(), state.initials)
        fragment.binding.container.btnProfileStatus.setImageDrawable(drawable)
        fragment.binding.container.btnProfileStatus.visibility = View.VISIBLE
    }
}
