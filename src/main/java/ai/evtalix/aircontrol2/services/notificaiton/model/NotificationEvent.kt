/*
 * Describes one notification: the dialog class to show, a tag, and optional Bundle arguments.
 */
package ai.evtalix.aircontrol2.services.notificaiton.model

import ai.evtalix.aircontrol2.services.dialog.DialogServiceBase
import android.os.Bundle

class NotificationEvent(
    val dialog: Class<out DialogServiceBase>,
    val tag:String,
    val bundle: Bundle? = null
)
