/*
 * Room type converters that store Dates as epoch milliseconds and Mapbox Points as Gson JSON text,
 * passing null through in both directions.
 */
package ai.evtalix.aircontrol2.util.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.mapbox.geojson.Point
import java.util.Date

object EvtalixTypeConverters {
	@TypeConverter
	fun fromDate(date: Date?): Long? = date?.time

	@TypeConverter
	fun toDate(millisSinceEpoch: Long?): Date? = millisSinceEpoch?.let { Date(it) }

	@TypeConverter
	fun fromPoint(point: Point?): String? = point?.let { Gson().toJson(it) }

	@TypeConverter
	fun toPoint(point: String?): Point? = point?.let { Gson().fromJson(it, Point::class.java) }

}
