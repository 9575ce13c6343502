package ai.evtalix.aircontrol2.feature.smartcam.components

import ai.evtalix.aircontrol2.MainApplication
import ai.evtalix.aircontrol2.di.FeatureEntryPoint
import ai.evtalix.aircontrol2.feature.smartcam.model.settings.SmartcamFovTextEvent
import ai.evtalix.aircontrol2.feature.smartcam.model.settings.SmartcamGlobalEvent
import ai.evtalix.aircontrol2.feature.smartcam.model.settings.SmartcamGlobalTextEvent
import ai.evtalix.aircontrol2.feature.smartcam.model.settings.SmartcamOffsetEvent
import ai.evtalix.aircontrol2.host.AndroidKeyStoreStandIn
import ai.evtalix.aircontrol2.host.await

import dagger.hilt.android.EntryPointAccessors

import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The smartcam settings sheet: typed and slid values are checked, kept in range and saved through the app's
 * own smartcam repository and its settings store.
 */
@RunWith(RobolectricTestRunner::class)
class SmartcamSettingsViewModelTest {

    @Before
    fun keyStore() = AndroidKeyStoreStandIn.install()

    private val repository by lazy {
        EntryPointAccessors.fromApplication(RuntimeEnvironment.getApplication() as MainApplication, FeatureEntryPoint::class.java)
            .smartcamRepository()
    }

    // The tile level: typed text is rounded and saved, bad text keeps the saved level, the slider is clamped.
    @Test
    fun tileLevelIsRoundedKeptOrClamped() {
        val viewModel = SmartcamSettingsViewModel(repository)
        fun type(text: String) = viewModel.onSmartcamGlobalEvent(
            SmartcamGlobalEvent.OnTextEvent(SmartcamGlobalTextEvent.ManualTileLevelText(text))
        )

        type("11.6")
        await({ repository.globalSmartcamSettings.value.manualTileLevel }) { it == 12 }

        viewModel.onSmartcamGlobalEvent(SmartcamGlobalEvent.ManualTileLevel(3))
        await({ repository.globalSmartcamSettings.value.manualTileLevel }) { it == 10 }
        await({ viewModel.smartcamGlobalTextState.value.manualTileLevelText }) { it == "10" }

        // Writes run unordered on the IO scope, so bad text comes last: it rewrites the saved level.
        type("abc")
        assertEquals("10", viewModel.smartcamGlobalTextState.value.manualTileLevelText)
    }

    // A typed heading offset beyond a half turn is saved as the limit and shown as such.
    @Test
    fun headingOffsetIsClampedToAHalfTurn() {
        val viewModel = SmartcamSettingsViewModel(repository)

        viewModel.onSmartcamOffsetEvent(SmartcamOffsetEvent.OnTextEvent(SmartcamFovTextEvent.HeadingOffsetText("200")))

        assertEquals("180.0", viewModel.smartcamOffsetTextState.value.headingOffsetText)
        await({ repository.smartcamOffsetSettings.value.headingOffset }) { it == 180.0 }
    }
}
