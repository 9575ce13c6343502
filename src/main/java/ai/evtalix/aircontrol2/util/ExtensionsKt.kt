package ai.evtalix.aircontrol2.util

import android.content.Context
import android.graphics.Rect
import android.os.Looper
import android.content.res.Resources
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.ScreenBox
import com.mapbox.turf.TurfMeasurement
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Launch a Coroutine job that is cancelled when `lifecycleOwner`'s lifecycle `onPause` is called
 */
fun CoroutineScope.launchUntilPaused(lifecycleOwner: LifecycleOwner, block: suspend CoroutineScope.() -> Unit) {
    // The job starts at once and only a pause cancels it. The observer stays registered until
    // then, even if the job finished earlier.
    val job = launch(block = block)

    // Cancel the Job when the LifecycleOwner is paused
    lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onPause(owner: LifecycleOwner) {
            job.cancel()
            // Remove the observer after canceling the job
            lifecycleOwner.lifecycle.removeObserver(this)
        }
    })
}

fun isUiThread(): Boolean {
    return Looper.getMainLooper().isCurrentThread
}

fun Context.density(): Float {
    return resources.displayMetrics.density
}

/**
 * At density 2.0, 8dp gives 16px.
 */
fun convertDpToPx(density: Float, dp: Float): Float {
    return dp * density
}

/**
 * Off the main thread, postValue delivers only the latest of several values posted before the main
 * thread runs.
 */
fun <T> MutableLiveData<T>.toValue(value: T) {
    if (isUiThread()) {
        this.value = value
    } else {
        this.postValue(value)
    }
}

/**
 * 1 m is 3.28084 ft, so 100 becomes 328.084.
 */
fun Number.convertMetersToFeet(): Double {
    return when (this) {
        is Double -> this * 3.28084
        is Int -> this.toDouble() * 3.28084
        is Float -> this.toDouble() * 3.28084
        else -> this.toDouble() * 3.28084  // Default case
    }
}

fun Number.convertKilometersToFeet(): Double {
    return when (this) {
        is Double -> this * 3280.84
        is Int -> this.toDouble() * 3280.84
        is Float -> this.toDouble() * 3280.84
        else -> this.toDouble() * 3280.84  // Default case
    }
}


/**
 * With no arguments the closure runs with an empty list.
 */
fun <T> ifLet(vararg elements: T?, closure: (List<T>) -> Unit) {
    if (elements.all { it != null }) {
        closure(elements.filterNotNull())
    }
}

/**
 * Width comes from the whole screen, not the host window: 80 on a 1080 px screen gives 864 px.
 * Nothing happens while the dialog or its window is null.
 */
fun DialogFragment.setWidthPercent(percentage: Int, height: Int = ViewGroup.LayoutParams.MATCH_PARENT) {
    val width: Int = Resources.getSystem().displayMetrics.run {
        Rect(0, 0, widthPixels, heightPixels)
    }.width() // this should be the container size (screen normally) in pixels.
    // This percentage provides the width according to the current screen size.
    val percent: Float = percentage.toFloat() / 100
    // Once we have the percentage width we can now set the updated width.
    dialog?.window?.setLayout((width * percent).toInt(), height)
}

fun List<Point>.toScreenBox(mapboxMap: MapboxMap): ScreenBox? {
    if (isEmpty()) return null

    val lineString: LineString = LineString.fromLngLats(this)

    val bbox: DoubleArray = TurfMeasurement.bbox(lineString)

    val minLng = bbox[0]
    val maxLng = bbox[2]

    val minLat = bbox[1]
    val maxLat = bbox[3]


    // South-east and north-west corners. On an unrotated north-up map these map to the
    // bottom-right and top-left pixels, which ScreenBox takes as max and min.
    val minLatLongPoint = Point.fromLngLat(maxLng, minLat)
    val maxLatLongPoint = Point.fromLngLat(minLng, maxLat)

    val minLatLong = mapboxMap.pixelForCoordinate(minLatLongPoint)
    val maxLatLong = mapboxMap.pixelForCoordinate(maxLatLongPoint)


    return ScreenBox(maxLatLong, minLatLong)
}
