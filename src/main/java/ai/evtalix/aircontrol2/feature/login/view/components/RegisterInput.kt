/*
 * Renders the registration form as a vertical column of stateless fields driven by a
 * RegisterUserModel. Each edit builds a new model through update and passes it to the caller's
 * callback, so the caller owns the state and must supply the updated model for the display to
 * change. Field errors come from the model but are flagged only when showErrors is true. Focus
 * requesters chain the keyboard's Next action from email through confirm password, where Done
 * hides the keyboard. A preview renders the form with only an email filled in.
 */
package ai.evtalix.aircontrol2.feature.login.view.components

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.login.model.register.RegisterField
import ai.evtalix.aircontrol2.feature.login.model.register.RegisterUserModel
import ai.evtalix.aircontrol2.feature.login.model.register.update
import ai.evtalix.aircontrol2.theme.EvtalixTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

/**
 * Apart from the focus requesters, it keeps no state of its own. Every field shows the value from
 * registerInputModel, so if onRegisterInputChanged drops the new model, the typed character
 * disappears on the next recomposition.
 */
@Composable
fun RegisterInput(
    registerInputModel: RegisterUserModel,
    showErrors: Boolean,
    enabled: Boolean,
    onRegisterInputChanged: (updatedModel: RegisterUserModel) -> Unit,
) {
    // The controller can be null, which is why onDone uses a safe call on it.
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    // remember keeps each FocusRequester across recompositions. This lets the requester attached
    // to a field stay the same object that the previous field's onNext targets. The email
    // requester is attached to its field, but nothing in this function requests focus on it.
    val emailFocusRequester = remember { FocusRequester() }
    val firstNameFocusRequester = remember { FocusRequester() }
    val lastNameFocusRequester = remember { FocusRequester() }
    val passwordFocusRequester = remember { FocusRequester() }
    val confirmPasswordFocusRequester = remember { FocusRequester() }

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // isError needs both showErrors and a non-null error, so errors the model computes while
        // the user types stay hidden until the caller turns showErrors on. errorMessage is
        // resolved from the string resource id whenever an error exists, whatever showErrors is.
        // Next moves focus to the first name field.
        LoginTextField(
            value = registerInputModel.email.value,
            label = stringResource(id = R.string.lbl_email),
            onValueChange = { onRegisterInputChanged(registerInputModel.update(email = it)) },
            keyboardOptions = KeyboardOptions.Default.copy(
                keyboardType = KeyboardType.Email,
                imeAction = ImeAction.Next,
            ),
            keyboardActions = KeyboardActions(onNext = { firstNameFocusRequester.requestFocus() }),
            enabled = enabled,
            isError = showErrors && registerInputModel.email.error != null,
            errorMessage = registerInputModel.email.error?.let { stringResource(id = it) },
            focusRequester = emailFocusRequester
        )
        // Sentences capitalization makes the keyboard start the name with a capital letter. Next
        // hands focus to the last name field.
        LoginTextField(
            value = registerInputModel.firstName.value,
            label = stringResource(id = R.string.lbl_firstname),
            onValueChange = {
                onRegisterInputChanged(
                    registerInputModel.update(firstName = it)
                )
            },
            keyboardOptions = KeyboardOptions.Default.copy(
                capitalization = KeyboardCapitalization.Sentences,
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Next
            ),
            keyboardActions = KeyboardActions(onNext = { lastNameFocusRequester.requestFocus() }),
            enabled = enabled,
            isError = showErrors && registerInputModel.firstName.error != null,
            errorMessage = registerInputModel.firstName.error?.let { stringResource(id = it) },
            focusRequester = firstNameFocusRequester
        )
        // Uses the same settings as first name, except that Next moves focus on to the password
        // field.
        LoginTextField(
            value = registerInputModel.lastName.value,
            label = stringResource(id = R.string.lbl_lastname),
            onValueChange = { onRegisterInputChanged(registerInputModel.update(lastName = it)) },
            keyboardOptions = KeyboardOptions.Default.copy(
                capitalization = KeyboardCapitalization.Sentences,
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Next
            ),
            keyboardActions = KeyboardActions(onNext = { passwordFocusRequester.requestFocus() }),
            enabled = enabled,
            isError = showErrors && registerInputModel.lastName.error != null,
            errorMessage = registerInputModel.lastName.error?.let { stringResource(id = it) },
            focusRequester = lastNameFocusRequester
        )
        // isPassword masks the input. Next moves focus to the confirm field, so the focus chain
        // skips the requirements view that may appear between the two.
        LoginTextField(
            value = registerInputModel.password.value,
            label = stringResource(id = R.string.lbl_password),
            onValueChange = {
                onRegisterInputChanged(
                    registerInputModel.update(
                        password = it
                    )
                )
            },
            keyboardOptions = KeyboardOptions.Default.copy(
                keyboardType = KeyboardType.Password,
                imeAction = ImeAction.Next
            ),
            keyboardActions = KeyboardActions(onNext = { confirmPasswordFocusRequester.requestFocus() }),
            enabled = enabled,
            isPassword = true,
            isError = showErrors && registerInputModel.password.error != null,
            errorMessage = registerInputModel.password.error?.let { stringResource(id = it) },
            focusRequester = passwordFocusRequester
        )
        // The requirements checklist appears only while the password is non-empty: typing "a"
        // shows it, and deleting back to "" hides it. It displays the passwordRequirements stored
        // in the model rather than deriving them from the text here.
        if (registerInputModel.password.value.isNotEmpty()) {
            PasswordValidationView(
                modifier = Modifier.padding(bottom = 8.dp),
                registerPasswordStatus = registerInputModel.passwordRequirements,
            )
        }
        // This is the last text field, so it uses Done instead of Next. Done hides the software
        // keyboard and then clears focus, which ends the chain.
        LoginTextField(
            value = registerInputModel.confirmPassword.value,
            label = stringResource(id = R.string.lbl_confirm_password),
            onValueChange = {
                onRegisterInputChanged(
                    registerInputModel.update(
                        confirmPassword = it
                    )
                )
            },
            keyboardOptions = KeyboardOptions.Default.copy(
                keyboardType = KeyboardType.Password,
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(onDone = {
                keyboardController?.hide()
                focusManager.clearFocus()
            }),
            enabled = enabled,
            isPassword = true,
            isError = showErrors && registerInputModel.confirmPassword.error != null,
            errorMessage = registerInputModel.confirmPassword.error?.let { stringResource(id = it) },
            focusRequester = confirmPasswordFocusRequester
        )
        // The terms checkbox follows the same pattern as the text fields: its value and error come
        // from the model, the error is gated by showErrors, and each toggle returns a new model
        // through update.
        TermsOfServiceField(
            checked = registerInputModel.isTermsAccepted.value,
            showError = showErrors && registerInputModel.isTermsAccepted.error != null,
            errorMessage = registerInputModel.isTermsAccepted.error?.let { stringResource(id = it) },
            onCheckedChange = {
                onRegisterInputChanged(
                    registerInputModel.update(isTermsAccepted = it)
                )
            },
        )
    }
}

/**
 * showErrors is true, so any errors the preview model carries are shown. The callback is empty, so
 * edits made in an interactive preview never change the displayed values.
 */
@Preview
@Composable
fun RegisterInputPreview() {
    EvtalixTheme {
        RegisterInput(
            registerInputModel = RegisterUserModel(
                email = RegisterField("This is an email")
            ),
            showErrors = true,
            enabled = true,
            onRegisterInputChanged = {},
        )
    }
}
