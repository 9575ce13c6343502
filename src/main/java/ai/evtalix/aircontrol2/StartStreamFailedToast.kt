/*
 * When invoked like a function, shows a toast saying the stream failed to start.
 */
package ai.evtalix.aircontrol2

import ai.evtalix.aircontrol2.util.ext.createToast

internal class StartStreamFailedToast(val activity: MainActivity) {

    operator fun invoke(){
        activity.applicationContext.createToast(activity.getString(R.string.failed_to_start_stream))
    }
}
