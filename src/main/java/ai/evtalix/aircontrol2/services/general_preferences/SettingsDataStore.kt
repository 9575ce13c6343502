/*
 * Declares app settings that callers read as flows or state flows: measurement units, external
 * flight, enterprise status, switch-app configuration and background log upload.
 */
package ai.evtalix.aircontrol2.services.general_preferences

import ai.evtalix.aircontrol2.feature.manual_flight.model.SwitchAppConfig
import ai.evtalix.aircontrol2.util.unit_conversions.MeasurementUnitSetting

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface SettingsDataStore {
    val unitSettings: Flow<MeasurementUnitSetting>

    suspend fun setUnitSettings(setting: MeasurementUnitSetting)
    val externalFlightSetting: Flow<Boolean>
    val isEnterprise: StateFlow<Boolean>



    fun setExternalFlightSetting(isExternal : Boolean)

    fun setSwitchAppConfig(config : SwitchAppConfig)
    val switchAppConfig : StateFlow<SwitchAppConfig>


    /** Whether background log uploads are enabled */
    val backgroundLogUpload: Flow<Boolean>

    suspend fun setBackgroundLogUpload(enabled: Boolean)

    /**
     * A plain property with no flow and no setter, so each access reads the current value and
     * callers cannot observe changes to it.
     */
    val backgroundUploadPermission : Boolean
}
