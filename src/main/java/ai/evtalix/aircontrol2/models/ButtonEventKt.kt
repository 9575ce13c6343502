/*
 * Lets a fragment take a button event only when the event names that fragment's class.
 */
@file:JvmName("ButtonEventKt")

package ai.evtalix.aircontrol2.models

import ai.evtalix.aircontrol2.architecuture.navigation.SingleEvent
import androidx.fragment.app.Fragment
import kotlin.reflect.KClass

/**
 * Peeks first, so an event for another fragment type is left for that fragment. Only on a match is
 * contentIfNotHandled read, and onValid gets the keyCode. A null receiver does nothing.
 */
fun SingleEvent<ButtonEvent>?.validateHost(
    host: KClass<out Fragment>,
    onValid: (keyCode: Int) -> Unit
) {
    this?.peekContent()?.apply {
        if (type == host) {
            contentIfNotHandled?.apply {
                onValid(this.keyCode)
            }
        }
    }
}
