/*
 * Shows a rounded card alert made of a prefix icon, a message, an underlined undo button and a
 * close button. Both constructors run initializeWidget, which sets wrap-content layout params with
 * equal margins, rounds the corners and inflates the layout binding into the card. Every setter
 * then writes through that binding, so each works only after construction. Callers style the alert
 * with a background color and a content color, and attach the undo and close click listeners.
 */
package ai.evtalix.aircontrol2.ui.widgets

import ai.evtalix.aircontrol2.databinding.WidgetCancellableActionAlertBinding
import ai.evtalix.aircontrol2.util.convertDpToPx
import ai.evtalix.aircontrol2.util.density
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.appcompat.view.ContextThemeWrapper
import androidx.cardview.widget.CardView

class CancellableActionAlert : CardView, ICancellableActionAlert {

    constructor(context: Context) : super(context) {
        initializeWidget()
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        initializeWidget()
    }

    /**
     * Both constructors assign this in initializeWidget, and every setter reads it.
     */
    private lateinit var binding: WidgetCancellableActionAlertBinding

    private fun initializeWidget() {
        val inflater = LayoutInflater.from(
            ContextThemeWrapper(context, context.theme)
        )
        val layoutParams =
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        val margin = convertDpToPx(context.density(), 4f).toInt()
        layoutParams.setMargins(margin, margin, margin, margin)
        // These params sit on the card itself, so a parent that adds the card with its own params
        // replaces them.
        setLayoutParams(layoutParams)
        radius = convertDpToPx(context.density(), 14f)
        // attachToRoot is true, so the inflated views become children of this card.
        binding = WidgetCancellableActionAlertBinding.inflate(inflater, this, true)
    }

    override fun setPrefixIcon(icon: Drawable?, @ColorInt color: Int?) {
        // A null icon hides the view but keeps the earlier drawable, and a color is still applied
        // to it.
        if (icon == null) {
            binding.prefixIcon.visibility = View.GONE
        } else {
            binding.prefixIcon.visibility = View.VISIBLE
        }
        if (icon != null) binding.prefixIcon.setImageDrawable(icon)
        // A null color leaves any earlier filter in place.
        if (color != null) binding.prefixIcon.setColorFilter(color)
    }

    override fun setPrimaryBackgroundColor(@ColorInt color: Int) {
        // Both views get the same color so the icon holder blends into the root.
        binding.iconHolder.setBackgroundColor(color)
        binding.rootLayout.setBackgroundColor(color)
    }

    override fun setContentColor(@ColorInt color: Int) {
        binding.contentText.setTextColor(color)
        binding.undoButton.setTextColor(color)
        binding.closeButton.setColorFilter(color)
    }

    override fun setUndoMessage(text: String) {
        val content = SpannableString(text)
        // The underline covers the whole text, from index 0 to its length.
        content.setSpan(UnderlineSpan(), 0, text.length, 0)
        binding.undoButton.text = content
    }

    override fun setOnUndoClickListener(onClickListener: View.OnClickListener) {
        binding.undoButton.setOnClickListener(onClickListener)
    }

    override fun setContentMessage(text: String) {
        binding.contentText.text = text
    }

    override fun setCloseClickListener(onClickListener: View.OnClickListener) {
        binding.closeButton.setOnClickListener(onClickListener)
    }
}
