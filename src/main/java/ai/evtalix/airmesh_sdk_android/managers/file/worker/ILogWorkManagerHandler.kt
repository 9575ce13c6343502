package ai.evtalix.airmesh_sdk_android.managers.file.worker

interface ILogWorkManagerHandler {
    /**
     * Registers a new one-time worker
     */
    fun createWorker(logId: Long, accountId: Int, userId: Int, online: Boolean)
}
