/*
 * Previews ProfilePrefixItem with the plus icon in its leading slot and the add-profile label in
 * its trailing slot.
 */
package ai.evtalix.aircontrol2.feature.account.view.profile_select

import ai.evtalix.aircontrol2.feature.account.view.components.ProfilePrefixItem
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
fun ProfilePrefixPreview() {
    ProfilePrefixItem(
        leadingContent = { AddIcon() },
        trailingContent = { AddProfileText() }
    )
}
