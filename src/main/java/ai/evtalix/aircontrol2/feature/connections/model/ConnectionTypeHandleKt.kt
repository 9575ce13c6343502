/*
 * Maps each connection type handle to the string resource id of its display label.
 */
@file:JvmName("ConnectionTypeHandleKt")

package ai.evtalix.aircontrol2.feature.connections.model

import ai.evtalix.aircontrol2.R

fun ConnectionTypeHandle.getDisplayNameResource(): Int {
    // The when covers every enum constant with no else branch, so adding a constant fails
    // compilation until a label is mapped here.
    return when(this) {
        ConnectionTypeHandle.AUTEL -> R.string.connect_type_handle_autel
        ConnectionTypeHandle.AUTEL_UTM -> R.string.connect_type_handle_autel_utm
        ConnectionTypeHandle.DRONELINK -> R.string.connect_type_handle_dronelink
        // AIRMESH is labelled with the evtalix_utm string, not an airmesh one.
        ConnectionTypeHandle.AIRMESH -> R.string.connect_type_handle_evtalix_utm
        ConnectionTypeHandle.DRONETAG -> R.string.connect_type_handle_dronetag
        ConnectionTypeHandle.DRONESENSE -> R.string.connect_type_handle_dronesense
        ConnectionTypeHandle.UNKNOWN -> R.string.unknown
    }
}
