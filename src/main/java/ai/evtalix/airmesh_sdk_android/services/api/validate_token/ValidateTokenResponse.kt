/*
 * Gson response holding the numeric account and user ids from token validation.
 */
package ai.evtalix.airmesh_sdk_android.services.api.validate_token

import com.google.gson.annotations.SerializedName

class ValidateTokenResponse(
    @SerializedName("account_id")
    val accountId: Int,
    @SerializedName("user_id")
    val userId: Int
)
