/*
 * Ordering constants (created_at, descending) for connections, plus a check that accepts a handle
 * only if it parses to a type other than UNKNOWN.
 */
package ai.evtalix.aircontrol2.feature.connections.util

import ai.evtalix.aircontrol2.feature.connections.model.ConnectionTypeHandle

object ConnectionsDefaults {
  fun isValidConnectionHandle(handle: String): Boolean =
      ConnectionTypeHandle.getConnectionTypeFromString(handle) != ConnectionTypeHandle.UNKNOWN

  const val ORDER_BY = "created_at"
  const val ORDER_DIRECTION = "desc"
}
