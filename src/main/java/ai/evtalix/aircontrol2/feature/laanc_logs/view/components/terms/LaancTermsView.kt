/*
 * Adds a disclaimer section to a lazy list: one bold white heading item, then one item per term
 * string in the given order. As a LazyListScope extension, it can only be called inside a lazy
 * list's content block. Each term renders through LaancTermItemView.
 */
package ai.evtalix.aircontrol2.feature.laanc_logs.view.components.terms

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

fun LazyListScope.LaancTermsView(terms: List<String>) {
    item {
        Text(
            text = "Disclaimer",
            style = TextStyle(
                fontWeight = FontWeight.Bold,
                fontSize = 24.sp,
                color = Color.White
            ),
            modifier = Modifier.padding(bottom = 8.dp)
        )
    }

    // The Box adds 8 dp above and below each card, so adjacent cards sit 16 dp apart. An empty
    // list leaves only the heading.
    items(terms) { term ->
        Box(
            modifier = Modifier.padding(vertical = 8.dp),
            contentAlignment = Alignment.TopStart
        ) {
            LaancTermItemView(
                vertical = 8.dp,
                horizontal = 0.dp,
                term = term
            )
        }
    }
}
