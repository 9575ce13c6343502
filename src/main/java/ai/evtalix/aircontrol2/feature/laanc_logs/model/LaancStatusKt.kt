/*
 * Maps each LaancStatus to a shared mission color set. @file:JvmName fixes the Java-facing class
 * name as LaancStatusKt.
 */
@file:JvmName("LaancStatusKt")

package ai.evtalix.aircontrol2.feature.laanc_logs.model

import ai.evtalix.aircontrol2.feature.mission.components.EvtalixMissionColorSets
import ai.evtalix.aircontrol2.models.ColorSet

fun LaancStatus.getColorSet(): ColorSet {
  // The when has no else branch, so a new LaancStatus constant will not compile until it gets a
  // color here.
  return when (this) {
    LaancStatus.AUTHORIZED -> EvtalixMissionColorSets.approved
    LaancStatus.AUTHORIZATION_COMPLETE -> EvtalixMissionColorSets.approved
    LaancStatus.DEAUTHORIZED -> EvtalixMissionColorSets.denied
    LaancStatus.NEVER_AUTHORIZED -> EvtalixMissionColorSets.denied
    LaancStatus.FURTHER_COORDINATION -> EvtalixMissionColorSets.pending
    // A rescinded status is shown with the denied colors, not the pending ones.
    LaancStatus.RESCINDED_AWAITING -> EvtalixMissionColorSets.denied
    LaancStatus.UNKNOWN -> EvtalixMissionColorSets.canceled
  }
}
