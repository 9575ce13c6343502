/*
 * Turns a status option into a bundle of style-driven resource ids and applies that bundle to an
 * icon button and a message label. toStatusIndicatorConfig picks a style for the option, and
 * uiAppIndicatorFromStyle reads that style's attributes into a UIAppIndicator. toStatusIndicator
 * then sets the button's icon, tint and background, and toStatusIndicatorMessage sets the label's
 * text and colors. A null config, which the NONE option yields, makes both views INVISIBLE, so
 * they keep their layout space.
 */
package ai.evtalix.aircontrol2.feature.map.model

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.ui.widgets.CircularIconButton
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.AnimatedVectorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.core.content.res.ResourcesCompat

/**
 * Holds unresolved resource ids rather than colors or drawables, and any id is 0 when the chosen
 * style leaves that attribute out.
 */
data class UIAppIndicator(
    @DrawableRes val iconResId: Int,
    @StringRes val message: Int,
    @ColorRes val tintResId: Int,
    @ColorRes val backgroundResId: Int,
    @ColorRes val messageBackgroundResId: Int,
    @ColorRes val messageTextColorResId: Int,
    val isIconAnimated: Boolean,
    val hasMessage: Boolean
)

fun Context.uiAppIndicatorFromStyle(@StyleRes styleRes: Int): UIAppIndicator {
    /**
     * Attributes missing from the style fall back to the defaults passed below: id 0 and false.
     * The return inside run leaves the whole function.
     */
    obtainStyledAttributes(styleRes, R.styleable.UIAppIndicatorStyle).run {
        val iconRes = getResourceId(R.styleable.UIAppIndicatorStyle_AppIndicatorNavDrawable, 0)
        val messageRes = getResourceId(R.styleable.UIAppIndicatorStyle_StatusMessageResId, 0)
        val tintRes = getResourceId(R.styleable.UIAppIndicatorStyle_AppIndicatorToolbarTint, 0)
        val backgroundResId =
            getResourceId(R.styleable.UIAppIndicatorStyle_AppIndicatorToolbarBackgroundColor, 0)
        val messageBackgroundResId =
            getResourceId(R.styleable.UIAppIndicatorStyle_StatusMessageBackgroundColor, 0)

        val messageTextColorResId =
            getResourceId(R.styleable.UIAppIndicatorStyle_StatusMessageTextColor, 0)

        val isIconAnimated =
            getBoolean(R.styleable.UIAppIndicatorStyle_AppIndicatorNavDrawableIsAnimated, false)

        val showMessage = getBoolean(R.styleable.UIAppIndicatorStyle_ShowMessage, false)
        // Called after every read, because the typed array must not be read once it is recycled.
        recycle()
        return UIAppIndicator(
            iconRes,
            messageRes,
            tintRes,
            backgroundResId,
            messageBackgroundResId,
            messageTextColorResId,
            isIconAnimated,
            showMessage
        )
    }
}

/**
 * Each option maps to exactly one banner style, and NONE maps to null, which the view extensions
 * treat as a request to hide.
 */
fun AppIndicatorOptions.toStatusIndicatorConfig(context: Context): UIAppIndicator? {
    return when (this) {
        AppIndicatorOptions.OFFLINE -> {
            context.uiAppIndicatorFromStyle(R.style.Widget_App_Banner_Offline)
        }

        AppIndicatorOptions.ONLINE -> {
            context.uiAppIndicatorFromStyle(R.style.Widget_App_Banner_Online)
        }

        AppIndicatorOptions.SYNCING -> {
            context.uiAppIndicatorFromStyle(R.style.Widget_App_Banner_Syncing)
        }

        AppIndicatorOptions.SYNCING_COMPLETE -> {
            context.uiAppIndicatorFromStyle(R.style.Widget_App_Banner_SyncComplete)
        }

        AppIndicatorOptions.NONE -> null
    }

}

fun CircularIconButton.toStatusIndicator(config: UIAppIndicator?) {
    if (config == null) {
        // INVISIBLE, not GONE, so the button still takes up its space.
        visibility = View.INVISIBLE
    } else {
        val res = context.resources
        visibility = View.VISIBLE
        // Resets alpha so that a button faded out earlier shows fully opaque again.
        alpha = 1.0f

        val icon = if (config.isIconAnimated) {
            // When the style flags the icon as animated, its drawable must really be an
            // AnimatedVectorDrawable, or this cast throws.
            ResourcesCompat.getDrawable(res, config.iconResId, null) as AnimatedVectorDrawable
        } else {
            ResourcesCompat.getDrawable(res, config.iconResId, null)
        }
        setImageDrawable(icon)

        // SRC_IN replaces every icon pixel's color with the tint and keeps the icon's alpha, so
        // only the shape survives.
        setColorFilter(
            res.getColor(config.tintResId, context.theme),
            PorterDuff.Mode.SRC_IN
        )
        // valueOf gives one color for every view state.
        backgroundTintList = ColorStateList.valueOf(
            res.getColor(
                config.backgroundResId,
                context.theme
            )
        )

        // Tests the runtime type, not the flag, so an animated drawable starts even when
        // isIconAnimated is false. It starts only after it is set on the button.
        if (icon is AnimatedVectorDrawable) icon.start()

    }
}


fun TextView.toStatusIndicatorMessage(config: UIAppIndicator?) {
    if (config == null) {
        visibility = View.INVISIBLE
    } else {
        val res = context.resources
        // The text comes from the message id whatever the value of hasMessage.
        text = res.getString(config.message)
        visibility = View.VISIBLE
        alpha = 1.0f
        val bg =
            ResourcesCompat.getDrawable(res, R.drawable.bg_status_indicator_text, context.theme)
        // If the drawable lookup returns null, no tint is applied and the label's background is
        // cleared.
        bg?.setTint(res.getColor(config.messageBackgroundResId))
        setBackgroundDrawable(bg)
        setTextColor(res.getColor(config.messageTextColorResId))

    }

}
