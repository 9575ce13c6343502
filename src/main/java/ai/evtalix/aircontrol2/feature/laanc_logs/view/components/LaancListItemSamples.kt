/*
 * Supplies composable lambdas that render LaancListItem with one fixed, completed recreational
 * authorization, for use as sample content. Each lambda parses its GeoJSON Point feature with
 * Feature.fromJson inside the composable body, so the string is parsed again on every composition,
 * and malformed JSON would throw while rendering. The two lambdas build equal LaancListItemUI
 * values separately and share no state. Calling either one emits the same item, with one timeline
 * entry, two terms and the parsed feature.
 */
package ai.evtalix.aircontrol2.feature.laanc_logs.view.components

import ai.evtalix.aircontrol2.feature.laanc_logs.model.LaancListItemUI
import ai.evtalix.aircontrol2.feature.laanc_logs.model.LaancStatus
import ai.evtalix.aircontrol2.feature.laanc_logs.model.TimelineItemUI
import ai.evtalix.aircontrol2.feature.map.tabs.laanc.model.LaancType
import androidx.compose.runtime.Composable
import com.mapbox.geojson.Feature

@Suppress("ktlint")
internal object LaancListItemSamples {
  /**
   * Sample item. GeoJSON coordinates are [longitude, latitude]. The window is consistent:
   * takeoffDate 1730485685000 plus limit 300000 ms (5 minutes) gives expires 1730485985000.
   */
  val completedRecreationalItem: @Composable() () -> Unit = {
    val type = LaancType.Recreational
    val status = LaancStatus.AUTHORIZATION_COMPLETE
    val feature = Feature.fromJson(
        """
                   {
                  "type": "Feature",
                  "geometry": {
                    "type": "Point",
                    "coordinates": [ -76.9750541388, 38.8410857803 ]
                  },
                  "properties": {
                    "description": "Southern Ave Metro Station",
                    "marker-symbol": "rail-metro",
                    "title": "Southern Ave",
                    "address": "1411 Southern Avenue, Temple Hills, MD 20748"
                  }
                }
                    """
    )
    LaancListItem(
        laancListItemUI = LaancListItemUI(
            id = 0L,
            requestId = 1,
            title = "ALTG2482RX40",
            start = 1730485685000L,
            end = 1730485985000L,
            duration = 300000L,
            type = type,
            airport = "PTK (Class D)",
            status = status,
            heightInFt = 100,
            requestedBy = "John Doe",
            operator = "Jane Doe",
            timeline =
            listOf(
                TimelineItemUI(
                    title = "Title",
                    subtitle = "Subtitle",
                    description = "Description",
                    timestamp = 1730485685000L,
                )
            ),
            terms =
            listOf(
                "Term 1",
                "Term 2"
            ),
            authFeature = feature,
            isCancelable = false
        )
    )
  }

  /**
   * Holds the same data as completedRecreationalItem. Editing one does not update the other, so
   * keep them in step by hand.
   */
  val secondCompletedRecreationalItem = @Composable {
    // Annotating the lambda itself gives this property the inferred type @Composable () -> Unit,
    // the same type the first sample declares explicitly, so both are invoked the same way. The
    // trailing comma after "Term 2" below does not change the list.
    val type = LaancType.Recreational
    // These locals are read only once each, below. Changing them here changes this sample alone,
    // not completedRecreationalItem.
    val status = LaancStatus.AUTHORIZATION_COMPLETE
    // Surrounding whitespace in this raw string is not trimmed. JSON ignores it, so the differing
    // indentation from completedRecreationalItem does not matter.
    val feature = Feature.fromJson(
    """
                {
                  "type": "Feature",
                  "geometry": {
                    "type": "Point",
                    "coordinates": [ -76.9750541388, 38.8410857803 ]
                  },
                  "properties": {
                    "description": "Southern Ave Metro Station",
                    "marker-symbol": "rail-metro",
                    "title": "Southern Ave",
                    "address": "1411 Southern Avenue, Temple Hills, MD 20748"
                  }
                }
                """
    )
    // validMinutes is 100 and is set independently of the 5-minute span between takeoffDate and
    // expires.
    LaancListItem(
        laancListItemUI = LaancListItemUI(
            id = 0L,
            requestId = 1,
            title = "ALTG2482RX40",
            start = 1730485685000L,
            end = 1730485985000L,
            duration = 300000L,
            type = type,
            airport = "PTK (Class D)",
            status = status,
            heightInFt = 100,
            requestedBy = "John Doe",
            operator = "Jane Doe",
            timeline =
            listOf(
                TimelineItemUI(
                    title = "Title",
                    subtitle = "Subtitle",
                    description = "Description",
                    timestamp = 1730485685000L,
                )
            ),
            terms =
            listOf(
                "Term 1",
                "Term 2",
            ),
            authFeature = feature,
            isCancelable = false
        )
    )
  }
}
