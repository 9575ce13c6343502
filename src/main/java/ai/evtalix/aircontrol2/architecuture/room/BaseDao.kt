package ai.evtalix.aircontrol2.architecuture.room

/**
 * All daos should extend this interface.
 * This interface provides default insert, insertAll, update, and delete methods
 * to streamline the clean architecture pattern.
 *
 * Classes that implement this interface should annotate the methods
 * and overwrite them to the return type requested.
 */
interface BaseDao<in T : Any> {
    suspend fun insert(item: T): Long

    suspend fun insertAll(items: List<T>)

    suspend fun update(item: T)

    suspend fun delete(item: T)
}
