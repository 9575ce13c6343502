package ai.evtalix.aircontrol2.feature.smartcam.utils

import ai.evtalix.aircontrol2.feature.smartcam.model.DtedFileInfo
import android.util.Log

object DtedHelper {

    private val TAG: String = DtedHelper::class.java.simpleName

    fun parseDtedFileName(fileName: String): DtedFileInfo? {

        return try {
            // regular expression that matches the pattern [NS]X_[EW]X_.*\.dt2 (ignoring case)
            // where each X is one or more digits.
            val regex = Regex("([ns]\\d+)_([ew]\\d+)_.*\\.dt2", RegexOption.IGNORE_CASE)

            // Unanchored find: "tile_N45_W122_1.DT2" gives ("N45", "W122") with the letter case
            // kept. A name with no match returns null.
            regex.find(fileName)?.let {
                val (nsCoord, ewCoord) = it.destructured

                DtedFileInfo(nsCoord, ewCoord)
            }

        } catch (e: Exception) {
            Log.d(TAG, "parseDtedFileName: ${e.localizedMessage}")
            null
        }
    }
}
