/*
 * File actions whose Gson name matches the lowercase pathName carried by each constant.
 */
package ai.evtalix.aircontrol2.services.api.incidents.model

import com.google.gson.annotations.SerializedName

enum class FileActionDto(val pathName: String) {
	@SerializedName("download")
	DOWNLOAD("download"),

	@SerializedName("view")
	VIEW("view"),

	@SerializedName("thumbnail")
	THUMBNAIL("thumbnail")
}
