/*
 * Draws a 75 dp square tile for an attached document. The tile is either an image preview loaded
 * with Coil from a path, or a light gray tile showing the document name. DocumentThumbnail picks
 * the variant by whether a path is present. DocumentThumbnailContainer switches to the name tile
 * when the image fails to load. Both variants wrap their content in BaseDocumentContainer, which
 * clips the tile, lays a progress spinner over it while work is busy, and supplies the delete
 * button to CornerContainer.
 */
package ai.evtalix.aircontrol2.ui.widgets.files

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.theme.EvtalixTheme
import ai.evtalix.aircontrol2.ui.compose.controls.CornerContainer
import ai.evtalix.aircontrol2.ui.compose.controls.CornerPosition
import ai.evtalix.aircontrol2.ui.compose.controls.DeleteButton
import ai.evtalix.aircontrol2.util.ext.conditional

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest

@Composable
internal fun DocumentThumbnail(
    path: String?,
    showDelete: Boolean,
    name: String?,
    isDownloading: Boolean,
    isPending: Boolean,
    onDelete:() -> Unit,
    onDownloadFile: () -> Unit,
) {
    // A null path means no image can be requested, so the name tile is shown straight away. In
    // both branches a missing name falls back to the no_preview string.
    if (path == null) {
        DocumentFileContainer(
            name ?: stringResource(R.string.no_preview),
            showDelete,
            isDownloading,
            isPending,
            { onDownloadFile() },
            onDelete
        )
    } else {
        DocumentThumbnailContainer(
            name ?: stringResource(R.string.no_preview),
            path,
            showDelete,
            isDownloading,
            isPending,
            { onDownloadFile() },
            onDelete
        )
    }
}

@Composable
fun DocumentFileContainer(
    name: String = stringResource(R.string.no_preview),
    showDelete: Boolean,
    isDownloading: Boolean,
    isPending: Boolean,
    onClick: () -> Unit,
    onDelete: () -> Unit,
) {
    // Pending and downloading both count as busy; for example, isPending true with isDownloading
    // false still shows the spinner. The state is keyed on both flags, so it is rebuilt whenever
    // either one changes.
    val downloading = remember(isDownloading, isPending) { mutableStateOf(isPending || isDownloading) }

    BaseDocumentContainer(showDelete, downloading.value, onDelete) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.LightGray)
                .clickable { onClick() },
            contentAlignment = Alignment.Center,
        ) {
            // A single line with ellipsis keeps a long file name inside the fixed 75 dp tile
            // instead of wrapping or growing it.
            Text(
                text = name,
                modifier = Modifier
                    .padding(8.dp)
                    .fillMaxSize()
                    .wrapContentHeight(Alignment.CenterVertically),
                fontSize = 10.sp,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}

@Composable
fun DocumentThumbnailContainer(
    name: String = stringResource(R.string.no_preview),
    path: String,
    showDelete: Boolean,
    isDownloading: Boolean,
    isPending: Boolean,
    onClick: () -> Unit,
    onDelete: () -> Unit
) {
    val downloading = remember(isDownloading, isPending) { mutableStateOf(isPending || isDownloading) }
    val context = LocalContext.current
    // The request is built from the path with a crossfade. The painter's current state decides
    // which branch below is drawn and whether clicks do anything.
    val painter = rememberAsyncImagePainter(
        ImageRequest.Builder(context).data(path).crossfade(true).build()
    )

    // When loading fails, the whole preview is replaced by the name tile. That tile receives the
    // raw flags and works out its own busy state from them.
    if (painter.state is AsyncImagePainter.State.Error) {
        DocumentFileContainer(name, showDelete, isDownloading, isPending, onClick, onDelete)
    } else {
        BaseDocumentContainer(showDelete, downloading.value, onDelete) {
            if (downloading.value) {
                CircularProgressIndicator(modifier = Modifier.size(24.dp))
            }
            Image(
                painter = painter,
                contentDescription = stringResource(R.string.document_thumbnail),
                modifier = Modifier
                    .fillMaxSize()
                    .conditional(painter.state is AsyncImagePainter.State.Success) {
                        background(Color.Black)
                    }
                    .clickable {
                        // Taps made while the image is still loading, or after it has failed, are
                        // ignored. Only a successfully loaded preview forwards onClick.
                        if (painter.state is AsyncImagePainter.State.Success) {
                            onClick()
                        }
                    }
            )
        }
    }
}

@Composable
fun BaseDocumentContainer(
    showDelete: Boolean,
    isDownloading: Boolean,
    onDelete: () -> Unit,
    content: @Composable () -> Unit
) {
    // CornerContainer receives showDelete, the top-right corner, a 4 dp value, and a DeleteButton
    // wired to onDelete. The clipped tile is its main content.
    CornerContainer(
        showDelete,
        CornerPosition.TOP_RIGHT,
        4.dp,
        {
            DeleteButton(onClick = onDelete)
        },
        {
            Box(
                modifier = Modifier
                    .width(75.dp)
                    .height(75.dp)
                    .clip(RoundedCornerShape(4.dp)),
                contentAlignment = Alignment.Center,
            ) {
                content()
                // The spinner is declared after the content, so it is stacked on top of it and
                // centered by contentAlignment.
                if (isDownloading) {
                    CircularProgressIndicator(modifier = Modifier.size(24.dp))
                }
            }
        }
    )
}

/**
 * Design-time preview with a background, wrapped in the app theme.
 */
@Preview(showBackground = true)
@Composable
fun PreviewDocumentFileContainer() {
    EvtalixTheme {
    }
}

@Preview(showBackground = true)
@Composable
fun PreviewDocumentFileContainerDark() {
    EvtalixTheme {
    }
}
