/*
 * Converts flight-session API DTOs into the feature's model types through stateless extension
 * functions that can be called in any order. The session mapper is the entry point and hands off
 * to the status, mission, location and workflow-execution mappers. Executions map their steps by
 * subtype, and those steps map their checklist or risk-assessment items and answers. Nullable
 * nested DTOs pass through safe calls, so a missing part becomes null instead of failing, and null
 * list entries stay as null entries. Flight DTOs have their own mapper, because the session mapper
 * only counts flights.
 */
package ai.evtalix.aircontrol2.feature.flight_session.mappers

import ai.evtalix.aircontrol2.feature.flight_session.model.get_session.EvtalixFlightSessionDataLocation
import ai.evtalix.aircontrol2.feature.flight_session.model.get_session.GetFlight
import ai.evtalix.aircontrol2.feature.flight_session.model.get_session.GetFlightSession
import ai.evtalix.aircontrol2.feature.flight_session.model.get_session.GetFlightSessionStatus
import ai.evtalix.aircontrol2.feature.flight_session.model.get_session.checklist.ExistingChecklistItem
import ai.evtalix.aircontrol2.feature.flight_session.model.get_session.checklist.ExistingChecklistStep
import ai.evtalix.aircontrol2.feature.flight_session.model.get_session.common.ExistingWorkflowExecution
import ai.evtalix.aircontrol2.feature.flight_session.model.get_session.common.IWorkflowExecutionStep
import ai.evtalix.aircontrol2.feature.flight_session.model.get_session.mission.GetFlightSessionMission
import ai.evtalix.aircontrol2.feature.flight_session.model.get_session.risk_assessment.ExistingRiskAssessmentAnswer
import ai.evtalix.aircontrol2.feature.flight_session.model.get_session.risk_assessment.ExistingRiskAssessmentItem
import ai.evtalix.aircontrol2.feature.flight_session.model.get_session.risk_assessment.ExistingRiskAssessmentStep
import ai.evtalix.aircontrol2.feature.incidents.room.mappers.toUserEntity
import ai.evtalix.aircontrol2.services.api.flight_sessions.model.get_session.GetFlightDto
import ai.evtalix.aircontrol2.services.api.flight_sessions.model.get_session.GetFlightSessionDto
import ai.evtalix.aircontrol2.services.api.flight_sessions.model.get_session.GetFlightSessionStatusDto
import ai.evtalix.aircontrol2.services.api.flight_sessions.model.get_session.checklist.ExistingChecklistItemDto
import ai.evtalix.aircontrol2.services.api.flight_sessions.model.get_session.checklist.ExistingChecklistStepDto
import ai.evtalix.aircontrol2.services.api.flight_sessions.model.get_session.common.ExistingWorkflowExecutionDto
import ai.evtalix.aircontrol2.services.api.flight_sessions.model.get_session.common.IWorkflowExecutionStepDto
import ai.evtalix.aircontrol2.services.api.flight_sessions.model.get_session.mission.GetFlightSessionMissionDto
import ai.evtalix.aircontrol2.services.api.flight_sessions.model.get_session.risk_assessment.ExistingRiskAssessmentAnswerDto
import ai.evtalix.aircontrol2.services.api.flight_sessions.model.get_session.risk_assessment.ExistingRiskAssessmentItemDto
import ai.evtalix.aircontrol2.services.api.flight_sessions.model.get_session.risk_assessment.ExistingRiskAssessmentStepDto
import ai.evtalix.aircontrol2.services.api.flight_sessions.model.workflow.EvtalixFlightSessionDataLocationDto

/**
 * Keeps only the number of flights from the DTO, not the flights themselves. flightCount is null
 * when flights is null, and 0 when it is an empty list. Null entries in workflow_executions stay
 * null, so the list keeps its size and order.
 */
fun GetFlightSessionDto.toGetFlightSession(): GetFlightSession =
    GetFlightSession(
        id = id,
        uuid = uuid,
        status = status?.toGetFlightSessionStatus(),
        started_at = started_at,
        ended_at = ended_at,
        origin_system = origin_system,
        origin_method = origin_method,
        origin_env = origin_env,
        user_id = user_id,
        workflow_id = workflow_id,
        account_id = account_id,
        mission_uuid = mission_uuid,
        mission = mission?.toGetFlightSession(),
        flightCount = flights?.size,
        location = location?.toEvtalixFlightSessionDataLocation(),
        workflow_executions = workflow_executions?.map { it?.toExistingWorkflowExecution() },
    )

/**
 * flightTime, createdAt and updatedAt are multiplied by 1000, so a value of 5 becomes 5000 and
 * null stays null. durationInSeconds and the other fields are copied unscaled, and a nested user
 * is converted with toUserEntity.
 */
fun GetFlightDto.toGetFlight(): GetFlight =
    GetFlight(
        id = id,
        accountId = accountId,
        userId = userId,
        aircraftId = aircraftId,
        state = state,
        flightTime = flightTime?.times(1000),
        timezone = timezone,
        durationInSeconds = durationInSeconds,
        originSystem = originSystem,
        originMethod = originMethod,
        originEnv = originEnv,
        notes = notes,
        createdAt = createdAt?.times(1000),
        updatedAt = updatedAt?.times(1000),
        missionId = missionId,
        user = user?.toUserEntity(),
        flightSessionUuid = flightSessionUuid,
    )

/**
 * mission_area is always set to null no matter what the DTO holds, so a mission built here never
 * carries an area. Every other field is copied as it stands.
 */
fun GetFlightSessionMissionDto.toGetFlightSession(): GetFlightSessionMission =
    GetFlightSessionMission(
        id = id,
        uuid = uuid,
        title = title,
        status = status,
        starts_at = starts_at,
        stops_at = stops_at,
        timezone = timezone,
        updated_at = updated_at,
        created_at = created_at,
        workflow_id = workflow_id,
        account_id = account_id,
        user_supplied_workflow = user_supplied_workflow,
        mission_area = null,
    )

/**
 * Matches by constant name: a DTO constant maps to the model constant with the same name. If the
 * model enum has no constant with that name, valueOf throws IllegalArgumentException, so both
 * enums must keep the same constant names.
 */
fun GetFlightSessionStatusDto.toGetFlightSessionStatus(): GetFlightSessionStatus = GetFlightSessionStatus.valueOf(name)

/**
 * Copies type and coordinates directly with no checks or conversion, so a malformed location
 * passes through as it is.
 */
fun EvtalixFlightSessionDataLocationDto.toEvtalixFlightSessionDataLocation() =
    EvtalixFlightSessionDataLocation(
        type = type,
        coordinates = coordinates,
    )

/**
 * steps keeps its size and order. An entry becomes null when the DTO entry is null, and also when
 * toIWorkflowExecutionStep does not recognise the step subtype. Code that reads steps must
 * therefore skip null entries.
 */
fun ExistingWorkflowExecutionDto.toExistingWorkflowExecution(): ExistingWorkflowExecution =
    ExistingWorkflowExecution(
        id = id,
        isComplete = is_complete,
        section = section?.toWorkflowStepSectionType(),
        steps = steps?.map { it?.toIWorkflowExecutionStep() },
    )

/**
 * Picks the model class from the runtime subtype of the DTO. The two branches copy the same shared
 * fields. They differ only in the item type they build for items: checklist items in one,
 * risk-assessment items with their answers in the other.
 */
fun IWorkflowExecutionStepDto.toIWorkflowExecutionStep(): IWorkflowExecutionStep? {
    return when (this) {
        is ExistingChecklistStepDto -> ExistingChecklistStep(
            items = this.items?.map { it?.toExistingChecklistItem() },
            workflow_step_id = this.workflow_step_id,
            workflow_version = this.workflow_version,
            type = this.type?.toWorkFlowStepType(),
            is_complete = this.is_complete,
            title = this.title,
            version = this.version,
            required = this.required,
            completed_at = this.completed_at,
            execution_id = this.execution_id,
            execution_template_id = this.execution_template_id,
            original_id = this.original_id,
            risk_score = this.risk_score,
        )
        is ExistingRiskAssessmentStepDto -> ExistingRiskAssessmentStep(
            items = this.items?.map { it?.toExistingRiskAssessmentItem() },
            workflow_step_id = this.workflow_step_id,
            workflow_version = this.workflow_version,
            type = this.type?.toWorkFlowStepType(),
            is_complete = this.is_complete,
            title = this.title,
            version = this.version,
            required = this.required,
            completed_at = this.completed_at,
            execution_id = this.execution_id,
            execution_template_id = this.execution_template_id,
            original_id = this.original_id,
            risk_score = this.risk_score,
        )
        else -> {
            // Any step subtype other than the two handled above maps to null instead of throwing.
            // The unknown step is then dropped from use but still holds its place in the
            // execution's steps list.
            null
        }
    }
}

/**
 * Copies each checklist item field one to one. is_completed keeps its snake_case name in the
 * model.
 */
fun ExistingChecklistItemDto.toExistingChecklistItem(): ExistingChecklistItem =
    ExistingChecklistItem(
        title = title,
        details = details,
        position = position,
        id = id,
        is_completed = is_completed,
    )

/**
 * answers keeps null entries as nulls, so the answer list keeps its size and position order.
 * answer_given is copied as it stands and is not matched against the answers.
 */
fun ExistingRiskAssessmentItemDto.toExistingRiskAssessmentItem() =
    ExistingRiskAssessmentItem(
        section = section,
        answer_given = answer_given,
        question = question,
        position = position,
        answers = answers?.map { it?.toExistingRiskAssessmentAnswer() },
        id = id,
        is_completed = is_completed,
    )

/**
 * Copies each risk-assessment answer field one to one, score included, with no recomputation.
 */
fun ExistingRiskAssessmentAnswerDto.toExistingRiskAssessmentAnswer() =
    ExistingRiskAssessmentAnswer(
        answer = answer,
        score = score,
        position = position,
        id = id,
    )
