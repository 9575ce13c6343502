package ai.evtalix.aircontrol2.managers.security.model

/**
 * An account key as it is kept: wrapped by the device key, with the wrap's IV, and the salt for
 * passcode derivation.
 */
class StoredAccountKey(
    val wrappedByDevice: ByteArray,
    val wrappedByDeviceIv: ByteArray,
    val salt: ByteArray
)
