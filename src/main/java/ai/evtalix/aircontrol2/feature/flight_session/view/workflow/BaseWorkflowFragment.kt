package ai.evtalix.aircontrol2.feature.flight_session.view.workflow

import ai.evtalix.aircontrol2.architecuture.AircontrolFragment

/**
 * Base of the flight session workflow screens.
 */
abstract class BaseWorkflowFragment : AircontrolFragment()
