/*
 * Chooses a decoder by MIME substring, checking "wav" before "mpeg"; null or unmatched types yield
 * null.
 */
package ai.evtalix.aircontrol2.util.audio.decoders

object DecoderFactory {
    fun getDecoder(mimeType: String?): IDecoder? {
        return when {
            (mimeType?.contains("wav") == true) -> WAVDecoder()
            (mimeType?.contains("mpeg") == true) -> MP3Decoder()
            else -> null
        }
    }
}
