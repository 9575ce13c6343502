/*
 * RecyclerView adapter that shows UIFlightRecord items as numbered rows. Each bind fills in the
 * title, a 1-based index, the coordinates, an hours/minutes/seconds duration and the photo and
 * video counts, and then styles the row by its selected flag. Selected rows get the selected
 * circle drawable, the enabled tint, 12 dp side margins and 16 dp elevation. Other rows get 16 dp
 * side margins and no elevation. A tap hands the row's item to the optional listener. The adapter
 * makes no notify call when sources changes.
 */
package ai.evtalix.aircontrol2.feature.flight_session.view.flight_review.adapters

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.databinding.ItemFlightReviewRecordBinding
import ai.evtalix.aircontrol2.feature.flight_session.view.flight_review.model.OnFlightRecordClicked
import ai.evtalix.aircontrol2.feature.flight_session.view.flight_review.model.UIFlightRecord
import ai.evtalix.aircontrol2.util.convertDpToPx
import ai.evtalix.aircontrol2.util.density
import ai.evtalix.aircontrol2.util.ext.convertToHoursMinutesSeconds

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

class FlightRecordsAdapter(
    var sources: List<UIFlightRecord>,
    val onClickListener: OnFlightRecordClicked? = null
) : RecyclerView.Adapter<FlightRecordsAdapter.ViewHolder>() {

    companion object {
        private const val TAG = "ChecklistSelectionAdapter"
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemFlightReviewRecordBinding.inflate(
            LayoutInflater.from(parent.context), parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return sources.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The adapter position is passed along only to build the displayed row number.
        holder.bind(sources[position], position)
    }

    inner class ViewHolder(private val binding: ItemFlightReviewRecordBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: UIFlightRecord, position: Int) {
            val context = binding.root.context
            binding.flightRecordTitle.text = item.title
            // Position 0 shows "1", position 4 shows "5".
            binding.flightRecordIndex.text = (position + 1).toString()
            // A null location gives blank text. Otherwise, latitude and longitude are read through
            // their accessors and passed in that order to the format string.
            binding.locationText.text = if (item.location != null) context.getString(
                R.string.flight_record_location,
                item.location!!.latitude(),
                item.location!!.longitude()
            ) else ""
            // A duration of 0 counts as having no duration and clears the text, which also wipes
            // text left from a recycled row.
            if (item.duration != 0L)  {
                val seconds = item.duration.convertToHoursMinutesSeconds()
                binding.durationText.text = context.getString(R.string.flight_review_h_m_s, seconds.hours, seconds.minutes, seconds.seconds)
            } else {
                binding.durationText.text = ""
            }
            // INVISIBLE keeps the view's space in the layout. The else branch must set VISIBLE
            // again, because a recycled holder may still be hidden from an earlier item.
            if(item.photoCaptures == 0 && item.videoCaptures == 0) {
                binding.captureText.visibility = View.INVISIBLE
            }
            else {
                binding.captureText.text =
                    context.getString(R.string.flight_record_photos_videos,
                        item.photoCaptures.toInt(),
                        item.videoCaptures.toInt()
                    )
                binding.captureText.visibility = View.VISIBLE
            }

            // These margin params are changed in place, so requestLayout below is needed for the
            // new margins to take effect.
            val layoutParams = binding.rootLayout.layoutParams as ViewGroup.MarginLayoutParams
            val verticalMargin = convertDpToPx(context.density(), 8.0f).toInt()
            var backgroundCircle: Drawable
            var textColor: Int
            // These defaults are for unselected rows. Selection changes them to 12 dp and 16 dp
            // elevation, so a selected row sits 4 dp wider on each side and is raised.
            var backgroundWidth: Float = 16.0f
            var elevation: Float = 0.0f
            if (item.selected) {
                backgroundCircle = context.resources.getDrawable(R.drawable.post_flight_record_number_selected)
                textColor = context.resources.getColor(R.color.text_button_enabled)
                backgroundWidth = 12.0f
                elevation = 16.0f
            } else {
                backgroundCircle = context.resources.getDrawable(R.drawable.post_flight_record_number)
                textColor = context.resources.getColor(R.color.text_color_disabled)
            }
            // The same dp value is used for both the left and the right margin, and 8 dp is used
            // above and below.
            val backgroundXMargin = convertDpToPx(context.density(), backgroundWidth).toInt()
            binding.backgroundCircle.setImageDrawable(backgroundCircle)
            binding.imgRightArrow.setColorFilter(textColor)
            binding.rootLayout.elevation = elevation
            layoutParams.setMargins(backgroundXMargin, verticalMargin, backgroundXMargin, verticalMargin)
            binding.rootLayout.requestLayout()

            // A new listener is set on every bind and captures the current item, so a recycled row
            // reports its present record. With no listener, taps do nothing.
            binding.rootLayout.setOnClickListener {
                onClickListener?.onClick(item)
            }
        }
    }

}
