/*
 * A Hilt-injected dialog fragment that lets the user pick map layers. It renders
 * MapLayerPickerView from the view model's mapSettings state and routes each UI event to a
 * matching view model call. Dismissing the dialog asks the view model to check for updates, and
 * starting it sizes the window to 90% of the screen width.
 */
package ai.evtalix.aircontrol2.feature.map.map_settings

import ai.evtalix.aircontrol2.feature.map.map_settings.model.UiMapSettingEvent
import ai.evtalix.aircontrol2.ui.compose.MapLayerPickerView
import android.content.DialogInterface
import android.content.res.Resources
import android.graphics.Rect
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MapLayerPickerDialog : Hilt_MapLayerPickerDialog() {
    /**
     * viewModels() scopes this view model to the dialog fragment itself.
     */
    private val viewModel: MapSettingsViewModel by viewModels()

    @Composable
    override fun Content() {
        // collectAsState recomposes the picker whenever mapSettings emits a new value.
        val mapSettings = viewModel.mapSettings.collectAsState()
        MapLayerPickerView(mapSettings = mapSettings.value,
                           onDismiss = { this@MapLayerPickerDialog.dismiss() },
                           onMapSettingEvent = { event ->
                               when (event) {
                                   is UiMapSettingEvent.ExpandItem -> {
                                       viewModel.toggleExpandedItem(event.itemKey)
                                   }

                                   is UiMapSettingEvent.SelectBaseMap -> {
                                       viewModel.setBaseMap(
                                           event.baseMapId
                                       )
                                   }

                                   is UiMapSettingEvent.ToggleLayer -> {
                                       viewModel.setLayerEnabled(
                                           event.layerId,
                                           event.enabled
                                       )
                                   }

                                   is UiMapSettingEvent.ToggleModifier -> {
                                       // Modifiers use the same setLayerEnabled call as layers,
                                       // with the modifier id passed as the layer id.
                                       viewModel.setLayerEnabled(
                                           event.modifierId,
                                           event.enabled
                                       )
                                   }

                                   is UiMapSettingEvent.ToggleSectionGroup -> {
                                       viewModel.toggleLayerGroup(
                                           event.sectionId,
                                           event.enabled
                                       )
                                   }
                               }
                           })
    }

    override fun onDismiss(dialog: DialogInterface) {
        // This runs before the base class handles the dismissal.
        viewModel.checkForUpdates()
        super.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
        // By the time super.onStart returns, the dialog window exists, so its layout can be set.
        setWidthPercent(90)
    }

    // Sizes the dialog window to the given percentage of the screen width.
    private fun setWidthPercent(percentage: Int) {
        // Float division, so 90 becomes 0.9 and is not truncated to 0.
        val percent = percentage.toFloat() / 100
        // These are the full system display metrics, not the window's, so a 1080 px wide screen
        // gives 1080 * 0.9 = 972 px.
        val dm = Resources.getSystem().displayMetrics
        val rect = dm.run { Rect(0, 0, widthPixels, heightPixels) }
        val percentWidth = rect.width() * percent
        // If the dialog or its window is null, no sizing happens; the height always wraps the
        // content.
        dialog?.window?.setLayout(percentWidth.toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
