/*
 * Abstraction for producing identifier strings, with a random-UUID implementation.
 */
package ai.evtalix.aircontrol2.util

interface UUIDHelper {
    fun getUUID(): String
}
