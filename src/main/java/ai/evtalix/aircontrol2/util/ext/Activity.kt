/*
 * Activity helpers that open Material date and time pickers and report the chosen value through
 * callbacks. The date picker restricts selection to a window around the given date and passes the
 * picked UTC milliseconds through dateFromUTC.
 */
package ai.evtalix.aircontrol2.util.ext

import ai.evtalix.aircontrol2.ui.widgets.showEvtalixTimePicker
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

fun AppCompatActivity.showDatePicker(
    date: Date = Date(), onSelect: ((Date) -> Unit), onDismiss: () -> Unit
) {
    // The calendar is moved back 20 years here, and that instant becomes the lower bound. For a
    // date in year Y, the minimum is year Y-20.
    val calendar = Calendar.getInstance(TimeZone.getDefault()).apply {
        timeInMillis = date.time
        set(Calendar.YEAR, get(Calendar.YEAR) - 20)
    }
    val minDate = DateValidatorPointForward.from(calendar.timeInMillis)
    // The calendar was already shifted by -20 years, so adding 40 gives Y+20 for the upper bound.
    // Both validators are combined, so only days inside that window can be picked.
    calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) + 40)
    val maxDate = DateValidatorPointBackward.before(calendar.timeInMillis)
    val comp = CompositeDateValidator.allOf(listOf(minDate, maxDate))

    val picker = MaterialDatePicker.Builder.datePicker()
        .setCalendarConstraints(CalendarConstraints.Builder().setValidator(comp).build())
        .setSelection(date.time).build().also {
            it.addOnPositiveButtonClickListener { millis ->
                // Where to send the Date
                onSelect.invoke(millis.dateFromUTC())
            }
            it.addOnDismissListener { onDismiss() }
        }
    picker.show(supportFragmentManager, "DatePicker")
}



fun AppCompatActivity.showTimePicker(
    context: Context,
    hourMinute: Pair<Int, Int>,
    onSelect: ((Pair<Int, Int>) -> Unit),
    onDismiss: () -> Unit
) {
    // Unpacks the pair as hour first and minute second before passing it to the shared picker.
    showEvtalixTimePicker(
        context,
        supportFragmentManager,
        hourMinute.first,
        hourMinute.second,
        onSelect,
        onDismiss
    )
}
