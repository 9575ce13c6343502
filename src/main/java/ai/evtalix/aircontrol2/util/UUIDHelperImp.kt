/*
 * Supplies a new random version 4 UUID string on each call.
 */
package ai.evtalix.aircontrol2.util

import java.util.UUID

class UUIDHelperImp: UUIDHelper {
    override fun getUUID(): String {
        return UUID.randomUUID().toString()
    }
}
