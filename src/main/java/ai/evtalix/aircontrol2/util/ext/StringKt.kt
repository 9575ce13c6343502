/*
 * String helpers for Compose and Android text: highlight the first case-insensitive match of a
 * query, parse legacy HTML into a Spanned, and test whether text parses as a Double.
 */
package ai.evtalix.aircontrol2.util.ext

import android.text.Html
import android.text.Spanned
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle

fun String.toAnnotatedString(
    query: String = "",
    highlightStyle: SpanStyle = SpanStyle(),
): AnnotatedString {
    // With the default empty query, indexOf returns 0, so a zero-length style is added at the
    // start.
    val index = indexOf(query, startIndex = 0, ignoreCase = true)
    val lastIndex =  index + query.length
    return AnnotatedString.Builder(this).apply {
        // With no match, this return leaves the function from inside apply and gives back the
        // plain text with no style.
        if (index < 0) return toAnnotatedString()
        addStyle(highlightStyle, index, lastIndex)
    }.toAnnotatedString()
}

fun String.fromHtml(): Spanned {
    return Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)
}

/**
 * Empty text counts as invalid, while forms such as "1e3" parse and count as valid.
 */
fun String.isInvalidNumber(): Boolean {
    return this.toDoubleOrNull() == null
}
