/*
 * Renders a read-only detail view of one maintenance record as a vertical stack of sections.
 * MaintenanceContent takes a MaintenanceDetailModel and hands each group of its fields to its own
 * section composable, in a fixed order: title, aircraft, crew, reason and type, repair, flight,
 * notes, then tags. Each section places its rows inside MaintenanceDetailColumn and drops rows, or
 * the whole section, when their input is null or empty. Derived strings such as the component list
 * and crew names are kept with remember keyed on their inputs, so they are rebuilt only when those
 * inputs change. The sections share no state and depend on no call order beyond their position in
 * the column.
 */
package ai.evtalix.aircontrol2.feature.maintenance.view.detail.components

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.incidents.util.IncidentsDefaults
import ai.evtalix.aircontrol2.feature.maintenance.model.MaintenanceAircraft
import ai.evtalix.aircontrol2.feature.maintenance.model.MaintenanceCrashInfo
import ai.evtalix.aircontrol2.feature.maintenance.model.MaintenanceCrewUser
import ai.evtalix.aircontrol2.feature.maintenance.model.MaintenanceDetailModel
import ai.evtalix.aircontrol2.feature.maintenance.room.model.MaintenanceFlight
import ai.evtalix.aircontrol2.feature.maintenance.room.model.MaintenanceReasonEntity
import ai.evtalix.aircontrol2.feature.maintenance.room.model.MaintenanceStatusEntity
import ai.evtalix.aircontrol2.feature.maintenance.room.model.MaintenanceTypeEntity
import ai.evtalix.aircontrol2.feature.maintenance.utils.MaintenanceDefaults
import ai.evtalix.aircontrol2.feature.tags.view.components.TagSection
import ai.evtalix.aircontrol2.models.Component
import ai.evtalix.aircontrol2.theme.EvtalixTheme
import ai.evtalix.aircontrol2.ui.compose.EvtalixStatusText
import ai.evtalix.aircontrol2.ui.compose.form.BasicIndexContent
import ai.evtalix.aircontrol2.util.v1_utils.DateUtils
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Lays the sections out top to bottom in the order they are called, so reordering the calls
 * reorders the screen.
 */
@Composable
fun MaintenanceContent(
    detail: MaintenanceDetailModel,
) {
    // Outer padding is 16dp with 8dp between sections, while rows inside a section use the 4dp
    // spacing of MaintenanceDetailColumn.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        MaintenanceDetailTitleSection(
            date = detail.performedAt,
            status = detail.status,
        )
        MaintenanceAircraftSection(
            aircraft = detail.aircraft,
            components = detail.components,
        )
        MaintenanceCrewSection(
            performedBy = detail.performedBy,
            verifiedBy = detail.verifiedBy,
        )
        MaintenanceReasonTypeSection(
            reason = detail.reason,
            type = detail.type,
        )
        MaintenanceRepairSection(
            crashInfo = detail.crashInfo,
        )
        MaintenanceFlightSection(
            flight = detail.flight,
        )
        MaintenanceNotesSection(
            repairNotes = detail.repairNotes,
        )
        // Null tags become an empty list, so TagSection always receives a list.
        TagSection(
            detail.tags ?: emptyList(),
        )
    }
}

/**
 * The date is formatted with DateUtils.formatIncidentTime, and a null date becomes an empty string
 * so the row keeps its layout.
 */
@Composable
fun MaintenanceDetailTitleSection(
    date: Long?,
    status: MaintenanceStatusEntity?,
) {

    MaintenanceDetailColumn {
        // SpaceBetween puts the date at the left edge and the status chip at the right edge.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            Text(
                text = date?.let { DateUtils.formatIncidentTime(it) } ?: "",
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
            )

            Box(contentAlignment = Alignment.TopStart) {
                // The status chip is drawn only when a status exists, with its label from
                // displayNameId and its colours from MaintenanceDefaults.getColorFromStatus.
                status?.let {
                    EvtalixStatusText(
                        text = stringResource(id = status.displayNameId),
                        colorSet = MaintenanceDefaults.getColorFromStatus(status),
                        widthFillMax = true
                    )
                }
            }

        }
    }
}

@Composable
fun MaintenanceAircraftSection(
    aircraft: MaintenanceAircraft?,
    components: List<Component>?,
) {
    val context = LocalContext.current

    // A null list counts as empty, and entries whose name is null or empty are dropped before
    // joining with the default ", " separator. For example, names "Motor", null, "" and "Prop"
    // give "Motor, Prop". An empty result hides the components row below.
    val componentsString by remember(components) { mutableStateOf(
        components.orEmpty()
            .filter { !it.name.isNullOrEmpty() }
            .joinToString { it.name.toString() }
    ) }

    // The display name is built from the aircraft's identifier, manufacturer and model, each null
    // when aircraft is null, and is recomputed only when the aircraft object changes.
    val aircraftName by remember(aircraft) { mutableStateOf(
        IncidentsDefaults.getAircraftDisplayName(
            context = context,
            identifier = aircraft?.identifier,
            manufacturer = aircraft?.manufacturer,
            model = aircraft?.model,
        )
    ) }

    MaintenanceDetailColumn {
        Text(
            text = stringResource(
                R.string.prefix_colon,
                stringResource(R.string.aircraft)
            ),
            fontWeight = FontWeight.Bold
        )
        // The aircraft row appears only when a display name was produced; the bold header above is
        // always shown.
        aircraftName?.let {
            BasicIndexContent(
                title = stringResource(R.string.prefix_colon, stringResource(R.string.aircraft)),
                content = it,
                fontSize = 12.sp,
                titleWidth = 120.dp,
            )
        }
        // Hidden when no component had a usable name, including when components is null.
        if (componentsString.isNotEmpty()) {
            BasicIndexContent(
                title = stringResource(R.string.prefix_colon, stringResource(R.string.components)),
                content = componentsString,
                fontSize = 12.sp,
                titleWidth = 120.dp,
            )
        }
    }
}

@Composable
fun MaintenanceCrewSection(
    performedBy: MaintenanceCrewUser?,
    verifiedBy: MaintenanceCrewUser?,
) {
    // Each crew name is resolved by MaintenanceDefaults.getMaintenanceCrewName from the id, names
    // and custom name, and is cached per user object.
    val performedByName by remember(performedBy) { mutableStateOf(
        MaintenanceDefaults.getMaintenanceCrewName(
            id = performedBy?.id,
            firstName = performedBy?.firstName,
            lastName = performedBy?.lastName,
            customName = performedBy?.customName,
        )
    ) }

    val verifiedByName by remember(verifiedBy) { mutableStateOf(
        MaintenanceDefaults.getMaintenanceCrewName(
            id = verifiedBy?.id,
            firstName = verifiedBy?.firstName,
            lastName = verifiedBy?.lastName,
            customName = verifiedBy?.customName,
        )
    ) }

    MaintenanceDetailColumn {
        Text(
            text = stringResource(
                R.string.prefix_colon,
                stringResource(R.string.crew)
            ),
            fontWeight = FontWeight.Bold
        )
        // A performer row is added only when a name was resolved.
        if (performedByName != null) {
            BasicIndexContent(
                title = stringResource(R.string.prefix_colon, stringResource(R.string.performed_by)),
                content = performedByName ?: stringResource(R.string.no_performer),
                fontSize = 12.sp,
                titleWidth = 120.dp,
            )
        }
        // A verifier row follows the same rule, so a record with neither shows only the crew
        // header.
        if (verifiedByName != null) {
            BasicIndexContent(
                title = stringResource(R.string.prefix_colon, stringResource(R.string.verified_by)),
                content = verifiedByName ?: stringResource(R.string.no_verifier),
                fontSize = 12.sp,
                titleWidth = 120.dp,
            )
        }
    }
}

@Composable
fun MaintenanceReasonTypeSection(
    reason: MaintenanceReasonEntity?,
    type: MaintenanceTypeEntity?,
) {
    MaintenanceDetailColumn {
        Text(
            text = stringResource(
                R.string.prefix_colon,
                stringResource(R.string.reason_type)
            ),
            fontWeight = FontWeight.Bold
        )

        // Reason and type are each optional, and each present value is shown by its own
        // displayNameId string resource.
        if (reason != null) {
            BasicIndexContent(
                title = stringResource(R.string.prefix_colon, stringResource(R.string.reason)),
                content = stringResource(reason.displayNameId),
                fontSize = 12.sp,
                titleWidth = 120.dp,
            )
        }
        if (type != null) {
            BasicIndexContent(
                title = stringResource(R.string.prefix_colon, stringResource(R.string.type)),
                content = stringResource(type.displayNameId),
                fontSize = 12.sp,
                titleWidth = 120.dp,
            )
        }
    }
}

/**
 * crashInfo is non-null, so unlike the other optional sections this one always renders.
 */
@Composable
fun MaintenanceRepairSection(
    crashInfo: MaintenanceCrashInfo
) {
    val context = LocalContext.current

    // The yes or no label is cached on the boolean flag and recomputed only when the flag changes.
    val repairFromCrashText by remember(crashInfo.repairFromCrash) {  mutableStateOf(
        if (crashInfo.repairFromCrash) context.getString(R.string.yes) else context.getString(R.string.no)
    ) }

    MaintenanceDetailColumn {
        Text(
            text = stringResource(
                R.string.prefix_colon,
                stringResource(R.string.repair_from_crash)
            ),
            fontWeight = FontWeight.Bold
        )

        // This row is unconditional, so the section always shows at least the repair flag.
        BasicIndexContent(
            title = stringResource(R.string.prefix_colon, stringResource(R.string.repair_from_crash)),
            content = repairFromCrashText,
            fontSize = 12.sp,
            titleWidth = 120.dp,
        )

        // The incident row appears only when incidentName is non-null; an empty name still
        // produces a row.
        crashInfo.incidentName?.let {
            BasicIndexContent(
                title = stringResource(R.string.prefix_colon, stringResource(R.string.incident)),
                content = it,
                fontSize = 12.sp,
                titleWidth = 120.dp,
            )
        }
    }
}

/**
 * Shared wrapper that gives every section the same 4dp gap between its rows; it takes no modifier,
 * so each section sizes to its children.
 */
@Composable
fun MaintenanceDetailColumn(
    content: @Composable () -> Unit,
) {
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        content()
    }
}

@Composable
fun MaintenanceNotesSection(
    repairNotes: String?,
) {
    // The whole notes section, header included, is skipped when notes are null or empty, and the
    // check lets repairNotes be used as a non-null String below.
    if (!repairNotes.isNullOrEmpty()) {
        MaintenanceDetailColumn {
            Text(
                text = stringResource(
                    R.string.prefix_colon,
                    stringResource(R.string.maintenance_notes)
                ),
                fontWeight = FontWeight.Bold
            )
            Text(
                text = repairNotes,
                fontSize = 12.sp,
            )
        }
    }
}

@Composable
fun MaintenanceFlightSection(
    flight: MaintenanceFlight?,
) {
    // With no flight the whole section is skipped, header included.
    if (flight != null) {
        MaintenanceDetailColumn {
            Text(
                text = stringResource(
                    R.string.prefix_colon,
                    stringResource(R.string.functional_flight_test)
                ),
                fontWeight = FontWeight.Bold
            )
            // getFlightName may return null, in which case the text falls back to the unknown
            // flight name resource.
            val flightName = MaintenanceDefaults.getFlightName(flight = flight)
            Text(
                text = flightName ?: stringResource(R.string.unknown_flight_name),
                fontSize = 12.sp,
            )
        }
    }
}

/**
 * With this model the flight and notes sections are skipped entirely, the title has no status
 * chip, the reason and type section shows only its header, the repair section shows its no label,
 * and TagSection gets an empty list.
 */
@Preview
@Composable
fun MaintenanceContentPreview() {
    EvtalixTheme {
        // An empty model: every optional field is null and there is no crash.
        MaintenanceContent(
            detail = MaintenanceDetailModel(
                id = null, requestId = null, performedAt = null, ownerId = null, aircraft = null,
                performedBy = null, verifiedBy = null, status = null, reason = null, type = null,
                crashInfo = MaintenanceCrashInfo(false, null, null, null), flight = null,
                components = null, repairNotes = null, tags = null,
            )
        )
    }
}
