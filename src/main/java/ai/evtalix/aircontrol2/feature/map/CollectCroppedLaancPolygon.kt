/*
 * Suspends while collecting the view model's cropped LAANC polygons, handing each emission to a
 * CroppedLaancCollector bound to the fragment.
 */
package ai.evtalix.aircontrol2.feature.map

class CollectCroppedLaancPolygon(private val fragment: AirspaceMapFragment) {

    suspend operator fun invoke() {
        fragment.viewModel.croppedLaancPolygon.collect(
            CroppedLaancCollector(fragment)
        )
    }
}
