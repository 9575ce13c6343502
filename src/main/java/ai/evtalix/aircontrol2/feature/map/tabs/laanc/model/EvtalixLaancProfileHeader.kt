package ai.evtalix.aircontrol2.feature.map.tabs.laanc.model

/**
 * The pilot block at the top of the LAANC review: name, phone, Part 107 certificate and the
 * request type's id.
 */
data class EvtalixLaancProfileHeader(
    val fullName: String?,
    val phoneNumber: String?,
    val part107Number: String?,
    val part107NumberIssuedDate: String?,
    val laancType: String?
)
