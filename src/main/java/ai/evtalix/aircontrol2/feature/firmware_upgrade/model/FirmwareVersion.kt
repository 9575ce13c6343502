/*
 * Models a major.minor.patch version with an optional attached file item, parses it from text and
 * compares versions numerically field by field.
 */
package ai.evtalix.aircontrol2.feature.firmware_upgrade.model

import ai.evtalix.aircontrol2.util.S3FileItem

data class FirmwareVersion(
    val major: Int,
    val minor: Int,
    val patch: Int,
    val file: S3FileItem? = null
) {
    /**
     * Leaves out file, so two unequal instances can print the same string.
     */
    override fun toString(): String {
        return "$major.$minor.$patch"
    }

    /**
     * Compares two versions.
     * Returns true if [other] is higher than this version.
     * False otherwise, such as if they are equal.
     */
    fun isLessThan(other: FirmwareVersion): Boolean {
        // For example, 1.9.5 against 1.10.0 ties on major, then 9 < 10 returns true at once.
        if (this.major != other.major) return this.major < other.major
        if (this.minor != other.minor) return this.minor < other.minor
        if (this.patch != other.patch) return this.patch < other.patch
        return false
    }

    companion object {
        @Throws(Exception::class)
        fun fromString(version: String, file: S3FileItem? = null): FirmwareVersion {
            val parts = version.split(".")
            if (parts.size != 3) throw Exception("Version not in format x.y.z")
            // toInt throws NumberFormatException for a non-numeric part, as in 1.x.3.
            val (major, minor, patch) = parts.map(String::toInt)
            return FirmwareVersion(major = major, minor = minor, patch = patch, file=file)
        }
    }
}
