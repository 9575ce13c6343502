/*
 * Collector that sends one broadcast per string, using the whitelist manager's name as action and
 * the string under its command key.
 */
package ai.evtalix.aircontrol2

import ai.evtalix.aircontrol2.architecuture.navigation.SingleEvent
import android.content.Intent
import kotlinx.coroutines.flow.FlowCollector

class WhitelistBroadcastCollector(
  private val activity: MainActivity
): FlowCollector<SingleEvent<List<String>>?> {

  override suspend fun emit(value: SingleEvent<List<String>>?) {
    // A null event or null content sends nothing.
    val extras = value?.contentIfNotHandled ?: return
    val name = activity.viewModel.whitelistManager.name
    val command = activity.viewModel.whitelistManager.command
    extras.forEach { extra ->
      activity.sendBroadcast(
        Intent(name).apply {
          putExtra(
            command,
            extra
          )
        }
      )
    }
  }
}
