/*
 * Connects the smartcam settings screen to SmartcamRepository. Stored settings flow out of the
 * repository, and user actions come back in as sealed events that are clamped to their ranges
 * before being written. Each settings group (global, POI, road, offset) also has a text state that
 * holds the raw strings of its editable number fields. The per-group text-event handlers only
 * change that text while the user types. The OnTextEvent branch of each group's main handler
 * parses the text, clamps it, stores it and rewrites the field, and collectors started in init
 * refill the text states whenever the repository emits a new group.
 */
package ai.evtalix.aircontrol2.feature.smartcam.components

import ai.evtalix.aircontrol2.feature.smartcam.SmartcamDefaults.DEFAULT_ALPHA_RANGE
import ai.evtalix.aircontrol2.feature.smartcam.SmartcamDefaults.DEFAULT_ALTITUDE_OFFSET_RANGE
import ai.evtalix.aircontrol2.feature.smartcam.SmartcamDefaults.DEFAULT_HEADING_OFFSET_RANGE
import ai.evtalix.aircontrol2.feature.smartcam.SmartcamDefaults.DEFAULT_SCALE_RANGE
import ai.evtalix.aircontrol2.feature.smartcam.SmartcamDefaults.MANUAL_TILE_LEVEL_RANGE
import ai.evtalix.aircontrol2.feature.smartcam.model.settings.SmartcamFovTextEvent
import ai.evtalix.aircontrol2.feature.smartcam.model.settings.SmartcamGlobalEvent
import ai.evtalix.aircontrol2.feature.smartcam.model.settings.SmartcamGlobalTextEvent
import ai.evtalix.aircontrol2.feature.smartcam.model.settings.SmartcamGlobalTextState
import ai.evtalix.aircontrol2.feature.smartcam.model.settings.SmartcamOffsetEvent
import ai.evtalix.aircontrol2.feature.smartcam.model.settings.SmartcamOffsetTextState
import ai.evtalix.aircontrol2.feature.smartcam.model.settings.SmartcamPOIEvent
import ai.evtalix.aircontrol2.feature.smartcam.model.settings.SmartcamPOITextEvent
import ai.evtalix.aircontrol2.feature.smartcam.model.settings.SmartcamPOITextState
import ai.evtalix.aircontrol2.feature.smartcam.model.settings.SmartcamRoadEvent
import ai.evtalix.aircontrol2.feature.smartcam.model.settings.SmartcamRoadTextEvent
import ai.evtalix.aircontrol2.feature.smartcam.model.settings.SmartcamRoadTextState
import ai.evtalix.aircontrol2.feature.smartcam.repository.SmartcamRepository
import ai.evtalix.aircontrol2.util.ext.trim
import ai.evtalix.aircontrol2.util.unit_conversions.Measurement

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import javax.inject.Inject

import kotlin.math.roundToInt
import kotlin.ranges.coerceIn

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/**
 * Holds no settings of its own. The repository is the only store; this class shapes input for it
 * and mirrors its values as text.
 */
class SmartcamSettingsViewModel @Inject constructor(
    private val smartcamRepository: SmartcamRepository
) : ViewModel() {
    /**
     * Repository flows are exposed unchanged, so the screen observes the stored settings directly.
     * The handlers below also read their current value as the fallback when typed text can't be
     * parsed.
     */
    val smarcamInitialized = smartcamRepository.smartcamInitialized
    val smartcamGlobalState = smartcamRepository.globalSmartcamSettings
    val smartcamPOIState = smartcamRepository.poiSmartcamSettings
    val smartcamRoadState = smartcamRepository.roadSmartcamSettings
    val smartcamFovState = smartcamRepository.smartcamOffsetSettings
    val isSmartcamEnabled = smartcamRepository.isSmartcamEnabled

    /**
     * Each private mutable flow is written only inside this class, and the screen reads the public
     * StateFlow view. A group shows its default text state until the repository emits a value for
     * it.
     */
    private val _smartcamGlobalTextState = MutableStateFlow(SmartcamGlobalTextState())
    val smartcamGlobalTextState: StateFlow<SmartcamGlobalTextState> = _smartcamGlobalTextState

    private val _smartcamPOITextState = MutableStateFlow(SmartcamPOITextState())
    val smartcamPOITextState: StateFlow<SmartcamPOITextState> = _smartcamPOITextState

    private val _smartcamRoadTextState = MutableStateFlow(SmartcamRoadTextState())
    val smartcamRoadTextState: StateFlow<SmartcamRoadTextState> = _smartcamRoadTextState

    private val _smartcamOffsetTextState = MutableStateFlow(SmartcamOffsetTextState())
    val smartcamOffsetTextState: StateFlow<SmartcamOffsetTextState> = _smartcamOffsetTextState

    /**
     * Read by the offset collector, to show the altitude in the current unit, and by the altitude
     * text handler, to interpret typed numbers in that unit.
     */
    val shortDistanceUnit = smartcamRepository.shortDistanceUnit

    init {
        // Keep the text field states in sync with the stored settings
        viewModelScope.launch {
            // Each collector runs in its own child coroutine. collect suspends for as long as the
            // flow is active, so collecting one after another in a single coroutine would never
            // reach the later flows.
            launch {
                smartcamRepository.globalSmartcamSettings.collect {
                    // A null emission is skipped, so the last text stays in place.
                    it?.let {
                        // The whole text state is replaced rather than copied. Any unsaved text
                        // the user typed in this group is overwritten with the stored value
                        // whenever the repository emits.
                        _smartcamGlobalTextState.value = SmartcamGlobalTextState(
                            manualTileLevelText = it.manualTileLevel.toString(),
                        )
                    }
                }
            }
            launch {
                smartcamRepository.poiSmartcamSettings.collect {
                    it?.let {
                        _smartcamPOITextState.value = SmartcamPOITextState(
                            poiAlphaText = it.poiAlpha.toString(),
                            poiScaleText = it.poiScale.toString(),
                        )
                    }
                }
            }
            launch {
                smartcamRepository.roadSmartcamSettings.collect {
                    it?.let {
                        _smartcamRoadTextState.value = SmartcamRoadTextState(
                            roadLabelScaleText = it.roadLabelScale.toString(),
                            roadLabelAlphaText = it.roadLabelAlpha.toString(),
                            roadLineAlphaText = it.roadLineAlpha.toString()
                        )
                    }
                }
            }
            launch {
                // combine re-runs the block when either the offset settings or the unit changes,
                // so switching the unit rewrites the altitude text in the new unit even if the
                // stored offset is the same. The block only writes the text state, and the empty
                // collect() keeps the combined flow running.
                combine(smartcamRepository.smartcamOffsetSettings, shortDistanceUnit) {
                    state, unit ->
                    state?.let {
                        // The altitude is converted to the chosen unit by getValue and passed
                        // through trim(1) before it becomes text. The heading is shown as stored.
                        _smartcamOffsetTextState.value = SmartcamOffsetTextState(
                            altitudeOffsetText = it.altitudeOffset.getValue(unit).trim(1).toString(),
                            headingOffsetText = it.headingOffset.toString()
                        )
                    }
                }.collect()
            }
        }
    }

    /**
     * Number events are clamped and written straight to the repository. Text events parse a typed
     * string first, and only this text branch also rewrites the offset text state.
     */
    fun onSmartcamOffsetEvent(event: SmartcamOffsetEvent) {
        when (event) {
            is SmartcamOffsetEvent.HeadingOffset -> {
                // Heading is clamped as a Double between the two range bounds.
                val newHeadingOffset = event.offset.trim(1)
                    .coerceIn(DEFAULT_HEADING_OFFSET_RANGE.start, DEFAULT_HEADING_OFFSET_RANGE.endInclusive)
                smartcamRepository.updateOffsetSettings(headingOffset = newHeadingOffset)
            }
            is SmartcamOffsetEvent.AltitudeOffset -> {
                // The altitude event already carries a Measurement, so it is clamped against the
                // whole range of Measurements, and comparisons between units are left to
                // Measurement.
                val newAltitudeOffset = event.offset.coerceIn(DEFAULT_ALTITUDE_OFFSET_RANGE)
                smartcamRepository.updateOffsetSettings(altitudeOffset = newAltitudeOffset)
            }
            is SmartcamOffsetEvent.OnTextEvent -> {
                when (val textEvent = event.textEvent) {
                    is SmartcamFovTextEvent.HeadingOffsetText -> {
                        val newHeadingOffset = try {
                            textEvent.offset.toDouble().trim(1)
                                .coerceIn(DEFAULT_HEADING_OFFSET_RANGE.start, DEFAULT_HEADING_OFFSET_RANGE.endInclusive)
                        } catch (e: Exception) {
                            smartcamFovState.value?.headingOffset
                        }
                        smartcamRepository.updateOffsetSettings(headingOffset = newHeadingOffset)
                        // The text is rewritten here as well as in the init collector, because a
                        // committed value equal to the stored one may produce no new emission.
                        // Typing "5.00" would then keep showing "5.00" instead of the committed
                        // value's text.
                        _smartcamOffsetTextState.value = _smartcamOffsetTextState.value.copy(
                            headingOffsetText = newHeadingOffset.toString()
                        )
                    }
                    is SmartcamFovTextEvent.AltitudeOffsetText -> {
                        // The typed number is taken to be in the unit currently shown. For
                        // example, "30" becomes a Measurement of 30 in whatever unit
                        // shortDistanceUnit holds, and that Measurement is then clamped to the
                        // altitude range.
                        val newAltitudeOffset: Measurement? = try {
                            Measurement(
                                unit = shortDistanceUnit.value,
                                value = textEvent.offset.toDouble()
                            ).coerceIn(DEFAULT_ALTITUDE_OFFSET_RANGE.start, DEFAULT_ALTITUDE_OFFSET_RANGE.endInclusive)
                        } catch (e: Exception) {
                            smartcamFovState.value?.altitudeOffset
                        }
                        smartcamRepository.updateOffsetSettings(altitudeOffset = newAltitudeOffset)
                        // The committed altitude is read back in the same unit it was typed in, so
                        // after clamping the field shows the value that was actually stored.
                        _smartcamOffsetTextState.value = _smartcamOffsetTextState.value.copy(
                            altitudeOffsetText = newAltitudeOffset?.getValue(shortDistanceUnit.value).toString()
                        )
                    }
                }
            }
        }
    }

    /**
     * Toggles pass through unchanged; only the tile level is bounded.
     */
    fun onSmartcamGlobalEvent(event: SmartcamGlobalEvent) {
        when (event) {
            is SmartcamGlobalEvent.ManualTileLevel -> {
                // The range bounds are converted with toInt, which truncates, so an integer level
                // is clamped between the whole parts of the bounds.
                val newLevel = event.level.coerceIn(
                    MANUAL_TILE_LEVEL_RANGE.start.toInt(),
                    MANUAL_TILE_LEVEL_RANGE.endInclusive.toInt()
                )
                smartcamRepository.updateGlobalSmartcamSettings(manualTileLevelScale = newLevel)
            }
            is SmartcamGlobalEvent.ManualTileLevelEnabled -> {
                smartcamRepository.updateGlobalSmartcamSettings(manualTileLevelEnabled = event.enabled)
            }
            is SmartcamGlobalEvent.SmartcamOverlaysEnabled -> {
                smartcamRepository.updateGlobalSmartcamSettings(smartcamOverlaysEnabled = event.enabled)
            }
            is SmartcamGlobalEvent.OnTextEvent -> {
                when (val textEvent = event.textEvent) {
                    is SmartcamGlobalTextEvent.ManualTileLevelText -> {
                        // Typed text is clamped as a Double and then rounded with roundToInt,
                        // which rounds halves up. Inside the range, "7.5" becomes 8 and "7.4"
                        // becomes 7.
                        val newLevel = try {
                            textEvent.level
                                .toDouble()
                                .coerceIn(MANUAL_TILE_LEVEL_RANGE.start, MANUAL_TILE_LEVEL_RANGE.endInclusive)
                                .roundToInt()
                        } catch (e: Exception) {
                            // Unparseable text falls back to the stored level, which is null if
                            // the global settings haven't been emitted yet.
                            smartcamGlobalState.value?.manualTileLevel
                        }
                        smartcamRepository.updateGlobalSmartcamSettings(manualTileLevelScale = newLevel)
                        // The committed level is written back, so the field shows a whole number
                        // even if the user typed a decimal.
                        _smartcamGlobalTextState.value = _smartcamGlobalTextState.value.copy(
                            manualTileLevelText = newLevel.toString()
                        )
                    }
                }
            }
        }
    }

    /**
     * Toggles are stored as given. Alpha and scale pass through trim(1) and are clamped to the
     * shared alpha and scale ranges before they are stored.
     */
    fun onSmartcamPOIEvent(event: SmartcamPOIEvent) {
        when (event) {
            is SmartcamPOIEvent.POIEnabled -> {
                smartcamRepository.updatePOISmartcamSettings(allPOIEnabled = event.enabled)
            }
            is SmartcamPOIEvent.POIScale -> {
                // trim(1) runs before clamping, so the value stored is never outside the range,
                // even when the trim would move it past a bound.
                val newScale = event.scale.trim(1)
                    .coerceIn(DEFAULT_SCALE_RANGE.start, DEFAULT_SCALE_RANGE.endInclusive)
                smartcamRepository.updatePOISmartcamSettings(poiScale = newScale)
            }
            is SmartcamPOIEvent.CustomAirspace -> {
                smartcamRepository.updatePOISmartcamSettings(customAirspace = event.enabled)
            }
            is SmartcamPOIEvent.CitiesEnabled -> {
                smartcamRepository.updatePOISmartcamSettings(citiesEnabled = event.enabled)
            }
            is SmartcamPOIEvent.DeviceEnabled -> {
                smartcamRepository.updatePOISmartcamSettings(thisDeviceEnabled = event.enabled)
            }
            is SmartcamPOIEvent.POIAlpha -> {
                val newAlpha = event.alpha.trim(1)
                    .coerceIn(DEFAULT_ALPHA_RANGE.start, DEFAULT_ALPHA_RANGE.endInclusive)
                smartcamRepository.updatePOISmartcamSettings(poiAlpha  = newAlpha)
            }
            is SmartcamPOIEvent.ShopsEnabled -> {
                smartcamRepository.updatePOISmartcamSettings(shopsEnabled = event.enabled)
            }
            is SmartcamPOIEvent.OnTextEvent -> {
                when (val textEvent = event.textEvent) {
                    is SmartcamPOITextEvent.POIAlphaText -> {
                        // Follows the same parse, trim, clamp and fallback order as the offset
                        // text fields. Here the fallback is the stored POI alpha.
                        val newAlpha = try {
                            textEvent.alpha
                                .toDouble()
                                .trim(1)
                                .coerceIn(DEFAULT_ALPHA_RANGE.start, DEFAULT_ALPHA_RANGE.endInclusive)
                        } catch (e: Exception) {
                            smartcamPOIState.value?.poiAlpha
                        }
                        smartcamRepository.updatePOISmartcamSettings(poiAlpha = newAlpha)
                        // Rewriting the text after storing replaces what the user typed with the
                        // committed number's text. For example, a value clamped to the upper alpha
                        // bound is shown as that bound.
                        _smartcamPOITextState.value = _smartcamPOITextState.value.copy(
                            poiAlphaText = newAlpha.toString()
                        )
                    }
                    is SmartcamPOITextEvent.POIScaleText -> {
                        val newScale = try {
                            textEvent.scale
                                .toDouble()
                                .trim(1)
                                .coerceIn(DEFAULT_SCALE_RANGE.start, DEFAULT_SCALE_RANGE.endInclusive)
                        } catch (e: Exception) {
                            smartcamPOIState.value?.poiScale
                        }
                        smartcamRepository.updatePOISmartcamSettings(poiScale = newScale)
                        _smartcamPOITextState.value = _smartcamPOITextState.value.copy(
                            poiScaleText = newScale.toString()
                        )
                    }
                }
            }
        }
    }

    /**
     * Mirrors the POI handler for road settings. Label and line alpha share the alpha range, label
     * scale uses the scale range, and toggles are stored unchanged.
     */
    fun onSmartcamRoadEvent(event: SmartcamRoadEvent) {
        when (event) {
            is SmartcamRoadEvent.MotorwaysEnabled -> {
                smartcamRepository.updateRoadSmartcamSettings(roadMotorwaysEnabled = event.enabled)
            }
            is SmartcamRoadEvent.PathsEnabled -> {
                smartcamRepository.updateRoadSmartcamSettings(roadPathsEnabled = event.enabled)
            }
            is SmartcamRoadEvent.RoadLabelAlpha -> {
                val newAlpha = event.alpha.trim(1)
                    .coerceIn(DEFAULT_ALPHA_RANGE.start, DEFAULT_ALPHA_RANGE.endInclusive)
                smartcamRepository.updateRoadSmartcamSettings(roadLabelAlphaScale = newAlpha)
            }
            is SmartcamRoadEvent.RoadLabelScale -> {
                val newScale = event.scale.trim(1)
                    .coerceIn(DEFAULT_SCALE_RANGE.start, DEFAULT_SCALE_RANGE.endInclusive)
                smartcamRepository.updateRoadSmartcamSettings(roadLabelScale = newScale)
            }
            is SmartcamRoadEvent.RoadLineAlpha -> {
                val newAlpha = event.alpha.trim(1)
                    .coerceIn(DEFAULT_ALPHA_RANGE.start, DEFAULT_ALPHA_RANGE.endInclusive)
                smartcamRepository.updateRoadSmartcamSettings(roadLineAlphaScale = newAlpha)
            }
            is SmartcamRoadEvent.RoadLinesEnabled -> {
                smartcamRepository.updateRoadSmartcamSettings(roadLinesEnabled = event.enabled)
            }
            is SmartcamRoadEvent.OnTextEvent -> {
                when (val textEvent = event.textEvent) {
                    is SmartcamRoadTextEvent.RoadLabelAlphaText -> {
                        // Each road text field follows the same parse, trim and clamp order. If
                        // parsing throws, it falls back to the matching stored road value.
                        val newAlpha = try {
                            textEvent.alpha
                                .toDouble()
                                .trim(1)
                                .coerceIn(DEFAULT_ALPHA_RANGE.start, DEFAULT_ALPHA_RANGE.endInclusive)
                        } catch (e: Exception) {
                            smartcamRoadState.value?.roadLabelAlpha
                        }
                        smartcamRepository.updateRoadSmartcamSettings(roadLabelAlphaScale = newAlpha)
                        _smartcamRoadTextState.value = _smartcamRoadTextState.value.copy(
                            roadLabelAlphaText = newAlpha.toString()
                        )
                    }
                    is SmartcamRoadTextEvent.RoadLabelScaleText -> {
                        val newScale = try {
                            textEvent.scale
                                .toDouble()
                                .trim(1)
                                .coerceIn(DEFAULT_SCALE_RANGE.start, DEFAULT_SCALE_RANGE.endInclusive)
                        } catch (e: Exception) {
                            smartcamRoadState.value?.roadLabelScale
                        }
                        smartcamRepository.updateRoadSmartcamSettings(roadLabelScale = newScale)
                        _smartcamRoadTextState.value = _smartcamRoadTextState.value.copy(
                            roadLabelScaleText = newScale.toString()
                        )
                    }
                    is SmartcamRoadTextEvent.RoadLineAlphaText -> {
                        val newAlpha = try {
                            textEvent.alpha
                                .toDouble()
                                .trim(1)
                                .coerceIn(DEFAULT_ALPHA_RANGE.start, DEFAULT_ALPHA_RANGE.endInclusive)
                        } catch (e: Exception) {
                            smartcamRoadState.value?.roadLineAlpha
                        }
                        smartcamRepository.updateRoadSmartcamSettings(roadLineAlphaScale = newAlpha)
                        _smartcamRoadTextState.value = _smartcamRoadTextState.value.copy(
                            roadLineAlphaText = newAlpha.toString()
                        )
                    }
                }
            }
        }
    }

    /**
     * Called while the user types. Only the raw text is kept, with no parsing or storing, so
     * partial input such as "1." stays visible until the OnTextEvent branch commits it.
     */
    fun onSmartcamGlobalTextEvent(textEvent: SmartcamGlobalTextEvent) {
        when (textEvent) {
            is SmartcamGlobalTextEvent.ManualTileLevelText -> {
                _smartcamGlobalTextState.value = _smartcamGlobalTextState.value.copy(
                    manualTileLevelText = textEvent.level
                )
            }
        }
    }

    /**
     * Same keystroke-only handling for the POI fields; nothing reaches the repository from here.
     */
    fun onSmartcamPOITextEvent(textEvent: SmartcamPOITextEvent) {
        when (textEvent) {
            is SmartcamPOITextEvent.POIAlphaText -> {
                _smartcamPOITextState.value = _smartcamPOITextState.value.copy(
                    poiAlphaText = textEvent.alpha
                )
            }
            is SmartcamPOITextEvent.POIScaleText -> {
                _smartcamPOITextState.value = _smartcamPOITextState.value.copy(
                    poiScaleText = textEvent.scale
                )
            }
        }
    }

    /**
     * Keystroke-only updates for the three road text fields. Each copies just its own field, so
     * the other two keep their text.
     */
    fun onSmartcamRoadTextEvent(textEvent: SmartcamRoadTextEvent) {
        when (textEvent) {
            is SmartcamRoadTextEvent.RoadLabelAlphaText -> {
                _smartcamRoadTextState.value = _smartcamRoadTextState.value.copy(
                    roadLabelAlphaText = textEvent.alpha
                )
            }
            is SmartcamRoadTextEvent.RoadLabelScaleText -> {
                _smartcamRoadTextState.value = _smartcamRoadTextState.value.copy(
                    roadLabelScaleText = textEvent.scale
                )
            }
            is SmartcamRoadTextEvent.RoadLineAlphaText -> {
                _smartcamRoadTextState.value = _smartcamRoadTextState.value.copy(
                    roadLineAlphaText = textEvent.alpha
                )
            }
        }
    }

    /**
     * Keystroke-only updates for the offset fields. The text is kept exactly as typed, and unit
     * conversion happens only when it is committed through onSmartcamOffsetEvent.
     */
    fun onSmartcamFovTextEvent(textEvent: SmartcamFovTextEvent) {
        when (textEvent) {
            is SmartcamFovTextEvent.HeadingOffsetText -> {
                _smartcamOffsetTextState.value = _smartcamOffsetTextState.value.copy(
                    headingOffsetText = textEvent.offset
                )
            }
            is SmartcamFovTextEvent.AltitudeOffsetText -> {
                _smartcamOffsetTextState.value = _smartcamOffsetTextState.value.copy(
                    altitudeOffsetText = textEvent.offset
                )
            }
        }
    }

    /**
     * Runs in viewModelScope, so the reset is cancelled if the ViewModel is cleared first. The
     * restored values reach the text states through the init collectors once the repository emits
     * them, not through a write here.
     */
    fun onResetDefaults() {
        viewModelScope.launch {
            smartcamRepository.resetDefaults()
        }
    }

}
