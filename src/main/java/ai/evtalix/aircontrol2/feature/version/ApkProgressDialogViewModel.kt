/*
 * Holds the state of an APK update dialog. Download progress and the newest version are read
 * straight from VersionRepository. The dialog's own step is kept in a local flow that starts at
 * UPDATE_AVAILABLE and changes only through setState. downloadApk asks the repository to fetch the
 * newest APK by its key and hands back the result, and a downloaded file's path can be saved to
 * and read from shared preferences under one key.
 */
package ai.evtalix.aircontrol2.feature.version

import ai.evtalix.aircontrol2.architecuture.viewmodels.ObservableViewModel
import ai.evtalix.aircontrol2.feature.version.dialogs.UpdateDialogState
import ai.evtalix.aircontrol2.feature.version.version_repository.VersionRepository
import ai.evtalix.aircontrol2.util.prefs.SharedPreferencesHelper
import android.app.Application
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class ApkProgressDialogViewModel @Inject constructor(
    private val application: Application,
    private val versionRepository: VersionRepository,
    private val sharedPreferencesHelper: SharedPreferencesHelper
    ) : ObservableViewModel(application) {


        val downloadProgress: StateFlow<Double> = versionRepository.downloadProgress

        val newestVersion: StateFlow<String?> = versionRepository.newestVersion

        private val _currentState = MutableStateFlow(
            value = UpdateDialogState.UPDATE_AVAILABLE
        )

        val currentState: StateFlow<UpdateDialogState> = _currentState

        /**
         * Returns null without calling the repository when no newest APK key is known yet;
         * otherwise it returns whatever the repository's downloadApk yields.
         */
        suspend fun downloadApk(): String? {
            return versionRepository.newestApkKey.value?.let {
                versionRepository.downloadApk(it)
            }
        }

        fun deferApkCheck() {
            versionRepository.deferCheckToNextDay()
        }

        /**
         * saveApkPath and getApkPath must use the same key, and getApkPath returns null when
         * nothing has been saved.
         */
        fun saveApkPath(path: String) {
            sharedPreferencesHelper.putString(
                key = "apkPath",
                value = path
            )
        }

        fun getApkPath(): String? {
            return sharedPreferencesHelper.getString(
                key = "apkPath",
                defValue = null
            )
        }

        /**
         * This is the only writer of the dialog step, so currentState changes only when the UI
         * calls it.
         */
        fun setState(updateState: UpdateDialogState) {
            _currentState.value = updateState
        }



}
