package ai.evtalix.aircontrol2.feature.mission.components.icons

import androidx.compose.material.icons.Icons
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

private var addHexagonOutline: ImageVector? = null

/**
 * A hexagon outline with a plus inside, drawn in the style of the Material outlined icons: a 24x24
 * viewport with 2-unit strokes. Built once and then reused.
 */
val Icons.Outlined.AddHexagonOutline: ImageVector
    get() = addHexagonOutline ?: ImageVector.Builder(
        name = "Outlined.AddHexagonOutline",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24f,
        viewportHeight = 24f
    ).apply {
        // The hexagon, pointy at top and bottom.
        path(
            fill = null,
            stroke = SolidColor(Color(0xFF000000)),
            strokeLineWidth = 2.0f,
            strokeLineCap = StrokeCap.Round,
            strokeLineJoin = StrokeJoin.Round,
            strokeLineMiter = 4.0f,
            pathFillType = PathFillType.NonZero
        ) {
            moveTo(12f, 2.5f)
            lineTo(20.25f, 7.25f)
            lineTo(20.25f, 16.75f)
            lineTo(12f, 21.5f)
            lineTo(3.75f, 16.75f)
            lineTo(3.75f, 7.25f)
            close()
        }
        // The plus, 8 units wide, centred.
        path(
            fill = null,
            stroke = SolidColor(Color(0xFF000000)),
            strokeLineWidth = 2.0f,
            strokeLineCap = StrokeCap.Round,
            strokeLineJoin = StrokeJoin.Round,
            strokeLineMiter = 4.0f,
            pathFillType = PathFillType.NonZero
        ) {
            moveTo(12f, 8f)
            lineTo(12f, 16f)
            moveTo(8f, 12f)
            lineTo(16f, 12f)
        }
    }.build().also { addHexagonOutline = it }
