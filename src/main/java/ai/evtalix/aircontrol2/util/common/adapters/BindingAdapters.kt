/*
 * Data binding adapters that let layout XML attributes drive view state: visibility switches,
 * fades, tints and colors, card elevation, margins, text listeners and RecyclerView contents. Each
 * static function runs when the bound value of its attribute changes. Color strings go through
 * Color.parseColor, while resource-ID variants resolve through ContextCompat. The list functions
 * push items into BindableAdapter or BaseListAdapter instances, and loadingMore toggles the
 * trailing loading row that BaseListAdapter counts.
 */
package ai.evtalix.aircontrol2.util.common.adapters

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.util.toValue
import ai.evtalix.aircontrol2.util.v1_utils.UIUtils
import android.animation.ObjectAnimator
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannedString
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import kotlin.math.roundToInt

object BindingAdapters {

    @BindingAdapter("isBtnPressed")
    @JvmStatic
    fun isBtnPressed(imageView: ImageButton, pressed: Boolean) {
        // The pressed state comes from bound data, not only from touch, so a selector can reflect
        // a model flag; requestLayout then schedules a layout pass.
        imageView.isPressed = pressed
        imageView.requestLayout()
    }

    @BindingAdapter("animCardElevation")
    @JvmStatic
    fun animCardElevation(cardView: CardView, toElevation: Float) {
        // Animates the cardElevation property over 300 ms, starting from the view's current
        // elevation, so each new bound value glides instead of jumping.
        ObjectAnimator
            .ofFloat(cardView, "cardElevation", cardView.elevation, toElevation)
            .setDuration(300)
            .start()
    }

    @BindingAdapter("textChangedListener")
    @JvmStatic
    fun textChangedListener(editText: TextInputEditText, listener: TextWatcher ) {
        // addTextChangedListener adds rather than replaces, so each run of this binding registers
        // one more watcher on the field.
        editText.addTextChangedListener(listener)
    }

    @BindingAdapter("isVisibleGone")
    @JvmStatic
    fun isVisibleGone(view: View, isVisible: Boolean) {
        if (isVisible) {
            view.visibility = View.VISIBLE
        } else {
            view.visibility = View.GONE
        }
    }

    @BindingAdapter("isVisibleGoneFocusOnVisible")
    @JvmStatic
    fun isVisibleGoneFocusOnVisible(view: View, isVisible: Boolean) {
        if (isVisible) {
            view.visibility = View.VISIBLE
            // Focus is requested before the keyboard is shown, so typing goes to this view once it
            // is visible.
            view.requestFocus()
            UIUtils.showKeyboard(view)
        } else {
            view.visibility = View.GONE
        }
    }

    @BindingAdapter("isVisibleInvisibleWithDelayHide")
    @JvmStatic
    fun isVisibleInvisibleWithDelayHide(view: View, isVisible: Boolean) {
        if (isVisible) {
            // Starting from alpha 0 makes every show fade in from fully transparent, even if the
            // view was already visible.
            view.alpha = 0f
            view.visibility = View.VISIBLE
            view.animate().alpha(1f)
        } else {
            view.alpha = 1f
            // view.animate() returns the same animator for a view, so the delay and end action
            // belong to this one fade: after 100 ms the alpha drops to 0, and only then does the
            // view become INVISIBLE.
            view.animate().alpha(0f).startDelay = 100
            view.animate().withEndAction {
                view.visibility = View.INVISIBLE
            }
        }
    }

    @BindingAdapter("isVisibleInvisible")
    @JvmStatic
    fun isVisibleInvisible(view: View, isVisible: Boolean) {
        if (isVisible) {
            view.visibility = View.VISIBLE
        } else {
            view.visibility = View.INVISIBLE
        }
    }

    @BindingAdapter("isVisibleInvisibleGone", "isGone")
    @JvmStatic
    fun isVisibleInvisibleGone(view: View, isVisible: Boolean, isGone: Boolean) {
        // isGone wins: while it is true, the view is GONE whatever isVisible says. Otherwise the
        // view toggles between VISIBLE and INVISIBLE and keeps its layout space.
        if (isGone) {
            view.visibility = View.GONE
            return
        }
        if (isVisible) {
            view.visibility = View.VISIBLE
        } else {
            view.visibility = View.INVISIBLE
        }
    }

    @BindingAdapter("parseTint")
    @JvmStatic
    fun parseTint(view: View, color: Int) {
        // The int is an already resolved ARGB color, not a resource ID. It becomes a single-state
        // ColorStateList, so the tint is the same in every state.
        val parsedColor = ColorStateList.valueOf(color)
        view.backgroundTintList = parsedColor
    }

    @BindingAdapter("parseTint")
    @JvmStatic
    fun parseTint(view: View, color: String) {
        // An empty string keeps the current tint. Any other value must be a format
        // Color.parseColor accepts, such as #RRGGBB or #AARRGGBB, or it throws
        // IllegalArgumentException.
        if (color.isEmpty()) return
        val parsedColor = ColorStateList.valueOf(Color.parseColor(color))
        view.backgroundTintList = parsedColor
    }

    @BindingAdapter("parseColor")
    @JvmStatic
    fun parseColor(view: View, color: String) {
        if (TextUtils.isEmpty(color)) return
        view.setBackgroundColor(Color.parseColor(color))
    }

    @BindingAdapter("parseColor")
    @JvmStatic
    fun bindBackgroundColor(view: View, color: Int) {
        view.setBackgroundColor(color)
    }

    @BindingAdapter("parseCardColor")
    @JvmStatic
    fun parseCardColor(view: View, color: String?) {
        if (TextUtils.isEmpty(color)) return
        // Null or empty strings return early. Only a CardView is colored, through
        // setCardBackgroundColor; other view types are left unchanged.
        when (view) {
            is CardView -> view.setCardBackgroundColor(Color.parseColor(color))
        }
    }

    @BindingAdapter("parseTextColor")
    @JvmStatic
    fun parseTextColor(view: View, color: String?) {
        if (TextUtils.isEmpty(color)) return
        // Views that are not a TextView are ignored, and null or empty strings return before
        // parsing.
        when (view) {
            is TextView -> view.setTextColor(Color.parseColor(color))
        }
    }

    @BindingAdapter("isVisibleAlphaDelay")
    @JvmStatic
    fun isVisibleAlphaDelay(layout: View, visibility: Boolean) {
        if (visibility) {
            // Shown: after a 200 ms delay, the alpha fades to 1 over 75 ms. Hidden: the alpha
            // drops to 0 at once. Visibility never changes, so the hidden view still takes space.
            layout.animate().alpha(1f).setDuration(75).startDelay = 200
            layout.animate().start()
        } else {
            layout.alpha = 0f
        }
    }

    @BindingAdapter("isVisibleAlphaAnimate")
    @JvmStatic
    fun isVisibleAlphaAnimate(layout: View, visibility: Boolean) {
        if (visibility) {
            // VISIBLE is set as the fade-in starts, and INVISIBLE only after the 75 ms fade-out
            // ends, so the view can be seen for the whole fade in both directions.
            layout.animate().alpha(1f).setDuration(75)
                .withStartAction {
                    layout.visibility = View.VISIBLE
                }
                .start()
        } else {
            layout.animate().alpha(0f).setDuration(75)
                .withEndAction {
                    layout.visibility = View.INVISIBLE
                }
                .start()
        }
    }

    @Suppress("UNCHECKED_CAST")
    @BindingAdapter("items")
    @JvmStatic
    fun <T> items(recyclerView: RecyclerView, items: T?) {
        // Items reach the adapter only when it is a BindableAdapter and the value is non-null;
        // otherwise nothing happens.
        if (recyclerView.adapter is BindableAdapter<*> && items != null) {
            (recyclerView.adapter as BindableAdapter<T>).setItems(items)
        }
    }

    @Suppress("UNCHECKED_CAST")
    @BindingAdapter("listItems")
    @JvmStatic
    fun <T> listItems(recyclerView: RecyclerView, items: List<T>?) {
        // Unlike items, this passes null through, so each BaseListAdapter subclass decides what
        // its setItems does with a null list.
        if (recyclerView.adapter is BaseListAdapter<*, *>) {
            (recyclerView.adapter as BaseListAdapter<*, T>).setItems(items)
        }
    }

    @Suppress("UNCHECKED_CAST")
    @BindingAdapter("loadingMore")
    @JvmStatic
    fun <T> loadingMore(recyclerView: RecyclerView, loading: Boolean) {
        if (recyclerView.adapter is BaseListAdapter<*, *>) {
            val adapter = recyclerView.adapter as BaseListAdapter<*, T>
            adapter.loadingMore.toValue(loading)
            // After the flag is set, notifyDataSetChanged makes the list re-read getItemCount,
            // which adds or drops the trailing loading row.
            adapter.notifyDataSetChanged()
        }
    }

    @BindingAdapter("backgroundResID")
    @JvmStatic
    fun backgroundResID(view: View, resID: Int) {
        view.setBackgroundResource(resID)
    }

    @BindingAdapter("imgRes")
    @JvmStatic
    fun imgRes(view: ImageView, resID: Int) {
        view.setImageResource(resID)
    }

    @BindingAdapter("cardElevationPx")
    @JvmStatic
    fun cardElevationPx(view: CardView, cardElevationFloat: Float) {
        view.cardElevation = cardElevationFloat
    }

    @BindingAdapter("imgTint")
    @JvmStatic
    fun imgTint(view: ImageView, colorResID: Int?) {
        // A null or 0 ID clears the tint. Any other ID is resolved as a color state list from the
        // view's context.
        if (colorResID == null || colorResID == 0) {
            view.imageTintList = null
        } else {
            view.imageTintList = ContextCompat.getColorStateList(view.context, colorResID)
        }
    }

    @BindingAdapter("textColorRes")
    @JvmStatic
    fun textColorRes(view: TextView, colorResID: Int) {
        // 0 means no resource, so the current text color stays.
        if (colorResID == 0) return
        view.setTextColor(ContextCompat.getColor(view.context, colorResID))
    }

    @BindingAdapter("android:layout_marginBottom")
    @JvmStatic
    fun bottomMargin(view: View, marginFloat: Float) {
        // The cast needs margin-capable layout params and throws ClassCastException otherwise. The
        // float is rounded, so 12.6 gives 13, and only the bottom margin changes; reassigning
        // layoutParams applies it.
        val layoutParams = (view.layoutParams as ViewGroup.MarginLayoutParams)
        layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin, marginFloat.roundToInt())
        view.layoutParams = layoutParams
    }

    @BindingAdapter("onEditorActionListener")
    @JvmStatic
    fun onEditorActionListener(view: EditText, listener: TextView.OnEditorActionListener?) {
        // This replaces any earlier editor action listener, and null removes it.
        view.setOnEditorActionListener(listener)
    }

    @BindingAdapter("onEditorTextWatcher")
    @JvmStatic
    fun onEditorTextWatcher(view: EditText, watcher: TextWatcher?) {
        // A null watcher is skipped; a non-null one is added next to any watchers already
        // attached.
        if(watcher != null) {
            view.addTextChangedListener(watcher)
        }
    }

    @BindingAdapter("onFocusListener")
    @JvmStatic
    fun onFocusListener(view: View, listener: View.OnFocusChangeListener?) {
        // Assignment replaces the previous focus listener, and null removes it.
        view.onFocusChangeListener = listener
    }

    @BindingAdapter("spanString")
    @JvmStatic
    fun spanString(view: TextView, text: SpannedString?) {
        view.text = text
    }

    @BindingAdapter("textButtonErrorState")
    @JvmStatic
    fun textButtonErrorState(button: MaterialButton, hasError: Boolean) {
        // Error: red text on a red_24 background, in bold. Otherwise: blue text on a transparent
        // background, in normal weight. Passing the current typeface keeps its family while the
        // style argument picks the weight.
        button.setTextColor(if(hasError) {
            ContextCompat.getColor(button.context, R.color.red)
        } else {
            ContextCompat.getColor(button.context, R.color.blue)
        })
        button.setBackgroundColor(if(hasError){
            ContextCompat.getColor(button.context, R.color.red_24)
        } else {
            ContextCompat.getColor(button.context, android.R.color.transparent)
        })
        if (hasError) {
            button.setTypeface(button.typeface, Typeface.BOLD);
        } else {
            button.setTypeface(button.typeface, Typeface.NORMAL);
        }
    }

    @BindingAdapter("weatherIcon")
    @JvmStatic
    fun setWeatherIcon(imageView: ImageView, weatherIconResID: Int) {
        // The int must be a drawable resource ID and is set on the image directly, as in imgRes.
        imageView.setImageResource(weatherIconResID)
    }

}
