/*
 * Room queries for the user table, which tracks login state through the isLoggedIn flag. Reads
 * fetch the logged-in user once or as a Flow.
 */
package co.welravex.justnow.core.database

import androidx.room.Dao
import androidx.room.Query
import co.welravex.justnow.core.model.User
import kotlinx.coroutines.flow.Flow

@Dao
interface UserDao: BaseDao<User> {
    /**
     * Emits again whenever the user table changes; null while no user is logged in.
     */
    @Query("select * from user where isLoggedIn = 1")
    fun getLiveLoggedInUser(): Flow<User?>

    /**
     * One-shot read; null when no row is flagged as logged in.
     */
    @Query("select * from user where isLoggedIn = 1")
    suspend fun getLoggedInUser(): User?

    @Query("select * from user")
    suspend fun getAll(): List<User>

    /**
     * Reads only the token column; null when nobody is logged in.
     */
    @Query("select requestToken from user where isLoggedIn = 1")
    suspend fun getRequestTokenForLoggedInUser(): String?

    @Query("update user SET isLoggedIn = 0, requestToken = '', isSuperUser = 0")
    suspend fun logoutUser()

    /**
     * Removes every user row, whereas logoutUser only clears the login flag, token and isSuperUser
     * on all rows.
     */
    @Query ("DELETE FROM USER")
    suspend fun deleteAll()
}
