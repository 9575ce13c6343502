/*
 * Converts EncryptionData to and from EncryptedProfileData by Base64-encoding or decoding each
 * byte array, with encryptedTokens mapped to encryptedContent and iv to encryptedContentIv. Both
 * directions use Base64.DEFAULT, so a round trip restores the same bytes.
 */
package ai.evtalix.aircontrol2.feature.account.model

import ai.evtalix.aircontrol2.managers.security.model.EncryptionData
import ai.evtalix.aircontrol2.managers.security.model.StoredAccountKey

import android.util.Base64

/**
 * Base64.DEFAULT inserts line breaks in long output, and decoding with DEFAULT accepts them.
 */
fun EncryptionData.toEncryptedProfileData(): EncryptedProfileData {
    return EncryptedProfileData(
        wrappedByDevice = Base64.encodeToString(storedAccountKey.wrappedByDevice, Base64.DEFAULT),
        wrappedByDeviceIv = Base64.encodeToString(
            storedAccountKey.wrappedByDeviceIv,
            Base64.DEFAULT
        ),
        salt = Base64.encodeToString(storedAccountKey.salt, Base64.DEFAULT),
        encryptedContent = Base64.encodeToString(encryptedTokens, Base64.DEFAULT),
        encryptedContentIv = Base64.encodeToString(iv, Base64.DEFAULT)
    )
}

/**
 * Base64.decode throws IllegalArgumentException on malformed input, so a corrupt stored string
 * fails here.
 */
fun EncryptedProfileData.toProfileEncryptionData(): EncryptionData {
    return EncryptionData(
        storedAccountKey = StoredAccountKey(
            wrappedByDevice = Base64.decode(wrappedByDevice, Base64.DEFAULT),
            wrappedByDeviceIv = Base64.decode(wrappedByDeviceIv, Base64.DEFAULT),
            salt = Base64.decode(salt, Base64.DEFAULT)
        ),
        encryptedTokens = Base64.decode(encryptedContent, Base64.DEFAULT),
        iv = Base64.decode(encryptedContentIv, Base64.DEFAULT)
    )
}
