/*
 * Holds one shared Compose lambda for a lazy list item that shows the localized message that all
 * duplicate flights are resolved, in white light-weight text; it ignores its LazyItemScope
 * argument.
 */
package ai.evtalix.aircontrol2.feature.manual_flight.view.components.duplicate_detection

import ai.evtalix.aircontrol2.R
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight

/**
 * The suppression covers the unchecked cast of the wrapped lambda to a plain Function3 whose
 * Composer and Int parameters come from its composable signature.
 */
@Suppress("UNCHECKED_CAST")
object ComposableSingletonsDuplicateDetectionViewKt {
    // List item shown once every duplicate flight has been resolved.
    internal val allResolvedItem = composableLambdaInstance(674009024, false, @Composable { _: LazyItemScope ->
        Text(
            text = stringResource(R.string.all_duplicate_flights_have_been_resolved),
            color = colorResource(R.color.white),
            fontWeight = FontWeight.Light
        )
    }) as Function3<LazyItemScope, Composer, Int, Unit>
}
