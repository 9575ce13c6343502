/*
 * Holds the field and direction used to sort missions, defaulting to start date descending. Each
 * option carries a string resource for its label and a plain string key.
 */
package ai.evtalix.aircontrol2.feature.mission.states

import ai.evtalix.aircontrol2.R

data class SortState(
    val sortBy: SortBy = SortBy.StartDate,
    val sortOrder: SortOrder = SortOrder.Descending
) {
    enum class SortBy(val displayNameId: Int, val key: String) {
        Title(R.string.title, "title"),
        StartDate(R.string.start_date, "starts_at"),
        Distance(R.string.distance, "distance")
    }

    enum class SortOrder(val displayNameId: Int, val key: String) {
        Ascending(R.string.ascending, "asc"),
        Descending(R.string.descending, "desc");
    }

    // Enum values are compared by name
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as SortState
        if (sortBy.name != other.sortBy.name) return false
        if (sortOrder.name != other.sortOrder.name) return false
        return true
    }

    /**
     * Combines the two enum hashes as sortBy * 31 + sortOrder. Equal names in the same enum mean
     * the same constant, so equal states hash alike.
     */
    override fun hashCode(): Int {
        return sortBy.hashCode() * 31 + sortOrder.hashCode()
    }
}
