package ai.evtalix.aircontrol2.ui.compose.form

import android.content.res.Configuration
import androidx.compose.ui.tooling.preview.Preview

/**
 * A light preview of a form component.
 */
@Preview
annotation class EvtalixPreview

/**
 * The same preview in night mode.
 */
@Preview(uiMode = Configuration.UI_MODE_NIGHT_YES)
annotation class DarkPreview
