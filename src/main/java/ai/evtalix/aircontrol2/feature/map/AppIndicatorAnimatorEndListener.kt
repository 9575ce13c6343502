/*
 * Links the end of an Android animation to a suspended coroutine. When it ends, the text is hidden
 * and the continuation resumed right away, or the icon fade starts and TextHideOnEndListener takes
 * over the continuation.
 */
package ai.evtalix.aircontrol2.feature.map

import ai.evtalix.aircontrol2.feature.map.model.UIAppIndicator
import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.widget.TextView
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class AppIndicatorAnimatorEndListener(
    private val config: UIAppIndicator?,
    private val animatedIconAlpha: ObjectAnimator?,
    private val textWidget: TextView,
    private val cont: CancellableContinuation<Unit>
) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {}
    override fun onAnimationEnd(animator: Animator) {
        // A null config or an always-on-screen indicator skips the fade. Otherwise
        // animatedIconAlpha must be non-null here.
        if (config == null || config.alwaysOnScreen)
            textWidget.visibility = View.INVISIBLE
        else {
            // Fade the icon out; the continuation is resumed once that animation ends
            animatedIconAlpha!!
                .apply {
                    addListener(TextHideOnEndListener(textWidget, cont))
                    start()
                }
            // Returning here keeps the continuation from being resumed twice.
            return
        }
        cont.resume(Unit)
    }
    override fun onAnimationCancel(animator: Animator) {}
    override fun onAnimationRepeat(animator: Animator) {}
}
