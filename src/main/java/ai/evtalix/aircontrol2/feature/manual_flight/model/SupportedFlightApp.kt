/*
 * Lists external flight apps by Android package name, with lookups by enum name or by package, and
 * a filter by build flavor.
 */
package ai.evtalix.aircontrol2.feature.manual_flight.model

enum class SupportedFlightApp(val bundle: String?) {
    DJI_GO_V4("dji.go.v4"),
    DJI_GO_V5("dji.go.v5"),
    DJI_PILOT("com.dji.industry.pilot"),
    AUTEL_EXPLORER("com.autelrobotics.explorer"),
    AUTEL_ENTERPRISE("com.autel.enterprise"),
    AUTEL_SKY("com.autelrobotics.sky"),
    DRONE_DEPLOY_BETA("com.dronedeploy.beta"),
    DRONE_DEPLOY("com.dronedeploy.flight"),
    DRONE_LINK("com.dronelink.dronelink"),
    DRONE_LINK_RC("com.dronelink.dronelink.dji"),
    DRONE_HARMONY("com.droneharmony.planner"),
    ANZU_DRONE_LINK("com.dronelink.dronelink.anzu"),
    /**
     * It has no package name, so getFromBundle never returns it.
     */
    SKYDIO(null);

    companion object {
        fun fromName(name: String?) =
            name?.let { values().firstOrNull { it.name == name } }

        fun getFromBundle(bundle: String?): SupportedFlightApp? =
            bundle?.let { SupportedFlightApp.values().firstOrNull { it.bundle == bundle } }

        fun getSupportedAppsFromFlavor(isRaptor: Boolean): List<SupportedFlightApp> {
            // The entries are copied into a mutable list so removal leaves the enum untouched;
            // with isRaptor, the three DJI apps and Skydio are dropped, which leaves nine of
            // thirteen.
            return SupportedFlightApp.entries.toMutableList().apply {
                if (isRaptor) {
                    this.remove(DJI_GO_V4)
                    this.remove(DJI_GO_V5)
                    this.remove(DJI_PILOT)
                    this.remove(SKYDIO)
                }
            }
        }
    }
}
