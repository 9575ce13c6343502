/*
 * Serializable navigation destinations: a fixed list route, and a detail route that carries an id
 * and title.
 */
package ai.evtalix.aircontrol2.feature.laanc_logs.navigation

import kotlinx.serialization.Serializable

@Serializable
sealed class LaancLogScreen(val route:String) {
    data object List : LaancLogScreen("laanc_list")
    @Serializable
    data class Detail(val id: Long,val title:String) : LaancLogScreen("laanc_detail")
}
