/*
 * Pairs a field value with an optional error, null meaning none.
 */
package ai.evtalix.aircontrol2.feature.login.model.register

data class RegisterField<T>(
    val value: T,
    val error: Int? = null
)
