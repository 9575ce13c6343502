/*
 * Shows a circular spinner with 24 dp of padding on every side. The ColumnScope receiver means it
 * can only be called in column content, such as a Material3 Card's body.
 */
package ai.evtalix.aircontrol2.feature.account.view.profile_select

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun ColumnScope.CardLoadingIndicator() = CircularProgressIndicator(
        modifier = Modifier.padding(24.dp)
)
