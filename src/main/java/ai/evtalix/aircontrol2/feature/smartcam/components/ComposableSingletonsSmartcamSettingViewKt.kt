package ai.evtalix.aircontrol2.feature.smartcam.components

import ai.evtalix.aircontrol2.R
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource

/**
 * Neither lambda captures a variable, which is why one shared instance can serve every call site.
 */
@Suppress("unused")
/**
 * Provides lambdas with to be used as parameters for constructors and functions.
 * This is to prevent the overhead of recreating lambdas on each recomposition.
 *
 * Lambdas defined in Kotlin files wrapped in composable functions need to
 * be cached via ComposableSingletons.
 */
internal object `ComposableSingletons$SmartcamSettingViewKt` {
  // Start of unnamed Compose lambdas.
  internal var `lambda-1`: @Composable () -> Unit = { // SmartcamSettingView.kt:152
    Icon(Icons.Filled.Close, stringResource(R.string.smartcam_settings_content_description_close), tint = Color.White)
  }

  /**
   * The RowScope receiver lets this slot be passed where Row content is expected; uppercase()
   * follows invariant-locale rules, so the label does not change with the device locale.
   */
  internal var `lambda-2`: @Composable RowScope.() -> Unit = { // SmartcamSettingView.kt:217
    Text(text = "Reset Settings".uppercase())
  }
}
