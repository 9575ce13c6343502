package ai.evtalix.aircontrol2.feature.account.room

import ai.evtalix.aircontrol2.feature.account.room.entities.CognitoBiometricEntity

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface CognitoBiometricDao {
    @Query("SELECT * FROM cognito_biometric")
    fun getAllCognitoBiometricEntities(): List<CognitoBiometricEntity>

    /**
     * COUNT(cognito_sub) skips null cognito_sub, so this is true only when a row with a non-null
     * cognito_sub exists.
     */
    @Query("SELECT COUNT(cognito_sub) > 0 FROM cognito_biometric")
    fun isBiometricsActive(): Boolean

    /**
     * Rows are matched by cognito_sub against the Cognito sub.
     */
    @Query("SELECT * FROM cognito_biometric WHERE cognito_sub = :cognitoSub")
    fun getCognitoBiometricEntity(cognitoSub: String): CognitoBiometricEntity?

    @Query("SELECT COUNT(*) > 0 FROM cognito_biometric WHERE cognito_sub = :cognitoSub")
    fun isBiometricsActiveForUser(cognitoSub: String): Boolean

    @Insert
    fun addCognitoBiometricEntity(entity: CognitoBiometricEntity)

    @Query("DELETE FROM cognito_biometric WHERE cognito_sub = :cognitoSub")
    fun deleteCognitoBiometricEntity(cognitoSub: String)

    @Query("DELETE FROM cognito_biometric")
    fun deleteAll()
}
