/*
 * Shows a TextView as a tinted status badge, keeps it up for a fixed pause, then shrinks its width
 * to zero while fading it out. The work runs in a coroutine launched on the main dispatcher of the
 * given scope. The outer suspendCancellableCoroutine waits until the animator's end callback
 * resumes it.
 */
package ai.evtalix.aircontrol2.util.ext

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.animation.doOnEnd
import androidx.core.content.res.ResourcesCompat
import ai.evtalix.aircontrol2.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Milliseconds applied to both animators through the AnimatorSet duration.
 */
private const val ANIMATION_TIME = 500
/**
 * Milliseconds the text stays fully shown before closing starts.
 */
private const val DELAY_TIME = 3000

/**
 * This suspend function will display a TextView for 3 seconds and then return after closing, or it will cancel.
 */
suspend fun TextView.displayAndClose(
    coroutineScope: CoroutineScope,
    text: String,
    tintColorId: Int = R.color.green,
    textColorId: Int = R.color.white
) = suspendCancellableCoroutine { continuation ->
    coroutineScope.launch(Dispatchers.Main) {
        // Restores wrap-content width so that a previous call's shrink to zero does not leave the
        // view collapsed.
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        requestLayout()
        this@displayAndClose.text = text
        alpha = 1f
        visibility = View.VISIBLE
        val background =
            ResourcesCompat.getDrawable(resources, R.drawable.bg_status_indicator_text, context.theme)
        val tintColor = resources.getColor(tintColorId, context.theme)
        val textColor = resources.getColor(textColorId, context.theme)
        background?.setTint(tintColor)
        this@displayAndClose.background = background
        setTextColor(textColor)
        requestLayout()
        delay(DELAY_TIME.toLong())
        // Starts from the width measured after layout, for example 200 down to 0, writing each
        // value into layoutParams.
        val animator = ValueAnimator.ofInt(width, 0).apply {
            addUpdateListener {
                val layoutParams = layoutParams
                layoutParams.width = it.animatedValue as Int
                requestLayout()
            }
        }
        val alphaAnimator = ObjectAnimator.ofFloat(
            this@displayAndClose,
            "alpha",
            1f,
            0f
        )
        val animatorSet = AnimatorSet().apply {
            duration = ANIMATION_TIME.toLong()
            playTogether(animator, alphaAnimator)
        }
        // Hides the view and resumes the caller only here, so the suspend call returns after the
        // fade finishes.
        animatorSet.doOnEnd {
            visibility = View.INVISIBLE
            continuation.resume(Unit)
        }
        animatorSet.start()
    }
}
