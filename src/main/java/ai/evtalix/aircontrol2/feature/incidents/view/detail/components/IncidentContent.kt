/*
 * Renders an incident's detail view as a padded vertical stack of sections built from an
 * IncidentDetailModel. IncidentData hands the header, crew list, info block and tags to section
 * composables that share one 12sp font size. Each section wraps its rows in IncidentDetailColumn
 * and draws label/value rows through BasicIndexContent, leaving out rows whose data is absent. The
 * info section derives a yes/no FAA reporting answer and an aircraft display name, caching both
 * with remember keyed on their inputs.
 */
package ai.evtalix.aircontrol2.feature.incidents.view.detail.components

import ai.evtalix.aircontrol2.feature.incidents.model.IncidentCrewMember
import ai.evtalix.aircontrol2.feature.incidents.model.IncidentDetailModel
import ai.evtalix.aircontrol2.feature.incidents.model.IncidentHeader
import ai.evtalix.aircontrol2.feature.incidents.model.IncidentInfo
import ai.evtalix.aircontrol2.feature.incidents.util.IncidentsDefaults
import ai.evtalix.aircontrol2.feature.tags.view.components.TagSection
import ai.evtalix.aircontrol2.theme.EvtalixTheme
import ai.evtalix.aircontrol2.ui.compose.form.BasicIndexContent
import ai.evtalix.aircontrol2.util.v1_utils.DateUtils

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun IncidentData(detail: IncidentDetailModel) {
    val fontSize = 12.sp

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        IncidentDetailTitleSection(detail.incidentHeader, fontSize)
        IncidentDetailCrewSection(detail.crew, fontSize)
        IncidentDetailInfoSection(detail.incidentInfo, fontSize)
        // Null tags become an empty list, so TagSection is always given a list.
        TagSection(detail.tags ?: listOf())
    }
}

@Composable
fun IncidentDetailTitleSection(
    incidentHeader: IncidentHeader,
    fontSize: TextUnit
) {
    // The 70dp label width is also used by the crew section, so their labels line up.
    val prefixWidth = 70.dp

    IncidentDetailColumn {
        // A null title renders as an empty bold line rather than removing the heading.
        Text(text = incidentHeader.title ?: "", fontSize = 20.sp, fontWeight = FontWeight.Bold)
        // The date row appears only when a date exists, and the date is formatted by
        // DateUtils.formatIncidentTime.
        incidentHeader.date?.let {
            BasicIndexContent(
                stringResource(ai.evtalix.aircontrol2.R.string.prefix_colon, stringResource(ai.evtalix.aircontrol2.R.string.date)),
                DateUtils.formatIncidentTime(
                    incidentHeader.date
                ),
                fontSize,
                prefixWidth
            )
        }
        incidentHeader.address?.let {
            BasicIndexContent(
                stringResource(ai.evtalix.aircontrol2.R.string.prefix_colon, stringResource(ai.evtalix.aircontrol2.R.string.address)),
                incidentHeader.address,
                fontSize,
                prefixWidth
            )
        }
    }
}

@Composable
fun IncidentDetailCrewSection(crewMembers: List<IncidentCrewMember>, fontSize: TextUnit) {
    val prefixWidth = 70.dp

    IncidentDetailColumn {
        Text(text = stringResource(ai.evtalix.aircontrol2.R.string.prefix_colon, stringResource(ai.evtalix.aircontrol2.R.string.crew)), fontWeight = FontWeight.Bold)
        crewMembers.forEach {
            // Members with both names null are skipped. With one name, listOfNotNull drops the
            // missing part, so firstName "Ann" and lastName null give "Ann" with no trailing
            // space.
            if (it.firstName != null || it.lastName != null) {
                BasicIndexContent(
                    stringResource(ai.evtalix.aircontrol2.R.string.prefix_colon, stringResource(ai.evtalix.aircontrol2.R.string.operator)),
                    listOfNotNull(
                        it.firstName,
                        it.lastName
                    ).joinToString(" "),
                    fontSize,
                    prefixWidth
                )
            }
        }
    }
}

@Composable
fun IncidentDetailInfoSection(info: IncidentInfo, fontSize: TextUnit) {
    val context = LocalContext.current
    // Info rows use a 150dp label width, wider than the 70dp used by the other sections.
    val prefixWidth = 150.dp
    // Both answers are lowercased before display.
    val yes = stringResource(ai.evtalix.aircontrol2.R.string.yes).lowercase()
    val no = stringResource(ai.evtalix.aircontrol2.R.string.no).lowercase()
    // The answer is yes if any of the three flags is true. For example, damage false, injury true
    // and loss of consciousness false gives yes. It is recomputed only when one of these flags
    // changes.
    val faaReportingValue = remember(
        info.propertyDamage,
        info.personalInjury,
        info.lossOfConsciousness
    ) {
        if (info.propertyDamage || info.personalInjury || info.lossOfConsciousness) yes else no
    }
    // The display name is computed once per info.aircraft value, using the context read above. A
    // null result hides the aircraft row further down.
    val aircraftName by remember(info.aircraft) {
        mutableStateOf(
            IncidentsDefaults.getAircraftDisplayName(
                context,
                info.aircraft?.identifier,
                info.aircraft?.manufacturer,
                info.aircraft?.model
            )
        )
    }

    IncidentDetailColumn {
        Text(text = stringResource(ai.evtalix.aircontrol2.R.string.incident_info_field), fontWeight = FontWeight.Bold)
        info.reason?.let {
            // The reason's displayNameId is resolved to its localized text, and the row appears
            // only when a reason is set.
            BasicIndexContent("Reason:", stringResource(it.displayNameId), fontSize, prefixWidth)
        }
        // This row is always shown, unlike the optional rows around it.
        BasicIndexContent(
            stringResource(ai.evtalix.aircontrol2.R.string.incident_faa_reporting_field),
            faaReportingValue,
            fontSize,
            prefixWidth
        )
        aircraftName?.let {
            BasicIndexContent(
                stringResource(ai.evtalix.aircontrol2.R.string.incident_aircraft_field),
                it,
                fontSize,
                prefixWidth
            )
        }
        // Null and empty descriptions are skipped, but a whitespace-only description is still
        // shown.
        if (!info.description.isNullOrEmpty()) {
            BasicIndexContent(
                stringResource(ai.evtalix.aircontrol2.R.string.incident_description_field),
                info.description,
                fontSize,
                prefixWidth
            )
        }
    }
}

@Composable
fun IncidentDetailColumn(
    content: @Composable () -> Unit
) {
    // Rows inside a section are spaced 4dp apart, tighter than the 8dp gap between sections in
    // IncidentData.
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        content()
    }
}

@Preview
@Composable
fun IncidentContentPreview() {
    EvtalixTheme {
    }
}
