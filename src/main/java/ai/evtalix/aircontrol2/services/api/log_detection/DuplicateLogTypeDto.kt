/*
 * Status values for a log check, bound to hyphenated JSON strings by SerializedName, so the Kotlin
 * names need not match.
 */
package ai.evtalix.aircontrol2.services.api.log_detection

import com.google.gson.annotations.SerializedName

enum class DuplicateLogTypeDto {
    @SerializedName("log-not-found")
    LOG_NOT_FOUND,

    @SerializedName("duplicate-other-user")
    DUPLICATE_DIFFERENT_USER,

    @SerializedName("duplicate-current-user")
    DUPLICATE_CURRENT_USER,

    @SerializedName("invalid-log")
    LOG_INVALID
}
