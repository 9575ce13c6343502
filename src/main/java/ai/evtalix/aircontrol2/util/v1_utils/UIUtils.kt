/*
 * Gathers stateless Android view helpers: converting between dp, sp and pixels, changing the case
 * of words, showing and hiding the keyboard, fading a view in, looking up theme colors, ordinal
 * suffixes, styled follow-up text, and building bitmaps from drawables or from initials. The dp
 * helpers read the system-wide display metrics, while the sp, color and drawable helpers read from
 * the Context passed in. bitmapFromDrawableRes loads a drawable and passes it to
 * convertDrawableToBitmap. createInitialsDrawable sizes its bitmap through convertDpToPixel.
 */
package ai.evtalix.aircontrol2.util.v1_utils

import ai.evtalix.aircontrol2.R

import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.util.TypedValue
import android.view.View
import android.view.animation.AnticipateInterpolator
import android.view.inputmethod.InputMethodManager

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

object UIUtils {

    /**
     * This method converts dp unit to equivalent pixels, depending on device density.
     *
     * @param dp      A value in dp (density independent pixels) unit. Which we need to convert into pixels
     * @return A float value to represent px equivalent to dp depending on device density
     */
    @JvmStatic
    fun convertDpToPixelFloat(dp: Float): Float {
        val metrics = Resources.getSystem().displayMetrics
        // densityDpi over 160 is the scale factor, because 160 dpi is the baseline where one dp
        // equals one pixel; on a 480 dpi screen, 10dp gives 10 * 3 = 30f.
        return dp * (metrics.densityDpi / 160f)
    }
    /**
     * This method converts dp unit to equivalent pixels, depending on device density.
     *
     * @param dp      A value in dp (density independent pixels) unit. Which we need to convert into pixels
     * @return An int value to represent px equivalent to dp depending on device density
     */
    @JvmStatic
    fun convertDpToPixel(dp: Float): Int {
        val metrics = Resources.getSystem().displayMetrics
        // Uses the same scale as convertDpToPixelFloat, but toInt truncates toward zero: 10.5dp at
        // 420 dpi is 27.5625 and becomes 27.
        return (dp * (metrics.densityDpi / 160f)).toInt()
    }

    /**
     * This method converts device specific pixels to density independent pixels.
     *
     * @param px A value in px (pixels) unit. Which we need to convert into dp
     * @return An int value to represent dp equivalent to px value
     */
    @JvmStatic
    fun convertPixelToDp(px: Int): Int {
        val metrics = Resources.getSystem().displayMetrics
        // density is densityDpi / 160, so this reverses the dp conversion; 30px at density 3.0
        // gives 10, and because the result is truncated, 31px also gives 10.
        return (px / metrics.density).toInt()
    }

    /**
     * Unlike the dp helpers, this reads the given context's metrics, so TypedValue applies the sp
     * scaling, including font scale; a raw result of 46.2 is truncated to 46.
     */
    fun convertSpToPixels(sp: Float, context: Context): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP, sp,
            context.resources.displayMetrics
        ).toInt()
    }

    /**
     * Returns the string with the first letter of each word in title case and the rest in lower case.
     */
    @JvmStatic
    fun toTitleCase(str: CharSequence?): CharSequence? {
        if (str == null) {
            return null
        }
        // For a CharSequence, == calls equals, so this early return matches only an empty String;
        // other empty sequences go through the loop and come back as an empty String.
        if (str == "") {
            return ""
        }
        val builder = StringBuilder(str)
        // The flag means the next non-whitespace character starts a word; it starts true so the
        // first word is capitalized.
        var upperCase = true
        val strLen = builder.length
        for (index in 0 until strLen) {
            val ch: Char = builder[index]
            when {
                // For "hELLO wORLD", 'h' becomes 'H' and the rest of the word is lowercased; the
                // space sets the flag again, giving "Hello World". Whitespace itself is kept
                // unchanged.
                upperCase -> {
                    // Leading or repeated whitespace leaves the flag set, so the first letter
                    // after any run of whitespace is still title-cased.
                    if (!Character.isWhitespace(ch)) {
                        builder[index] = Character.toTitleCase(ch)
                        upperCase = false
                    }
                }
                Character.isWhitespace(ch) -> {
                    upperCase = true
                }
                else -> {
                    builder[index] = Character.toLowerCase(ch)
                }
            }
        }
        return builder.toString()
    }
    
    /**
     * Runs the same scan as toTitleCase, except that the flag starts false, so the first word is
     * fully lowercased; then every plain space is removed. For example, "Get user NAME" becomes
     * "getUserName". Tabs and newlines also start a new word but stay in the result.
     */
    fun toMethodTitleCase(str: CharSequence?): String? {
        if (str == null) {
            return null
        }
        if (str == "") {
            return ""
        }
        val builder = StringBuilder(str)
        var upperCase = false
        val strLen = builder.length
        for (index in 0 until strLen) {
            val ch: Char = builder[index]
            when {
                upperCase -> {
                    if (!Character.isWhitespace(ch)) {
                        builder[index] = Character.toTitleCase(ch)
                        upperCase = false
                    }
                }
                Character.isWhitespace(ch) -> {
                    upperCase = true
                }
                else -> {
                    builder[index] = Character.toLowerCase(ch)
                }
            }
        }
        return builder.toString().replace(" ", "")

    }

    /**
     * Fills a two-slot array with the view's top-left x and y in screen coordinates and wraps them
     * in a Point.
     */
    fun getLocationOnScreen(view: View): Point {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        return Point(location[0], location[1])
    }

    fun fadeInView(view: View, delayInMillis: Long, duration: Long) {
        // Animates the alpha property by name from 0 to 1, whatever alpha the view currently has.
        val animator = ObjectAnimator.ofFloat(
            view, "alpha", 0f, 1f
        )
        animator.startDelay = delayInMillis
        animator.duration = duration
        // With tension 1.5, the anticipate curve first moves slightly back past the start value
        // before rising to the end value, unlike a straight linear fade.
        animator.interpolator = AnticipateInterpolator(1.5f)
        animator.start()
    }

    /**
     * Resolves a theme attribute to a color int. A reference to a color resource is loaded through
     * ContextCompat, a literal color comes from the resolved data, and an attribute the theme does
     * not define falls back to fallbackColorId.
     */
    fun getThemeAttributeToColor(
        context: Context,
        themeAttributeId: Int,
        fallbackColorId: Int
    ): Int {
        val outValue = TypedValue()
        val theme: Resources.Theme = context.theme
        // Passing true follows references, so an attribute that points to another attribute
        // resolves to the final resource or value.
        val wasResolved = theme.resolveAttribute(
            themeAttributeId, outValue,
            true
        )
        return if (wasResolved) {
            // A resourceId other than ID_NULL means the attribute named a color resource;
            // otherwise data holds the color value directly.
            if (outValue.resourceId != ResourcesCompat.ID_NULL) {
                ContextCompat.getColor(context, outValue.resourceId)
            } else {
                outValue.data
            }
        } else {
            ContextCompat.getColor(context, fallbackColorId)
        }
    }

    fun showKeyboard(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // SHOW_IMPLICIT is a soft request that the system may decline; the view normally needs
        // focus for the keyboard to appear.
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    fun hideKeyboard(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Uses the view's window token, so any view in the same window can close the keyboard.
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun getColorStateList(
        context: Context,
        attributes: TypedArray,
        index: Int
    ): ColorStateList? {
        // Prefers AppCompatResources for a resource reference. When the index holds no reference,
        // or that lookup returns null, TypedArray's own getColorStateList handles it; that path
        // also covers literal colors.
        if (attributes.hasValue(index)) {
            val resourceId = attributes.getResourceId(index, 0)
            if (resourceId != 0) {
                val value = AppCompatResources.getColorStateList(context, resourceId)
                if (value != null) {
                    return value
                }
            }
        }
        return attributes.getColorStateList(index)
    }
    
    /**
     * Picks an English suffix from the last digit, but any number whose last two digits are 11, 12
     * or 13 takes "th": 1 gives "1st", 22 gives "22nd", 113 gives "113th", 104 gives "104th".
     */
    fun getOrdinalString(number: Int): String {
        val suffixes = arrayOf("th", "st", "nd", "rd", "th", "th", "th", "th", "th", "th")
        return when (number % 100) {
            11, 12, 13 -> {
                String.format("%dth", number)
            }
            else -> {
                String.format("%d%s", number, suffixes[number % 10])
            }
        }
    }

    /**
     * Adds a blank line and appendString after baseMessage, then shows the added text at 80% size
     * in gray. For "Saved" plus "Tap to undo", the spans run from 5 to 18, so the two newlines are
     * styled too.
     */
    fun addSpanNewLine(baseMessage: String, appendString: String): SpannableStringBuilder {
        val builder = SpannableStringBuilder(baseMessage)
        builder.apply {
            append("\n\n")
            append(appendString)
            val start = baseMessage.length
            val end = builder.length
            // EXCLUSIVE_EXCLUSIVE means text inserted later at either edge of the range does not
            // pick up the styling.
            setSpan(RelativeSizeSpan(0.8f), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(ForegroundColorSpan(Color.GRAY), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return builder
    }

    /**
     * Throws an Error when the resource gives no drawable, or when convertDrawableToBitmap returns
     * null for it.
     */
    fun bitmapFromDrawableRes(context: Context, resourceId: Int): Bitmap {
        val drawable = AppCompatResources.getDrawable(context, resourceId)
            ?: throw Error("Icon cannot be nul")
        return convertDrawableToBitmap(drawable) ?: throw Error("Icon cannot be nul")
    }

    /**
     * A BitmapDrawable's own bitmap is returned as is, so the caller shares it. Any other drawable
     * is copied from its constant state, mutated, and drawn into a new ARGB_8888 bitmap at its
     * intrinsic size.
     */
    fun convertDrawableToBitmap(sourceDrawable: Drawable): Bitmap? {
        return if (sourceDrawable is BitmapDrawable)
            sourceDrawable.bitmap
        else { // copying drawable object to not manipulate on the same reference
            // A drawable without a constant state cannot be copied this way, so the method returns
            // null.
            val constantState = sourceDrawable.constantState ?: return null
            val drawable = constantState.newDrawable().mutate()
            val bitmap = Bitmap.createBitmap(
                drawable.intrinsicWidth, drawable.intrinsicHeight,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            // Bounds must be set before draw; here they match the bitmap so the drawable fills it
            // exactly.
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)
            bitmap
        }
    }
    
    /**
     * Draws the initials in bold, centered, in the primary text color on a transparent square.
     * With the default 64dp at 480 dpi, the square is 192px and the text size is 134.4px.
     */
    fun createInitialsDrawable(context: Context, initials: String, size: Float = 64f): BitmapDrawable {
        val sizeInPixels = convertDpToPixel(size)
        val bitmap = Bitmap.createBitmap(sizeInPixels, sizeInPixels, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val textColor = ContextCompat.getColor(context, R.color.text_color_primary)
        
        val paint = Paint().apply {
            color = textColor
            textSize = sizeInPixels * 0.7f // Adjust text size based on view size
            textAlign = Paint.Align.CENTER
            typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
            isAntiAlias = true
        }
        
        // Center the text vertically
        val yPos = (canvas.height / 2 - (paint.descent() + paint.ascent()) / 2)
        // ascent is negative and descent positive, so subtracting half their sum from the midline
        // moves the baseline down until the glyphs sit centered. With ascent -100, descent 30 and
        // height 192, yPos is 96 + 35 = 131; CENTER alignment centers horizontally at width / 2.
        canvas.drawText(initials, canvas.width / 2f, yPos, paint)
        
        return BitmapDrawable(Resources.getSystem(), bitmap)
    }
}
