package ai.evtalix.aircontrol2.feature.mission.model

/**
 * Download state of a mission's offline copy, stored as Gson JSON by EvtalixMissionConverter.
 */
enum class MissionDownloadStatus
