/*
 * Lets a dialog fragment subclass give its whole UI as one composable, Content, wrapped in the app
 * theme. onCreateView builds the inner Compose view, marks it with a view tag as not consuming
 * window insets, and sizes it full width and as tall as its content. The inner view also provides
 * the fragment's dialog window to Compose code.
 */
package ai.evtalix.aircontrol2.ui.compose

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.architecuture.BaseDialogFragment
import ai.evtalix.aircontrol2.theme.EvtalixTheme
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.window.DialogWindowProvider

abstract class ComposeDialogFragment : BaseDialogFragment(){

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeDialogView(requireContext()).apply {
            // The tag is written before setContent, so it is already present when composition can
            // start.
            setConsumeWindowInsets(this, false)
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setContent { EvtalixTheme { this@ComposeDialogFragment.Content() } }
        }
    }

    private fun getConsumeWindowInsets(view: ComposeDialogView): Boolean {
        // A missing tag, or one that is not a Boolean, reads as true.
        return view.getTag(R.id.consume_window_insets_tag) as? Boolean ?: true
    }

    private fun setConsumeWindowInsets(view: ComposeDialogView, value: Boolean) {
        view.setTag(R.id.consume_window_insets_tag, value)
    }

    @Composable
    protected abstract fun Content()

    inner class ComposeDialogView(context: Context) : AbstractComposeView(context), DialogWindowProvider {

        // The lambda is kept in snapshot state, so replacing it recomposes Content.
        private val content = mutableStateOf<(@Composable () -> Unit)?>(null)
        private var compositionRequested = false

        // Throws if the fragment has no dialog or the dialog has no window.
        override val window: Window
            get() = this@ComposeDialogFragment.requireDialog().window!!

        @Composable
        override fun Content() {
            content.value?.invoke()
        }

        override fun getAccessibilityClassName(): CharSequence {
            // Accessibility services see this view as an ordinary ComposeView.
            return ComposeView::class.java.name
        }

        // Composition is only created on attach once content has been set
        override val shouldCreateCompositionOnAttachedToWindow: Boolean
            get() = compositionRequested

        fun setContent(content: @Composable () -> Unit) {
            // The flag is set first, so a later attach creates the composition. If the view is
            // already attached, composition is created right away.
            compositionRequested = true
            this.content.value = content
            if (isAttachedToWindow) {
                createComposition()
            }
        }

    }

}
