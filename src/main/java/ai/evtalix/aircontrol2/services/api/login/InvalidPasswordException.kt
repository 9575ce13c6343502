/*
 * Exception subclass that only passes its message up, so callers can catch it by type.
 */
package ai.evtalix.aircontrol2.services.api.login

class InvalidPasswordException(message: String): Exception(message)
