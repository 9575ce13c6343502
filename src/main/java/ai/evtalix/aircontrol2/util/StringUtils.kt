package ai.evtalix.aircontrol2.util

object StringUtils {
    /**
     * The replacement must be non-empty, because trimming uses its first character.
     */
    fun sanitizeFileName(input: String, replacement: String = "_"): String {
        // Characters not allowed in most filesystems
        val illegalChars = Regex("[<>:\"/\\\\|?*\\u0000-\\u001F]")

        // Replace illegal characters and whitespace runs, then trim the replacement character
        return input.replace(illegalChars, replacement).replace(Regex("\\s+"), replacement).trim(replacement[0])
    }

    /**
     * Null or empty names are skipped, so two missing names give an empty string.
     */
    fun getInitials(firstName: String?, lastName: String?): String {
        return listOf(firstName.orEmpty(), lastName.orEmpty())
            .filter { it.isNotEmpty() }
            .map { it.first().uppercaseChar() }
            .joinToString("")
    }

    /**
     * Only non-empty parts are joined, so a missing name leaves no stray space.
     */
    fun createFullName(firstName: String?, lastName: String?): String{
        return listOf(firstName.orEmpty(), lastName.orEmpty())
            .filter { it.isNotEmpty() }
            .joinToString(" ")
    }
}
