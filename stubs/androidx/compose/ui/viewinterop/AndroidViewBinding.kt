// Replacement for AndroidViewBinding of androidx.compose.ui:ui-viewbinding, which no registry here serves:
// it shows a view binding's root inside Compose through AndroidView, inflating the binding once and running
// update on it after each recomposition.
package androidx.compose.ui.viewinterop

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.viewbinding.ViewBinding

@Composable
fun <T : ViewBinding> AndroidViewBinding(
    factory: (inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean) -> T,
    modifier: Modifier = Modifier,
    update: T.() -> Unit = {},
) {
    AndroidView(
        factory = { context ->
            val parent = FrameLayout(context)
            val binding = factory(LayoutInflater.from(context), parent, true)
            parent.tag = binding
            parent
        },
        modifier = modifier,
        update = { parent ->
            @Suppress("UNCHECKED_CAST")
            (parent.tag as T).update()
        },
    )
}
