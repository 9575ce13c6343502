/*
 * Two-way outcome of profile selection: authenticated, or login still required.
 */
package ai.evtalix.aircontrol2.feature.account.model

sealed class SelectProfileResult {
    data object Authenticated: SelectProfileResult()
    data object LoginRequired: SelectProfileResult()
}
