/*
 * Keeps two composable lambdas, each created once through composableLambdaInstance and stored as a
 * field of this object, that build the same hard-coded maintenance record and render
 * MaintenanceFormView with it. Each lambda builds aircraft, crew, status, incident, flight,
 * component and tag values and packs them into a MaintenanceEditModel. It also wraps empty lists
 * in paging flows for crew and flights, then passes everything positionally to the form along with
 * no-op callbacks. The two fields differ only in the integer key given to
 * composableLambdaInstance, and they share no state and depend on no call order.
 */
package ai.evtalix.aircontrol2.feature.maintenance.view.edit.components

import ai.evtalix.aircontrol2.feature.incidents.room.model.AircraftTypeEntity
import ai.evtalix.aircontrol2.feature.maintenance.model.MaintenanceAircraft
import ai.evtalix.aircontrol2.feature.maintenance.model.MaintenanceCrashInfo
import ai.evtalix.aircontrol2.feature.maintenance.model.MaintenanceCrewUser
import ai.evtalix.aircontrol2.feature.maintenance.model.MaintenanceEditModel
import ai.evtalix.aircontrol2.feature.maintenance.room.model.MaintenanceFlight
import ai.evtalix.aircontrol2.feature.maintenance.room.model.MaintenanceReasonEntity
import ai.evtalix.aircontrol2.feature.maintenance.room.model.MaintenanceStatusEntity
import ai.evtalix.aircontrol2.feature.maintenance.room.model.MaintenanceTypeEntity
import ai.evtalix.aircontrol2.feature.mission.model.SaveMode
import ai.evtalix.aircontrol2.feature.tags.model.Tag
import ai.evtalix.aircontrol2.models.Component
import ai.evtalix.aircontrol2.models.ComponentType

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems

import kotlinx.coroutines.flow.flowOf

// Sample content rendering MaintenanceFormView with a filled-in maintenance model.
object `ComposableSingletons$MaintenanceFormViewKt` {
    /**
     * composableLambdaInstance pairs the body with a key and a false tracking flag. The cast
     * restates the result as a two-argument Composer function, which is why UNCHECKED_CAST is
     * suppressed.
     */
    @Suppress("UNCHECKED_CAST")
    internal val lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(
        -874740068,
        false,
        @Composable {
            // These components are shown as already chosen in the form. The identical list built
            // further down goes inside the edit model instead, so the two are separate instances
            // with equal contents.
            val selectedComponents = listOf(
                Component(1, "Part Number", "Body", ComponentType.FIXED_WING),
                Component(2, "Part Number", "Arm", ComponentType.FIXED_WING)
            )

            val aircraft = MaintenanceAircraft(
                aircraftId = 1,
                identifier = "Aircraft",
                type = AircraftTypeEntity.MULTI_ROTOR,
                manufacturer = "Model",
                model = "Manufacturer"
            )
            // A registered crew member with an id and names, passed as the first crew entry of the
            // edit model, next to freeTextUser, which has only customName.
            val user = MaintenanceCrewUser(
                id = 1,
                firstName = "John",
                lastName = "Doe",
                customName = null
            )
            val freeTextUser = MaintenanceCrewUser(
                id = null,
                firstName = null,
                lastName = null,
                customName = "Jane Doe"
            )
            val status = MaintenanceStatusEntity.APPROVED_FOR_FLIGHT
            val reason = MaintenanceReasonEntity.SCHEDULED
            val type = MaintenanceTypeEntity.REPAIR
            val incident = MaintenanceCrashInfo(
                offlineId = "Offline Incident Id",
                incidentId = 1,
                incidentName = "Incident Name",
                repairFromCrash = true
            )
            // flightTime reads the clock inside the composable body without remember, so each time
            // this body runs it produces a new timestamp and a new MaintenanceFlight.
            val lastFlight = MaintenanceFlight(
                flightTime = System.currentTimeMillis(),
                firstName = "John",
                id = 1,
                lastName = "Smith"
            )
            val components = listOf(
                Component(1, "Part Number", "Body", ComponentType.FIXED_WING),
                Component(2, "Part Number", "Arm", ComponentType.FIXED_WING)
            )
            // A single tag whose third argument is a hex string in #rrggbb form.
            val tags = listOf(Tag(1L, "Tag", "#993f39", 1L))

            // All fifteen arguments are positional, so their order must follow
            // MaintenanceEditModel's constructor exactly. The four leading numbers are literals
            // set to 1.
            val editModel = MaintenanceEditModel(
                1L,
                1L,
                1L,
                1,
                aircraft,
                user,
                freeTextUser,
                status,
                reason,
                type,
                incident,
                lastFlight,
                components,
                "Repair Notes",
                tags
            )

            // Emitting one PagingData built from an empty list gives LazyPagingItems with no items
            // and no backing paging source. collectAsLazyPagingItems is itself composable, so
            // these calls must stay inside this body.
            val openFlights = flowOf(PagingData.from(emptyList<MaintenanceFlight>())).collectAsLazyPagingItems()
            val availableCrew = flowOf(PagingData.from(emptyList<MaintenanceCrewUser>())).collectAsLazyPagingItems()

            // Arguments run in this order: a heading string, the save mode, two boolean flags, the
            // model, the selected components, the crew and flight paging items, three empty lists,
            // an empty map, and then no-op callbacks. The two-parameter lambda that names type
            // shadows the local type only within its own body.
            MaintenanceFormView(
                "Edit Maintenance",
                SaveMode.Create,
                false,
                true,
                editModel,
                selectedComponents,
                availableCrew,
                openFlights,
                emptyList(),
                emptyList(),
                emptyList(),
                emptyMap(),
                {},
                {},
                {},
                {},
                {},
                { type, uris -> },
                { _, _ -> },
                {},
                {}
            )
        }
    ) as Function2<Composer, Int, Unit>

    /**
     * This has the same body as lambda_1 under a different key, so it renders an identical form
     * with identical data.
     */
    @Suppress("UNCHECKED_CAST")
    internal val lambda_2: Function2<Composer, Int, Unit> = composableLambdaInstance(
        137454770,
        false,
        @Composable {
            val selectedComponents = listOf(
                Component(1, "Part Number", "Body", ComponentType.FIXED_WING),
                Component(2, "Part Number", "Arm", ComponentType.FIXED_WING)
            )

            val aircraft = MaintenanceAircraft(
                aircraftId = 1,
                identifier = "Aircraft",
                type = AircraftTypeEntity.MULTI_ROTOR,
                manufacturer = "Model",
                model = "Manufacturer"
            )
            val user = MaintenanceCrewUser(
                id = 1,
                firstName = "John",
                lastName = "Doe",
                customName = null
            )
            val freeTextUser = MaintenanceCrewUser(
                id = null,
                firstName = null,
                lastName = null,
                customName = "Jane Doe"
            )
            val status = MaintenanceStatusEntity.APPROVED_FOR_FLIGHT
            val reason = MaintenanceReasonEntity.SCHEDULED
            val type = MaintenanceTypeEntity.REPAIR
            val incident = MaintenanceCrashInfo(
                offlineId = "Offline Incident Id",
                incidentId = 1,
                incidentName = "Incident Name",
                repairFromCrash = true
            )
            // As in lambda_1, the timestamp is read fresh whenever this body runs.
            val lastFlight = MaintenanceFlight(
                flightTime = System.currentTimeMillis(),
                firstName = "John",
                id = 1,
                lastName = "Smith"
            )
            val components = listOf(
                Component(1, "Part Number", "Body", ComponentType.FIXED_WING),
                Component(2, "Part Number", "Arm", ComponentType.FIXED_WING)
            )
            val tags = listOf(Tag(1L, "Tag", "#993f39", 1L))

            val editModel = MaintenanceEditModel(
                1L,
                1L,
                1L,
                1,
                aircraft,
                user,
                freeTextUser,
                status,
                reason,
                type,
                incident,
                lastFlight,
                components,
                "Repair Notes",
                tags
            )

            // These empty paging items are created anew for this lambda rather than shared with
            // lambda_1.
            val openFlights = flowOf(PagingData.from(emptyList<MaintenanceFlight>())).collectAsLazyPagingItems()
            val availableCrew = flowOf(PagingData.from(emptyList<MaintenanceCrewUser>())).collectAsLazyPagingItems()

            // This uses the same positional argument order as the call in lambda_1, so any change
            // to MaintenanceFormView's parameter list must be mirrored in both calls.
            MaintenanceFormView(
                "Edit Maintenance",
                SaveMode.Create,
                false,
                true,
                editModel,
                selectedComponents,
                availableCrew,
                openFlights,
                emptyList(),
                emptyList(),
                emptyList(),
                emptyMap(),
                {},
                {},
                {},
                {},
                {},
                { type, uris -> },
                { _, _ -> },
                {},
                {}
            )
        }
    ) as Function2<Composer, Int, Unit>
}
