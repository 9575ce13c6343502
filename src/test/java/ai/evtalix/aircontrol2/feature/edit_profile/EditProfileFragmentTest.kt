package ai.evtalix.aircontrol2.feature.edit_profile

import ai.evtalix.aircontrol2.MainActivity
import ai.evtalix.aircontrol2.MainApplication
import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.di.FeatureEntryPoint
import ai.evtalix.aircontrol2.feature.account.model.PasscodeScreenType
import ai.evtalix.aircontrol2.feature.account.view.MultiProfileBottomSheetDialog
import ai.evtalix.aircontrol2.feature.edit_profile.view.EditProfileViewModel
import ai.evtalix.aircontrol2.host.AndroidKeyStoreStandIn
import ai.evtalix.aircontrol2.host.SignedInProfile
import ai.evtalix.aircontrol2.util.v1_utils.DateUtils

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment

import com.google.android.material.datepicker.MaterialDatePicker

import dagger.hilt.android.EntryPointAccessors

import java.time.Duration

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetwork

/**
 * The edit-profile screen, opened inside MainActivity through its destination with its Hilt-made view
 * model and composed form, read and driven through the semantics tree. Fetching and saving the profile
 * need the outside server, so the screen is opened offline (it then shows the stored profile) and goes
 * online only signed out, where saving stops before any request.
 */
@RunWith(RobolectricTestRunner::class)
class EditProfileFragmentTest {

    @Before
    fun keyStore() = AndroidKeyStoreStandIn.install()

    private val entry by lazy {
        EntryPointAccessors.fromApplication(RuntimeEnvironment.getApplication() as MainApplication, FeatureEntryPoint::class.java)
    }

    private lateinit var activity: MainActivity
    private var under = 0

    private fun string(id: Int) = activity.getString(id)

    private fun open(signedIn: Boolean): EditProfileFragment {
        if (signedIn) SignedInProfile.signIn(entry)
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        if (signedIn) await({ entry.accountRepository().userState.value }) { it != null }
        under = activity.navController.currentDestination!!.id
        activity.navController.navigate(R.id.editProfileFragment)
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment) as NavHostFragment
        val screen = await({ host.childFragmentManager.primaryNavigationFragment }) { it is EditProfileFragment }
        // Offline, loading ends at once with the stored fields and a no-connection message.
        await({ texts() }) { string(R.string.no_internet_connection) in it }
        return screen as EditProfileFragment
    }

    private fun <T> await(read: () -> T, until: (T) -> Boolean): T {
        var value = read()
        repeat(1500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            value = read()
            if (until(value)) return value
            Thread.sleep(10)
        }
        fail("gave up waiting; last value: $value")
        return value
    }

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    /** Semantics nodes of the activity's window and of every dialog window showing over it. */
    private fun nodes(): List<SemanticsNode> {
        fun find(view: View): List<SemanticsNode> = when (view) {
            is ViewRootForTest -> all(view.semanticsOwner.unmergedRootSemanticsNode)
            is ViewGroup -> (0 until view.childCount).flatMap { find(view.getChildAt(it)) }
            else -> emptyList()
        }
        val windows = listOf(activity.window.decorView) +
            ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { it.window?.decorView }
        return windows.flatMap { find(it) }
    }

    private fun label(node: SemanticsNode) = all(node).flatMap {
        it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { text -> text.text } +
            it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
    }

    private fun texts() = nodes().flatMap {
        it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { text -> text.text } +
            listOfNotNull(it.config.getOrNull(SemanticsProperties.EditableText)?.text)
    }

    private fun click(text: String) {
        val node = await({ nodes().firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null && text in label(it) } }) { it != null }
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun fields() = nodes().filter { it.config.getOrNull(SemanticsProperties.EditableText) != null }

    private fun type(label: String, value: String) {
        val field = fields().first { label in label(it) }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
        await({ fields().first { label in label(it) }.config[SemanticsProperties.EditableText].text }) { it == value }
    }

    /** The labels of the fields that show "Field required". */
    private fun flagged() = fields().filter { string(R.string.field_required) in label(it) }
        .map { label(it).first() }.sorted()

    private fun save(until: (List<String>) -> Boolean): List<String> {
        click(string(R.string.save))
        return await({ flagged() }, until)
    }

    private fun goOnline() {
        val connectivity = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).networkCallbacks.toList().forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
        await({ entry.networkConnectionService().connectionStatus.value }) { it }
    }

    // Offline, the screen shows the stored profile without the online-only password link; the passcode
    // action cannot run without the fetched user id and says so; back with no edits leaves at once.
    @Test
    fun offlineShowsStoredProfileAndLeavesWhenUnchanged() {
        open(signedIn = true)
        val shown = texts()
        assertEquals(listOf(true, true, true), listOf("Ada" in shown, "Pilot" in shown, "ada@air.example" in shown))
        assertFalse(string(R.string.change_password) in shown)

        click(string(R.string.set_profile_passcode))
        await({ texts() }) { string(R.string.unable_to_save_changes) in it }

        click(string(R.string.back_icon))
        await({ activity.navController.currentDestination?.id }) { it == under }
    }

    // Back with an edited field asks before leaving; Leave then goes back.
    @Test
    fun backWithEditsAsksBeforeLeaving() {
        open(signedIn = true)
        type(string(R.string.lbl_firstname), "Adah")

        click(string(R.string.back_icon))
        await({ texts() }) { string(R.string.discard_changes) in it }
        assertEquals(R.id.editProfileFragment, activity.navController.currentDestination?.id)

        click(string(R.string.leave))
        await({ activity.navController.currentDestination?.id }) { it == under }
    }

    // The system back (key or gesture) with an edited field asks before leaving as well.
    @Test
    fun systemBackWithEditsAsksBeforeLeaving() {
        open(signedIn = true)
        type(string(R.string.lbl_firstname), "Adah")

        activity.onBackPressedDispatcher.onBackPressed()
        await({ texts() }) { string(R.string.discard_changes) in it }
        assertEquals(R.id.editProfileFragment, activity.navController.currentDestination?.id)
    }

    // Saving checks the trimmed form first: both names are required, and the FAA number and its issue
    // date (picked in the date picker) go together; a valid form with nobody signed in fails to save.
    @Test
    fun saveValidatesFormBeforeSaving() {
        val screen = open(signedIn = false)
        goOnline()
        val first = string(R.string.lbl_firstname)
        val last = string(R.string.lbl_lastname)
        val number = string(R.string.certificate_info)
        val date = string(R.string.part_107_number_issued_date)

        type(first, "  ")
        assertEquals(listOf(first, last), save { it.isNotEmpty() })

        type(first, "Ada")
        type(last, "Pilot")
        type(number, "FA-1")
        assertEquals(listOf(date), save { it.isNotEmpty() })

        type(number, "")
        screen.showPickerDialog(null)
        @Suppress("UNCHECKED_CAST")
        val picker = await({ activity.supportFragmentManager.findFragmentByTag("ProfileFAADatePicker") as MaterialDatePicker<Long>? }) { it?.view != null }!!
        picker.requireView().findViewById<View>(com.google.android.material.R.id.confirm_button).performClick()
        val viewModel = ViewModelProvider(screen)[EditProfileViewModel::class.java]
        val picked = await({ viewModel.editProfileState.value.fields.faaDate }) { it != null }!!
        assertEquals(
            DateUtils.formatProfileDate(DateUtils.epochToLocalTimeZoneConvertor(picker.selection!!)),
            DateUtils.formatProfileDate(picked),
        )
        await({ texts() }) { DateUtils.formatProfileDate(picked) in it }
        assertEquals(listOf(number), save { it.isNotEmpty() })

        type(number, "FA-1")
        click(string(R.string.save))
        await({ texts() }) { string(R.string.unable_to_save_changes) in it }
        assertEquals(emptyList<String>(), flagged())
    }

    // The passcode action opens the profile sheet on the passcode screen for the signed-in user.
    @Test
    fun passcodeActionOpensProfileSheetOnPasscodeScreen() {
        val screen = open(signedIn = true)

        screen.gotoPasscodeScreen(SignedInProfile.SUB, PasscodeScreenType.SET_PASSCODE)

        await({ activity.navController.currentDestination?.id }) { it == R.id.multiProfileDialogFragment }
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment) as NavHostFragment
        await({ host.childFragmentManager.fragments.filterIsInstance<MultiProfileBottomSheetDialog>().singleOrNull()?.dialog?.isShowing }) { it == true }
        await({ texts() }) { it.containsAll(listOf(string(R.string.digit_one), string(R.string.digit_nine))) }
    }
}
