package ai.evtalix.aircontrol2.room.offline_map.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.mapbox.geojson.Point

/**
 * One downloaded tile region: the circle of [radius] kilometers around [center], loaded with the
 * style at [stylePath] for zoom levels [minZoom] to [maxZoom].
 */
@Entity(tableName = "offline_map_area")
data class OfflineMapArea(
  @PrimaryKey
  @ColumnInfo(name = "tile_region_id")
  val tileRegionId: String,
  val center: Point,
  @ColumnInfo(name = "style_path")
  val stylePath: String,
  @ColumnInfo(name = "last_updated_at")
  val lastUpdatedAt: Long,
  @ColumnInfo(name = "map_type")
  val mapType: OfflineMapType,
  @ColumnInfo(name = "min_zoom")
  val minZoom: Byte,
  @ColumnInfo(name = "max_zoom")
  val maxZoom: Byte,
  val radius: Double,
)
