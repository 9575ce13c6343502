/*
 * Shows a password checklist for registration: one row per rule, each marked with a green check
 * when met or a red cross when not. PasswordValidationView takes one RegisterPasswordStatus, reads
 * each rule's fulfilled flag, and pairs it with a localized label. PasswordValidationItem picks
 * the icon and draws the label in white. Both icon composables default to 16 dp.
 */
package ai.evtalix.aircontrol2.feature.login.view.components

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.login.model.register.PasswordRequirement
import ai.evtalix.aircontrol2.feature.login.model.register.RegisterPasswordStatus
import ai.evtalix.aircontrol2.feature.login.view.register.RegisterInputSanitizer
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
internal fun PasswordValidationView(
    modifier: Modifier = Modifier,
    registerPasswordStatus: RegisterPasswordStatus
) {
    // Rows are spaced 4 dp apart. Their on-screen order is set by the call order below, not by the
    // field order in RegisterPasswordStatus.
    Column(modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        PasswordValidationItem(registerPasswordStatus.minLength.fulfilled, stringResource(R.string.register_password_requirement_8_characters))
        PasswordValidationItem(registerPasswordStatus.requiresNumber.fulfilled, stringResource(R.string.register_password_requirement_1_number))

        // The label's format argument is the sanitizer's allowed special characters joined with no
        // separator, so the listed characters track that set; a set of '!' and '?' would be shown
        // as "!?".
        PasswordValidationItem(
            registerPasswordStatus.requiresSpecialCharacter.fulfilled,
            stringResource(
                R.string.register_password_requirement_special_character,
                RegisterInputSanitizer.validSpecialCharacters.joinToString(separator = "")
            )
        )

        PasswordValidationItem(registerPasswordStatus.requiresUppercase.fulfilled, stringResource(R.string.register_password_requirement_uppercase_letter))
        PasswordValidationItem(registerPasswordStatus.requiresLowercase.fulfilled, stringResource(R.string.register_password_requirement_lowercase_letter))
    }
}

@Composable
fun PasswordValidationItem(fulfilled: Boolean, description: String) {
    // Top alignment keeps the icon level with the first line of text when a long label wraps.
    Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // Each icon has a content description, so screen readers announce the row's state as well
        // as its label.
        if(fulfilled) ValidRequirementIcon() else InvalidRequirementIcon()
        // The text colour is fixed to white and does not follow the theme.
        Text(description, color = Color.White)
    }
}

@Composable
fun ValidRequirementIcon(
    size: Dp = 16.dp
) {
    Icon(
        imageVector = Icons.Default.Check,
        contentDescription = stringResource(R.string.check),
        modifier = Modifier.size(size),
        tint = Color.Green
    )
}

@Composable
fun InvalidRequirementIcon(
    size: Dp = 16.dp
) {
    Icon(
        imageVector = Icons.Default.Close,
        contentDescription = stringResource(R.string.invalid),
        modifier = Modifier.size(size),
        tint = Color.Red
    )
}

@DarkAndLightPreview
@Composable
fun PasswordValidationViewPreview() {
    // The five requirements are passed by position; two are met and three are not.
    PasswordValidationView(registerPasswordStatus = RegisterPasswordStatus(
        PasswordRequirement(true),
        PasswordRequirement(true),
        PasswordRequirement(false),
        PasswordRequirement(false),
        PasswordRequirement(false)
    ))
}
