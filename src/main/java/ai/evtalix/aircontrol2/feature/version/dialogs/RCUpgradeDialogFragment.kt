/*
 * Maps each InstallDialogTextComponent to a string resource so the generic install dialog shows
 * upgrade wording. The type parameter ties the fragment to RCUpgradeDialogViewModel, which
 * supplies the version shown in the title.
 */
package ai.evtalix.aircontrol2.feature.version.dialogs

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.feature_loader.base.BaseInstallDialogFragment
import ai.evtalix.aircontrol2.feature.feature_loader.model.InstallDialogTextComponent
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class RCUpgradeDialogFragment: Hilt_RCUpgradeDialogFragment<RCUpgradeDialogViewModel>() {

    /**
     * The when has no else branch and is used as an expression, so a new component value will not
     * compile until it is given a text here.
     */
    override fun getUiText(component: InstallDialogTextComponent): String {
        return when (component) {
            InstallDialogTextComponent.POSITIVE_INSTALL -> getString(R.string.upgrade)
            InstallDialogTextComponent.NEGATIVE_INSTALL -> getString(R.string.remind_later)
            // The newest version is read at the moment the title is requested, so the title
            // reflects whatever the repository holds at that time.
            InstallDialogTextComponent.DIALOG_TITLE -> getString(
                R.string.dialog_update_available_title,
                viewModel.newestVersion.value
            )

            InstallDialogTextComponent.UPDATE_AVAILABLE_MESSAGE ->
                getString(R.string.dialog_update_available_message)
            InstallDialogTextComponent.INSTALLING_MESSAGE -> getString(R.string.installing)
            InstallDialogTextComponent.INSTALLED_MESSAGE -> getString(R.string.install_success)
            InstallDialogTextComponent.DOWNLOADING_MESSAGE -> getString(R.string.downloading)
            InstallDialogTextComponent.ERROR_MESSAGE -> {
                getString(R.string.dialog_download_apk_failed_message)
            }
        }
    }
}
