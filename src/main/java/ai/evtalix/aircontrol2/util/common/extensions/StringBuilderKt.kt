package ai.evtalix.aircontrol2.util.common.extensions

/**
 * Appends the two name parts, leaving out missing ones, with a space after the first. With
 * [trimTrailing], trailing whitespace is removed, so a missing second part leaves no space.
 */
fun StringBuilder.appendName(
    first: String?,
    second: String?,
    trimTrailing: Boolean = false
): StringBuilder {
    first?.let { append(it).append(' ') }
    second?.let { append(it) }
    if (trimTrailing) {
        while (isNotEmpty() && last().isWhitespace()) {
            setLength(length - 1)
        }
    }
    return this
}
