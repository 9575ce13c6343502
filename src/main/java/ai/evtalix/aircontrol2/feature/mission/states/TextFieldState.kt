package ai.evtalix.aircontrol2.feature.mission.states

/**
 * A plain text field: any text is valid, so only an error passed to setError is shown.
 */
open class TextFieldState(
    initText: String = ""
) : FieldState(initText) {
    override fun isFieldValid(): Boolean = true

    /**
     * Never read, because the field is always valid and setError brings its own text.
     */
    override fun localError(): Int = 0
}
