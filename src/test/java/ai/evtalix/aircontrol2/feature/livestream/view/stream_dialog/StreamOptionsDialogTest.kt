package ai.evtalix.aircontrol2.feature.livestream.view.stream_dialog

import ai.evtalix.aircontrol2.MainActivity
import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.host.AndroidKeyStoreStandIn

import android.os.Looper

import androidx.navigation.fragment.NavHostFragment

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The live stream options dialog, opened inside MainActivity through its navigation destination as the
 * program opens it, with its Hilt-made view model and composed content.
 */
@RunWith(RobolectricTestRunner::class)
class StreamOptionsDialogTest {

    @Before
    fun keyStore() = AndroidKeyStoreStandIn.install()

    // The dialog opens over the current screen and shows its composed source picker.
    @Test
    fun streamOptionsDialogOpens() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        activity.navController.navigate(R.id.streamOptionsDialog)
        shadowOf(Looper.getMainLooper()).idle()

        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment) as NavHostFragment
        val dialog = host.childFragmentManager.fragments.filterIsInstance<StreamOptionsDialog>().single()
        assertEquals(R.id.streamOptionsDialog, activity.navController.currentDestination?.id)
        assertTrue(dialog.dialog?.isShowing == true)
    }
}
