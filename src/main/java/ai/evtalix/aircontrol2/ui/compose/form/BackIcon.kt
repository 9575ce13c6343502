package ai.evtalix.aircontrol2.ui.compose.form

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/**
 * The back arrow of a form's top row; it mirrors in right-to-left layouts.
 */
@Composable
fun BackIcon() {
    Icon(
        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = null,
    )
}
