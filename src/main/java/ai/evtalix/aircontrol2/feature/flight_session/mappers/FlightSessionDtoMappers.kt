/*
 * Converts the flight session API response objects into domain models, and workflow task objects
 * into persistence entities. Conversion runs top down: the response splits into a role and a
 * session list, the role carries a workflow, the workflow carries steps, each step carries one
 * task, and each task carries items, with answers on the risk assessment items. A null parent
 * always yields a null child. Null list elements are handled differently at each level: kept,
 * dropped, or dereferenced directly.
 */
package ai.evtalix.aircontrol2.feature.flight_session.mappers

import ai.evtalix.aircontrol2.feature.flight_session.model.workflow.EvtalixExistingFlightSession
import ai.evtalix.aircontrol2.feature.flight_session.model.workflow.EvtalixFlightSessionResponseData
import ai.evtalix.aircontrol2.feature.flight_session.model.workflow.EvtalixFlightSessionRoleData
import ai.evtalix.aircontrol2.feature.flight_session.model.workflow.checklist.ChecklistTask
import ai.evtalix.aircontrol2.feature.flight_session.model.workflow.checklist.ChecklistTaskItem
import ai.evtalix.aircontrol2.feature.flight_session.model.workflow.common.IWorkflowStepTask
import ai.evtalix.aircontrol2.feature.flight_session.model.workflow.common.Workflow
import ai.evtalix.aircontrol2.feature.flight_session.model.workflow.common.WorkflowStep
import ai.evtalix.aircontrol2.feature.flight_session.model.workflow.common.WorkflowStepSectionType
import ai.evtalix.aircontrol2.feature.flight_session.model.workflow.common.WorkflowStepType
import ai.evtalix.aircontrol2.feature.flight_session.model.workflow.risk_assessment.RiskAssessmentAnswer
import ai.evtalix.aircontrol2.feature.flight_session.model.workflow.risk_assessment.RiskAssessmentTask
import ai.evtalix.aircontrol2.feature.flight_session.model.workflow.risk_assessment.RiskAssessmentTaskItem
import ai.evtalix.aircontrol2.feature.flight_session.room.model.IWorkflowStepTaskEntity
import ai.evtalix.aircontrol2.feature.flight_session.room.model.checklist.ChecklistTaskEntity
import ai.evtalix.aircontrol2.feature.flight_session.room.model.checklist.ChecklistTaskItemEntity
import ai.evtalix.aircontrol2.feature.flight_session.room.model.risk_assessment.RiskAssessmentAnswerEntity
import ai.evtalix.aircontrol2.feature.flight_session.room.model.risk_assessment.RiskAssessmentTaskEntity
import ai.evtalix.aircontrol2.feature.flight_session.room.model.risk_assessment.RiskAssessmentTaskItemEntity
import ai.evtalix.aircontrol2.services.api.flight_sessions.model.workflow.EvtalixFlightSessionDataDto
import ai.evtalix.aircontrol2.services.api.flight_sessions.model.workflow.EvtalixFlightSessionDataResponseDto
import ai.evtalix.aircontrol2.services.api.flight_sessions.model.workflow.EvtalixFlightSessionDataRoleDto
import ai.evtalix.aircontrol2.services.api.flight_sessions.model.workflow.checklist.ChecklistTaskDto
import ai.evtalix.aircontrol2.services.api.flight_sessions.model.workflow.checklist.ChecklistTaskItemDto
import ai.evtalix.aircontrol2.services.api.flight_sessions.model.workflow.common.IWorkflowStepTaskDto
import ai.evtalix.aircontrol2.services.api.flight_sessions.model.workflow.common.WorkflowDto
import ai.evtalix.aircontrol2.services.api.flight_sessions.model.workflow.common.WorkflowStepDto
import ai.evtalix.aircontrol2.services.api.flight_sessions.model.workflow.common.WorkflowStepSectionTypeDto
import ai.evtalix.aircontrol2.services.api.flight_sessions.model.workflow.common.WorkflowStepTypeDto
import ai.evtalix.aircontrol2.services.api.flight_sessions.model.workflow.risk_assessment.RiskAssessmentAnswerDto
import ai.evtalix.aircontrol2.services.api.flight_sessions.model.workflow.risk_assessment.RiskAssessmentTaskDto
import ai.evtalix.aircontrol2.services.api.flight_sessions.model.workflow.risk_assessment.RiskAssessmentTaskItemDto

/**
 * A null role or session list stays null, and a null entry inside the session list stays as a null
 * entry, so the output list keeps the same size and order as the input.
 */
fun EvtalixFlightSessionDataResponseDto.toEvtalixFlightSessionData(): EvtalixFlightSessionResponseData =
    EvtalixFlightSessionResponseData(
        role = this.role?.toEvtalixFlightSessionRoleData(),
        flightSessions = this.flight_sessions?.map { it?.toEvtalixFlightSessionData() }
    )

fun EvtalixFlightSessionDataDto.toEvtalixFlightSessionData(): EvtalixExistingFlightSession {
    val coords = location?.coordinates
    // Index 0 of the coordinates is read as longitude and index 1 as latitude; a list with fewer
    // than two entries leaves the missing values null instead of throwing.
    val (lat, lon) = if (coords != null) {
        coords.getOrNull(1) to coords.getOrNull(0)
    } else {
        null to null
    }

    // The status goes through toGetFlightSessionStatus rather than being copied, and roleId is
    // filled from workflow_id, so the session links to its role through that workflow id.
    return EvtalixExistingFlightSession(
        uuid = uuid,
        status = status.toGetFlightSessionStatus(),
        startedAt = started_at,
        endedAt = ended_at,
        originSystem = origin_system,
        originMethod = origin_method,
        originEnv = origin_env,
        startedLat = lat,
        startedLong = lon,
        flightSessionUserId = user_id,
        missionUuid = mission_uuid,
        roleId = workflow_id
    )
}

/**
 * The role is built positionally, so the constructor's parameter order must stay id, name,
 * workflow; a null workflow gives a role without one.
 */
fun EvtalixFlightSessionDataRoleDto.toEvtalixFlightSessionRoleData() = EvtalixFlightSessionRoleData(
    id,
    name,
    workflow?.toWorkFlow()
)

/**
 * Positional and named arguments are mixed, so each named argument must stay at its declared
 * parameter slot; swapping two same-typed positional lines compiles but silently exchanges values.
 * mapNotNull drops null step entries, so the step list can be shorter than the one received.
 */
fun WorkflowDto.toWorkFlow() = Workflow(
    id,
    title,
    missions_enabled = missions_enabled,
    missions_required = missions_required,
    version,
    created_at = created_at,
    updated_at = updated_at,
    workflow_steps = workflow_steps?.mapNotNull { it?.toWorkFlowStep() }
)

/**
 * A null type, section or task becomes null on the step rather than failing; an unknown task
 * subtype also gives a null task.
 */
fun WorkflowStepDto.toWorkFlowStep() = WorkflowStep(
    id,
    workflow_id,
    required,
    type?.toWorkFlowStepType(),
    type_id,
    title,
    section = section?.toWorkflowStepSectionType(),
    step_priority,
    section_priority,
    task = task?.toIWorkflowStepTask(),
    workflow_step_id
)

/**
 * The step type comes only from stepName; the mapping is whatever WorkflowStepType.from does with
 * that string.
 */
fun WorkflowStepTypeDto.toWorkFlowStepType() = WorkflowStepType.from(this.stepName)


/**
 * The section type likewise depends only on sectionName, passed to WorkflowStepSectionType.from.
 */
fun WorkflowStepSectionTypeDto.toWorkflowStepSectionType() = WorkflowStepSectionType.from(this.sectionName)


/**
 * The concrete DTO type picks the domain type, and any other implementation returns null.
 * Checklist items keep null entries, while risk assessment items are dereferenced without a null
 * check, so a null element there throws.
 */
fun IWorkflowStepTaskDto.toIWorkflowStepTask(): IWorkflowStepTask? {
    return if (this is ChecklistTaskDto) {
        ChecklistTask(
            id,
            account_id,
            title,
            original_id,
            version,
            created_at,
            updated_at,
            retired,
            items = items?.map { it?.toChecklistTaskItem() }
        )
    } else if (this is RiskAssessmentTaskDto) {
        RiskAssessmentTask(
            id,
            account_id,
            title,
            original_id,
            version,
            created_at,
            updated_at,
            retired,
            items = items?.map { it.toRiskAssessmentTaskItem() }
        )
    } else null
}

/**
 * In each branch the receiver is smart-cast, so Kotlin resolves the inner call to the extension
 * declared for the narrower type instead of this one; any other task type returns null.
 */
fun IWorkflowStepTask.toIWorkflowStepTaskEntity(): IWorkflowStepTaskEntity? {
    return if (this is ChecklistTask) {
        this.toIWorkflowStepTaskEntity()
    } else if (this is RiskAssessmentTask) {
        this.toIWorkflowStepTaskEntity()
    } else null
}

/**
 * This mirrors the checklist branch of toIWorkflowStepTask field for field, but produces the
 * entity type, with the same rule that null item entries are kept.
 */
fun ChecklistTaskDto.toChecklistTaskEntity() = ChecklistTaskEntity(
    id,
    account_id,
    title,
    original_id,
    version,
    created_at,
    updated_at,
    retired,
    items = items?.map { it?.toChecklistTaskItemEntity() }
)

/**
 * This mirrors the risk assessment branch, so it has the same rule that a null item element is
 * dereferenced directly.
 */
fun RiskAssessmentTaskDto.toRiskAssessmentTaskEntity() = RiskAssessmentTaskEntity(
    id,
    account_id,
    title,
    original_id,
    version,
    created_at,
    updated_at,
    retired,
    items = items?.map { it.toRiskAssessmentTaskItemEntity() }
)


/**
 * Fields are passed positionally in the order title, details, position, id, and the entity mapper
 * below must keep that same order.
 */
fun ChecklistTaskItemDto.toChecklistTaskItem() = ChecklistTaskItem(
    title,
    details,
    position,
    id
)

fun ChecklistTaskItemDto.toChecklistTaskItemEntity() = ChecklistTaskItemEntity(
    title,
    details,
    position,
    id
)

/**
 * A null answers list stays null; a null element inside it is dereferenced directly.
 */
fun RiskAssessmentTaskItemDto.toRiskAssessmentTaskItem() = RiskAssessmentTaskItem(
    id,
    section,
    question,
    answers = answers?.map { it.toRiskAssessmentAnswer() },
    position
)

fun RiskAssessmentAnswerDto.toRiskAssessmentAnswer() = RiskAssessmentAnswer(
    answer,
    score,
    position,
    id
)

/**
 * Entity counterpart of toRiskAssessmentTaskItem, with the same positional order and the same
 * answers handling.
 */
fun RiskAssessmentTaskItemDto.toRiskAssessmentTaskItemEntity() = RiskAssessmentTaskItemEntity(
    id,
    section,
    question,
    answers = answers?.map { it.toRiskAssessmentAnswerEntity() },
    position
)

fun RiskAssessmentAnswerDto.toRiskAssessmentAnswerEntity() = RiskAssessmentAnswerEntity(
    answer,
    score,
    position,
    id,
)
