/*
 * Lists the fields a save can report as missing through ValidationError.
 */
package ai.evtalix.aircontrol2.services.api.incidents.model

enum class RequiredIncidentFields {
    TITLE,
    DATE_TIME,
    LOCATION,
    CREW,
    REASON,
    AIRCRAFT
}
