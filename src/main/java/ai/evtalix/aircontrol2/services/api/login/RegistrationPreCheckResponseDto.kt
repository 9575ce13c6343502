/*
 * Response wrapper whose single data value stays null when the field is absent.
 */
package ai.evtalix.aircontrol2.services.api.login

data class RegistrationPreCheckResponseDto(val data: Int?)
