package ai.evtalix.aircontrol2.util.ext

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Appends the modifier chain only when condition is true, and otherwise returns the receiver
 * unchanged.
 */
fun Modifier.conditional(condition: Boolean, modifier: Modifier.() -> Modifier): Modifier {
    return if (condition) {
        // The block runs on a fresh Modifier and its result is appended with then, so the
        // receiver's chain stays in front.
        then(Modifier.modifier())
    } else {
        this
    }
}

fun Modifier.crop(
    horizontal: Dp = 0.dp,
    vertical: Dp = 0.dp
) = this.layout { measurable, constraints ->
    val placeable = measurable.measure(constraints)
    // Reports a size smaller by twice each inset and places the child shifted back by one inset;
    // e.g. a 100 px wide child with an 8 px inset reports 84 px wide and sits at x = -8.
    layout(
        width = placeable.width - (horizontal * 2).toPx().toInt(),
        height = placeable.height - (vertical * 2).toPx().toInt()
    ) {
        placeable.placeRelative(
            -horizontal.toPx().toInt(),
            -vertical.toPx().toInt()
        )
    }
}
