package ai.evtalix.aircontrol2.util.ext

import ai.evtalix.aircontrol2.MainActivity
import ai.evtalix.aircontrol2.host.AndroidKeyStoreStandIn

import android.os.Looper
import android.view.View

import com.google.android.material.datepicker.MaterialDatePicker

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The date picker that the mission and incident editors open on the activity, confirmed as shown.
 */
@RunWith(RobolectricTestRunner::class)
class DatePickerTest {

    @Before
    fun keyStore() = AndroidKeyStoreStandIn.install()

    // In Sydney, 6 Oct 2024 starts at +10:00 and moves to +11:00 at 2 am; 15 Jan 2025 is at +11:00 all
    // day. Either confirmed day comes back as local midnight of that day.
    @Test
    fun confirmedDayIsLocalMidnightOfThatDayAcrossDaylightSaving() {
        val zone = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("Australia/Sydney"))
        try {
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            val format = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US)
            val picked = listOf("2024-10-06 12:00", "2025-01-15 12:00").map { shown ->
                var selected: Date? = null
                activity.showDatePicker(format.parse(shown)!!, onSelect = { selected = it }, onDismiss = {})
                shadowOf(Looper.getMainLooper()).idle()
                val picker = activity.supportFragmentManager.findFragmentByTag("DatePicker") as MaterialDatePicker<*>
                picker.requireView().findViewById<View>(com.google.android.material.R.id.confirm_button).performClick()
                shadowOf(Looper.getMainLooper()).idle()
                format.format(selected!!)
            }
            assertEquals(listOf("2024-10-06 00:00", "2025-01-15 00:00"), picked)
        } finally {
            TimeZone.setDefault(zone)
        }
    }
}
