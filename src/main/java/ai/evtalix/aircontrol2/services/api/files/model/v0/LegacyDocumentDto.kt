/*
 * Gson model of one document record, mapping snake_case JSON keys such as account_id and
 * created_at onto camelCase properties.
 */
package ai.evtalix.aircontrol2.services.api.files.model.v0

import com.google.gson.annotations.SerializedName

/**
 * Only id, accountId and djiDecryptStatus are declared non-null; every other field, including size
 * and both timestamps, is nullable.
 */
data class LegacyDocumentDto(
    @SerializedName("id")
    val id: Long,

    @SerializedName("account_id")
    val accountId: Int,

    @SerializedName("name")
    val name: String?,

    @SerializedName("mime")
    val mime: String?,

    @SerializedName("extension")
    val extension: String?,

    @SerializedName("size")
    val size: Int?,

    @SerializedName("created_at")
    val createdAt: Long?,

    @SerializedName("updated_at")
    val updatedAt: Long?,

    @SerializedName("dji_decrypt_status")
    val djiDecryptStatus: String,

    @SerializedName("document_type")
    val documentType: String?
)
