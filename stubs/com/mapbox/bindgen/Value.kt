// Stand-in for com.mapbox.bindgen.Value of the Mapbox Maps SDK (bindgen runtime), which no registry
// here serves: a JSON-like value (Map, List, String, Number, Boolean or null).
package com.mapbox.bindgen

import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonParser

open class Value(val contents: Any?) {

    override fun toString(): String = contents.toString()

    companion object {
        @JvmStatic
        fun fromJson(json: String): Expected<String, Value> =
            try {
                Expected(null, Value(JsonParser.parseString(json).toContents()))
            } catch (e: JsonParseException) {
                Expected(e.message ?: "Invalid JSON", null)
            }

        private fun JsonElement.toContents(): Any? = when {
            isJsonObject -> asJsonObject.entrySet().associate { (key, value) -> key to value.toContents() }
            isJsonArray -> asJsonArray.map { it.toContents() }
            isJsonPrimitive -> asJsonPrimitive.let {
                when {
                    it.isBoolean -> it.asBoolean
                    it.isNumber -> it.asDouble
                    else -> it.asString
                }
            }
            else -> null
        }
    }
}
