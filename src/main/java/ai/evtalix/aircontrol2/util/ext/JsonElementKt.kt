package ai.evtalix.aircontrol2.util.ext

import com.google.gson.JsonElement
import com.google.gson.JsonObject

/**
 * These read a Gson value that may be missing (null) or JSON null, giving null for both instead of
 * throwing as Gson's asString and friends do.
 */
fun JsonElement?.asNullableJson(): JsonObject? =
    if (this != null && isJsonObject) asJsonObject else null

fun JsonElement?.asNullableString(): String? =
    if (this != null && isJsonPrimitive) asString else null

fun JsonElement?.asNullableInt(): Int? =
    if (this != null && isJsonPrimitive) asInt else null

fun JsonElement?.asNullableLong(): Long? =
    if (this != null && isJsonPrimitive) asLong else null

fun JsonElement?.asNullableBoolean(): Boolean? =
    if (this != null && isJsonPrimitive) asBoolean else null
