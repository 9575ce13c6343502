/*
 * Models connectivity as three states, with UNINITIALIZED kept separate from both connected and
 * disconnected.
 */
package ai.evtalix.airmesh_sdk_android.services.network.model

enum class NetworkState {
    UNINITIALIZED,
    CONNECTED,
    DISCONNECTED
}
