/*
 * Converts between kotlinx.serialization and Gson JSON objects by printing one to a string and
 * parsing that text with the other library.
 */
package ai.evtalix.aircontrol2.util.converters

import com.google.gson.JsonParser
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject

fun JsonObject.asGsonJsonObject(): com.google.gson.JsonObject =
	JsonParser.parseString(toString()).asJsonObject

fun com.google.gson.JsonObject.asSerialJsonObject(): JsonObject {
	val content = this.toString()
	val format = Json
	return format.decodeFromString(content)
}
