/*
 * Lists the statuses a log entry can show, each holding a string resource id for its label.
 * fromState turns a raw state string into a constant, and getColorSet in LaancStatusKt picks its
 * colors.
 */
package ai.evtalix.aircontrol2.feature.laanc_logs.model

import ai.evtalix.aircontrol2.R

enum class LaancStatus(
  val displayNameId: Int
) {
  AUTHORIZED(
    displayNameId = R.string.authorized
  ),
  AUTHORIZATION_COMPLETE(
    displayNameId = R.string.authorization_complete
  ),
  DEAUTHORIZED(
    displayNameId = R.string.deauthorized
  ),
  NEVER_AUTHORIZED(
    displayNameId = R.string.never_authorized
  ),
  FURTHER_COORDINATION(
    displayNameId = R.string.further_coordination_pending
  ),
  RESCINDED_AWAITING(
    displayNameId = R.string.rescinded_awaiting
  ),
  UNKNOWN(
    displayNameId = R.string.unknown
  );

  companion object {
    /**
     * Matching is exact and case-sensitive, so "Authorized" or any unlisted string yields UNKNOWN;
     * note "authorized_complete" maps to AUTHORIZATION_COMPLETE.
     */
    fun fromState(state: String): LaancStatus {
      return when (state) {
        "authorized" -> AUTHORIZED
        "never_authorized" -> NEVER_AUTHORIZED
        "authorized_complete" -> AUTHORIZATION_COMPLETE
        "fc_pending" -> FURTHER_COORDINATION
        "rescinded_awaiting" -> RESCINDED_AWAITING
        "deauthorized" -> DEAUTHORIZED
        else -> UNKNOWN
      }
    }
  }
}
