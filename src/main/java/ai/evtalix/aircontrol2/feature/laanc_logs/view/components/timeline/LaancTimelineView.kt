/*
 * Adds a collapsible timeline section to a lazy list: a header row that toggles expansion and,
 * only while expanded, one row per timeline entry. The caller owns the expansion state. It passes
 * timelineExpanded in and receives header clicks through onTimelineExpand. The header's chevron
 * animates to match that state.
 */
package ai.evtalix.aircontrol2.feature.laanc_logs.view.components.timeline

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.laanc_logs.model.TimelineItemUI
import ai.evtalix.aircontrol2.feature.laanc_logs.view.components.LaancDetailHeader
import ai.evtalix.aircontrol2.theme.LocalAppColors
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

fun LazyListScope.LaancTimelineView(
    modifier: Modifier = Modifier,
    timelineItems: List<TimelineItemUI>,
    timelineExpanded: Boolean,
    onTimelineExpand: () -> Unit,
) {

    // The header is always emitted, so the section stays reachable while collapsed.
    item {
        TimelineTitle(
            title = stringResource(id = R.string.laanc_timeline),
            expanded = timelineExpanded,
            onClick = onTimelineExpand
        )
    }

    // Entries are added only when expanded, so collapsing removes them from the list instead of
    // hiding them.
    if (timelineExpanded) {

        // A constant content type marks every entry row as the same kind, which lets the list
        // reuse compositions between them.
        items(timelineItems, contentType = { null }) { item ->
            LaancTimelineItem(
                timestamp = item.timestamp,
                title = item.title,
                subtitle = item.subtitle,
                description = item.description
            )
        }

    }

}

@Composable
fun TimelineTitle(
    title: String,
    expanded: Boolean,
    onClick: () -> Unit
) {

    // Angles are clockwise degrees applied to a right-pointing chevron. 90 points it down when
    // collapsed and 270 points it up when expanded, and the animation passes through 180 on the
    // way.
    val animatedOffset by  animateFloatAsState(
        targetValue = if (expanded) 270f else 90f,
        label = "filter-animation"
    )

    LaancDetailHeader {
        Row(
            modifier = Modifier
                .clickable(onClick = onClick)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = title,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold
            )

            Icon(
                Icons.Default.ChevronRight,
                contentDescription = stringResource(id = R.string.dropdown_icon),
                modifier = Modifier.rotate(animatedOffset),
                tint = LocalAppColors.current.textButtonEnabled
            )
        }
    }
}
