package ai.evtalix.aircontrol2.feature.laanc_logs.view.components

import ai.evtalix.aircontrol2.feature.laanc_logs.model.LaancListItemUI
import ai.evtalix.aircontrol2.feature.laanc_logs.model.LaancStatus
import ai.evtalix.aircontrol2.feature.map.tabs.laanc.model.LaancType
import android.content.res.Configuration
import androidx.compose.ui.tooling.preview.Preview

/** Preview in light mode with a background. */
@Preview(showBackground = true, name = "Light Mode", uiMode = Configuration.UI_MODE_NIGHT_NO)
annotation class EvtalixPreviewLightMode

/** Preview in dark mode with a background. */
@Preview(showBackground = true, name = "Dark Mode", uiMode = Configuration.UI_MODE_NIGHT_YES)
annotation class EvtalixPreviewDarkMode

/** Sample values for the LAANC list previews. */
object DefaultValues {
    /** A one-hour commercial authorization at 200 ft, with no timeline, terms or area. */
    val laancListItemUI = LaancListItemUI(
        id = 1L,
        requestId = 1001,
        title = "Sample authorization",
        start = 1_700_000_000_000L,
        end = 1_700_003_600_000L,
        duration = 3_600_000L,
        type = LaancType.Commercial,
        airport = "KSFO",
        status = LaancStatus.AUTHORIZED,
        heightInFt = 200,
        operator = "Jane Doe",
        requestedBy = "Jane Doe",
        timeline = null,
        terms = null,
        authFeature = null,
        isCancelable = true
    )
}
