/*
 * Converts a SearchWrapper to and from a JSON object with a type key and an optional fieldItem
 * key. Serializing uses the item's runtime class, so fields of the concrete item survive even
 * though the property is declared as the FieldItem interface. Deserializing reads type first and
 * uses it to choose the concrete class, because the interface alone gives Gson nothing to
 * construct. The two key names must match in both directions.
 */
package ai.evtalix.aircontrol2.feature.manual_flight.mappers

import ai.evtalix.aircontrol2.feature.manual_flight.model.AircraftItem
import ai.evtalix.aircontrol2.feature.manual_flight.model.BatteryItem
import ai.evtalix.aircontrol2.feature.manual_flight.model.DurationItem
import ai.evtalix.aircontrol2.feature.manual_flight.model.FieldItemType
import ai.evtalix.aircontrol2.feature.manual_flight.model.SearchWrapper

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type

/**
 * Gson writes a SearchWrapper's fieldItem as its own class and reads it back as the class its type
 * names: AIRCRAFT as AircraftItem, BATTERY as BatteryItem, DURATION as DurationItem.
 */
class SearchWrapperTypeAdapter : JsonSerializer<SearchWrapper>, JsonDeserializer<SearchWrapper> {

    companion object {
        private const val TYPE = "type"
        private const val ITEM = "fieldItem"
    }

    override fun serialize(
        src: SearchWrapper,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement = JsonObject().apply {
        add(TYPE, context.serialize(src.type))
        // A null item writes no fieldItem key at all, and deserialize reads that back as null.
        src.fieldItem?.let { add(ITEM, context.serialize(it, it.javaClass)) }
    }

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): SearchWrapper {
        val jsonObject = json.asJsonObject
        val type: FieldItemType = context.deserialize(jsonObject.get(TYPE), FieldItemType::class.java)
        // A missing key and an explicit JSON null both give a null item and skip the type switch.
        val itemJson = jsonObject.get(ITEM)?.takeUnless { it.isJsonNull }
        val item = itemJson?.let {
            // The when is used as an expression over an enum, so a new FieldItemType value won't
            // compile until it gets a branch here.
            when (type) {
                FieldItemType.AIRCRAFT -> context.deserialize<AircraftItem>(it, AircraftItem::class.java)
                FieldItemType.BATTERY -> context.deserialize<BatteryItem>(it, BatteryItem::class.java)
                FieldItemType.DURATION -> context.deserialize<DurationItem>(it, DurationItem::class.java)
            }
        }
        return SearchWrapper(type = type, fieldItem = item)
    }
}
