package ai.evtalix.aircontrol2.feature.flight_session.view.select_output_dialog

import ai.evtalix.aircontrol2.MainActivity
import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.flight_session.view.select_output_dialog.model.SelectOutputDialogActions
import ai.evtalix.aircontrol2.host.AndroidKeyStoreStandIn

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The dialog that asks the flight review where to save downloaded media, shown in MainActivity the
 * way the review shows it, with the folder saved for the profile (if any) and the folder grants
 * the app holds; its answer comes back as the "SelectOutputDialog" fragment result.
 */
@RunWith(RobolectricTestRunner::class)
class SelectOutputDialogTest {

    private lateinit var activity: MainActivity
    private val answers = mutableListOf<String?>()

    @Before
    fun openApp() {
        AndroidKeyStoreStandIn.install()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        activity.supportFragmentManager.setFragmentResultListener(SelectOutputDialog.TAG, activity) { _, bundle ->
            answers += bundle.getString("action")
        }
    }

    private fun show(cachedUri: String?): AlertDialog {
        val dialog = SelectOutputDialog(cachedUri)
        dialog.show(activity.supportFragmentManager, "FileTransferDialog")
        shadowOf(Looper.getMainLooper()).idle()
        return dialog.dialog as AlertDialog
    }

    private fun AlertDialog.message() = findViewById<TextView>(android.R.id.message)!!.text.toString()
    private fun AlertDialog.label(which: Int) = getButton(which).text.toString()

    private fun press(dialog: AlertDialog, which: Int): String? {
        dialog.getButton(which).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return answers.last()
    }

    private fun grant(folder: String) = activity.contentResolver.takePersistableUriPermission(
        Uri.parse(folder), Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
    )

    // With no folder saved the dialog asks for one: Select answers NEW, Cancel answers CANCELLED,
    // and there is no change option.
    @Test
    fun withoutASavedFolderItAsksToPickOne() {
        val dialog = show(null)

        assertEquals(activity.getString(R.string.save_directory), dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        assertEquals(activity.getString(R.string.pick_folder_message), dialog.message())
        assertEquals(activity.getString(R.string.select), dialog.label(DialogInterface.BUTTON_POSITIVE))
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEUTRAL).visibility)
        assertEquals(SelectOutputDialogActions.NEW.name, press(dialog, DialogInterface.BUTTON_POSITIVE))
        assertEquals(false, dialog.isShowing)

        assertEquals(SelectOutputDialogActions.CANCELLED.name, press(show(null), DialogInterface.BUTTON_NEGATIVE))
    }

    // A saved folder whose grant the app still holds is offered again: Yes answers USE_EXISTING
    // and the change option answers NEW.
    @Test
    fun aGrantedSavedFolderIsOfferedAgain() {
        val folder = "content://com.android.externalstorage.documents/tree/primary%3ADrone"
        grant(folder)

        val dialog = show(folder)
        assertEquals(
            activity.getString(R.string.save_to_existing_folder_message, activity.getString(R.string.unknown_folder)),
            dialog.message(),
        )
        assertEquals(activity.getString(R.string.yes), dialog.label(DialogInterface.BUTTON_POSITIVE))
        assertEquals(activity.getString(R.string.change_directory), dialog.label(DialogInterface.BUTTON_NEUTRAL))
        assertEquals(SelectOutputDialogActions.USE_EXISTING.name, press(dialog, DialogInterface.BUTTON_POSITIVE))

        assertEquals(SelectOutputDialogActions.NEW.name, press(show(folder), DialogInterface.BUTTON_NEUTRAL))
    }

    // A saved folder whose grant is gone counts as none: the dialog asks for a new one.
    @Test
    fun aSavedFolderWithoutItsGrantIsNotOffered() {
        grant("content://com.android.externalstorage.documents/tree/primary%3AOther")

        val dialog = show("content://com.android.externalstorage.documents/tree/primary%3ADrone")
        assertEquals(activity.getString(R.string.pick_folder_message), dialog.message())
        assertEquals(SelectOutputDialogActions.NEW.name, press(dialog, DialogInterface.BUTTON_POSITIVE))
    }

    // Recreated with its activity (a rotation, a process restore), the dialog comes back still
    // offering the saved folder, and its answer reaches a result listener of the new activity.
    @Test
    fun dialogSurvivesRecreation() {
        val folder = "content://com.android.externalstorage.documents/tree/primary%3ADrone"
        grant(folder)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller.get()
        show(folder)

        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        activity = controller.get()
        activity.supportFragmentManager.setFragmentResultListener(SelectOutputDialog.TAG, activity) { _, bundle ->
            answers += bundle.getString("action")
        }

        val dialog = activity.supportFragmentManager.findFragmentByTag("FileTransferDialog") as SelectOutputDialog
        val shown = dialog.dialog as AlertDialog
        assertEquals(activity.getString(R.string.yes), shown.label(DialogInterface.BUTTON_POSITIVE))
        assertEquals(SelectOutputDialogActions.USE_EXISTING.name, press(shown, DialogInterface.BUTTON_POSITIVE))
    }
}
