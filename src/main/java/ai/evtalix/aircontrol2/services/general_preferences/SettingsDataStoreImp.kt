/*
 * Stores general app settings in a Preferences DataStore and exposes each one as a Flow that
 * supplies a default when its key is missing. Writes go through DataStore.edit, either inside a
 * suspend setter or fire-and-forget on the class's own IO scope. The background-upload flow checks
 * the account's enterprise status again on every stored change. switchAppConfig merges two stored
 * keys into a StateFlow that starts eagerly. Turning the external-flight setting on restarts the
 * app after the value is saved.
 */
package ai.evtalix.aircontrol2.services.general_preferences

import ai.evtalix.aircontrol2.feature.login.account_repository.EvtalixAccountRepository
import ai.evtalix.aircontrol2.feature.manual_flight.model.FlightMethod
import ai.evtalix.aircontrol2.feature.manual_flight.model.SupportedFlightApp
import ai.evtalix.aircontrol2.feature.manual_flight.model.SwitchAppConfig
import ai.evtalix.aircontrol2.util.ext.unitSystem
import ai.evtalix.aircontrol2.util.unit_conversions.MeasurementUnit
import ai.evtalix.aircontrol2.util.unit_conversions.MeasurementUnitSetting
import ai.evtalix.aircontrol2.util.unit_conversions.UnitSystem
import android.content.Context
import android.content.Intent
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Implements SettingsDataStore over one named preferences file, with EvtalixAccountRepository
 * deciding whether the background-upload value can be true.
 */
class SettingsDataStoreImp(
    private val context: Context,
    private val evtalixAccountRepository: EvtalixAccountRepository,
) : SettingsDataStore {

    companion object {
        /**
         * The preferencesDataStore delegate is an extension property in the companion, so every
         * instance of this class in the process shares one DataStore for the same file.
         */
        private val Context.settingsDataStore by preferencesDataStore(name = "general_data_store")
        val backgroundUploadKey = booleanPreferencesKey("background_log_upload")
        val externalFlightKey = booleanPreferencesKey("external_flight")
        val unitSystemKey = stringPreferencesKey("unit_system_key")
        val aircraftSpeedKey = stringPreferencesKey("aircraft_speed_key")
        val lastUsedFlightAppKey = stringPreferencesKey("last_used_flight_app_key_v2")
        val lastFlightMethod = stringPreferencesKey("last_used_flight_method")
    }

    /**
     * SupervisorJob keeps one failed write from cancelling the other jobs in this scope, including
     * the eager sharing behind switchAppConfig.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    override val backgroundUploadPermission: Boolean = true

    override val isEnterprise = evtalixAccountRepository.isEnterprise

    override val backgroundLogUpload: Flow<Boolean>
        get() {
            // Each read of this getter builds a new flow chain over the same DataStore data.
            val backgroundUploadFlow = context.settingsDataStore.data
                .map { preferences ->
                    preferences[backgroundUploadKey]
                }
            return flow {
                backgroundUploadFlow.collect {
                    // Credentials are fetched again for every stored emission. A null credential,
                    // or a null enterprise flag, counts as not enterprise.
                    val isEnterprise = evtalixAccountRepository.getMinimumCredentialsFromSource()?.isEnterprise
                    if (isEnterprise != true) {
                        // not an enterprise account: always report false
                        emit(false)
                    } else {
                        // For an enterprise account with no stored key, the result is false.
                        emit(it ?: false)
                    }
                }
            }
        }

    override suspend fun setBackgroundLogUpload(value: Boolean) {
        // This compares against the gated value, not the raw key. For a non-enterprise account,
        // writing false is skipped because the flow already reports false.
        if (backgroundLogUpload.firstOrNull() == value) {
            return
        }
        context.settingsDataStore.edit { preferences ->
            preferences[backgroundUploadKey] = value
            return@edit
        }
    }

    override val externalFlightSetting: Flow<Boolean>
        get() {
            val externalFlightFlow = context.settingsDataStore.data
                .map { preferences ->
                    preferences[externalFlightKey]
                }
            return flow {
                externalFlightFlow.collect {
                    emit(it ?: false)
                }
            }
        }

    /**
     * Returns at once; the comparison, the write and any restart happen later on coroutineScope.
     */
    override fun setExternalFlightSetting(value: Boolean) {
        coroutineScope.launch {
            // Skipping an unchanged value also stops a second restart when the setting is already
            // true.
            if (externalFlightSetting.firstOrNull() == value) {
                return@launch
            }
            context.settingsDataStore.edit { preferences ->
                preferences[externalFlightKey] = value
                return@edit
            }

            // Only a switch to true restarts the app; a switch to false just saves the value.
            if (value) {
                // relaunch the app's launcher activity and end the current process
                val restartIntent = Intent.makeRestartActivityTask(
                    context.packageManager.getLaunchIntentForPackage(context.packageName)?.component
                )
                // Limiting the intent to this package keeps another app from answering the
                // restart.
                restartIntent.setPackage(context.packageName)
                context.startActivity(restartIntent)
                // The process exits only after the edit has finished, so the stored value is on
                // disk before the process ends.
                Runtime.getRuntime().exit(0)
            }
        }
    }

    /**
     * Both values are JSON-encoded and written in one edit, so observers never see one updated
     * without the other.
     */
    override suspend fun setUnitSettings(setting: MeasurementUnitSetting) {
        context.settingsDataStore.edit { preferences ->
            preferences[unitSystemKey] = Json.encodeToString(setting.system)
            preferences[aircraftSpeedKey] = Json.encodeToString(setting.aircraftSpeed)
            return@edit
        }
    }

    override val unitSettings: Flow<MeasurementUnitSetting>
        get() {
            // The locale default is computed once for each read of the getter, not once per
            // emission.
            val defaultSetting = MeasurementUnitSetting
                .getDefaultSetting(Locale.getDefault().unitSystem)
            return context.settingsDataStore.data
                .map { preferences ->
                    val unitSystemString = preferences[unitSystemKey]
                    val aircraftSpeedString = preferences[aircraftSpeedKey]
                    // Each key falls back on its own. If only the system is stored, the stored
                    // system is paired with the locale's default aircraft speed.
                    val unitSystem = if (unitSystemString != null) {
                        Json.decodeFromString<UnitSystem>(unitSystemString)
                    } else {
                        defaultSetting.system
                    }
                    val aircraftSpeed = if (aircraftSpeedString != null) {
                        Json.decodeFromString<MeasurementUnit.Speed>(aircraftSpeedString)
                    } else {
                        defaultSetting.aircraftSpeed
                    }
                    MeasurementUnitSetting(unitSystem, aircraftSpeed)
                }
        }

    private fun getLastUsedFlightApp(): Flow<SupportedFlightApp?> {
        val flow = context.settingsDataStore.data
            .map { preferences ->
                SupportedFlightApp.fromName(preferences[lastUsedFlightAppKey])
            }
        // Re-emits the mapped values unchanged; getLastFlightMethod below does the same.
        return flow {
            flow.collect {
                emit(it)
            }
        }
    }

    private fun getLastFlightMethod(): Flow<FlightMethod> {
        val flow = context.settingsDataStore.data
            .map { preferences ->
                getFlightMethodFromString(preferences[lastFlightMethod])
            }
        return flow {
            flow.collect {
                emit(it)
            }
        }
    }

    /**
     * The two launches run as separate concurrent edits. A collector of switchAppConfig may see
     * the new app before the new method, or the reverse.
     */
    override fun setSwitchAppConfig(config: SwitchAppConfig) {
        coroutineScope.launch(Dispatchers.IO) {
            launch {
                context.settingsDataStore.edit { preferences ->
                    val app = config.lastUsedApp
                    if (app == null) {
                        // A null app removes the key instead of storing a marker value.
                        preferences.remove(lastUsedFlightAppKey)
                    } else {
                        preferences[lastUsedFlightAppKey] = app.name
                    }
                }
            }
            launch {
                context.settingsDataStore.edit { preferences ->
                    preferences[lastFlightMethod] = config.lastUsedMethod.name
                }
            }
        }
    }

    /**
     * Property initializers run in declaration order, so coroutineScope must be declared above
     * this line. Collection starts at construction, and the value stays SwitchAppConfig() until
     * DataStore first emits.
     */
    override val switchAppConfig = combine(getLastUsedFlightApp(),
        getLastFlightMethod()) { app, method: FlightMethod ->
        SwitchAppConfig(app, method)
    }.stateIn(coroutineScope, SharingStarted.Eagerly, SwitchAppConfig())

    /**
     * A missing name, or one that valueOf rejects (for example "FOO"), falls back to AIR_CONTROL,
     * so a stale stored string can't break the flow.
     */
    private fun getFlightMethodFromString(value: String?): FlightMethod {
        if (value == null) return FlightMethod.AIR_CONTROL
        return try {
            FlightMethod.valueOf(value)
        } catch (e: Exception) {
            FlightMethod.AIR_CONTROL
        }
    }
}
