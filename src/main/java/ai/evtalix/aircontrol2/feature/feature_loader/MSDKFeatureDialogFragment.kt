/*
 * Supplies the MSDK install dialog's text by mapping each InstallDialogTextComponent to a string
 * resource through the fragment's getString. The parent class, typed with
 * MSDKFeatureDialogViewModel, can then ask for text for any install stage without holding the
 * strings itself.
 */
package ai.evtalix.aircontrol2.feature.feature_loader

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.feature_loader.model.InstallDialogTextComponent
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MSDKFeatureDialogFragment : Hilt_MSDKFeatureDialogFragment<MSDKFeatureDialogViewModel>() {
    override fun getUiText(component: InstallDialogTextComponent): String {
        // When shown automatically, the negative button offers to never ask again instead of cancel
        val isAutoNotification = arguments?.getBoolean("auto_notification", false) ?: false
        // The when is used as a value with no else branch, so it must cover every component, and
        // adding one to InstallDialogTextComponent breaks compilation here until it gets a string.
        return when (component) {
            InstallDialogTextComponent.POSITIVE_INSTALL -> getString(R.string.install)
            // For example, arguments with auto_notification set to true give never_ask_again,
            // while missing arguments or a missing key fall back to false and give cancel.
            InstallDialogTextComponent.NEGATIVE_INSTALL -> if (isAutoNotification) getString(R.string.never_ask_again) else getString(R.string.cancel)
            InstallDialogTextComponent.DIALOG_TITLE -> getString(R.string.msdk_feature_title)
            InstallDialogTextComponent.UPDATE_AVAILABLE_MESSAGE -> getString(R.string.msdk_feature_desc)
            InstallDialogTextComponent.INSTALLING_MESSAGE -> getString(R.string.installing)
            InstallDialogTextComponent.INSTALLED_MESSAGE -> getString(R.string.install_success)
            InstallDialogTextComponent.DOWNLOADING_MESSAGE -> getString(R.string.downloading)
            InstallDialogTextComponent.ERROR_MESSAGE -> getString(R.string.msdk_feature_error)
        }
    }
}
