/*
 * Links the overlay fragment to SmartcamRepository, passing through its initialization flow as is
 * and forwarding overlay bitmaps to it.
 */
package ai.evtalix.aircontrol2.feature.smartcam.view

import ai.evtalix.aircontrol2.feature.smartcam.repository.SmartcamRepository
import android.graphics.Bitmap
import androidx.lifecycle.ViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow

class SmartcamOverlayViewModel @Inject
constructor(private val smartcamRepository: SmartcamRepository) : ViewModel() {

  companion object {
    private const val TAG = "SmartcamViewModel"
  }

  val smartcamInitialized: StateFlow<Boolean> = smartcamRepository.smartcamInitialized

  // Only the fragment sets this, after attaching its renderer.
  var hasSetRenderer = false

  fun updateOverlayBitmap(bitmap: Bitmap) {
    smartcamRepository.updateOverlayBitmap(bitmap)
  }
}
