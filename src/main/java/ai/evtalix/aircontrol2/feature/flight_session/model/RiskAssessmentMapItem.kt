package ai.evtalix.aircontrol2.feature.flight_session.model

/**
 * An entry of the map of risk assessments already run in an existing session, passed to the choice
 * list.
 */
class RiskAssessmentMapItem
