/*
 * Holds a titled text section, equal to another section exactly when both title and body match.
 */
package ai.evtalix.aircontrol2.services.api.laanc.model

data class EvtalixLaancSection(
    val title: String,
    val body: String,
) {
    override fun equals(other: Any?): Boolean {
        if (other is EvtalixLaancSection) {
            return other.title == title && other.body == body
        }
        return super.equals(other)
    }
}
