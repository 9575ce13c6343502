/*
 * Maps adapter row kinds to the integer view types RecyclerView uses and back; getFrom turns any
 * number outside 0 to 4 into UNKNOWN.
 */
package ai.evtalix.aircontrol2.feature.map.tabs.laanc.review_and_submit

enum class SectionAndTermOptions(val number: Int) {
    UNKNOWN(-1),
    TYPE_HEADER(0),
    TYPE_SECTION(1),
    TYPE_TERM(2),
    TYPE_FOOTER(3),
    TYPE_SECTION_HEADER(4);

    companion object {
        fun getFrom(value: Int) = when (value) {
            0 -> TYPE_HEADER
            1 -> TYPE_SECTION
            2 -> TYPE_TERM
            3 -> TYPE_FOOTER
            4 -> TYPE_SECTION_HEADER
            else -> UNKNOWN
        }
    }
}
