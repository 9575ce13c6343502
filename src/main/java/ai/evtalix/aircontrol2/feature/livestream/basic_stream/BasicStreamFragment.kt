/*
 * Hosts a live camera stream screen: it inflates the layout, wires the mute, stop and resolution
 * buttons to BasicStreamViewModel, and hands the preview view to the view model for rendering.
 * While the fragment is resumed, one parent job collects four view model flows. These update the
 * mute icon, attach each video track to the preview, end the stream on physical button event 4,
 * and leave the screen when streaming stops. onPause cancels that job, so the collectors only run
 * between resume and pause.
 */
package ai.evtalix.aircontrol2.feature.livestream.basic_stream

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.databinding.FragmentBasicStreamBinding
import ai.evtalix.aircontrol2.models.validateHost
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@AndroidEntryPoint
abstract class BasicStreamFragment: Hilt_BasicStreamFragment() {

    lateinit var binding: FragmentBasicStreamBinding

    override fun getScreenOrientation(): Int {
        return SCREEN_ORIENTATION_UNSPECIFIED
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentBasicStreamBinding.inflate(inflater,container,false)
        binding.toggleMuteButton.setOnClickListener {
            viewModel.toggleMute()
        }

        binding.stopStreamButton.setOnClickListener {
            endStreaming()
        }
        binding.changeResolutionButton.setOnClickListener{
            findNavController().navigate(R.id.global_to_streamResolutionDialog)
        }
        // The preview must exist before any video track arrives, because the cameraVideoTrack
        // collector attaches renderers to this same view.
        viewModel.initRender(binding.cameraPreview)
        return binding.root
    }

    /**
     * Created lazily on first access, so reading it from onCreateView works even though it is
     * declared below.
     */
    val viewModel: BasicStreamViewModel by viewModels()

    fun endStreaming(){
        // The button is disabled only for the duration of the stopStreaming call and is re-enabled
        // once it returns.
        binding.stopStreamButton.isEnabled = false
        viewModel.stopStreaming()
        binding.stopStreamButton.isEnabled = true
    }

    /**
     * Parent of all flow collectors started in onResume; null while paused.
     */
    private var resumedJob: Job? = null

    override fun onPause() {
        resumedJob?.cancel()
        resumedJob = null
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Cancels any leftover job first, so a second resume never leaves two sets of collectors
        // running.
        resumedJob?.cancel()
        resumedJob = lifecycleScope.launch {
            launch{
                viewModel.isMuted.collect{
                    val resource = if(it){
                        R.drawable.ic_mute_muted
                    } else {
                        R.drawable.ic_mute_unmuted
                    }
                    binding.toggleMuteButton.setImageResource(resource)
                }
            }

            launch {
                viewModel.physicalButtonEvent.collect {
                    // Events go through validateHost with this fragment's class, and only code 4
                    // is acted on here.
                    it?.validateHost(this@BasicStreamFragment::class) { btnEvent ->
                        when (btnEvent) {
                            4 -> {
                                endStreaming()
                            }

                            else -> {}
                        }
                    }
                }
            }

            launch {
                viewModel.cameraVideoTrack.collect{
                    it?.addRenderer(binding.cameraPreview)
                }
            }

            launch {
                viewModel.isStreaming.collect{
                    binding.loadingLayout.visibility = if(it) View.GONE else View.VISIBLE
                    if(!it){
                        // A false value shows the loading layout and pops back to
                        // airspaceMapFragment, keeping that destination on the stack.
                        findNavController().popBackStack(R.id.airspaceMapFragment,false)
                    }
                }
            }
        }
    }

    fun showResolutionButton(){
        binding.changeResolutionButton.visibility = View.VISIBLE
    }

    companion object {
        private const val TAG = "CameraStreamFragment"
    }










}
