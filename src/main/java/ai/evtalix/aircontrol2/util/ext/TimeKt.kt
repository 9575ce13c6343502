/*
 * Returns the current epoch time in whole seconds, truncated from milliseconds.
 */
package ai.evtalix.aircontrol2.util.ext

fun currentTimeSeconds(): Long {
    return System.currentTimeMillis() / 1000
}
