/*
 * Builds MissionDetailViewModel by hand from the same singletons the app's Hilt graph provides, so
 * the view model and the test share the mission, LAANC and account repositories. Most tests first
 * sign a pilot in by writing account, role, permission and profile rows and saving tokens, then
 * store an offline mission for that pilot. They drive the view model through setMission or
 * onGetLaanc. Because results arrive asynchronously through LiveData, each check polls with await
 * until the expected value shows up.
 */
package ai.evtalix.aircontrol2.feature.mission.view.detail

import ai.evtalix.aircontrol2.MainApplication
import ai.evtalix.aircontrol2.di.FeatureEntryPoint
import ai.evtalix.aircontrol2.feature.account.room.entities.AccountEntity
import ai.evtalix.aircontrol2.feature.account.room.entities.PermissionEntity
import ai.evtalix.aircontrol2.feature.account.room.entities.ProfileEntity
import ai.evtalix.aircontrol2.feature.account.room.entities.RoleEntity
import ai.evtalix.aircontrol2.feature.login.model.login.CognitoHostInfo
import ai.evtalix.aircontrol2.feature.mission.model.AutoApprovalStatus
import ai.evtalix.aircontrol2.feature.mission.model.FurtherCoordinationStatus
import ai.evtalix.aircontrol2.feature.mission.model.LaancEligibility
import ai.evtalix.aircontrol2.feature.mission.model.MapLaancData
import ai.evtalix.aircontrol2.feature.mission.model.MissionGetLaancUI
import ai.evtalix.aircontrol2.feature.mission.model.MissionLaancEvent
import ai.evtalix.aircontrol2.feature.mission.model.MissionPermissions
import ai.evtalix.aircontrol2.feature.mission.room.missions.model.EvtalixMissionAreaEntity
import ai.evtalix.aircontrol2.feature.mission.room.missions.model.offline.OfflineMissionEntity
import ai.evtalix.aircontrol2.host.AndroidKeyStoreStandIn
import ai.evtalix.aircontrol2.host.StandInPilot
import ai.evtalix.aircontrol2.host.await
import ai.evtalix.aircontrol2.services.api.login.model.EvtalixPermissionRoleType
import ai.evtalix.aircontrol2.util.unit_conversions.Measurement
import ai.evtalix.aircontrol2.util.unit_conversions.MeasurementUnit

import backend.BackendStandIn
import backend.str

import dagger.hilt.android.EntryPointAccessors

import java.util.Base64

import kotlinx.coroutines.runBlocking

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * A mission's detail screen, its view model built from the app's own repositories as Hilt builds it.
 * No network is up under the host, so a signed-in pilot's mission comes from the local database.
 */
@RunWith(RobolectricTestRunner::class)
class MissionDetailViewModelTest {

    /**
     * Runs before each test, ahead of the first touch of the entry point, which happens inside the
     * test bodies.
     */
    @Before
    fun keyStore() = AndroidKeyStoreStandIn.install()

    private val entryPoint by lazy {
        EntryPointAccessors.fromApplication(RuntimeEnvironment.getApplication() as MainApplication, FeatureEntryPoint::class.java)
    }

    /**
     * Calling the constructor directly gives a new view model on each call, while all six
     * dependencies are the application's shared instances.
     */
    private fun viewModel() = MissionDetailViewModel(
        entryPoint.networkConnectionService(),
        entryPoint.missionRepository(),
        entryPoint.accountRepository(),
        entryPoint.laancRepository(),
        entryPoint.flyService(),
        entryPoint.settingsDataStore(),
    )

    /**
     * Encodes one JWT segment as URL-safe Base64 without padding, the form that token segments
     * use.
     */
    private fun jwtPart(json: String) = Base64.getUrlEncoder().withoutPadding().encodeToString(json.toByteArray())

    /**
     * Signs pilot "sub-1" in as the app leaves a login: account 3, profile 9 whose role may create
     * nothing said, view all and edit own missions; tokens stored, the pilot made active.
     */
    private fun signIn() = runBlocking {
        val db = entryPoint.evtalixDatabase()
        // Account 3 is the one the profile below points to, and that viewModel.accountId is
        // expected to report.
        db.accountDao().insertAccount(AccountEntity(3, "Acme", "us", 0L, 0L, null, "en", null, null, null, null))
        db.profileDao().insertRole(RoleEntity(5, "Pilot"))
        // Role 5 grants view ALL and update OWN but leaves create and approval null, which the
        // permission test maps to false and NONE.
        db.profileDao().insertPermission(PermissionEntity(roleId = 5, missionCreate = null, missionView = "ALL",
            missionUpdate = "OWN", missionApprovalUpdate = null, incidentView = null, incidentCreate = null,
            incidentUpdate = null, maintenanceView = null, maintenanceCreate = null, maintenanceUpdate = null))
        // Profile 9 ties sub-1 to role 5 and account 3; the stored mission uses this account and
        // profile pair.
        db.profileDao().insertProfile(ProfileEntity("sub-1", 9, "Ada", "Pilot", "en", "ada@air.example", null, null,
            null, null, null, 5, 3))
        // The expiry is an hour after now in epoch seconds, so the token stays unexpired for the
        // whole test.
        val exp = System.currentTimeMillis() / 1000 + 3600
        // Joins header, payload and signature with dots; the payload's sub matches the profile's
        // sub-1.
        val idToken = jwtPart("""{"alg":"none"}""") + "." + jwtPart("""{"sub":"sub-1","exp":$exp}""") + ".sig"
        entryPoint.tokenService().saveTokens(idToken, "access", "refresh",
            CognitoHostInfo("client", "auth.example", false, "idp.example", null), true)
        // Marking sub-1 active is what lets the account repository resolve the signed-in user.
        entryPoint.tokenService().saveActiveUser("sub-1")
        // Waits until the account repository has a user, so later steps do not run against a
        // signed-out state.
        await({ entryPoint.accountRepository().userState.value }) { it != null }
    }

    private fun storeMission(area: EvtalixMissionAreaEntity?) = runBlocking {
        // Mission 42 with uuid m-1 belongs to account 3 and profile 9, so it is only visible to
        // the pilot signed in above.
        entryPoint.evtalixDatabase().offlineMissionDao().upsertAll(listOf(OfflineMissionEntity(id = 42, uuid = "m-1",
            accountId = 3, profileId = 9, title = "Bridge survey", missionArea = area, timezone = null)))
    }

    // Job: offline, a signed-in pilot's mission loads from the local database, is shared with the
    // mission repository and pins the mission on the map.
    @Test
    fun offlineMissionLoadsFromTheLocalDatabase() {
        signIn()
        storeMission(area = null)
        val viewModel = viewModel()

        // isRefresh = false asks for a first load, not a reload.
        viewModel.setMission(42, "m-1", isRefresh = false)

        // await returns only once the detail is non-null, so the non-null assertion cannot fail
        // here.
        val detail = await({ viewModel.missionDetail.value }) { it != null }!!
        assertEquals("Bridge survey", detail.mission?.title)
        assertEquals("m-1", detail.offlineMission?.uuid)
        // Loading is awaited to finish before the repository check, so the comparison sees the
        // final detail.
        await({ viewModel.isLoading.value }) { !it }
        assertEquals(detail, entryPoint.missionRepository().missionDetail.value)
        // peekContent reads the event's content for the check.
        assertEquals("m-1", await({ viewModel.selectMissionEvent.value }) { it != null }!!.peekContent().mission?.uuid)
    }

    // Job: online, a mission that no list has stored yet loads from the server (the backend stand-in).
    @Test
    fun onlineMissionNotYetStoredLoadsFromTheServer() = BackendStandIn.start().use { backend ->
        StandInPilot.signIn(entryPoint, backend)
        // Reads mission 2 from the backend's store, so the test uses the same uuid the server will
        // serve.
        val mission = backend.store.get("missions", "2")
        val viewModel = viewModel()

        viewModel.setMission(2, mission.str("uuid")!!, isRefresh = false)

        val detail = await({ viewModel.missionDetail.value }) { it != null }!!
        // The expected title comes from the backend's mission 2 data, not from the local database,
        // which holds no mission here.
        assertEquals("Roof survey", detail.mission?.title)
    }

    // Permissions: a null create right is false, a missing one NONE, the others as the role grants.
    @Test
    fun permissionsFollowTheProfileRole() {
        signIn()
        val viewModel = viewModel()

        await({ viewModel.missionPermissions.value }) {
            // Worked: missionCreate null gives create false, missionUpdate "OWN" gives edit OWN,
            // missionView "ALL" gives view ALL, and missionApprovalUpdate null gives approval
            // NONE.
            it == MissionPermissions(create = false, edit = EvtalixPermissionRoleType.OWN,
                view = EvtalixPermissionRoleType.ALL, approval = EvtalixPermissionRoleType.NONE)
        }
        // Account 3 is the account row written by signIn.
        assertEquals(3, viewModel.accountId.value)
    }

    // Get LAANC: with no area loaded the default request goes out, after loading the mission's area.
    @Test
    fun getLaancSendsTheLoadedMissionArea() {
        signIn()
        storeMission(area = EvtalixMissionAreaEntity(id = "area-1"))
        val viewModel = viewModel()
        val laanc = entryPoint.laancRepository()

        // No mission is loaded yet, so there is no area to send and the Default event is posted.
        viewModel.onGetLaanc()
        assertEquals(MissionLaancEvent.Default, laanc.missionLaancEvent.value?.peekContent())

        viewModel.setMission(42, "m-1", isRefresh = false)
        await({ viewModel.missionDetail.value }) { it != null }
        viewModel.onGetLaanc()
        // The cast throws, and so fails the test, if any event other than MissionArea was posted.
        assertEquals("area-1", (laanc.missionLaancEvent.value?.peekContent() as MissionLaancEvent.MissionArea).missionArea.id)
    }

    // LAANC marker: an approved commercial status wins, any other falls back to recreational;
    // unrestricted airspace shows none, a failed lookup shows errors.
    @Test
    fun laancMarkerPrefersApprovedCommercialStatus() {
        val laanc = entryPoint.laancRepository()
        val viewModel = viewModel()
        // 200 ft auto-approval plus 400 ft further coordination make up the commercial
        // eligibility; the recreational one is 100 ft with no coordination.
        val approved = AutoApprovalStatus.AutoApproved(Measurement(MeasurementUnit.Distance.ShortDistance.Feet, 200.0))
        val coordination = FurtherCoordinationStatus.FurtherCoordination(Measurement(MeasurementUnit.Distance.ShortDistance.Feet, 400.0))
        val recreationalApproved = AutoApprovalStatus.AutoApproved(Measurement(MeasurementUnit.Distance.ShortDistance.Feet, 100.0))
        val recreational = LaancEligibility(recreationalApproved, FurtherCoordinationStatus.None)

        // The recreational eligibility is the first argument and the commercial one the second;
        // the commercial approval is expected to win.
        laanc.updateAirspaceMarkerLaanc(MapLaancData.RestrictedAirspace(recreational, LaancEligibility(approved, coordination)))
        await({ viewModel.airspaceMarkerLaanc.value }) { it == MissionGetLaancUI(approved, coordination) }

        val failedCommercial = LaancEligibility(AutoApprovalStatus.Error, FurtherCoordinationStatus.Error)
        // With both commercial statuses in error, the marker falls back to the recreational 100 ft
        // approval with no coordination.
        laanc.updateAirspaceMarkerLaanc(MapLaancData.RestrictedAirspace(recreational, failedCommercial))
        await({ viewModel.airspaceMarkerLaanc.value }) {
            it == MissionGetLaancUI(recreationalApproved, FurtherCoordinationStatus.None)
        }

        laanc.updateAirspaceMarkerLaanc(MapLaancData.UnrestrictedAirspace)
        // Unrestricted airspace clears the marker to null.
        assertNull(await({ viewModel.airspaceMarkerLaanc.value }) { it == null })

        // A failed airspace lookup shows Error for both approval and coordination.
        laanc.updateAirspaceMarkerLaanc(MapLaancData.Error)
        await({ viewModel.airspaceMarkerLaanc.value }) {
            it == MissionGetLaancUI(AutoApprovalStatus.Error, FurtherCoordinationStatus.Error)
        }
    }
}
