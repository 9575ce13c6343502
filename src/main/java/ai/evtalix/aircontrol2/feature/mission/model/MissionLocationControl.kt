/*
 * Either Location or one of the Area shapes; each shape object fixes its own icon and string
 * resource, so the icon and label travel with the object itself.
 */
package ai.evtalix.aircontrol2.feature.mission.model

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.mission.components.icons.AddHexagonOutline

import androidx.annotation.StringRes
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AddCircleOutline
import androidx.compose.material.icons.outlined.AddBox
import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.vector.ImageVector

@Stable
sealed class MissionLocationControl {
    @Stable
    data object Location: MissionLocationControl()

    /**
     * Both fields default to null and only None keeps those defaults, so callers get nullable
     * values to check before drawing an icon or resolving a label.
     */
    @Stable
    sealed class Area(
        val icon: ImageVector? = null,
        @StringRes val contentDescription: Int? = null
    ): MissionLocationControl() {
        @Stable
        data object Circle: Area(Icons.Default.AddCircleOutline, R.string.add_circle)

        @Stable
        data object Polygon: Area(Icons.Outlined.AddHexagonOutline, R.string.add_polygon)

        @Stable
        data object Rectangle: Area(Icons.Outlined.AddBox, R.string.add_rectangle)

        @Stable
        data object None: Area()

        companion object {
            /**
             * Lists Circle, Rectangle, Polygon in that order, not declaration order, and leaves
             * out None.
             */
            @Stable
            fun entries(): List<Area> = listOf(Circle, Rectangle, Polygon)
        }
    }
}
