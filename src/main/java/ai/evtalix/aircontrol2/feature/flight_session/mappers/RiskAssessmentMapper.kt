/*
 * Turns a stored or plain risk assessment into the list model the risk assessment pages show. The
 * entity overload converts through toRiskAssessmentTask and delegates, so both overloads give the
 * same result.
 */
package ai.evtalix.aircontrol2.feature.flight_session.mappers

import ai.evtalix.aircontrol2.feature.flight_session.model.workflow.risk_assessment.RiskAssessmentTask
import ai.evtalix.aircontrol2.feature.flight_session.room.model.risk_assessment.RiskAssessmentTaskEntity
import ai.evtalix.aircontrol2.feature.flight_session.view.workflow.steps.risk_assessment.assessment_list.UIRiskAssessmentList
import ai.evtalix.aircontrol2.feature.flight_session.view.workflow.steps.risk_assessment.assessment_selection.AnswerItem
import ai.evtalix.aircontrol2.feature.flight_session.view.workflow.steps.risk_assessment.assessment_selection.UIRiskAssessmentSelection

object RiskAssessmentMapper {
    /**
     * Questions and answers come in position order, none checked. Questions or answers without an
     * id are left out.
     */
    fun toUIRiskAssessment(riskAssessment: RiskAssessmentTaskEntity): UIRiskAssessmentList {
        return toUIRiskAssessment(riskAssessment.toRiskAssessmentTask())
    }

    /**
     * The same for the risk assessment a plain risk assessment step carries. A task without an id
     * gets 0.
     */
    fun toUIRiskAssessment(riskAssessment: RiskAssessmentTask): UIRiskAssessmentList {
        // sortedBy puts null positions before any number, so unpositioned questions come first.
        val children = riskAssessment.items
            ?.sortedBy { it.position }
            ?.mapNotNull { item ->
                val itemId = item.id ?: return@mapNotNull null
                // Missing section or question text becomes empty. A missing position becomes 0
                // only after sorting, so those questions still come first.
                UIRiskAssessmentSelection(
                    id = itemId,
                    sectionTitle = item.section ?: "",
                    question = item.question ?: "",
                    answers = item.answers
                        ?.sortedBy { it.position }
                        ?.mapNotNull { answer ->
                            answer.id?.let {
                                // A missing score counts as 0, and a missing position also becomes
                                // 0.
                                AnswerItem(
                                    id = it,
                                    answer = answer.answer ?: "",
                                    score = answer.score ?: 0,
                                    checked = false,
                                    position = answer.position ?: 0
                                )
                            }
                        } ?: emptyList(),
                    position = item.position ?: 0
                )
            } ?: emptyList()
        // Example: three questions, one of them without an id, give two children and isComplete
        // false. No items at all give isComplete true.
        return UIRiskAssessmentList(
            id = riskAssessment.id ?: 0,
            title = riskAssessment.title ?: "",
            children = children,
            // An assessment without questions has nothing left to answer.
            isComplete = children.isEmpty()
        )
    }
}
