/*
 * Builds the Smartcam setup settings screen in Jetpack Compose. SmartcamSetupView collects two
 * flows from its listener, the setup state and the imported tile path. It shows a dialog picked by
 * the state above a scaffold holding the region and tile rows. User actions go back to the
 * listener as SmartcamSetupEvent values, and importing a tile file first passes through the system
 * document picker. LinkDescription builds a sentence ending in a tappable URL, and the preview
 * functions draw the two rows alone inside the app theme.
 */
package ai.evtalix.aircontrol2.feature.settings.view.components.smartcam_setup

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.settings.model.smartcam.SmartcamSetupEvent
import ai.evtalix.aircontrol2.feature.settings.model.smartcam.SmartcamSetupState
import ai.evtalix.aircontrol2.feature.settings.view.components.dialog.DeleteAlertDialog
import ai.evtalix.aircontrol2.feature.settings.view.components.dialog.ErrorAlertDialog
import ai.evtalix.aircontrol2.feature.settings.view.components.dialog.SettingProgressDialog
import ai.evtalix.aircontrol2.feature.settings.view.components.shared.HorizontalBaseSetting
import ai.evtalix.aircontrol2.theme.EvtalixTheme
import ai.evtalix.aircontrol2.theme.LocalAppColors
import ai.evtalix.aircontrol2.ui.compose.EvtalixScaffoldWithNavigation
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withLink
import androidx.compose.ui.text.withStyle

/**
 * Holds no state of its own: each new value from the listener's flows recomposes the screen, and
 * every user action is sent back through smartcamSetupListener.onSetupEvent.
 */
@Composable
fun SmartcamSetupView(smartcamSetupListener: SmartcamSetupListener,
                      onNavigateBack: () -> Unit,
                      onNavigateToRegion: () -> Unit) {
    val context = LocalContext.current
    // collectAsState with no initial value is the StateFlow overload, so the first composition
    // already sees the flow's current value.
    val smartcamSetupState : State<SmartcamSetupState> = smartcamSetupListener.smartcamSetupState.collectAsState()
    val osmTileFilePath : State<String?> = smartcamSetupListener.osmTilePath.collectAsState()
    // OpenDocument takes an array of MIME types and hands back null when the user leaves the
    // picker without choosing, which is why only a non-null Uri is handled.
    val importTileLauncher : ManagedActivityResultLauncher<Array<String>, Uri?> = rememberLauncherForActivityResult(
        ActivityResultContracts.OpenDocument()) { it: Uri? ->
        if (it != null) {
            // Taking a persistable read grant lets the app open the same Uri again outside this
            // result callback, for example after a restart, rather than only while this grant
            // lasts.
            context.contentResolver.takePersistableUriPermission(it, Intent.FLAG_GRANT_READ_URI_PERMISSION)
            smartcamSetupListener.onSetupEvent(SmartcamSetupEvent.ImportTileFile(path = it))
        }
    }
    // The dialog is composed before the scaffold, so it overlays the screen; any state not matched
    // here shows no dialog. Each branch casts value again because State.value is a property
    // getter, so the compiler cannot smart-cast it.
    when(smartcamSetupState.value) {
        is SmartcamSetupState.Error -> {
            val errorTitle : String = stringResource(id = (smartcamSetupState.value as SmartcamSetupState.Error).titleId)
            val errorDesc : String = stringResource(id = (smartcamSetupState.value as SmartcamSetupState.Error).descriptionId)
            ErrorAlertDialog(
                title = errorTitle,
                description = errorDesc,
                onDismiss = { smartcamSetupListener.onSetupEvent(SmartcamSetupEvent.DismissDialog) })
        }
        is SmartcamSetupState.ImportingTileFile -> {
            val title : String = stringResource(id = R.string.setting_smartcam_importing_tiles)
            // Progress is a fraction from float division, e.g. progress 30 of total 120 gives
            // 0.25.
            SettingProgressDialog(title = title,
                progress = (smartcamSetupState.value as SmartcamSetupState.ImportingTileFile).progress.toFloat() / (smartcamSetupState.value as SmartcamSetupState.ImportingTileFile).total)
        }
        is SmartcamSetupState.DeletingTileFile -> {
            val title : String = stringResource(id = R.string.setting_smartcam_deleting_tiles)
            // Deleting passes no progress value, unlike importing, which has counts to report.
            SettingProgressDialog(title = title,
                progress = null)
        }
        is SmartcamSetupState.DeleteTilePrompt -> {
            val title : String = stringResource(id = R.string.setting_smartcam_delete_tile_title)
            val description : String = stringResource(id = R.string.setting_smartcam_delete_tile_desc)
            DeleteAlertDialog(
                title = title,
                description = description,
                onDelete = { smartcamSetupListener.onSetupEvent(SmartcamSetupEvent.DeleteTileFile) },
                onCancel = { smartcamSetupListener.onSetupEvent(SmartcamSetupEvent.DismissDialog) }
            )
        }
        else -> {
        }
    }
    EvtalixScaffoldWithNavigation(
        title = stringResource(R.string.setting_smartcam_setup),
        onNavigateBack = onNavigateBack
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            ElevationDataButton(onClick = { onNavigateToRegion() })
            // A file counts as imported whenever the path flow holds a non-null value; this only
            // decides whether the delete icon is shown.
            val hasImportedTileFile: Boolean = osmTileFilePath.value != null
            TilesButton(
                hasImportedTileFile = hasImportedTileFile,
                onClick = { importTileLauncher.launch(arrayOf("*/*")) },
                onDelete = { smartcamSetupListener.onSetupEvent(SmartcamSetupEvent.PromptDeleteTileFile) }
            )
        }
    }
}

/**
 * The whole row and its trailing chevron share one onClick, so tapping either one navigates to
 * region setup.
 */
@Composable
fun ElevationDataButton(onClick: () -> Unit) {
    HorizontalBaseSetting(
        title = { Text(text = "Region") },
        description = { Text(text = "Select the region to download elevation data") },
        onClick = onClick,
        enabled = true
    ) {
        IconButton(onClick = onClick) {
            Icon(
                painter = painterResource(id = R.drawable.round_chevron_right_24),
                contentDescription = "Region Setup",
                tint = LocalAppColors.current.bottomBar
            )
        }
    }
}

/**
 * Tapping the row always opens the picker, even when a file is already imported; the delete icon
 * calls onDelete instead and appears only when hasImportedTileFile is true.
 */
@Composable
fun TilesButton(hasImportedTileFile: Boolean,
                onClick: () -> Unit,
                onDelete: () -> Unit) {
    HorizontalBaseSetting(
        title = { Text(text = "Tile Data") },
        description = { Text(text = "Import a .MBTiles file that is used for elevation data (See Settings->Smartcam Setup->Region for more info)") },
        onClick = onClick,
        enabled = true
    ) {
        if (hasImportedTileFile) {
            IconButton(onClick = onDelete) {
                Icon(
                    painter = painterResource(id = R.drawable.round_delete_24),
                    contentDescription = "delete",
                    tint = LocalAppColors.current.bottomBar
                )
            }
        }
    }
}

/**
 * The text is description, then url, then the period string, with no space added between them. For
 * example, "Info at " and "x.org" give "Info at x.org" followed by the period. Only the URL part
 * is underlined, coloured and annotated as a link, so only that span opens on tap.
 */
@Composable
fun LinkDescription(url: String, description: String) {
    val linkDescription = buildAnnotatedString {
        append(description)
        val linkColor: Color = LocalAppColors.current.textButtonEnabled
        val linkStyle = SpanStyle(color = linkColor, textDecoration = TextDecoration.Underline)
        withLink(
            link = LinkAnnotation.Url(
                url = url
            )
        ) {
            withStyle(linkStyle) {
                append(url)
            }
        }
        append(stringResource(R.string.period))
    }
    Text(
        text = linkDescription,
        color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 1f),
        style = MaterialTheme.typography.bodyMedium
    )
}

/**
 * Draws only the two rows with no-op callbacks and no listener. hasImportedTileFile is true so the
 * delete icon shows.
 */
@Composable
fun SmartcamSetupViewPreview() {
    EvtalixTheme {
        Column(
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
                ElevationDataButton(onClick = { })
                TilesButton(hasImportedTileFile = true, onClick = { }, onDelete = { })
        }
    }
}

/**
 * Has the same body as SmartcamSetupViewPreview, with EvtalixTheme called without arguments.
 */
@Composable
fun SmartcamSetupViewPreviewDark() {
    EvtalixTheme {
        Column(
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            ElevationDataButton(onClick = { })
            TilesButton(hasImportedTileFile = true, onClick = { }, onDelete = { })
        }
    }
}
