/*
 * Declares the setters a host uses to style such an alert and wire its two taps, undo and close,
 * each as a View.OnClickListener; the prefix icon and its tint may be null.
 */
package ai.evtalix.aircontrol2.ui.widgets

import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.ColorInt

/**
 * What an alert with an undo action lets its host set.
 */
interface ICancellableActionAlert {
    fun setPrefixIcon(icon: Drawable?, @ColorInt color: Int?)

    fun setPrimaryBackgroundColor(@ColorInt color: Int)

    fun setContentColor(@ColorInt color: Int)

    fun setUndoMessage(text: String)

    fun setOnUndoClickListener(onClickListener: View.OnClickListener)

    fun setContentMessage(text: String)

    fun setCloseClickListener(onClickListener: View.OnClickListener)
}
