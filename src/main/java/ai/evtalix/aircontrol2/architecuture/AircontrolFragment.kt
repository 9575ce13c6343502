package ai.evtalix.aircontrol2.architecuture

import androidx.fragment.app.Fragment

/**
 * Base of the app's full-screen fragments. Each one names the screen orientation it needs, and it
 * is applied to the host activity whenever the fragment resumes.
 */
abstract class AircontrolFragment : Fragment() {

    abstract fun getScreenOrientation(): Int

    override fun onResume() {
        super.onResume()
        activity?.requestedOrientation = getScreenOrientation()
    }
}
