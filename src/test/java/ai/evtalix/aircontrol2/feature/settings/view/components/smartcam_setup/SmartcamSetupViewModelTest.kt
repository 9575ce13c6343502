package ai.evtalix.aircontrol2.feature.settings.view.components.smartcam_setup

import ai.evtalix.aircontrol2.MainApplication
import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.di.FeatureEntryPoint
import ai.evtalix.aircontrol2.feature.settings.model.smartcam.SmartcamSetupEvent
import ai.evtalix.aircontrol2.feature.settings.model.smartcam.SmartcamSetupState
import ai.evtalix.aircontrol2.host.AndroidKeyStoreStandIn
import ai.evtalix.aircontrol2.host.await

import android.net.Uri

import dagger.hilt.android.EntryPointAccessors

import java.io.File

import kotlinx.coroutines.runBlocking

import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The smartcam set-up screen's map tiles: deleting them and importing a new file, through the app's
 * own import repository, which keeps the tiles under files/smartcam/osm and their path in the
 * smartcam settings store.
 */
@RunWith(RobolectricTestRunner::class)
class SmartcamSetupViewModelTest {

    private val entryPoint by lazy {
        EntryPointAccessors.fromApplication(RuntimeEnvironment.getApplication() as MainApplication, FeatureEntryPoint::class.java)
    }

    private lateinit var tiles: File

    /** Puts a tile file in place and records its path, as a finished import leaves them. */
    @Before
    fun importedTiles() {
        AndroidKeyStoreStandIn.install()
        val folder = File(RuntimeEnvironment.getApplication().filesDir, "smartcam/osm").apply { mkdirs() }
        tiles = File(folder, "old.mbtiles").apply { writeText("tiles") }
        runBlocking { entryPoint.smartcamDataStore().updateOsmTilePath(tiles.absolutePath) }
        await({ entryPoint.smartcamDataStore().osmTilePath.value }) { it == tiles.absolutePath }
    }

    // Job: asking to delete prompts first; deleting removes the tiles and their stored path, then goes idle.
    @Test
    fun deletingTilesRemovesFileAndPath() {
        val viewModel = SmartcamSetupViewModel(entryPoint.smartcamImportRepository())

        viewModel.onSetupEvent(SmartcamSetupEvent.PromptDeleteTileFile)
        await({ viewModel.smartcamSetupState.value }) { it == SmartcamSetupState.DeleteTilePrompt }

        viewModel.onSetupEvent(SmartcamSetupEvent.DeleteTileFile)
        await({ viewModel.osmTilePath.value }) { it == null }
        await({ viewModel.smartcamSetupState.value }) { it == SmartcamSetupState.Idle }
        assertFalse(tiles.exists())
    }

    // An import clears the old tiles first; with no bundled smartcam assets it stops with the
    // asset-transfer error, which the dialog's dismiss then closes.
    @Test
    fun importWithoutBundledAssetsReportsTransferError() {
        val viewModel = SmartcamSetupViewModel(entryPoint.smartcamImportRepository())
        val picked = File(RuntimeEnvironment.getApplication().cacheDir, "new.mbtiles").apply { writeText("new") }

        viewModel.onSetupEvent(SmartcamSetupEvent.ImportTileFile(Uri.fromFile(picked)))
        await({ viewModel.smartcamSetupState.value }) {
            it == SmartcamSetupState.Error(
                titleId = R.string.setting_smartcam_import_error_title_file,
                descriptionId = R.string.setting_smartcam_import_error_asset_transfer_tile,
            )
        }
        await({ viewModel.osmTilePath.value }) { it == null }
        assertFalse(tiles.exists())

        viewModel.onSetupEvent(SmartcamSetupEvent.DismissDialog)
        await({ viewModel.smartcamSetupState.value }) { it == SmartcamSetupState.Idle }
    }
}
