package ai.evtalix.aircontrol2.feature.settings.view.components.smartcam_terrain

import androidx.compose.runtime.Composable

// Preview content for SmartcamTerrainView backed by the static preview listener.
internal object ComposableSingletons {
    //#region smartcamTerrainViewFirstPreview
    internal val smartcamTerrainViewFirstPreview: @Composable () -> Unit = {
        SmartcamTerrainView(
            smartcamTerrainListener = PreviewSmartcamTerrainListener(),
            onNavigateBack = {},
        )
    }

    //#endregion

    //#region smartcamTerrainViewSecondPreview
    internal val smartcamTerrainViewSecondPreview: @Composable () -> Unit = {
        SmartcamTerrainView(
            smartcamTerrainListener = PreviewSmartcamTerrainListener(),
            onNavigateBack = {},
        )
    }

    //#endregion

    //#region smartcamTerrainViewThirdPreview
    internal val smartcamTerrainViewThirdPreview: @Composable () -> Unit = {
        SmartcamTerrainView(
            smartcamTerrainListener = PreviewSmartcamTerrainListener(),
            onNavigateBack = {},
        )
    }

    //#endregion
}
