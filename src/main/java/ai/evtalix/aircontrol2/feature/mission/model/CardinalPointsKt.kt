/*
 * Flattens CardinalPoints into a list ordered north, east, south, west.
 */
@file:JvmName("CardinalPointsKt")

package ai.evtalix.aircontrol2.feature.mission.model

fun CardinalPoints.toList() = listOf(north, east, south, west)
