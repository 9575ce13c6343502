/*
 * Aircraft categories, each mapped by Gson to the lowercase hyphenated string annotated on it.
 */
package ai.evtalix.aircontrol2.services.api.incidents.model

import com.google.gson.annotations.SerializedName

enum class AircraftTypeDto {
	@SerializedName("fixed-wing")
	FIXED_WING,

	@SerializedName("multi-rotor")
	MULTI_ROTOR,

	@SerializedName("other")
	OTHER
}
