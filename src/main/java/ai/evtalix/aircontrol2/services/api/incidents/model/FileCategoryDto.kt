/*
 * File categories for the API. For MAINTENANCE, the pathName and Gson name are the plural
 * "maintenances", unlike the constant name.
 */
package ai.evtalix.aircontrol2.services.api.incidents.model

import com.google.gson.annotations.SerializedName

enum class FileCategoryDto(val pathName: String) {
    @SerializedName("incidents")
    INCIDENTS("incidents"),
    @SerializedName("maintenances")
    MAINTENANCE("maintenances");

	companion object {
		/**
		 * The exhaustive when fails to compile if a constant has no entity counterpart, so a new
		 * category forces an update here.
		 */
		fun FileCategoryDto.toFileCategoryEntity() = when(this) {
			INCIDENTS -> FileCategoryEntity.INCIDENTS
			MAINTENANCE -> FileCategoryEntity.MAINTENANCE
		}
	}
}
