package ai.evtalix.aircontrol2.feature.login.view.components

import android.content.res.Configuration
import androidx.compose.ui.tooling.preview.Preview

/** Previews the annotated composable twice: in light mode and in dark mode. */
@Preview(name = "Light", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_NO)
@Preview(name = "Dark", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
annotation class DarkAndLightPreview
