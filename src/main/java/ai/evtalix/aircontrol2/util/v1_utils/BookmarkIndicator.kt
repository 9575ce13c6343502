package ai.evtalix.aircontrol2.util.v1_utils

import ai.evtalix.aircontrol2.R
import android.content.Context

/**
 * The state of the map's bookmark button: nothing bookmarked here, the shown point is the
 * bookmark, or a bookmark is being saved.
 */
enum class BookmarkIndicator {
    NONE,
    BOOKMARKED,
    BOOKMARK_SAVING
}

/**
 * Reads the button's look for this state from its style, with the same attributes as the app
 * status indicator. An unset message gives R.string.empty, and unset message colors give null.
 */
fun BookmarkIndicator.toBookmarkIndicatorConfig(context: Context): UIBookmarkIndicator {
    val styleRes = when (this) {
        BookmarkIndicator.NONE -> R.style.Widget_App_Bookmark_None
        BookmarkIndicator.BOOKMARKED -> R.style.Widget_App_Bookmark_Bookmarked
        BookmarkIndicator.BOOKMARK_SAVING -> R.style.Widget_App_Bookmark_Saving
    }
    context.obtainStyledAttributes(styleRes, R.styleable.UIAppIndicatorStyle).run {
        val iconRes = getResourceId(R.styleable.UIAppIndicatorStyle_AppIndicatorNavDrawable, 0)
        val iconTint = getResourceId(R.styleable.UIAppIndicatorStyle_AppIndicatorToolbarTint, 0)
        val msgBgRes = getResourceId(R.styleable.UIAppIndicatorStyle_StatusMessageBackgroundColor, 0)
        val msgTextRes = getResourceId(R.styleable.UIAppIndicatorStyle_StatusMessageTextColor, 0)
        val msg = getResourceId(R.styleable.UIAppIndicatorStyle_StatusMessageResId, R.string.empty)
        val isIconAnimated =
            getBoolean(R.styleable.UIAppIndicatorStyle_AppIndicatorNavDrawableIsAnimated, false)
        recycle()
        return UIBookmarkIndicator(
            iconRes = iconRes,
            iconTint = iconTint,
            msgBgRes = msgBgRes.takeIf { it != 0 },
            msgTextRes = msgTextRes.takeIf { it != 0 },
            msg = msg,
            isIconAnimated = isIconAnimated
        )
    }
}
