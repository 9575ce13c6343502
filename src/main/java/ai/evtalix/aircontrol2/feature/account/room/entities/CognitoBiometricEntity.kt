package ai.evtalix.aircontrol2.feature.account.room.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

//maps to the database
@Entity(tableName = "cognito_biometric_data")
data class CognitoBiometricEntity(
    @PrimaryKey val cognitoSub: String,
    val biometricIv: String?,
    val biometricCredentialFilePath: String?,
)
