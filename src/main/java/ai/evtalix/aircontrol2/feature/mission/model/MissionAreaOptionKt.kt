/*
 * Maps each location-control event to the control mode it selects, and pins the JVM class name so
 * Java callers see MissionAreaOptionKt.
 */
@file:JvmName("MissionAreaOptionKt")

package ai.evtalix.aircontrol2.feature.mission.model

fun MissionLocationControlEvent.toMissionLocationControl(): MissionLocationControl = when (this) {
    is MissionLocationControlEvent.AddCircle -> MissionLocationControl.Area.Circle
    is MissionLocationControlEvent.AddRectangle -> MissionLocationControl.Area.Rectangle
    is MissionLocationControlEvent.AddPolygon -> MissionLocationControl.Area.Polygon
    is MissionLocationControlEvent.MissionAddress -> MissionLocationControl.Location
    is MissionLocationControlEvent.MissionArea -> MissionLocationControl.Area.None
    is MissionLocationControlEvent.Delete -> MissionLocationControl.Area.None
}
