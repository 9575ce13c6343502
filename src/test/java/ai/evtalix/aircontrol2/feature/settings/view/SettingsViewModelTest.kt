package ai.evtalix.aircontrol2.feature.settings.view

import ai.evtalix.aircontrol2.MainActivity
import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.architecuture.navigation.NavEvent
import ai.evtalix.aircontrol2.host.AndroidKeyStoreStandIn
import ai.evtalix.aircontrol2.theme.ThemeMode
import ai.evtalix.aircontrol2.util.unit_conversions.MeasurementUnit
import ai.evtalix.aircontrol2.util.unit_conversions.MeasurementUnitSetting
import ai.evtalix.aircontrol2.util.unit_conversions.UnitSystem

import android.os.Looper

import androidx.lifecycle.ViewModelProvider

import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The settings screen's view model as Hilt makes it for MainActivity, over the app's own data stores.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsViewModelTest {

    @Before
    fun keyStore() = AndroidKeyStoreStandIn.install()

    private fun viewModel(): SettingsViewModel {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return ViewModelProvider(activity)[SettingsViewModel::class.java]
    }

    private fun <T> awaitValue(want: T, read: () -> T): T {
        repeat(750) {
            shadowOf(Looper.getMainLooper()).idle()
            if (read() == want) return want
            Thread.sleep(20)
        }
        return read()
    }

    // Theme and unit screens: a choice is stored and comes back; a unit change keeps the other unit field.
    @Test
    fun themeAndUnitChoicesAreStoredAndReadBack() {
        val viewModel = viewModel()

        viewModel.setTheme(ThemeMode.DARK)
        assertEquals(ThemeMode.DARK, awaitValue(ThemeMode.DARK) { viewModel.theme.value })

        viewModel.setSystem(UnitSystem.IMPERIAL)
        awaitValue(UnitSystem.IMPERIAL) { viewModel.unitSettings.value.system }
        viewModel.setAircraftSpeed(MeasurementUnit.Speed.MetersPerSecond)
        val want = MeasurementUnitSetting(UnitSystem.IMPERIAL, MeasurementUnit.Speed.MetersPerSecond)
        assertEquals(want, awaitValue(want) { viewModel.unitSettings.value })
    }

    // Enabling external flights is not stored here: the screen is sent to the restart-app dialog.
    @Test
    fun enablingExternalFlightsAsksForRestart() {
        val viewModel = viewModel()

        viewModel.setExternalFlightSetting(true)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(NavEvent.To(R.id.action_settingsFragment_to_restartAppDialog), viewModel.navEvent.value?.peekContent())
    }
}
