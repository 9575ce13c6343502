/*
 * Holds two composable lambdas that build a full IncidentEditModel from fixed sample values and
 * render IncidentFormView in Create mode. Each body assembles the model bottom-up: point, header,
 * crew and info model go into the edit model, and the two Tag paging flows are collected into lazy
 * paging items. Every callback is a no-op, so the form shows the sample data but does not react to
 * edits or saves. The two lambdas have identical bodies.
 */
@file:Suppress("UNCHECKED_CAST")

package ai.evtalix.aircontrol2.feature.incidents.view.edit.components

import ai.evtalix.aircontrol2.feature.incidents.model.IncidentAircraft
import ai.evtalix.aircontrol2.feature.incidents.model.IncidentEditCrewMember
import ai.evtalix.aircontrol2.feature.incidents.model.IncidentEditHeader
import ai.evtalix.aircontrol2.feature.incidents.model.IncidentEditInfoModel
import ai.evtalix.aircontrol2.feature.incidents.model.IncidentEditModel
import ai.evtalix.aircontrol2.feature.incidents.model.IncidentType
import ai.evtalix.aircontrol2.feature.mission.model.SaveMode
import ai.evtalix.aircontrol2.feature.tags.model.Tag

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems

import com.mapbox.geojson.Point

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

object `ComposableSingletons$IncidentFormViewKt` {

    internal val lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(1760628693, false, @Composable {
        val mode = SaveMode.Create
        val id = 1L
        val parentId = 1L
        // Longitude comes first here, so 45.12312312 is the longitude and 78.212341 the latitude.
        val point = Point.fromLngLat(
            45.12312312, 78.212341
        )
        // The header gets a fixed numeric value, unlike the title file's currentTimeMillis, so
        // this part renders the same on every run.
        val header = IncidentEditHeader(
            "Incident Title",
            1734631122000,
            "123 Main St"
        )
        // The crew list has exactly one member.
        val crew = listOf(IncidentEditCrewMember(
            1,
            "John",
            "Doe"
        ))
        val type = IncidentType.SAFETY_INCIDENT
        val aircraft = IncidentAircraft(
            1, "Drone 1", "anzu", "model"
        )
        // The three false values fill the info model's Boolean slots, and the aircraft built above
        // fills its aircraft slot.
        val infoModel =
            IncidentEditInfoModel(type, false, false, false, aircraft, "Incident Description")
        // The final emptyList leaves the model's last collection empty.
        val editModel = IncidentEditModel(id, parentId, point, 1, header, crew, infoModel, emptyList())
        // Each flow emits a single PagingData built from an empty list, so both pickers have no
        // options.
        val jurisdictionsFlow: Flow<PagingData<Tag>> = flowOf(PagingData.from(emptyList()))
        val peopleFlow: Flow<PagingData<Tag>> = flowOf(PagingData.from(emptyList()))
        // collectAsLazyPagingItems is composable, so it has to be called inside this body rather
        // than outside the lambda; it yields items with a count of zero.
        val people = peopleFlow.collectAsLazyPagingItems()
        val jurisdictions = jurisdictionsFlow.collectAsLazyPagingItems()

        // Jurisdictions are passed before people, regardless of the order they were collected.
        // Three empty lists and an empty map follow, then false and true, then five one-argument
        // no-ops, two two-argument no-ops and a final no-op.
        IncidentFormView(
            "Create Incident",
            mode,
            editModel,
            jurisdictions,
            people,
            emptyList(),
            emptyList(),
            emptyList(),
            emptyMap(),
            false,
            true,
            {  },
            {  },
            {  },
            {  },
            {  },
            { _, _ -> },
            { _, _ -> },
            {}
        )
    }) as Function2<Composer, Int, Unit>

    /**
     * Same body as lambda_1 under a different key, so it renders the same form.
     */
    internal val lambda_2: Function2<Composer, Int, Unit> = composableLambdaInstance(-225966593, false, @Composable {
        val mode = SaveMode.Create
        val id = 1L
        val parentId = 1L
        val point = Point.fromLngLat(
            45.12312312, 78.212341
        )
        val header = IncidentEditHeader(
            "Incident Title",
            1734631122000,
            "123 Main St"
        )
        val crew = listOf(IncidentEditCrewMember(
            1,
            "John",
            "Doe"
        ))
        val type = IncidentType.SAFETY_INCIDENT
        val aircraft = IncidentAircraft(
            1, "Drone 1", "anzu", "model"
        )
        val infoModel =
            IncidentEditInfoModel(type, false, false, false, aircraft, "Incident Description")
        val editModel = IncidentEditModel(id, parentId, point, 1, header, crew, infoModel, emptyList())
        val jurisdictionsFlow: Flow<PagingData<Tag>> = flowOf(PagingData.from(emptyList()))
        val peopleFlow: Flow<PagingData<Tag>> = flowOf(PagingData.from(emptyList()))
        val people = peopleFlow.collectAsLazyPagingItems()
        val jurisdictions = jurisdictionsFlow.collectAsLazyPagingItems()

        IncidentFormView(
            "Create Incident",
            mode,
            editModel,
            jurisdictions,
            people,
            emptyList(),
            emptyList(),
            emptyList(),
            emptyMap(),
            false,
            true,
            {  },
            {  },
            {  },
            {  },
            {  },
            { _, _ -> },
            { _, _ -> },
            {}
        )
    }) as Function2<Composer, Int, Unit>
}
