/*
 * Enumerates four fixed states, from an available update to a permission error.
 */
package ai.evtalix.aircontrol2.feature.feature_loader.model

enum class FeatureLoaderState {
    UPDATE_AVAILABLE,
    DOWNLOADING,
    FAILED_TO_DOWNLOAD,
    PERMISSION_ERROR;
}
