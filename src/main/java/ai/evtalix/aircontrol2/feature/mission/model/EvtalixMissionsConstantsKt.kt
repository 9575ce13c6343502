/*
 * Builds a per-account, per-profile key: account 5 with profile 2 gives
 * "missions_filter_states-v3-5-2".
 */
@file:JvmName("EvtalixMissionsConstantsKt")

package ai.evtalix.aircontrol2.feature.mission.model

fun EvtalixMissionsConstants.getAccountFilterSortStatesKey(
    accountId: Int,
    profileId: Int
): String = "$PREFS_FILTER_AND_SORT-$accountId-$profileId"
