package ai.evtalix.aircontrol2.feature.flight_session.mappers

import ai.evtalix.aircontrol2.feature.flight_session.model.workflow.common.Workflow
import ai.evtalix.aircontrol2.feature.flight_session.room.model.offline.UserWorkflowEntity

/**
 * The profile id is stored as the row's user id.
 */
fun Workflow.toUserWorkflowEntity(profileId: Int, accountId: Int) = UserWorkflowEntity(
    account_id = accountId,
    user_id = profileId,
    workflow = this,
)
