/*
 * Builds the fields of a profile-edit form as composables, each resolving its label and
 * placeholder strings and passing them, with keyboard options and icons, to the shared
 * ProfileTextField. The caller owns every value and isError flag, and the text fields hand each
 * edit back through onValueChange without storing anything here. The email field is passed enabled
 * = false, so it displays a value that cannot be edited. The issue-date field takes a Long date
 * instead of text, formats it for display, reports presses through onClick and shows a clear icon
 * only while a date is set.
 */
package ai.evtalix.aircontrol2.feature.edit_profile.view.components

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.util.v1_utils.DateUtils
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Cancel
import androidx.compose.material.icons.outlined.DateRange
import androidx.compose.material.icons.outlined.Email
import androidx.compose.material.icons.outlined.Phone
import androidx.compose.material.icons.outlined.Settings
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType

/**
 * Words capitalization starts each part of a name with a capital letter, and ImeAction.Done gives
 * the keyboard a finish key rather than a move-to-next key.
 */
@Composable
fun FirstNameField(value: String, onValueChange: (String) -> Unit, isError: Boolean = false) {
    val firstnameLable = stringResource(R.string.lbl_firstname)
    val firstnameEnterText = stringResource(R.string.enter_your_first_name)
    ProfileTextField(
        label = firstnameLable,
        value = value,
        placeholder = firstnameEnterText,
        onValueChange = onValueChange,
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Text,
            capitalization = KeyboardCapitalization.Words,
            imeAction = ImeAction.Done
        ), isError = isError
    )
}

@Composable
fun LastNameField(value: String, onValueChange: (String) -> Unit, isError: Boolean = false) {
    val lastnameLable = stringResource(R.string.lbl_lastname)
    val lastnameEnterText = stringResource(R.string.enter_your_last_name)
    ProfileTextField(
        label = lastnameLable,
        value = value,
        placeholder = lastnameEnterText,
        onValueChange = onValueChange,
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Text,
            capitalization = KeyboardCapitalization.Words,
            imeAction = ImeAction.Done
        ), isError = isError
    )
}

/**
 * The email field takes no isError parameter and passes false, so it can never show an error
 * state, and its placeholder is the R.string.empty resource.
 */
@Composable
fun EmailField(value: String, onValueChange: (String) -> Unit) {
    val emailLable = stringResource(R.string.lbl_email)
    val emptyPlaceholder = stringResource(R.string.empty)
    ProfileTextField(
        label = emailLable,
        value = value,
        placeholder = emptyPlaceholder,
        onValueChange = onValueChange,
        enabled = false,
        isError = false,
        startIcon = {
            Icon(
                imageVector = Icons.Outlined.Email,
                tint = Color.Unspecified,
                contentDescription = null
            )
        },
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Email,
            imeAction = ImeAction.Done
        ),
    )
}

@Composable
fun PhoneField(value: String, onValueChange: (String) -> Unit, isError: Boolean = false) {
    val phoneLabel = stringResource(R.string.phone_number)
    val enterText = stringResource(R.string.enter_your_phone_number)
    ProfileTextField(
        label = phoneLabel,
        value = value,
        placeholder = enterText,
        onValueChange = onValueChange,
        startIcon = {
            Icon(
                imageVector = Icons.Outlined.Phone,
                tint = Color.Unspecified,
                contentDescription = null
            )
        },
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Phone,
            imeAction = ImeAction.Done
        ), isError = isError
    )
}

/**
 * KeyboardType.Number only asks for a numeric keyboard and does not filter input, so onValueChange
 * receives whatever text arrives.
 */
@Composable
fun CertificateField(value: String, onValueChange: (String) -> Unit, isError: Boolean = false) {
    val certLabel = stringResource(R.string.certificate_info)
    val enterText = stringResource(R.string.enter_your_certificate_number)
    ProfileTextField(
        label = certLabel,
        value = value,
        placeholder = enterText,
        onValueChange = onValueChange,
        startIcon = {
            Icon(
                imageVector = Icons.Outlined.Settings,
                tint = Color.Unspecified,
                contentDescription = null
            )
        },
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Number,
            imeAction = ImeAction.Done
        ), isError = isError
    )
}

/**
 * The field is fully controlled: onClick receives the current value, and onClear must lead the
 * caller to pass value = null, or the clear icon stays visible.
 */
@Composable
fun IssueDateField(
    value: Long?,
    onClick: (Long?) -> Unit,
    onClear: () -> Unit,
    isError: Boolean = false,
) {
    // The context is needed because the calculation inside remember is not composable, so it
    // cannot call stringResource and uses context.getString instead.
    val context = LocalContext.current
    val focusManager = LocalFocusManager.current
    // remember keeps one FocusRequester across recompositions, so ProfileTextField is not handed a
    // new instance each time.
    val focusRequester = remember { FocusRequester() }
    // Keyed on value, so the display text is rebuilt only when the date changes; a null value, or
    // a null result from formatProfileDate, shows the R.string.empty text.
    val dateValue = remember(value) {
        mutableStateOf(
            value?.let {
                DateUtils.formatProfileDate(it)
                    ?: context.getString(R.string.empty)
            } ?: context.getString(R.string.empty)
        )
    }

    val interactionSource = remember { MutableInteractionSource() }
    // This is true only while a press is held on the text field that receives this
    // interactionSource.
    val clicked by interactionSource.collectIsPressedAsState()
    // A press on the read-only field acts as a click
    LaunchedEffect(clicked) {
        // The effect restarts on each change of clicked, so onClick runs once when the press
        // begins; the restart on release sees false and does nothing.
        if (clicked) {
            // The value passed is the one captured in the composition that started this effect,
            // which is the current date when the press begins.
            onClick(value)
        }
    }

    val label = stringResource(R.string.part_107_number_issued_date)
    val placeholder = stringResource(R.string.select_issue_date)
    // With readOnly and a no-op onValueChange, typing cannot change the text, and passing
    // interactionSource here is what feeds the clicked state above.
    ProfileTextField(
        label = label,
        value = dateValue.value,
        placeholder = placeholder,
        onValueChange = {},
        readOnly = true,
        interactionSource = interactionSource,
        endIcon = {
            if (value != null) {
                // This clickable icon calls onClear, and it is composed only while value is
                // non-null, so an empty field has nothing to clear.
                Icon(
                    imageVector = Icons.Outlined.Cancel,
                    contentDescription = stringResource(R.string.clear_text_icon),
                    modifier = Modifier.clickable { onClear.invoke() }
                )
            }
        },
        startIcon = {
            Icon(
                imageVector = Icons.Outlined.DateRange,
                tint = Color.Unspecified,
                contentDescription = null
            )
        },
        isError = isError,
        focusRequester = focusRequester
    )
}
