/*
 * Builds StreamOptionsViewModel directly on the application and the Hilt-provided live stream
 * service. It checks three things: the source list built from cameras registered on the
 * CameraManager shadow, how starting a stream is accepted or refused, and how a custom resolution
 * is validated and stored. The resolution test first writes a size to the livestreaming store. It
 * then polls the view model's values with await until they settle, because they arrive
 * asynchronously. The order of edits, waits and update calls matters, since each update is
 * expected to use the width and height current at that moment.
 */
package ai.evtalix.aircontrol2.feature.livestream.view.stream_dialog

import ai.evtalix.aircontrol2.MainApplication
import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.di.FeatureEntryPoint
import ai.evtalix.aircontrol2.feature.livestream.model.StreamOption
import ai.evtalix.aircontrol2.feature.livestream.model.StreamOptionUI
import ai.evtalix.aircontrol2.feature.livestream.model.StreamResolution
import ai.evtalix.aircontrol2.feature.livestream.model.SupportedSizeResolution
import ai.evtalix.aircontrol2.feature.livestream.view.components.ValidateResolutionResponse
import ai.evtalix.aircontrol2.host.AndroidKeyStoreStandIn
import ai.evtalix.aircontrol2.host.await

import android.content.Context
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager

import dagger.hilt.android.EntryPointAccessors

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCameraCharacteristics

/**
 * The stream options dialog's view model, on the app's own live stream service and its saved aux resolution.
 * The USB camera is a stand-in that never finds a camera, so the resolution list stays empty.
 */
@RunWith(RobolectricTestRunner::class)
class StreamOptionsViewModelTest {

    @Before
    fun keyStore() = AndroidKeyStoreStandIn.install()

    private val app by lazy { RuntimeEnvironment.getApplication() as MainApplication }
    private val entryPoint by lazy { EntryPointAccessors.fromApplication(app, FeatureEntryPoint::class.java) }

    /**
     * Each call makes a new view model; in the options test the cameras are registered before this
     * is called, and its options are read at once without waiting.
     */
    private fun viewModel() = StreamOptionsViewModel(app, entryPoint.livestreamService())

    /**
     * Registers a camera id whose only set characteristic is LENS_FACING, the one value the
     * options test varies.
     */
    private fun addCamera(id: String, facing: Int) {
        val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
        shadowOf(characteristics).set(CameraCharacteristics.LENS_FACING, facing)
        shadowOf(app.getSystemService(Context.CAMERA_SERVICE) as CameraManager).addCamera(id, characteristics)
    }

    // One choice per lens facing, in the order the cameras report, between screen share and aux input.
    @Test
    fun optionsOfferEachFacingOnce() {
        // Two back cameras, one front and one external: the expected list has a single BackCamera,
        // a single FrontCamera and nothing else between ScreenShare and AuxInput.
        addCamera("0", CameraCharacteristics.LENS_FACING_BACK)
        addCamera("1", CameraCharacteristics.LENS_FACING_BACK)
        addCamera("2", CameraCharacteristics.LENS_FACING_FRONT)
        addCamera("3", CameraCharacteristics.LENS_FACING_EXTERNAL)

        assertEquals(
            listOf(StreamOptionUI.ScreenShare, StreamOptionUI.BackCamera, StreamOptionUI.FrontCamera, StreamOptionUI.AuxInput),
            viewModel().streamOptions.value,
        )
    }

    // Screen share starts at once; aux input without a camera resolution is refused with the message.
    @Test
    fun auxInputNeedsAResolution() {
        val viewModel = viewModel()
        val results = mutableListOf<Pair<Boolean, String?>>()

        // AuxInput is tried first; with no resolution chosen and no USB camera found, its callback
        // gets false with the resolution_must_be_selected text, and no sidebar event is posted.
        viewModel.startStreaming(StreamOptionUI.AuxInput) { ok, message -> results += ok to message }
        assertEquals(null, entryPoint.livestreamService().sidebarLivestreamEvent.value)
        // ScreenShare succeeds with a null message and posts a sidebar event whose content is
        // ScreenShare, which the last assertion reads.
        viewModel.startStreaming(StreamOptionUI.ScreenShare) { ok, message -> results += ok to message }

        assertEquals(listOf(false to app.getString(R.string.resolution_must_be_selected), true to null), results)
        assertEquals(StreamOption.ScreenShare, entryPoint.livestreamService().sidebarLivestreamEvent.value?.content)
    }

    // A custom size starts from the saved one; each side must be 1..9999, and a valid size is saved for next time.
    @Test
    fun customResolutionIsCheckedAndSaved() {
        val store = entryPoint.livestreamingStore()
        // 1280x720 is saved before the view model exists, so Custom's fields start from it; the
        // height 720 is what the later Success keeps.
        runBlocking { store.setRecentAuxResolution(SupportedSizeResolution(1280, 720)) }
        val viewModel = viewModel()
        viewModel.setSelectedResolution(StreamResolution.Custom)
        await({ viewModel.currentResolutionHeight.value }) { it == "720" }
        await({ viewModel.selectedResolution.value }) { it == StreamResolution.Custom }
        val responses = mutableListOf<ValidateResolutionResponse>()

        // 10000 is one past the 9999 limit, so the first update yields an Error; after the width
        // becomes 1920, the kept height gives Success(1920, 720).
        viewModel.updateCustomResolutionWidth("10000")
        // The new width is awaited before each update, so the update sees it and not the previous
        // value.
        await({ viewModel.currentResolutionWidth.value }) { it == "10000" }
        viewModel.updateStreamResolution { responses += it }
        viewModel.updateCustomResolutionWidth("1920")
        await({ viewModel.currentResolutionWidth.value }) { it == "1920" }
        viewModel.updateStreamResolution { responses += it }

        assertEquals(
            listOf(
                ValidateResolutionResponse.Error(app.getString(R.string.resolution_values_must_be_between_1_and_9999)),
                ValidateResolutionResponse.Success(SupportedSizeResolution(1920, 720)),
            ),
            responses,
        )
        // The store is polled because the valid size is saved asynchronously after the Success
        // callback.
        await({ runBlocking { store.recentAuxResolution.first() } }) { it == SupportedSizeResolution(1920, 720) }
    }
}
