/*
 * Converts a detection result into the app's DuplicateLogType, and the JvmName keeps the
 * Java-facing class name fixed.
 */
@file:JvmName("DetectedLogDtoKt")

package ai.evtalix.aircontrol2.services.api.log_detection

import ai.evtalix.aircontrol2.feature.manual_flight.model.DuplicateLogType

/**
 * A null status yields null, and the user identifier is passed on only in the two duplicate cases.
 */
fun DetectedLogDto.toDuplicateLogType(): DuplicateLogType? = when (status) {
    DuplicateLogTypeDto.LOG_NOT_FOUND -> DuplicateLogType.Unique
    DuplicateLogTypeDto.DUPLICATE_DIFFERENT_USER -> DuplicateLogType.DuplicateOtherUser(userIdentifier)
    DuplicateLogTypeDto.DUPLICATE_CURRENT_USER -> DuplicateLogType.DuplicateCurrentUser(userIdentifier)
    DuplicateLogTypeDto.LOG_INVALID -> DuplicateLogType.InvalidFileName
    null -> null
}
