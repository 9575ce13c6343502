package ai.evtalix.aircontrol2.ui.widgets.input_dialog

import ai.evtalix.aircontrol2.MainActivity
import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.host.AndroidKeyStoreStandIn
import ai.evtalix.aircontrol2.ui.widgets.input_dialog.model.InputDialogAction
import ai.evtalix.aircontrol2.ui.widgets.input_dialog.model.InputDialogListener

import android.os.Looper
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The text input dialog, shown over MainActivity through its own show path; its buttons report the
 * typed text to the listener.
 */
@RunWith(RobolectricTestRunner::class)
class InputDialogTest {

    @Before
    fun keyStore() = AndroidKeyStoreStandIn.install()

    private val results = mutableListOf<Pair<InputDialogAction, String>>()

    private val listener = object : InputDialogListener {
        override fun onDismiss(action: InputDialogAction, text: String) {
            results += action to text
        }
    }

    private fun show(
        activity: MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    ): AlertDialog {
        val fragment = InputDialog("Rename", "Save", "Cancel", "Name", "Flight 1", listener)
        fragment.show(activity.supportFragmentManager, InputDialog.TAG)
        shadowOf(Looper.getMainLooper()).idle()
        return fragment.dialog as AlertDialog
    }

    // Save reports the text as edited, prefilled from the initial text, and closes the dialog.
    @Test
    fun saveReportsTheEditedText() {
        val dialog = show()
        val field = dialog.findViewById<EditText>(R.id.inputText)!!
        assertEquals("Flight 1", field.text.toString())
        assertEquals("Name", field.hint.toString())
        assertEquals("Rename", dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())

        field.setText("Survey north")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(InputDialogAction.SAVE to "Survey north"), results)
        assertFalse(dialog.isShowing)
    }

    // The neutral button cancels, still reporting the text, and closes the dialog.
    @Test
    fun neutralButtonCancels() {
        val dialog = show()

        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(InputDialogAction.CANCEL to "Flight 1"), results)
        assertFalse(dialog.isShowing)
    }

    // Recreated with its activity (a rotation, a process restore), the dialog comes back with its
    // texts and the text typed so far; a listener set on it again gets the answer.
    @Test
    fun dialogSurvivesRecreation() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        show(controller.get()).findViewById<EditText>(R.id.inputText)!!.setText("Survey north")

        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()

        val fragment = controller.get().supportFragmentManager.findFragmentByTag(InputDialog.TAG) as InputDialog
        val dialog = fragment.dialog as AlertDialog
        assertEquals("Rename", dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        assertEquals("Survey north", dialog.findViewById<EditText>(R.id.inputText)!!.text.toString())

        fragment.listener = listener
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(InputDialogAction.SAVE to "Survey north"), results)
    }
}
