/*
 * Converts objects to and from column strings for Room. Aircraft, user and tag-list values go
 * through one shared Gson instance, and GeoJSON features use Feature's own JSON methods. Every
 * converter here maps null to null in both directions.
 */
package ai.evtalix.aircontrol2.feature.incidents.room.mappers

import ai.evtalix.aircontrol2.feature.incidents.room.model.AircraftEntity
import ai.evtalix.aircontrol2.feature.incidents.room.model.UserEntity
import ai.evtalix.aircontrol2.feature.tags.model.Tag

import androidx.room.ProvidedTypeConverter
import androidx.room.TypeConverter

import com.google.gson.Gson
import com.mapbox.geojson.Feature

/**
 * Room requires an instance of this converter to be supplied when the database is built, rather
 * than creating one itself.
 */
@ProvidedTypeConverter
object IncidentEntityConverter {
    private val gson = Gson()
    fun convertStringToAircraftEntity(field: String?): AircraftEntity? {
        return if (field == null) null else gson.fromJson(field, AircraftEntity::class.java)
    }
    fun convertAircraftEntityToString(field: AircraftEntity?): String? {
        return if (field == null) null else gson.toJson(field)
    }
    fun convertStringToUserEntity(field: String?): UserEntity? {
        return if (field == null) null else gson.fromJson(field, UserEntity::class.java)
    }
    fun convertUserEntityToString(field: UserEntity?): String? {
        return if (field == null) null else gson.toJson(field)
    }
    @TypeConverter
    fun convertFeatureToString(field: Feature?): String? {
        return if (field == null) null else field.toJson()
    }
    @TypeConverter
    fun convertStringToFeature(field: String?): Feature? {
        return if (field == null) null else Feature.fromJson(field)
    }

    @TypeConverter
    fun convertTagsToString(field: List<Tag>?): String? {
        return if (field == null) null else gson.toJson(field)
    }

    @TypeConverter
    fun convertStringToTags(field: String?): List<Tag>? {
        // Parsing into an array and then copying to a list avoids needing a generic type token for
        // List<Tag>.
        return if (field == null) null
        else gson.fromJson(field, Array<Tag>::class.java).toList()
    }
}
