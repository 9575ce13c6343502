/*
 * Single-method sink for AnalyticEvent values, implemented by FirebaseAnalyticTracker.
 */
package ai.evtalix.aircontrol2.managers.firebase_analytics

interface AnalyticTracker {
    fun log(event: AnalyticEvent)
}
