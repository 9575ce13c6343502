/*
 * Parses and compares four-part app versions, optionally tied to an S3 file item; comparisons go
 * field by field from most to least significant.
 */
package ai.evtalix.aircontrol2.util

data class ApkVersion(
    val major: Int,
    val minor: Int,
    val patch: Int,
    val buildNumber: Int,
    val file: S3FileItem? = null
) {
    companion object {
        fun fromString(version: String, file: S3FileItem? = null): ApkVersion {
            val segments = version.split(".")
            if (segments.size != 4) throw Exception("Version not in format x.y.z.build_number")
            return ApkVersion(segments[0].toInt(), segments[1].toInt(), segments[2].toInt(), segments[3].toInt(), file)
        }
    }

    fun isLessThan(other: ApkVersion): Boolean {
        if (major != other.major) return major < other.major
        if (minor != other.minor) return minor < other.minor
        if (patch != other.patch) return patch < other.patch
        if (buildNumber != other.buildNumber) return buildNumber < other.buildNumber
        return false // equal
    }

    /**
     * Ignores file, unlike the generated data-class equals.
     */
    fun isEqualTo(other: ApkVersion): Boolean {
        return major == other.major && minor == other.minor && patch == other.patch && buildNumber == other.buildNumber
    }

    override fun toString() = "$major.$minor.$patch.$buildNumber"
}
