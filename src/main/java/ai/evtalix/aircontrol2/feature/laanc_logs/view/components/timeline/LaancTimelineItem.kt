/*
 * Shows one timeline entry by inflating an XML layout inside Compose through AndroidView and
 * binding four nullable values into its text views. The factory inflates the layout once, and the
 * update block writes the current arguments into it again whenever they change. A null value hides
 * its view but keeps its space.
 */
package ai.evtalix.aircontrol2.feature.laanc_logs.view.components.timeline

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.util.v1_utils.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

@Composable
fun LaancTimelineItem(timestamp: Long?, title: String?, subtitle: String?, description: String?) {

    AndroidView(
        factory = { context ->
            LayoutInflater.from(context)
                .inflate(R.layout.laanc_timeline_item, null)
        },
        modifier = Modifier.fillMaxSize(),
        update = { view: View ->    // this is what gets bound dynamically
            val dateTimeView = view.findViewById<TextView>(R.id.itemDateTime)!!
            val titleView = view.findViewById<TextView>(R.id.itemTitle)!!
            val subTitle = view.findViewById<TextView>(R.id.itemSubTitle)!!
            val itemMessage = view.findViewById<TextView>(R.id.itemMessage)!!

            if (timestamp == null) {
                // INVISIBLE rather than GONE keeps the row's height and alignment unchanged.
                dateTimeView.visibility = View.INVISIBLE
            } else {
                // The value is multiplied by 1000 before formatting, so 1500 is passed on as
                // 1500000.
                dateTimeView.text = DateUtils.formatLaancLogTimelineDate(timestamp*1000)
                // Visibility is set in both branches because update reruns on the same view, and a
                // field hidden by an earlier null must be shown again.
                dateTimeView.visibility = View.VISIBLE
            }

            if (title == null) {
                titleView.visibility = View.INVISIBLE
            } else {
                titleView.text = title
                titleView.visibility = View.VISIBLE
            }

            if (subtitle == null) {
                subTitle.visibility = View.INVISIBLE
            } else {
                subTitle.text = subtitle
                subTitle.visibility = View.VISIBLE
            }

            if (description == null) {
                itemMessage.visibility = View.INVISIBLE
            } else {
                itemMessage.text = description
                itemMessage.visibility = View.VISIBLE
            }
        }
    )
}
