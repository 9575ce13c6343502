/*
 * Embeds an inflated XML card layout inside Compose to show one term's text, with caller-chosen
 * outer padding and a fixed card background. The factory inflates the layout once, and the update
 * block re-applies padding, background and text whenever the composable recomposes with new
 * arguments. Because of that, all visible state comes from the three parameters. A preview renders
 * one sample term with no outer padding.
 */
package ai.evtalix.aircontrol2.feature.laanc_logs.view.components.terms

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.util.v1_utils.UIUtils
import android.view.LayoutInflater
import android.widget.TextView
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat

@Composable
fun LaancTermItemView(
    vertical: Dp,
    horizontal: Dp,
    term: String
) {
    AndroidView(modifier = Modifier.fillMaxSize(), factory = { context ->
        LayoutInflater.from(context).inflate(
            R.layout.item_auth_submit_term,
            null
        )
    }, update = {
        it.findViewById<ConstraintLayout>(R.id.root).apply {
            // View.setPadding takes pixels, so each Dp's raw float is converted first; for
            // example, 8.dp passes 8f to the converter.
            val horizontalPadding = UIUtils.convertDpToPixel(horizontal.value)
            val verticalPadding = UIUtils.convertDpToPixel(vertical.value)
            setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
            background = ResourcesCompat.getDrawable(resources, R.drawable.bg_timeline_card, null)
        }
        it.findViewById<TextView>(R.id.termBody).apply {
            text = term
            // The text gets its own fixed 16 dp horizontal inset and no vertical inset, whatever
            // padding the caller chose for the card.
            val horizontalPadding = UIUtils.convertDpToPixel(16f)
            setPadding(horizontalPadding, 0, horizontalPadding, 0)
        }
    })
}

@Preview
@Composable
fun LaancTermsViewPreview() {
    LaancTermItemView(
        vertical = 0.dp,
        horizontal = 0.dp,
        term = "Operator authorizes ExampleCorp to collect LAANC Data and disclose this data to the FAA " +
                "in order to provide LAANC services as described in the Privacy Policy."
    )
}
