/*
 * Maps each known dynamic feature to its module name string.
 */
package ai.evtalix.aircontrol2.services.feature_loader.model

enum class FeatureModule(val moduleName: String) {
    MSDK("libMSDK");
    companion object
    {
        // Linear search over entries; an unmatched name returns null rather than throwing.
        fun fromModuleName(name: String) = FeatureModule.entries.firstOrNull { it.moduleName == name }
    }
}
