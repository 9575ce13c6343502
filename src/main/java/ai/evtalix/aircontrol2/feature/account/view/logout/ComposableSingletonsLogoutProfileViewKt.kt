package ai.evtalix.aircontrol2.feature.account.view.logout

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.account.view.components.ProfilePrefixItem
import ai.evtalix.aircontrol2.feature.account.view.components.MultiProfileText
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Logout
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/**
 * Object to hold lambda expressions for different Composable functions in the [LogoutProfileView].
 */
object `ComposableSingletons$LogoutProfileViewKt` {
    /**
     * Composable lambda function that displays an icon for logging out.
     * This function is used as a [Composable] lambda expression.
     * It displays an [Icon] with a logout icon from the [Icons.AutoMirrored.Filled] set.
     * The icon's tint color is set to the error color from the [MaterialTheme].
     * The icon's content description is retrieved from the [R.string.leave_icon] string resource.
     */
    internal val lambda_1: @Composable () -> Unit = { ->
        Icon(
            imageVector = Icons.AutoMirrored.Filled.Logout,
            contentDescription = stringResource(id = R.string.leave_icon),
            tint = MaterialTheme.colorScheme.error
        )
    }

    /**
     * Composable lambda function that displays a text label for logging out.
     * This function is used as a [Composable] lambda expression.
     * It displays a [MultiProfileText] with the text from the [R.string.logout] string resource.
     */
    internal val lambda_2: @Composable () -> Unit = { ->
        MultiProfileText(text = stringResource(id = R.string.logout))
    }

    /**
     * Composable lambda function that combines the logout icon and text label.
     * This function is used as a [Composable] lambda expression.
     * It displays a [ProfilePrefixItem] with the logout icon as the leading content
     * and the logout text label as the trailing content.
     */
    internal val lambda_3: @Composable () -> Unit = {
        ProfilePrefixItem(
            leadingContent = lambda_1,
            trailingContent = lambda_2
        )
    }

    /**
     * Composable lambda function that displays a preview of the [LogoutProfileView].
     * This function is used as a [Composable] lambda expression.
     * It displays a [LogoutProfileView] with a sample email address "test@example.com"
     * and empty lambda functions for the [onLogout] and [onClose] parameters.
     */
    internal val lambda_4: @Composable () -> Unit = { ->
        LogoutProfileView(
            email = "test@example.com",
            onLogout = { },
            onClose = { }
        )
    }

    /**
     * Composable lambda function that displays another preview of the [LogoutProfileView].
     * This function is used as a [Composable] lambda expression.
     * It displays a [LogoutProfileView] with the same configuration as [lambda_4],
     * using the "test@example.com" email, and empty lambda functions for interactivity.
     */
    internal val lambda_5: @Composable () -> Unit = { ->
        LogoutProfileView(
            email = "test@example.com",
            onLogout = { },
            onClose = { }
        )
    }
}
