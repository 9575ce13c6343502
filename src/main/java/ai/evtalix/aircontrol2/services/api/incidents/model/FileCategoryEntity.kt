/*
 * Plain counterpart of FileCategoryDto, converted back one-to-one by the companion extension.
 */
package ai.evtalix.aircontrol2.services.api.incidents.model

enum class FileCategoryEntity {
	INCIDENTS, MAINTENANCE;

	companion object {
		fun FileCategoryEntity.toFileCategoryDto() = when(this) {
			INCIDENTS -> FileCategoryDto.INCIDENTS
			MAINTENANCE -> FileCategoryDto.MAINTENANCE
		}
	}
}
