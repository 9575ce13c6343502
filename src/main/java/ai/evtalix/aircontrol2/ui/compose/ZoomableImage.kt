/*
 * Shows a local image in Compose, read from either a URI string or a file path, with optional
 * pinch zoom. ZoomableImage keeps a zoom state, adds the zoom gesture to a full-width box only
 * when zoomable is true, and hands drawing to BaseAsyncImage. BaseAsyncImage turns the path into a
 * Uri or File, builds a Coil request that logs whether loading worked, and renders it with the
 * caller's ImageLoader when one is given.
 */
package ai.evtalix.aircontrol2.ui.compose

import ai.evtalix.aircontrol2.util.ext.conditional
import android.net.Uri
import android.util.Log
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import coil.ImageLoader
import coil.compose.AsyncImage
import coil.request.ImageRequest
import java.io.File
import net.engawapg.lib.zoomable.rememberZoomState
import net.engawapg.lib.zoomable.zoomable

@Composable
fun ZoomableImage(
    imagePath: String,
    isUri: Boolean,
    zoomable: Boolean = true,
    contentScale: ContentScale
) {
    // The zoom state is remembered even when zooming is off, so it stays the same across
    // recompositions.
    val zoomState = rememberZoomState()

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .conditional(zoomable) {
                // The receiver is written out so this calls the zoomable modifier extension, not
                // the Boolean parameter of the same name.
                this.zoomable(zoomState)
            },
        contentAlignment = Alignment.TopStart
    ) {
        BaseAsyncImage(
            modifier = Modifier
                .align(Alignment.Center)
                .fillMaxSize(),
            imagePath = imagePath,
            isUri = isUri,
            contentScale = contentScale,
            description = "image preview"
        )
    }
}

@Composable
fun BaseAsyncImage(
    modifier: Modifier = Modifier,
    imagePath: String,
    isUri: Boolean,
    contentScale: ContentScale,
    description: String,
    loader: ImageLoader? = null
) {
    val finalPathToLoad: Any = if (isUri) Uri.parse(imagePath) else File(imagePath)

    val context = LocalContext.current

    val imageRequest = ImageRequest.Builder(context)
        .data(finalPathToLoad)
        .listener(
            onError = { _, error ->
                Log.d("TAG", "BaseAsyncImage: Error loading for path: $imagePath - ${error.throwable.message} ")
            },
            onSuccess = { _, _ ->
                Log.d("TAG", "BaseAsyncImage: Image loaded successfully")
            }
        )
        .build()

    // Without a loader, AsyncImage falls back to Coil's default ImageLoader.
    if (loader != null) {
        AsyncImage(
            model = imageRequest,
            contentDescription = description,
            imageLoader = loader,
            modifier = modifier,
            contentScale = contentScale,
        )
    } else {
        AsyncImage(
            model = imageRequest,
            contentDescription = description,
            modifier = modifier,
            contentScale = contentScale,
        )
    }
}


@Preview
@Composable
fun ZoomableImagePreview() {
    ZoomableImage("", false, true, contentScale = ContentScale.None)
}
