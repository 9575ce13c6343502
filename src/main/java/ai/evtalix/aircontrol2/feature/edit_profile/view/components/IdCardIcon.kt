/*
 * Holds an ID card icon for composable slots that take a no-argument content lambda.
 */
package ai.evtalix.aircontrol2.feature.edit_profile.view.components

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import ai.evtalix.aircontrol2.R

/**
 * Loaded with painterResource from a local drawable, unlike the vector icons.
 */
val idCardIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.outline_id_card_24),
        contentDescription = stringResource(R.string.id_card_icon)
    )
}
