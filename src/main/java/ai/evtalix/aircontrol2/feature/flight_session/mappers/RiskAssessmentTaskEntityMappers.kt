/*
 * Converts stored risk assessment rows into plain models, one function per level: task, question
 * and answer. Each one copies fields by name, turning snake_case columns into camelCase. Nested
 * lists are mapped with the next function down, so a null list stays null and order is kept.
 */
package ai.evtalix.aircontrol2.feature.flight_session.mappers

import ai.evtalix.aircontrol2.feature.flight_session.model.workflow.risk_assessment.RiskAssessmentAnswer
import ai.evtalix.aircontrol2.feature.flight_session.model.workflow.risk_assessment.RiskAssessmentTask
import ai.evtalix.aircontrol2.feature.flight_session.model.workflow.risk_assessment.RiskAssessmentTaskItem
import ai.evtalix.aircontrol2.feature.flight_session.room.model.risk_assessment.RiskAssessmentAnswerEntity
import ai.evtalix.aircontrol2.feature.flight_session.room.model.risk_assessment.RiskAssessmentTaskEntity
import ai.evtalix.aircontrol2.feature.flight_session.room.model.risk_assessment.RiskAssessmentTaskItemEntity

fun RiskAssessmentTaskEntity.toRiskAssessmentTask() = RiskAssessmentTask(
    id = id,
    accountId = account_id,
    title = title,
    originalId = original_id,
    version = version,
    createdAt = created_at,
    updatedAt = updated_at,
    retired = retired,
    items = items?.map { it.toRiskAssessmentTaskItem() },
)

/**
 * Questions keep their stored order here; RiskAssessmentMapper does the sorting by position.
 */
fun RiskAssessmentTaskItemEntity.toRiskAssessmentTaskItem() = RiskAssessmentTaskItem(
    id = id,
    section = section,
    question = question,
    answers = answers?.map { it.toRiskAssessmentAnswer() },
    position = position,
)

fun RiskAssessmentAnswerEntity.toRiskAssessmentAnswer() = RiskAssessmentAnswer(
    answer = answer,
    score = score,
    position = position,
    id = id,
)
