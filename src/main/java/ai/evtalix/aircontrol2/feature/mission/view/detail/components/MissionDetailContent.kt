/*
 * Builds the scrollable mission detail screen in Jetpack Compose from a mission, its offline
 * record, its authorization state and a precomputed distance. MissionDetailContent stacks these
 * sections in one column: an offline banner, a status, start and duration block beside a distance
 * badge, an advisory header, the crew grid, tags, notes, authorizations and weather attribution.
 * The smaller composables share one pattern: Property draws a muted title above any content, and
 * PropertyTextValue supplies plain text for it, so crew, tags, notes and authorizations line up
 * alike. The only callback passed down is onGetLaanc, which reaches the authorization item.
 */
package ai.evtalix.aircontrol2.feature.mission.view.detail.components

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.mission.WeatherAttributionView
import ai.evtalix.aircontrol2.feature.mission.components.EvtalixMissionColorSets
import ai.evtalix.aircontrol2.feature.mission.model.EvtalixMission
import ai.evtalix.aircontrol2.feature.mission.model.EvtalixMissionParticipant
import ai.evtalix.aircontrol2.feature.mission.model.MissionGetLaancUI
import ai.evtalix.aircontrol2.feature.mission.model.getFullStartAtFormatted
import ai.evtalix.aircontrol2.feature.mission.model.getDuration
import ai.evtalix.aircontrol2.feature.mission.model.getRoleName
import ai.evtalix.aircontrol2.feature.mission.room.missions.model.offline.OfflineMissionEntity
import ai.evtalix.aircontrol2.feature.mission.view.detail.OfflineBanner
import ai.evtalix.aircontrol2.feature.mission.view.index.components.DetailRow
import ai.evtalix.aircontrol2.feature.mission.view.index.components.StatusRow
import ai.evtalix.aircontrol2.feature.tags.model.Tag
import ai.evtalix.aircontrol2.feature.tags.view.components.TagSection
import ai.evtalix.aircontrol2.theme.EvtalixTheme
import ai.evtalix.aircontrol2.theme.LocalAppColors
import ai.evtalix.aircontrol2.util.ext.trim
import ai.evtalix.aircontrol2.util.unit_conversions.Measurement
import ai.evtalix.aircontrol2.util.unit_conversions.UnitSystem
import ai.evtalix.aircontrol2.util.unit_conversions.longDistanceUnit
import ai.evtalix.aircontrol2.util.unit_conversions.getUnitSuffix

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import java.text.NumberFormat

/**
 * Only the top and bottom of paddingValues are applied, so horizontal insets are dropped and each
 * section adds its own 8dp padding instead; entity may be null and is handed unchanged to
 * OfflineBanner.
 */
@Composable
internal fun MissionDetailContent(
    mission: EvtalixMission,
    entity: OfflineMissionEntity?,
    missionLaanc: MissionGetLaancUI?,
    distance: Measurement,
    system: UnitSystem,
    paddingValues: PaddingValues,
    onGetLaanc: () -> Unit
) {
    // A Context is captured once because getDuration and the unit suffix lookup need one outside
    // stringResource.
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .background(MaterialTheme.colorScheme.surface)
            .padding(PaddingValues(top = paddingValues.calculateTopPadding(), bottom = paddingValues.calculateBottomPadding()))
    ) {
        OfflineBanner(entity)
        // The left column is this row's only weighted child, so it takes all width left after the
        // 100dp DistanceIcon; the 0.75 value only matters relative to other weighted siblings, of
        // which there are none.
        Row(
            modifier = Modifier.padding(start = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(2.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                modifier = Modifier.weight(0.75f),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // The colour set is looked up from the same status that is displayed, so text and
                // colours always agree.
                StatusRow(
                    status = mission.status,
                    set = EvtalixMissionColorSets.getEvtalixMissionColorSet(mission.status)
                )

                DetailRow(stringResource(R.string.start), mission.getFullStartAtFormatted().toString())
                DetailRow(stringResource(R.string.duration), mission.getDuration(context))
            }
            // The distance is converted to the long-distance unit of the chosen system, and the
            // suffix comes from that same unit, so the number and its label cannot disagree.
            val longDistanceUnit = system.longDistanceUnit
            DistanceIcon(
                distance.getValue(longDistanceUnit),
                context.getString(longDistanceUnit.getUnitSuffix())
            )
        }
        MissionAdvisoryHeader(
            modifier = Modifier
                .padding(8.dp)
                .fillMaxWidth(),
            mission = mission, system = system
        )
        // A null participant list becomes empty, and CrewLayout then draws no rows.
        CrewLayout(
            modifier = Modifier.padding(8.dp),
            participants = mission.missionParticipants ?: listOf()
        )
        // Tags are passed through as they are; MissionTags hides itself when they are null or
        // empty.
        MissionTags(
            modifier = Modifier.padding(8.dp),
            tags = mission.tags
        )
        MissionNotes(
            modifier = Modifier.padding(8.dp),
            notes = mission.notes
        )
        MissionLaanc(
            modifier = Modifier.padding(8.dp),
            missionLaanc = missionLaanc,
            onGetLaanc = onGetLaanc
        )
        Spacer(Modifier.weight(1f))
        // The attribution list has zero or one entry: it is empty when either the weather or its
        // source is null.
        WeatherAttributionView(
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 32.dp),
            sources = if (mission.weather?.source != null) listOf(mission.weather?.source!!) else listOf()
        )
    }
}

/**
 * The badge has a fixed 100dp width, which the mission detail row relies on to size its weighted
 * column; the value from trim(2) is then formatted by an integer NumberFormat, which rounds away
 * the fraction and adds locale grouping, so 1234.6 shows as "1,235" in an English locale.
 */
@Composable
fun DistanceIcon(
    distance: Double,
    unit: String,
) {
    Row(
        modifier = Modifier
            .width(100.dp)
            .padding(end = 2.dp),
        horizontalArrangement = Arrangement.spacedBy(2.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            imageVector = Icons.Filled.LocationOn,
            contentDescription = stringResource(R.string.distance_icon),
            modifier = Modifier.size(24.dp),
            tint = MaterialTheme.colorScheme.onSurface
        )
        // The formatted number and the unit string are the two arguments of the unit_prefix_suffix
        // resource, which decides their order and spacing.
        Text(
            modifier = Modifier.padding(4.dp),
            text = stringResource(
                R.string.unit_prefix_suffix,
                NumberFormat.getIntegerInstance().format(distance.trim(2)),
                unit
            ),
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurface
        )
    }
}


/**
 * Each participant gets an equal-weight cell, so the cells in one row split its width evenly.
 */
@Composable
fun CrewLayout(
    modifier: Modifier = Modifier,
    participants: List<EvtalixMissionParticipant>
) {
    val context = LocalContext.current

    Column(
        modifier = modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        // Participants are laid out three per row
        for (i in participants.indices step 3) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.Top
            ) {
                for (j in i until minOf(i + 3, participants.size)) {
                    // The role label comes from getRoleName, and a missing first or last name is
                    // replaced by the empty string resource, so the operator_name format always
                    // gets two arguments.
                    Property(
                        title = participants[j].role.getRoleName(context),
                        content = {
                            PropertyTextValue(
                                value = stringResource(
                                    R.string.operator_name,
                                    participants[j].firstname ?: stringResource(R.string.empty),
                                    participants[j].lastname ?: stringResource(R.string.empty)
                                )
                            )
                        },
                        modifier = Modifier.weight(1f)
                    )
                }
            }
        }
    }
}

/**
 * Nothing at all is emitted for null or empty tags, not even the title; inside the check the
 * compiler treats tags as non-null.
 */
@Composable
fun MissionTags(
    modifier: Modifier = Modifier,
    tags: List<Tag>?
) {
    if (!tags.isNullOrEmpty()) {
        Property(
            title = stringResource(R.string.tags),
            content = {
                TagSection(tags = tags, showTitle = false)
            },
            modifier = modifier
        )
    }
}

/**
 * The section is always drawn; a null missionLaanc is passed to GetLaancItem, which decides what
 * to show, and taps go straight to onGetLaanc.
 */
@Composable
fun MissionLaanc(
    modifier: Modifier = Modifier,
    missionLaanc: MissionGetLaancUI?,
    onGetLaanc: () -> Unit
) {
    Property(
        title = stringResource(R.string.authorizations),
        content = {
            GetLaancItem(
                ui = missionLaanc,
                onClick = onGetLaanc
            )
        },
        modifier = modifier
    )
}

/**
 * Null notes become an empty string, so the title still appears with a blank value under it.
 */
@Composable
fun MissionNotes(
    modifier: Modifier = Modifier,
    notes: String?
) {
    Property(
        title = stringResource(R.string.mission_notes),
        content = { PropertyTextValue(notes ?: "") },
        modifier = modifier
    )
}

/**
 * The modifier has no default, so every caller must pass one; CrewLayout uses this to give each
 * cell weight(1f). The title uses the app-specific missionPropertyColor, and the content sits 4dp
 * below it.
 */
@Composable
fun Property(
    title: String,
    content: @Composable () -> Unit,
    modifier: Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = title,
            style = MaterialTheme.typography.bodySmall,
            color = LocalAppColors.current.missionPropertyColor
        )
        content()
    }
}

/**
 * This is the value-text counterpart to Property's title: same small style, but with the surface's
 * onSurface colour so it contrasts with the muted title.
 */
@Composable
fun PropertyTextValue(
    value: String
) {
    Text(
        text = value,
        style = MaterialTheme.typography.bodySmall,
        color = MaterialTheme.colorScheme.onSurface
    )
}

@AppPreviews
@Composable
fun PreviewMissionDetailContent() {
    EvtalixTheme {
    }
}
