package ai.evtalix.aircontrol2.feature.account.room.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

//maps to the database
@Entity(tableName = "cognito_user_data")
data class CognitoUserEntity(
    @PrimaryKey val cognitoSub: String,
    val encryptedDataPath: String,
    val passcodeHash: String?,
    val passcodeSalt: String?,
    val idTokenExpiration: Long?,
    val refreshTokenExpiration: Long?,
    val lastModified: Long,
)
