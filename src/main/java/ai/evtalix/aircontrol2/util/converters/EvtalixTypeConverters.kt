package ai.evtalix.aircontrol2.util.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.mapbox.geojson.Point
import java.util.Date

object EvtalixTypeConverters {
	/**
	 * Null dates store as a null column; other dates as epoch milliseconds, read back unchanged.
	 */
	@TypeConverter
	fun fromDate(date: Date?): Long? = date?.time

	@TypeConverter
	fun toDate(millisSinceEpoch: Long?): Date? = millisSinceEpoch?.let { Date(it) }

	@TypeConverter
	fun fromPoint(point: Point): String = Gson().toJson(point)

	@TypeConverter
	fun toPoint(point: String): Point = Gson().fromJson(point, Point::class.java)

}
