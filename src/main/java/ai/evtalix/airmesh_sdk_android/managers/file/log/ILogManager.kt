package ai.evtalix.airmesh_sdk_android.managers.file.log

/**
 * start attaches file output, log writes one entry, and stop ends output.
 */
interface ILogManager {
    /**
     * Starts file logger
     */
    fun start()

    /**
     * Stops file logger
     */
    fun stop()

    /**
     * Writes data to the associated file
     */
    fun log(data: String)
}
