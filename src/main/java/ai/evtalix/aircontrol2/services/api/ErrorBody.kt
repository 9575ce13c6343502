package ai.evtalix.aircontrol2.services.api

/**
 * Error reply of the Evtalix API: the status code and, for 422, the messages per request field.
 */
data class ErrorBody(
    val code: Int,
    val errors: Map<String, List<String>>
)

fun ErrorBody.checkError(key: String, message: String): Boolean {
    // Only 422 responses are checked for per-field errors. Any other code, a missing key or an
    // empty message set returns false.
    return if (this.code == 422) {
        val messageSet = this.errors[key] ?: return false
        if (messageSet.isEmpty()) return false

        messageSet.any { it == message }
    } else {
        false
    }
}
