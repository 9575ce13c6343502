/*
 * Builds one annotated string from string resources in this order: prefix, terms link, joining
 * text, privacy link. It draws the string as white text in the current text style. Each link is a
 * URL annotation coloured linkBlue, so a tap opens that URL through Compose's default link
 * handling rather than calling back into the app.
 */
package ai.evtalix.aircontrol2.feature.login.view.components

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.theme.linkBlue
import androidx.compose.foundation.text.BasicText
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withLink

@Composable
fun TermsOfServiceText() {
    val text = buildAnnotatedString {
        append(stringResource(R.string.register_terms_prefix))
        // Only the text appended inside the withLink block becomes the clickable span; the URL
        // comes from a separate resource and is never displayed.
        withLink(
            LinkAnnotation.Url(
                url = stringResource(R.string.register_evtalix_terms),
                styles = TextLinkStyles(
                    style = SpanStyle(color = linkBlue),
                )
            )
        ) {
            append(stringResource(R.string.register_terms_of_use))
        }

        append(stringResource(R.string.register_terms_and_privacy))

        withLink(
            LinkAnnotation.Url(
                url = stringResource(R.string.register_evtalix_privacy_policy),
                styles = TextLinkStyles(
                    style = SpanStyle(color = linkBlue),
                )
            )
        ) {
            append(stringResource(R.string.register_privacy_policy))
        }
    }

    // Takes the ambient LocalTextStyle and overrides only its colour, so the size and font follow
    // the surrounding Material theme.
    BasicText(
        text = text,
        style = LocalTextStyle.current.copy(color = Color.White)
    )
}
