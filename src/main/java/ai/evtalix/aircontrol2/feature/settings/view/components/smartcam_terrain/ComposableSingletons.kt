package ai.evtalix.aircontrol2.feature.settings.view.components.smartcam_terrain

import androidx.compose.runtime.Composable

// Preview content for SmartcamTerrainView backed by the static preview listener.
internal object ComposableSingletons {
    //#region lambda_1
    internal val lambda_1: @Composable () -> Unit = {
        SmartcamTerrainView(
            smartcamTerrainListener = PreviewSmartcamTerrainListener(),
            onNavigateBack = {},
        )
    }

    //#endregion

    //#region lambda_2
    internal val lambda_2: @Composable () -> Unit = {
        SmartcamTerrainView(
            smartcamTerrainListener = PreviewSmartcamTerrainListener(),
            onNavigateBack = {},
        )
    }

    //#endregion

    //#region lambda_3
    internal val lambda_3: @Composable () -> Unit = {
        SmartcamTerrainView(
            smartcamTerrainListener = PreviewSmartcamTerrainListener(),
            onNavigateBack = {},
        )
    }

    //#endregion
}
