/*
 * Upload lifecycle of a log row, which Room stores as the constant's name.
 */
package ai.evtalix.airmesh_sdk_android.services.room.entities

enum class UploadStatus {
    NOT_READY, UPLOAD_FAILED, READY_TO_UPLOAD
}
