/*
 * Extracts version text from file paths: take the last '/' segment, strip markers, and normalize
 * the first three dot parts by dropping leading zeros. Exceptions during parsing yield null.
 */
package ai.evtalix.aircontrol2.util

object PathCleaner {
    fun getFileNameFromPath(path: String?): String? {
        return try{
            path?.split("/")?.let {
                if(it.isEmpty()) return null
                else {
                    // Every 'v' is removed, so "app_v1.2.apk" becomes "app_1.2".
                    it.last().replace(".apk", "").replace("v", "")
                }
            }
        } catch (e: Exception){
            return null
        }
    }

    fun getFirmwareFromPath(path: String?): FirmwareConvertData? {
        return try{
            val parts = path?.split("/")
            parts?.let {
                if(it.isEmpty()) return null

                // The version is the second '_' piece, so "fw_v01.02.003_b.bin" gives "01.02.003"
                // and converted "1.2.3".
                val fileNameParts = it.last().split("_")
                if(fileNameParts.size < 2) return null
                else{
                    val originalVersion = fileNameParts[1].replace("v", "")
                    val convertedVersion = cleanExtraZeroesFromVersion(originalVersion)
                    FirmwareConvertData(originalVersion, convertedVersion)
                }
            }
        } catch (e: Exception){
            return null
        }
    }

    fun cleanExtraZeroesFromVersion(version: String?): String? {
        version?.let {
            val parts = it.split(".")
            // Fewer than three dot parts yields null, and parts past the third are dropped.
            if(parts.size < 3) return null

            val major = removeLeadingZeros(parts[0])
            val minor = removeLeadingZeros(parts[1])
            val patch = removeLeadingZeros(parts[2])
            return "$major.$minor.$patch"
        }

        return null
    }

    /**
     * Returns the text from the first non-zero character, or "0" if the string is empty or all
     * zeros, so "007" gives "7".
     */
    private fun removeLeadingZeros(num: String): String {
        var newString = ""
        num.forEachIndexed { index, value ->
            if(value != '0') {
                newString = num.substring(index)
                return newString
            }
        }

        return "0"
    }
}
