/*
 * Carries an error's type, code and message; only hex is nullable and reassignable.
 */
package ai.evtalix.aircontrol2.feature.laanc_logs.room.model

data class LaancErrorEntity(
    val type: String,
    val code: String,
    val message: String,
    var hex: String?
)
