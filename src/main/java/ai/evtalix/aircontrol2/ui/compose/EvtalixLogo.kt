/*
 * Builds a 24 by 24 vector mark from a single black filled path with six closed subpaths: an
 * outline for the top pair of rounded loops, an outline for the bottom pair, and four inner holes.
 * Each hole is wound opposite to its outline, so under NonZero filling the windings cancel and the
 * hole stays empty.
 */
package ai.evtalix.aircontrol2.ui.compose

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Viewport and default size are both 24, so one path unit is one dp at default size. All points
 * lie between 3 and 21, which leaves a 3-unit margin on every side.
 */
val EvtalixLogo: ImageVector = ImageVector.Builder(
    name = "Logo",
    defaultWidth = 24.dp,
    defaultHeight = 24.dp,
    viewportWidth = 24f,
    viewportHeight = 24f
).apply {
    // Stroke is null, so the cap, join, miter and width settings draw nothing and only the fill
    // shows. EvenOdd would also keep the holes empty, whatever their direction.
    path(
        fill = SolidColor(Color(0xFF000000)),
        stroke = null,
        strokeLineWidth = 0.0f,
        strokeLineCap = StrokeCap.Butt,
        strokeLineJoin = StrokeJoin.Miter,
        strokeLineMiter = 4.0f,
        pathFillType = PathFillType.NonZero
    ) {
        // Top-left hole. It runs top, left, bottom and then right, which is counter-clockwise on
        // screen and opposite to the outline that follows. Its square corner at (9.1875, 9.1875)
        // is where the loop meets the bar.
        moveTo(6.9375f, 4.6875f)
        curveTo(5.6452f, 4.6875f, 4.6875f, 5.6452f, 4.6875f, 6.9375f)
        curveTo(4.6875f, 8.2425f, 5.5875f, 9.1875f, 6.9375f,
            9.1875f)
        horizontalLineTo(9.1875f)
        verticalLineTo(6.9375f)
        curveTo(9.1875f, 5.5875f, 8.2425f, 4.6875f,
            6.9375f, 4.6875f)
        close()
        // Top outline, drawn clockwise from the left edge. Between x 10.875 and 13.125 it drops to
        // y 9.1875 to form the joining bar. Its straight lower edge at y 10.875 leaves a gap to
        // the bottom half, which starts at 13.125.
        moveTo(3.0f, 6.9375f)
        curveTo(3.0f, 4.7142f, 4.7142f, 3.0f,
            6.9375f, 3.0f)
        curveTo(9.1481f, 3.0f, 10.875f, 4.6312f, 10.875f,
            6.9375f)
        verticalLineTo(9.1875f)
        horizontalLineTo(13.125f)
        verticalLineTo(6.9375f)
        curveTo(13.125f, 4.6312f, 14.8519f,
            3.0f, 17.0625f, 3.0f)
        curveTo(19.2858f, 3.0f, 21.0f, 4.7142f, 21.0f,
            6.9375f)
        curveTo(21.0f, 9.1481f, 19.3687f, 10.875f, 17.0625f,
            10.875f)
        horizontalLineTo(6.9375f)
        curveTo(4.6312f, 10.875f, 3.0f,
            9.1481f, 3.0f, 6.9375f)
        close()
        // Top-right hole, also counter-clockwise; reversing it would make NonZero fill it solid.
        moveTo(17.0625f, 4.6875f)
        curveTo(15.7575f, 4.6875f,
            14.8125f, 5.5875f, 14.8125f, 6.9375f)
        verticalLineTo(9.1875f)
        horizontalLineTo(17.0625f)
        curveTo(18.4125f,
            9.1875f, 19.3125f, 8.2425f, 19.3125f, 6.9375f)
        curveTo(19.3125f,
            5.6452f, 18.3548f, 4.6875f, 17.0625f, 4.6875f)
        close()
        // Bottom outline, drawn clockwise with its straight edge on top at y 13.125. Between the
        // lower loops it rises to y 14.8125, so the bar spans y 13.125 to 14.8125.
        moveTo(4.1081f,
            14.2331f)
        curveTo(4.8281f, 13.5145f, 5.8238f, 13.125f, 6.9375f,
            13.125f)
        horizontalLineTo(17.0625f)
        curveTo(18.1763f, 13.125f,
            19.1719f, 13.5145f, 19.8919f, 14.2331f)
        curveTo(20.6105f,
            14.9531f, 21.0f, 15.9487f, 21.0f, 17.0625f)
        curveTo(21.0f,
            19.2858f, 19.2858f, 21.0f, 17.0625f, 21.0f)
        curveTo(15.9487f,
            21.0f, 14.9531f, 20.6105f, 14.2331f, 19.8919f)
        curveTo(13.5145f,
            19.1719f, 13.125f, 18.1763f, 13.125f, 17.0625f)
        verticalLineTo(14.8125f)
        horizontalLineTo(10.875f)
        verticalLineTo(17.0625f)
        curveTo(10.875f,
            18.1763f, 10.4855f, 19.1719f, 9.7669f, 19.8919f)
        curveTo(9.0469f,
            20.6105f, 8.0513f, 21.0f, 6.9375f, 21.0f)
        curveTo(4.7142f,
            21.0f, 3.0f, 19.2858f, 3.0f, 17.0625f)
        curveTo(3.0f, 15.9487f,
            3.3895f, 14.9531f, 4.1081f, 14.2331f)
        close()
        // Bottom-left hole, counter-clockwise, with its square corner at (9.1875, 14.8125) on the
        // bar's lower edge.
        moveTo(5.302f,
            15.427f)
        curveTo(4.9308f, 15.7969f, 4.6875f, 16.3481f, 4.6875f,
            17.0625f)
        curveTo(4.6875f, 18.3548f, 5.6452f, 19.3125f, 6.9375f,
            19.3125f)
        curveTo(7.6519f, 19.3125f, 8.2031f, 19.0692f, 8.573f,
            18.698f)
        curveTo(8.9442f, 18.3281f, 9.1875f, 17.7769f, 9.1875f,
            17.0625f)
        verticalLineTo(14.8125f)
        horizontalLineTo(6.9375f)
        curveTo(6.2231f,
            14.8125f, 5.6719f, 15.0558f, 5.302f, 15.427f)
        close()
        // Bottom-right hole, counter-clockwise; it starts beside its square corner, so the first
        // two segments are straight.
        moveTo(17.0625f,
            14.8125f)
        horizontalLineTo(14.8125f)
        verticalLineTo(17.0625f)
        curveTo(14.8125f,
            17.7769f, 15.0558f, 18.3281f, 15.427f, 18.698f)
        curveTo(15.7969f,
            19.0692f, 16.3481f, 19.3125f, 17.0625f, 19.3125f)
        curveTo(18.3548f,
            19.3125f, 19.3125f, 18.3548f, 19.3125f, 17.0625f)
        curveTo(19.3125f,
            16.3481f, 19.0692f, 15.7969f, 18.698f, 15.427f)
        curveTo(18.3281f,
            15.0558f, 17.7769f, 14.8125f, 17.0625f, 14.8125f)
        close()
    }
}.build()
