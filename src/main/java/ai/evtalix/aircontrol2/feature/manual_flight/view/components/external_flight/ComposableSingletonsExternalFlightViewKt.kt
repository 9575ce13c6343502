/*
 * Keeps shared Compose lambdas for the external flight view: a close icon, a white continue label
 * and two preview bodies. As vals of an object, each is built once when the object loads and is
 * then reused by every caller.
 */
package ai.evtalix.aircontrol2.feature.manual_flight.view.components.external_flight

import ai.evtalix.aircontrol2.R
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource

@Suppress("UNCHECKED_CAST")
object ComposableSingletonsExternalFlightViewKt {
    /**
     * Has no receiver, so it is cast to Function2 of Composer and Int.
     */
    internal val closeIcon = composableLambdaInstance(1069520520, false, @Composable {
        Icon(
            Icons.Default.Close, stringResource(R.string.close_icon),
            tint = colorResource(R.color.top_bar_background_connect_aircraft_text_color)
        )
    }) as Function2<Composer, Int, Unit>
    /**
     * The RowScope receiver is unused; the label only needs to fit a row-scoped content slot.
     */
    internal val continueText = composableLambdaInstance(97031922, false, @Composable { _: RowScope ->
        Text(
            text = stringResource(R.string.continue_text),
            color = Color.White
        )
    }) as Function3<RowScope, Composer, Int, Unit>

    // Preview content with no-op callbacks.
    internal val previewContent = composableLambdaInstance(1191060386, false, @Composable {
        ExternalFlightView(
            "Autel Flight",
            { },
            { },
            { },
            { }
        )
    }) as Function2<Composer, Int, Unit>
    /**
     * Same body as previewContent, so any dark look must come from the preview setup around it.
     */
    internal val previewDarkContent = composableLambdaInstance(1465985976, false, @Composable {
        ExternalFlightView(
            "Autel Flight",
            { },
            { },
            { },
            { }
        )
    }) as Function2<Composer, Int, Unit>
}
