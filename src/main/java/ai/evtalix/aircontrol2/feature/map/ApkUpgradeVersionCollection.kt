/*
 * Collects the view model's upgrade version flow into a collector bound to this fragment.
 */
package ai.evtalix.aircontrol2.feature.map

suspend fun AirspaceMapFragment.collectApkUpgradeVersion() {
    viewModel.apkUpgradeVersion.collect(ApkUpgradeVersionCollector(this@collectApkUpgradeVersion))
}
