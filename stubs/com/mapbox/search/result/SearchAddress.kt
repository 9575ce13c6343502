// Stand-in for com.mapbox.search.result.SearchAddress of the Mapbox Search SDK, which no registry
// here serves: the parts of an address and their joining into one line.
package com.mapbox.search.result

class SearchAddress(
    val houseNumber: String? = null,
    val street: String? = null,
    val neighborhood: String? = null,
    val locality: String? = null,
    val place: String? = null,
    val district: String? = null,
    val region: String? = null,
) {
    sealed class FormatStyle {
        /**
         * House number and street, then neighborhood, locality, place, district and region.
         */
        object Long : FormatStyle()
    }

    /**
     * Joins the parts the style names with ", " (house number and street with a space); null when
     * none is set.
     */
    fun formattedAddress(style: FormatStyle): String? {
        val parts = when (style) {
            FormatStyle.Long -> listOf(
                listOfNotNull(houseNumber, street).joinToString(" "),
                neighborhood, locality, place, district, region,
            )
        }
        return parts.filterNot { it.isNullOrBlank() }.joinToString(", ").ifEmpty { null }
    }
}
