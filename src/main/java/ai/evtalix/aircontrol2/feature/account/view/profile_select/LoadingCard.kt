/*
 * Shows a Card whose only content is the padded loading spinner.
 */
package ai.evtalix.aircontrol2.feature.account.view.profile_select

import androidx.compose.material3.Card
import androidx.compose.runtime.Composable

@Composable
fun LoadingCard() {
    Card { CardLoadingIndicator() }
}
