/*
 * Shows smartcam overlays on a translucent OpenGL ES 3.0 surface and attaches the renderer only
 * once the repository reports that smartcam is initialized. Each bitmap the renderer reports ready
 * goes through the shared view model to the repository. The view model's hasSetRenderer flag stops
 * the renderer from being attached twice, and it is cleared whenever a view is created or the
 * fragment is destroyed.
 */
package ai.evtalix.aircontrol2.feature.smartcam.view

import ai.evtalix.aircontrol2.databinding.FragmentSmartcamBinding
import ai.evtalix.aircontrol2.models.BitmapSmartcamRenderer
import ai.evtalix.common.model.OverlayBitmapListener
import android.graphics.Bitmap
import android.graphics.PixelFormat
import android.opengl.GLSurfaceView
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SmartcamOverlayFragment : Hilt_SmartcamOverlayFragment() {

  /**
   * Scoped to the host activity, so the flag and the flow are shared with every fragment of that
   * activity that uses this view model.
   */
  private val viewModel: SmartcamOverlayViewModel by activityViewModels()

  companion object {
    private const val TAG = "SmartcamFragment"

    // EGL bit sizes: 8 bits for each RGBA channel, so alpha can carry translucency, plus 16-bit
    // depth and 8-bit stencil buffers.
    const val RED_SIZE = 8
    const val GREEN_SIZE = 8
    const val BLUE_SIZE = 8
    const val ALPHA_SIZE = 8
    const val DEPTH_SIZE = 16
    const val STENCIL_SIZE = 8
  }

  private lateinit var binding: FragmentSmartcamBinding
  private lateinit var openGLSurfaceView: GLSurfaceView
  private lateinit var renderer: BitmapSmartcamRenderer

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {

    binding = FragmentSmartcamBinding.inflate(layoutInflater)
    openGLSurfaceView = binding.overlaysGlsurfaceview

    // Use TRANSLUCENT format
    openGLSurfaceView.holder.setFormat(PixelFormat.TRANSLUCENT)

    // Request an OpenGL ES 3.0 context
    openGLSurfaceView.setEGLContextClientVersion(3)
    // Set up the EGL configuration for translucency
    openGLSurfaceView.setEGLConfigChooser(
      RED_SIZE,
      GREEN_SIZE,
      BLUE_SIZE,
      ALPHA_SIZE,
      DEPTH_SIZE,
      STENCIL_SIZE
    )

    renderer = BitmapSmartcamRenderer()
    // Cleared because this renderer is new; a true left by an earlier view would block onResume
    // from ever attaching it.
    viewModel.hasSetRenderer = false
    renderer.setBitmapListener(object : OverlayBitmapListener {
      override fun onBitmapReady(bitmap: Bitmap) {
        viewModel.updateOverlayBitmap(bitmap)
      }
    })
    return binding.root
  }

  override fun onResume() {
    super.onResume()
    lifecycleScope.launch {
      viewModel.smartcamInitialized.collect { initialized ->
        if (initialized && !viewModel.hasSetRenderer) {
          try {
            // GLSurfaceView throws IllegalStateException if setRenderer is called a second time,
            // which the flag and this catch guard against. A StateFlow emits its current value
            // first, so if smartcam is already initialized the renderer is attached at once.
            openGLSurfaceView.setRenderer(renderer)
            viewModel.hasSetRenderer = true
          } catch (illegalStateException: Exception) {
            Log.d(
              TAG,
              "onResume: Failed to initialize render " + illegalStateException.localizedMessage
            )
          }
        }
      }
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    viewModel.hasSetRenderer = false
  }
}
