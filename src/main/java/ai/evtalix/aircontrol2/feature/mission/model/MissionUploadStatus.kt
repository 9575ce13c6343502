package ai.evtalix.aircontrol2.feature.mission.model

/**
 * Upload state of a mission created offline, stored as Gson JSON by EvtalixMissionConverter.
 */
enum class MissionUploadStatus
