package ai.evtalix.aircontrol2.feature.settings.view.components.smartcam_terrain

import ai.evtalix.aircontrol2.MainApplication
import ai.evtalix.aircontrol2.di.FeatureEntryPoint
import ai.evtalix.aircontrol2.feature.settings.model.smartcam.SmartcamRegionEvent
import ai.evtalix.aircontrol2.feature.settings.model.smartcam.SmartcamRegionState
import ai.evtalix.aircontrol2.feature.settings.model.smartcam.TerrainFileItemUI
import ai.evtalix.aircontrol2.host.AndroidKeyStoreStandIn
import ai.evtalix.aircontrol2.host.await

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.OpenableColumns

import dagger.hilt.android.EntryPointAccessors

import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The smartcam terrain screen's file pick: picked files are listed by their display names before a
 * region is imported, through the app's own import repository. The picked documents come from
 * [PickedTerrain].
 */
@RunWith(RobolectricTestRunner::class)
class SmartcamTerrainViewModelTest {

    /** Names documents by the last segment of their uri; one deleted since it was picked gives no row. */
    class PickedTerrain : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
            MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME)).apply { if (uri.lastPathSegment != "deleted") addRow(arrayOf(uri.lastPathSegment)) }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    @Before
    fun setUp() {
        AndroidKeyStoreStandIn.install()
        Robolectric.setupContentProvider(PickedTerrain::class.java, "terrain.test")
    }

    // A picked file that is gone before its name is read is left out; the others are listed.
    @Test
    fun fileGoneSincePickedIsLeftOut() {
        val app = RuntimeEnvironment.getApplication() as MainApplication
        val entryPoint = EntryPointAccessors.fromApplication(app, FeatureEntryPoint::class.java)
        val viewModel = SmartcamTerrainViewModel(app, entryPoint.smartcamImportRepository())
        val kept = Uri.parse("content://terrain.test/document/n37_w122.dt2")

        viewModel.onRegionEvent(SmartcamRegionEvent.OnSelectedFiles(listOf(kept, Uri.parse("content://terrain.test/document/deleted"))))

        await({ viewModel.regionState.value }) {
            it == SmartcamRegionState.Import("", listOf(TerrainFileItemUI("n37_w122.dt2", kept)))
        }
    }
}
