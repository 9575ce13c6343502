/*
 * Initialization hooks for a dynamically loaded feature, one application-level and one
 * activity-level.
 */
package ai.evtalix.aircontrol2.services.feature_loader.model

import android.content.Context

interface DynamicFeatureInit {
    fun initialize(application: Context)
    fun initializeActivity(application: Context)
}
