/*
 * Gives Room access to roles, permissions and profiles, plus the isSelected flag on userAccount
 * links. Profile and role reads carry @Transaction, so their role and permission relations load in
 * the same transaction as the parent row. setSelectedAccount writes the flag and
 * getAccountIdForCognitoSub reads the selected accountId back.
 */
package ai.evtalix.aircontrol2.feature.account.room

import ai.evtalix.aircontrol2.feature.account.room.entities.PermissionEntity
import ai.evtalix.aircontrol2.feature.account.room.entities.ProfileEntity
import ai.evtalix.aircontrol2.feature.account.room.entities.RoleEntity
import ai.evtalix.aircontrol2.feature.account.room.relationships.ProfileWithRoleAndPermission
import ai.evtalix.aircontrol2.feature.account.room.relationships.RoleWithPermission

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction

import kotlinx.coroutines.flow.Flow

@Dao
interface ProfileDao {

    /**
     * This is a plain insert: a clashing key aborts and throws, and the returned value is the new
     * row id.
     */
    @Insert
    suspend fun insertRole(role: RoleEntity): Long

    @Transaction
    @Query("SELECT * FROM roles WHERE id = :roleId")
    suspend fun getRoleWithPermissions(roleId: Long): RoleWithPermission?

    @Insert
    suspend fun insertPermission(permission: PermissionEntity): Long

    @Insert
    suspend fun insertProfile(profile: ProfileEntity)

    @Transaction
    @Query("SELECT * FROM profiles")
    fun getProfilesWithRoleAndPermissions(): Flow<List<ProfileWithRoleAndPermission>>

    @Transaction
    @Query("SELECT * FROM profiles WHERE id = :profileId")
    suspend fun getProfileWithRoleAndPermissions(profileId: Long): ProfileWithRoleAndPermission?

    @Query("DELETE FROM profiles WHERE id = :profileId")
    suspend fun deleteProfileById(profileId: Long)

    /**
     * Reads the id column of the row with id 1, so a present profile gives 1 rather than a count
     * of rows.
     */
    @Query("SELECT id FROM profiles WHERE id=1") // dont assume profile id is 1, after supabase integration
    fun getProfilesCount(): Int

    @Query("SELECT id FROM profiles WHERE id=1") // dont assume profile id is 1, after supabase integration
    fun observeProfilesCount(): Flow<Int>

    @Transaction
    @Query("SELECT * FROM profiles WHERE id = :profileId")
    suspend fun getProfileById(profileId: Long): ProfileEntity?

    @Transaction
    @Query("SELECT * FROM profiles WHERE cognitoSub = :cognitoSub")
    fun getProfileByCognitoSub(cognitoSub: String): ProfileWithRoleAndPermission?

    @Transaction
    @Query("SELECT * FROM profiles WHERE cognitoSub = :cognitoSub")
    fun observeProfileByCognitoSub(cognitoSub: String): Flow<ProfileWithRoleAndPermission?>

    /**
     * Only userAccount is read, because the joins sit inside an SQL comment; null means the sub
     * has no selected link.
     */
    @Query("""
SELECT 
 UA.accountId

FROM userAccount UA
/*INNER JOIN cognitoUsers CU
ON CU.cognitoSub=UA.cognitoSub

INNER JOIN profiles P
ON CU.profileId=P.id*/
WHERE UA.isSelected = 1 AND UA.cognitoSub = :cognitoSub
""")
    fun getAccountIdForCognitoSub(cognitoSub: String): Long?


    @Query("""
UPDATE userAccount SET isSelected = 1
WHERE cognitoSub = :cognitoSub AND accountId = :accountId
""")
    /**
     * Sets the flag on this one link only; other links for the same sub keep their current
     * isSelected value.
     */
    fun setSelectedAccount(cognitoSub: String, accountId: Long)

    @Query("SELECT COUNT(*) > 0 FROM profiles WHERE email = :email")
    fun doesProfileExistFroEmail(email: String): Boolean


}
