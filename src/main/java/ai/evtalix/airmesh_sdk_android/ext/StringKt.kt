package ai.evtalix.airmesh_sdk_android.ext

/**
 * Wraps a token string with "Bearer " prefix for use in Authorization headers.
 * This is a convention used when making authenticated HTTP requests.
 */
fun String.toBearerToken(): String {
    // The receiver is inserted unchanged, so a token that already starts with the prefix ends up
    // with it twice.
    return "Bearer $this"
}
