package ai.evtalix.aircontrol2.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

/**
 * The corner shape of setting panels, buttons and text fields.
 */
val defaultRoundedCorner = RoundedCornerShape(8.dp)
