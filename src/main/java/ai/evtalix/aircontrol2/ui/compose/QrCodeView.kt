/*
 * Builds a panel that stacks a header, a QrCodeView and a share action, closed by a "Close" text
 * button. QrCodeContainer places three caller-supplied composable slots in a centered column, with
 * dividers around them, and calls onDismiss from the button. The caller holds all state and
 * decides when the panel is shown. Each slot has a default, so passing only onDismiss shows
 * placeholder strings and a share button whose handler does nothing. SimpleQRHeader and
 * QRCodeShareView supply the default top and bottom slots, and two previews render the container
 * in light and night mode.
 */
package ai.evtalix.aircontrol2.ui.compose

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.theme.EvtalixTheme
import ai.evtalix.aircontrol2.theme.LocalAppColors
import android.content.res.Configuration
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

/**
 * Lays out the slots in a fixed order: top, divider, middle, bottom, divider, then the Close
 * button. Every slot defaults to sample content, so only onDismiss is required.
 */
@Composable
fun QrCodeContainer(
    topContent: @Composable () -> Unit = {
        SimpleQRHeader(
            titleText = "Text",
            subtitleText = "Text to display when successfully copied",
            copiedText = "Privacy-safe text"
        )
    },
    middleContent: @Composable () -> Unit = {
        QrCodeView(
            modifier = Modifier,
            content = "Static content to encode",
            contentDescription = "Static content to encode",
            shape = LocalShapes.current.buttonShape
        )
    },
    bottomContent: @Composable () -> Unit = {
        QRCodeShareView(
            shareText = "A sharing description",
            buttonText = "Share",
            onShare = {}
        )
    },
    onDismiss: () -> Unit
) {
    // The four values are start, top, end and bottom, so there is 16dp on three sides and none
    // below the Close button.
    Column(
        modifier = Modifier.padding(16.dp, 16.dp, 16.dp, 0.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        topContent()

        HorizontalDivider(
            modifier = Modifier.padding(top = 8.dp),
        )
        // The Box only adds spacing: 16dp above the middle slot and 8dp below it. With the bottom
        // slot's own 8dp on top, the gap between the two slots is 16dp.
        Box(
            modifier = Modifier.padding(top = 16.dp, bottom = 8.dp),
            contentAlignment = Alignment.TopStart
        ) {
            middleContent()
        }
        Box(
            modifier = Modifier.padding(vertical = 8.dp),
            contentAlignment = Alignment.TopStart
        ) {
            bottomContent()
        }

        HorizontalDivider()

        // onDismiss is passed straight to the button, so this panel does nothing on close except
        // call it.
        TextButton(
            onClick = onDismiss
        ) {
            Text("Close")
        }
    }
}

/**
 * Shows a green check icon beside the title, with the subtitle and a bold copiedText centered
 * below. All three texts take LocalTextStyle.current.color, the color of the surrounding text
 * style, not a fixed theme color.
 */
@Composable
fun SimpleQRHeader(titleText: String, subtitleText: String, copiedText: String) {
    Column(
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row (
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            Icon(
                imageVector = Icons.Default.CheckCircle,
                contentDescription = stringResource(id = R.string.check_icon),
                tint = colorResource(R.color.green),
            )

            Text(
                text = titleText,
                style = MaterialTheme.typography.titleMedium,
                color = LocalTextStyle.current.color
            )
        }

        Column(
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = subtitleText,
                style = MaterialTheme.typography.bodySmall,
                color = LocalTextStyle.current.color
            )
            Text(
                text = copiedText,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.bodyMedium,
                color = LocalTextStyle.current.color
            )
        }
    }
}

/**
 * Shows a description above a full-width share button. Clicks go straight to onShare, and nothing
 * is remembered between compositions.
 */
@Composable
fun QRCodeShareView(
    shareText: String,
    buttonText: String,
    onShare: () -> Unit,
    ) {

    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // TextAlign.Center only centers lines within this Text's own width. The column still
        // aligns the Text itself to the start.
        Text(
            text = shareText,
            textAlign = TextAlign.Center,
            color = LocalTextStyle.current.color
        )
        // The container color comes from LocalAppColors, while the icon and label both use
        // buttonTextEnabled so they match each other. Because enabled is not set, the button keeps
        // the default enabled state.
        Button(
            onClick = onShare,
            modifier = Modifier
                .fillMaxWidth(),
            colors = ButtonDefaults.buttonColors(
                containerColor = LocalAppColors.current.buttonBlackColor,
            ),
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                Icon(
                    imageVector = Icons.Default.Share,
                    contentDescription = stringResource(id = R.string.share_icon),
                    tint = LocalAppColors.current.buttonTextEnabled
                )

                Text(
                    text = buttonText,
                    color = LocalAppColors.current.buttonTextEnabled
                )
            }
        }
    }
}

/**
 * Passes only topContent and onDismiss, so the middle and bottom slots show their defaults. The
 * header given here repeats the default one.
 */
@Preview
@Composable
fun QrCodeViewPreview() {
    EvtalixTheme {
        Surface(color = MaterialTheme.colorScheme.background) {
            QrCodeContainer(
                topContent = {
                    SimpleQRHeader(
                        titleText = "Text",
                        subtitleText = "Text to display when successfully copied",
                        copiedText = "Privacy-safe text"
                    )
                },
                onDismiss = {}
            )
        }
    }
}

/**
 * Same content as the light preview, rendered with the night-mode flag set so the theme's dark
 * colors are used.
 */
@Preview(uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
fun QrCodeViewPreviewDark() {
    EvtalixTheme {
        Surface(color = MaterialTheme.colorScheme.background) {
            QrCodeContainer(
                topContent = {
                    SimpleQRHeader(
                        titleText = "Text",
                        subtitleText = "Text to display when successfully copied",
                        copiedText = "Privacy-safe text"
                    )
                },
                onDismiss = {}
            )
        }
    }
}
