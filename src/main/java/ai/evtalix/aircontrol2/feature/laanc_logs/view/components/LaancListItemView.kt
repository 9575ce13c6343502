/*
 * Renders one LAANC log entry as a clickable list row: two equal-width columns of label/value
 * lines over a divider. The left column holds the bold title and the start, end and duration
 * times, and the right column holds a status badge plus type, airport and height. Both columns
 * open with a LaancHeaderItem of fixed height, so their first grid lines sit at the same vertical
 * offset. Every label/value line goes through LaancGridItem, which keeps font size and label width
 * uniform. Two previews render a sample item in light and dark mode.
 */
package ai.evtalix.aircontrol2.feature.laanc_logs.view.components

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.laanc_logs.model.LaancListItemUI
import ai.evtalix.aircontrol2.feature.laanc_logs.model.getColorSet
import ai.evtalix.aircontrol2.theme.EvtalixTheme
import ai.evtalix.aircontrol2.ui.compose.EvtalixStatusText
import ai.evtalix.aircontrol2.ui.compose.form.BasicIndexContent
import ai.evtalix.aircontrol2.util.v1_utils.DateUtils
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Operator and requested-by lines appear only when showNames is true and the matching field is
 * non-null, so the default call shows neither.
 */
@Composable
fun LaancListItem(
    modifier: Modifier = Modifier,
    laancListItemUI: LaancListItemUI,
    showNames: Boolean = false,
    onClick: () -> Unit = {}
) {
    // Read here because DateUtils.formatDuration needs a Context, unlike the time formatting for
    // start and end.
    val context = LocalContext.current
    // Padding comes before clickable in the chain, so the 8dp margin lies outside the touch and
    // ripple area.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(8.dp)
            .clickable { onClick() }, verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Each column takes weight 1f, so they split the row width evenly after the 8dp gap,
            // whatever their text length.
            Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                // Wrapped in the 30dp header box to match the status badge opposite, keeping the
                // rows below both headers level.
                LaancHeaderItem {
                    Text(laancListItemUI.title, fontWeight = FontWeight.Bold)
                }
                // The start label is composed as the prefix_colon format applied to the start
                // string resource.
                LaancGridItem(
                    stringResource(R.string.prefix_colon, stringResource(R.string.start)),
                    DateUtils.formatLaancLogTime(laancListItemUI.start)
                )
                LaancGridItem(
                    stringResource(R.string.prefix_colon, stringResource(R.string.end)),
                    DateUtils.formatLaancLogTime(laancListItemUI.end)
                )
                LaancGridItem(
                    stringResource(R.string.prefix_colon, stringResource(R.string.duration)),
                    DateUtils.formatDuration(context, laancListItemUI.duration)
                )
                // The null check smart-casts operator to a non-null String for the value
                // parameter.
                if (showNames && laancListItemUI.operator != null) {
                    LaancGridItem(
                        stringResource(R.string.prefix_colon, stringResource(R.string.operator)),
                        laancListItemUI.operator
                    )
                }
            }
            Column(modifier = Modifier.weight(1f),verticalArrangement = Arrangement.spacedBy(4.dp)) {
                LaancHeaderItem {
                    EvtalixStatusText(
                        text = stringResource(laancListItemUI.status.displayNameId),
                        colorSet = laancListItemUI.status.getColorSet(),
                        small = true
                    )
                }
                LaancGridItem(
                    stringResource(R.string.prefix_colon, stringResource(R.string.type)),
                    stringResource(laancListItemUI.type.displayId)
                )
                // Airport and height labels come straight from their own resources rather than
                // from the prefix_colon format.
                LaancGridItem(
                    stringResource(R.string.laanc_grid_airport),
                    laancListItemUI.airport
                )
                LaancGridItem(
                    stringResource(R.string.laanc_grid_height),
                    stringResource(R.string.altitude_in_feet, laancListItemUI.heightInFt)
                )
                // This line alone passes an 85dp label column, wider than the 60dp default.
                if (showNames && laancListItemUI.requestedBy != null) {
                    LaancGridItem(
                        stringResource(R.string.laanc_grid_requested_by),
                        laancListItemUI.requestedBy,
                        gridWidthFirst = 85.dp
                    )
                }
            }
        }

        // Sits inside the padded outer column, so it spans only the inner width beneath both
        // columns.
        HorizontalDivider()
    }
}

/**
 * Fixes the slot height at 30dp and centers content vertically at the start, so text and badge
 * headers take equal space.
 */
@Composable
fun LaancHeaderItem(
    content: @Composable () -> Unit
) {
    Box(
        modifier = Modifier.height(30.dp),
        contentAlignment = Alignment.CenterStart
    ) { content() }
}

/**
 * gridWidthFirst sets the label column width passed to BasicIndexContent as titleWidth; text is
 * always 12sp.
 */
@Composable
fun LaancGridItem(
    prefix: String,
    value: String,
    gridWidthFirst: Dp = 60.dp
) {
    BasicIndexContent(
        title = prefix,
        content = value,
        fontSize = 12.sp,
        titleWidth = gridWidthFirst
    )
}

/**
 * Same item as the dark preview below, differing only in the preview annotation.
 */
@EvtalixPreviewLightMode
@Composable
fun LaancListItemPreview() {
    EvtalixTheme {
        Surface { LaancListItem(laancListItemUI = DefaultValues.laancListItemUI) }
    }
}

@EvtalixPreviewDarkMode
@Composable
fun LaancListItemPreviewDark() {
    EvtalixTheme {
        Surface { LaancListItem(laancListItemUI = DefaultValues.laancListItemUI) }
    }
}
