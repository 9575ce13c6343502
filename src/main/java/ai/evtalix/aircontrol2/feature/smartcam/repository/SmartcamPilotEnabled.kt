package ai.evtalix.aircontrol2.feature.smartcam.repository

/**
 * True only when both this flag and the lambda's receiver flag are true.
 */
internal val Boolean.and: Boolean.() -> Boolean
    get() = { this@and && this }
