package ai.evtalix.aircontrol2.feature.account.room

import ai.evtalix.aircontrol2.feature.account.room.entities.CognitoBiometricEntity

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface CognitoBiometricDao {
    @Query("SELECT * FROM CognitoBiometricTable")
    fun getAllCognitoBiometricEntities(): List<CognitoBiometricEntity>

    /**
     * COUNT(accountId) skips null accountId, so this is true only when a row with a non-null
     * accountId exists.
     */
    @Query("SELECT COUNT(accountId) > 0 FROM CognitoBiometricTable")
    fun isBiometricsActive(): Boolean

    /**
     * Rows are matched by accountId against the Cognito sub.
     */
    @Query("SELECT * FROM CognitoBiometricTable WHERE accountId = :cognitoSub")
    fun getCognitoBiometricEntity(cognitoSub: String): CognitoBiometricEntity?

    @Query("SELECT COUNT(*) > 0 FROM CognitoBiometricTable WHERE accountId = :cognitoSub")
    fun isBiometricsActiveForUser(cognitoSub: String): Boolean

    @Insert
    fun addCognitoBiometricEntity(entity: CognitoBiometricEntity)

    @Query("DELETE FROM CognitoBiometricTable WHERE accountId = :cognitoSub")
    fun deleteCognitoBiometricEntity(cognitoSub: String)

    @Query("DELETE FROM CognitoBiometricTable")
    fun deleteAll()
}
