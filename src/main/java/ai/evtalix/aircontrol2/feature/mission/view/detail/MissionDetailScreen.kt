/*
 * Shows one mission's details, driven entirely by a MissionDetailListener. On first composition it
 * asks the listener to load the mission by id and UUID, then collects the listener's state flows
 * and recomposes as they change. A Scaffold holds an app bar whose title falls back to the title
 * passed in, a fly button shown only in portrait for flyable missions, and a body that switches
 * between a spinner, an error with retry, and the detail content. Helper composables draw the
 * loading and error states and a banner for missions synced for offline use.
 */
package ai.evtalix.aircontrol2.feature.mission.view.detail

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.flight_session.LoadState
import ai.evtalix.aircontrol2.feature.mission.components.FlyMissionExtendedFab
import ai.evtalix.aircontrol2.feature.mission.model.isFlyable
import ai.evtalix.aircontrol2.feature.mission.room.missions.model.offline.MissionSyncStatusEntity
import ai.evtalix.aircontrol2.feature.mission.room.missions.model.offline.OfflineMissionEntity
import ai.evtalix.aircontrol2.feature.mission.view.detail.components.MissionDetailAppBar
import ai.evtalix.aircontrol2.feature.mission.view.detail.components.MissionDetailContent
import ai.evtalix.aircontrol2.services.api.login.model.EvtalixPermissionRoleType
import ai.evtalix.aircontrol2.theme.EvtalixTheme
import ai.evtalix.aircontrol2.ui.compose.TimedErrorView
import ai.evtalix.aircontrol2.util.ext.toAnnotatedString
import ai.evtalix.aircontrol2.util.unit_conversions.Measurement
import ai.evtalix.aircontrol2.util.unit_conversions.MeasurementUnit
import ai.evtalix.aircontrol2.util.v1_utils.DateUtils
import android.content.res.Configuration
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

@Composable
fun MissionDetailScreen(
    missionDetailListener: MissionDetailListener,
    initialMissionTitle: String,
    missionId: Int?,
    missionUUID: String,
    onBack: () -> Unit,
    onEdit: () -> Unit
) {
    val configuration = LocalConfiguration.current
    val isPortrait = configuration.orientation == Configuration.ORIENTATION_PORTRAIT

    // Keyed on Unit, so this runs once each time the screen enters composition; later changes to
    // missionId or missionUUID do not trigger another setMission call.
    LaunchedEffect(Unit) {
        missionDetailListener.setMission(missionId, missionUUID, false)
    }

    // Holds the title shown before the mission loads; keying on initialMissionTitle resets it when
    // a different initial title is passed.
    val missionTitle = remember(initialMissionTitle) {
        mutableStateOf(initialMissionTitle)
    }

    val missionDetail by missionDetailListener.missionDetail.collectAsState()
    val loading by missionDetailListener.isLoading.collectAsState()
    val measurementUnitSettings by missionDetailListener.measurementUnitSetting.collectAsState()
    val isOnline by missionDetailListener.isOnline.collectAsState()

    val missionPermissions by missionDetailListener.missionPermissions.collectAsState()
    val clientAccountId by missionDetailListener.accountId.collectAsState()

    val flightSessionLoadState by missionDetailListener.flightSessionLoadState.collectAsState()

    val airspaceMarkerLaanc by missionDetailListener.airspaceMarkerLaanc.collectAsState()

    // Copies each non-null loaded title into missionTitle; a null title leaves the previous value
    // in place, so the bar never goes blank.
    LaunchedEffect(missionDetail?.mission?.title) {
        missionDetail?.mission?.title?.let {
            missionTitle.value = it
        }
    }

    // ALL always allows editing, NONE never does, and OWN allows it only when the mission's
    // accountId equals the signed-in account, e.g. mission account 5 with client account 7 gives
    // false; before loading, the mission accountId is null.
    val editButtonVisible = remember(missionPermissions.edit, missionDetail?.mission?.accountId, clientAccountId) {
        mutableStateOf(
            when (missionPermissions.edit) {
                EvtalixPermissionRoleType.ALL -> true
                EvtalixPermissionRoleType.OWN -> missionDetail?.mission?.accountId == clientAccountId
                EvtalixPermissionRoleType.NONE -> false
            }
        )
    }

    // True only when the device is online and a mission has loaded, so the app bar's online-only
    // actions stay off while offline or still loading.
    val onlineAndValid = remember(isOnline, missionDetail?.mission) {
        mutableStateOf(isOnline && missionDetail?.mission != null)
    }

    Scaffold(
        topBar = {
            MissionDetailAppBar(missionDetail?.mission?.title ?: missionTitle.value, onlineAndValid.value, editButtonVisible.value, onBack, onEdit)
        },
        containerColor = MaterialTheme.colorScheme.surface,
        floatingActionButton = {
            if (isPortrait && !loading) {
                // The button appears only when the screen is not loading, the mission exists and
                // isFlyable holds; the first and third arguments flip with the flight session
                // state, giving true and false when it is not LOADING and false and true while it
                // is.
                missionDetail?.let {
                    it.mission?.let { evtalixMission ->
                        if (evtalixMission.isFlyable) {
                            FlyMissionExtendedFab(
                                flightSessionLoadState != LoadState.LOADING,
                                true,
                                flightSessionLoadState == LoadState.LOADING,
                                { missionDetailListener.onMissionFly() }
                            )
                        }
                    }
                }
            }
        }) { scaffoldPadding ->

        val mission = missionDetail?.mission
        // Loading takes precedence; once loading ends, a null mission is treated as a failed load
        // and offers a retry through the listener.
        if (loading) {
            MissionLoading()
        } else if (mission == null) {
            MissionError {
                missionDetailListener.retry()
            }
        } else {
            // The stored distance is wrapped as a measurement in metres, with a null distance
            // becoming 0.0, and is shown in the user's chosen unit system; the trailing lambda
            // requests LAANC data.
            MissionDetailContent(
                mission,
                missionDetail?.offlineMission,
                airspaceMarkerLaanc,
                Measurement(MeasurementUnit.Distance.ShortDistance.Meters, missionDetail?.mission?.distanceInMeters?.toDouble() ?: 0.0),
                measurementUnitSettings.system,
                scaffoldPadding
            ) {
                missionDetailListener.onGetLaanc()
            }
        }
    }
}

@Composable
fun OfflineBanner(
    offlineMission: OfflineMissionEntity?
) {
    // Only a SYNCED download shows the banner; a null offlineMission fails this comparison, so
    // nothing is drawn.
    if (offlineMission?.downloadStatus == MissionSyncStatusEntity.SYNCED) {
        Row(
            modifier = Modifier
                .padding(start = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            val offlineMissionReadyString = stringResource(R.string.ready_for_offline)
            // downloadedAt is scaled by 1000 before date formatting; if it is null the Row stays
            // empty. The ready-for-offline phrase is bolded inside the combined text.
            offlineMission.downloadedAt?.times(1000)?.also { syncDate ->
                val text = stringResource(R.string.item_asterick_item, offlineMissionReadyString, stringResource(R.string.last_sync, DateUtils.formatMissionFullStartTime(syncDate)))
                    .toAnnotatedString(offlineMissionReadyString, SpanStyle(fontWeight = FontWeight.Bold))
                Text(
                    text,
                    modifier = Modifier
                        .padding(2.dp)
                        .wrapContentSize(),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
    }
}

@Composable
fun MissionLoading() {
    // Fills the available space so the spinner sits centred in the body.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator()
    }
}

@Composable
fun MissionError(onRetry: () -> Unit) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // Shows the failed-to-load message and forwards onRetry, which MissionDetailScreen wires
        // to the listener's retry.
        TimedErrorView(
            Modifier
                .fillMaxSize(),
            stringResource(R.string.failed_to_load_mission),
            onRetry
        )
    }
}

@Preview
@Composable
fun PreviewMissionDetailScreen() {
    // Wraps the preview content in the app theme so colours and typography match the running app.
    EvtalixTheme {
        MissionDetailScreenPreviewContent()
    }
}
