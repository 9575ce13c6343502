/*
 * Hosts the edit-profile Compose UI inside a view-based fragment and turns its callbacks into
 * fragment-level actions: going back, opening the passcode dialog and showing a Material date
 * picker. The Compose tree gets the fragment's view model plus remembered lambdas. The date picker
 * reports the chosen date through one shared listener, which converts the epoch value and sends it
 * to the view model as an input event. The picker is shown on the activity's fragment manager
 * under a fixed tag, so onViewCreated finds it again and reattaches the listener after the view is
 * recreated.
 */
package ai.evtalix.aircontrol2.feature.edit_profile

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.architecuture.AircontrolFragment
import ai.evtalix.aircontrol2.databinding.FragmentEditProfileBinding
import ai.evtalix.aircontrol2.feature.account.model.PasscodeScreenType
import ai.evtalix.aircontrol2.feature.account.navigation.MultiProfileScreen
import ai.evtalix.aircontrol2.feature.account.view.MultiProfileBottomSheetDialog
import ai.evtalix.aircontrol2.feature.edit_profile.model.EditProfileInputEvent
import ai.evtalix.aircontrol2.feature.edit_profile.navigation.EditProfileNavigation
import ai.evtalix.aircontrol2.feature.edit_profile.view.EditProfileViewModel
import ai.evtalix.aircontrol2.theme.EvtalixTheme
import ai.evtalix.aircontrol2.util.v1_utils.DateUtils

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.remember
import androidx.fragment.app.viewModels
import androidx.navigation.compose.rememberNavController
import androidx.navigation.fragment.findNavController

import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class EditProfileFragment : Hilt_EditProfileFragment() {

    companion object {
        private const val TAG = "EditProfileFragment"
    }

    /**
     * Scoped to this fragment by viewModels(), so it outlives view recreation and is the same
     * instance passed into the Compose navigation.
     */
    internal val viewModel: EditProfileViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The base result is discarded, and the binding's root is returned instead.
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToParent is false because the fragment manager adds the returned view to the
        // container itself.
        val binding = FragmentEditProfileBinding.inflate(inflater, container, false)
        binding.composeViewEditProfile.setContent {
            EvtalixTheme {
                // Each callback is wrapped in remember keyed on this, so recompositions reuse the
                // same lambda instances instead of creating new ones.
                EditProfileNavigation(navController = rememberNavController(),
                    viewModel = viewModel,
                    onClickBack = remember(this) {
                        { findNavController().popBackStack() }
                    },
                    onClickSetPasscode = remember(this) {
                        { cognitoSub: String -> gotoPasscodeScreen(cognitoSub, PasscodeScreenType.SET_PASSCODE) }
                    },
                    onClickRemovePasscode = remember(this) {
                        { cognitoSub: String -> gotoPasscodeScreen(cognitoSub, PasscodeScreenType.REMOVE_PASSCODE) }
                    },
                    onDatePickerClick = remember(this) {
                        { epochLong: Long? -> showPickerDialog(epochLong) }
                    })
            }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Re-attach the listener to a date picker that survived view recreation
        val picker = requireActivity().supportFragmentManager
            .findFragmentByTag("ProfileFAADatePicker")
                as? MaterialDatePicker<Long>
        // The picker lives on the activity's fragment manager, so after recreation it still exists
        // but only holds the listener of the old fragment instance.
        picker?.addOnPositiveButtonClickListener(positiveDateListener)
    }

    /**
     * Kept as a field so showPickerDialog and onViewCreated register the same listener object.
     */
    private val positiveDateListener = MaterialPickerOnPositiveButtonClickListener<Long> { epochLong ->
        val date = DateUtils.epochToLocalTimeZoneConvertor(epochLong)
        viewModel.onEditProfileInputEvent(EditProfileInputEvent.FaaDateChanged(date))
    }

    internal fun showPickerDialog(currentDate: Long?) {
        // Falls back to today in UTC milliseconds, the unit MaterialDatePicker selections use.
        val suppliedOrCurrentDateMillis = currentDate ?: MaterialDatePicker.todayInUtcMilliseconds()
        // DateValidatorPointBackward.now() blocks every date after today.
        val constraintsBuilder = CalendarConstraints.Builder()
            .setValidator(DateValidatorPointBackward.now())

        val datePicker = MaterialDatePicker.Builder.datePicker()
            .setCalendarConstraints(constraintsBuilder.build())
            .setSelection(suppliedOrCurrentDateMillis)
            .build()

        datePicker.addOnPositiveButtonClickListener(positiveDateListener)
        // This tag must match the lookup in onViewCreated, or a recreated fragment will not
        // reconnect the listener.
        datePicker.show(
            requireActivity().supportFragmentManager,
            "ProfileFAADatePicker",
        )
    }

    internal fun gotoPasscodeScreen(cognitoSub: String, screenType: PasscodeScreenType) {
        val navGraphArgument = MultiProfileScreen.PasscodeScreen(cognitoSub, false, screenType = screenType, email = null)
        // The screen argument is serialized to a String so it can travel in a Bundle.
        val passcode = MultiProfileBottomSheetDialog.serializeInitialScreen(navGraphArgument)

        val args = Bundle()
        args.putString("initialPasswordScreen", passcode)
        findNavController().navigate(R.id.action_global_to_multiProfileDialogFragment, args)
    }

    /**
     * Returning unspecified lets the system pick the orientation for this screen.
     */
    override fun getScreenOrientation(): Int = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED

}
