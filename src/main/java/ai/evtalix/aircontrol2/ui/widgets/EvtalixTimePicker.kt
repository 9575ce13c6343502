/*
 * Shows a time picker that starts at the given hour and minute and follows the device's 12- or
 * 24-hour setting. A confirmed time reaches onSelect as Pair(hour, minute), and onDismiss runs
 * when the picker is dismissed. On API 25 and below the framework TimePickerDialog is used.
 * Otherwise a MaterialTimePicker is shown through the given fragment manager under the tag
 * "TimePicker".
 */
package ai.evtalix.aircontrol2.ui.widgets

import ai.evtalix.aircontrol2.R
import android.app.TimePickerDialog
import android.content.Context
import android.os.Build
import android.text.format.DateFormat
import androidx.fragment.app.FragmentManager
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat

fun showEvtalixTimePicker(
    context: Context,
    supportFragmentManager: FragmentManager,
    initialHour: Int,
    initialMinute: Int,
    onSelect: (Pair<Int, Int>) -> Unit,
    onDismiss: () -> Unit
) {
    // On API 25 and below the framework dialog is used, and onDismiss fires on every dismissal
    // on this path. Only a confirmed time reaches onSelect.
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
        TimePickerDialog(
            context,
            R.style.AppDialogTheme,
            { _, hourOfDay, minute -> onSelect.invoke(Pair(hourOfDay, minute)) },
            initialHour,
            initialMinute,
            DateFormat.is24HourFormat(context)
        ).apply {
            setOnDismissListener { onDismiss.invoke() }
        }.show()
        // Returning here keeps the Material picker from also being shown.
        return
    }
    val materialTimePicker = MaterialTimePicker.Builder()
        .setHour(initialHour)
        .setTimeFormat(if (DateFormat.is24HourFormat(context)) TimeFormat.CLOCK_24H else TimeFormat.CLOCK_12H)
        .setMinute(initialMinute)
        .build()

    materialTimePicker.addOnPositiveButtonClickListener {
        // The hour and minute are read from the picker when the positive button is clicked, so
        // they reflect the user's changes.
        onSelect.invoke(Pair(materialTimePicker.hour, materialTimePicker.minute))
    }
    materialTimePicker.addOnDismissListener {
        onDismiss.invoke()
    }
    materialTimePicker.show(supportFragmentManager, "TimePicker")
}
