/*
 * Implements the feature init hooks as empty operations, so calling either hook has no effect.
 */
package ai.evtalix.aircontrol2.services.feature_loader

import ai.evtalix.aircontrol2.services.feature_loader.model.DynamicFeatureInit

import android.content.Context

object DynamicFeatureInitImp: DynamicFeatureInit {
    override fun initialize(application: Context) {
        // no-op
    }

    override fun initializeActivity(application: Context) {
        // no-op
    }
}
