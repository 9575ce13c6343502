// Stand-in for the Snapshotter of the Mapbox Maps SDK (com.mapbox.maps: Snapshotter,
// MapSnapshotOptions, ResourceOptions, MapSnapshotInterface, ExtensionUtils), which no registry here
// serves. Nothing is fetched or drawn: a snapshot is a blank image of the asked size, handed to the
// callback on the main thread.
package com.mapbox.maps

import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import java.nio.ByteBuffer

class ResourceOptions private constructor(val accessToken: String?) {
    class Builder {
        private var accessToken: String? = null

        fun accessToken(accessToken: String) = apply { this.accessToken = accessToken }

        fun build() = ResourceOptions(accessToken)
    }
}

class MapSnapshotOptions private constructor(val size: Size?, val resourceOptions: ResourceOptions?) {
    class Builder {
        private var size: Size? = null
        private var resourceOptions: ResourceOptions? = null

        fun size(size: Size) = apply { this.size = size }

        fun resourceOptions(resourceOptions: ResourceOptions) = apply { this.resourceOptions = resourceOptions }

        fun build() = MapSnapshotOptions(size, resourceOptions)
    }
}

/**
 * RGBA pixels, 4 bytes each, row by row.
 */
class Image(val width: Int, val height: Int, val data: ByteArray)

interface MapSnapshotInterface {
    fun image(): Image
}

fun interface SnapshotCreatedListener {
    fun onSnapshotResult(snapshot: MapSnapshotInterface?)
}

class Snapshotter(context: Context, private val options: MapSnapshotOptions) {

    private var styleUri: String? = null

    private var camera: CameraOptions? = null

    private var destroyed = false

    fun setCamera(cameraOptions: CameraOptions) {
        camera = cameraOptions
    }

    fun setStyleUri(styleUri: String) {
        this.styleUri = styleUri
    }

    fun start(callback: SnapshotCreatedListener) {
        val width = options.size?.width?.toInt() ?: 0
        val height = options.size?.height?.toInt() ?: 0
        val image = Image(width, height, ByteArray(width * height * 4))
        Handler(Looper.getMainLooper()).post {
            if (destroyed) return@post
            callback.onSnapshotResult(object : MapSnapshotInterface {
                override fun image() = image
            })
        }
    }

    /**
     * A destroyed snapshotter hands no pending snapshot on.
     */
    fun destroy() {
        destroyed = true
    }
}

object ExtensionUtils {
    @JvmStatic
    fun bitmap(snapshot: MapSnapshotInterface): Bitmap {
        val image = snapshot.image()
        return Bitmap.createBitmap(image.width, image.height, Bitmap.Config.ARGB_8888).apply {
            copyPixelsFromBuffer(ByteBuffer.wrap(image.data))
        }
    }
}
