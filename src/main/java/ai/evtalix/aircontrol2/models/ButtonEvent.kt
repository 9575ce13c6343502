package ai.evtalix.aircontrol2.models

import androidx.fragment.app.Fragment
import kotlin.reflect.KClass

/**
 * [type] - the fragment class that should handle the event
 * [keyCode] - of the key that was pressed
 */
data class ButtonEvent(val type: KClass<out Fragment>, val keyCode: Int)
